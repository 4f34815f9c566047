/*
 * First setup step: plays a looping how-to video and sends the user to the system input method
 * settings to enable the keyboard. Whenever the screen resumes and Utils reports the keyboard
 * enabled, or Get Started is tapped, it starts ActivateKeyboardActivity and finishes itself. This
 * chains the setup screens toward MainActivity. The video is paused in onPause and restarted in
 * onResume, with looping set once the player is prepared.
 */
package com.zennemex.real.keyboard.typing.sound.effect;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

public class EnableKeyboardActivity extends AppCompatActivity {
    // Create the Firebase Analytics instance.
    private FirebaseAnalytics mFirebaseAnalytics = null;

    // Button click animation
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.5F);
    private String TAG = "EnableKeyboardActivity";

    private MediaPlayer mp = null;
    VideoView mVideoView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enablekeyboard);

        // Retrieve an instance of Firebase Analytics.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        mVideoView = findViewById(R.id.videoView);
        new MediaController(this).setAnchorView(mVideoView);
        // The video is addressed by package id and raw resource name, so the file must stay in
        // res/raw under exactly this name.
        Uri video = Uri.parse("android.resource://" + BuildConfig.APPLICATION_ID + "/raw/enablekeyboard_video");
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mp = mediaPlayer;
                mp.setLooping(true);
            }
        });
        mVideoView.setVideoURI(video);
        mVideoView.requestFocus();
        mVideoView.start();
    }

    /**
     * Moves on without checking whether the keyboard is enabled, so the user can skip this step.
     */
    public void onGetStartedClicked(View view) {
        launchNextActivity();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the settings screen triggers onResume, which is how enabling the keyboard
        // there advances the flow.
        if (Utils.getInstance(this).isKeyboardEnabled()) {
            launchNextActivity();
            finish();
        }
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    private void launchNextActivity() {
        Intent intent = new Intent(EnableKeyboardActivity.this, ActivateKeyboardActivity.class);
        startActivity(intent);

    }

    public void onEnableKeyboardClicked(View view) {
        view.startAnimation(buttonClick);

        mFirebaseAnalytics.logEvent("enable_keyboard_clicked", null);

        // The result of this request is not read here; progress is detected by the onResume check
        // when the user comes back.
        startActivityForResult(new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
    }


}
