/*
 * Plays a bundled video in a loop with standard media controls. Playback pauses and resumes with
 * the activity and stops when the activity is destroyed; the back button finishes the screen.
 */
package com.zennemex.real.keyboard.typing.sound.effect;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class PremiumFeaturesActivity extends AppCompatActivity
{
    private MediaPlayer mp = null;
    VideoView mVideoView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_features);

        mVideoView = findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(PremiumFeaturesActivity.this);
        mediaController.setAnchorView(mVideoView);
        mVideoView.setMediaController(mediaController);

        // An android.resource URI built from the package id and raw/name points at the raw video
        // packaged in this app.
        Uri video = Uri.parse("android.resource://" + BuildConfig.APPLICATION_ID + "/raw/premium_features_video_compressed");

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer)
            {
                // Looping can only be set once the player is prepared, because the MediaPlayer
                // becomes available here; mp keeps a reference to it.
                mp = mediaPlayer;
                mp.setLooping(true);
            }
        });

        mVideoView.setVideoURI(video);
        mVideoView.requestFocus();
        mVideoView.start();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if(mVideoView!=null)
            mVideoView.pause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if(mVideoView!=null)
            mVideoView.start();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(mVideoView!=null)
            mVideoView.stopPlayback();
    }

    public void onBackClicked(View view)
    {
        finish();
    }

}
