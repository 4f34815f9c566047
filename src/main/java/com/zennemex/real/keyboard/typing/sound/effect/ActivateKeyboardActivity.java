/*
 * Plays a looping how-to video and waits for the user to make this app's keyboard the current
 * input method. Each time the screen resumes or regains window focus, it asks Utils whether the
 * keyboard is activated; if so, it starts MainActivity and finishes itself. The button opens the
 * system input method picker, but only once Utils reports the keyboard as enabled; otherwise it
 * shows a snackbar. The video is paused in onPause and restarted in onResume.
 */
package com.zennemex.real.keyboard.typing.sound.effect;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

public class ActivateKeyboardActivity extends AppCompatActivity {
    // Create the Firebase Analytics instance.
    private FirebaseAnalytics mFirebaseAnalytics = null;

    // Button click animation
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.5F);
    private String TAG = "ActivateKeyboardActivity";
    private MediaPlayer mp = null;
    VideoView mVideoView = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_keyboard);

        // Retrieve an instance of Firebase Analytics.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        mVideoView = findViewById(R.id.videoView);
        new MediaController(this).setAnchorView(mVideoView);
        // The video is addressed by package id and raw resource name, so the file must stay in
        // res/raw under exactly this name.
        Uri video = Uri.parse("android.resource://" + BuildConfig.APPLICATION_ID + "/raw/activatekeyboard_video");
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Looping can only be set on the player once it is prepared, so it is set here
                // rather than in onCreate; the player is also kept in mp.
                mp = mediaPlayer;
                mp.setLooping(true);
            }
        });
        mVideoView.setVideoURI(video);
        mVideoView.requestFocus();
        // VideoView remembers this start request and begins playback when preparation finishes.
        mVideoView.start();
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
        // Checking on every resume lets a user who activated the keyboard elsewhere skip this
        // screen. finish() removes the screen from the back stack, so Back from MainActivity does
        // not return here.
        if (Utils.getInstance(this).isKeyboardActivated()) {
            launchNextActivity();
            finish();
        }
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    private void launchNextActivity() {
        Intent intent = new Intent(ActivateKeyboardActivity.this, MainActivity.class);
        startActivity(intent);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // READ THIS : this function gets called even when system dialogs are opened. To handle that
        // scenario this callback will just check if the keyboard is already active & only then
        // start the next activity.
        if (Utils.getInstance(this).isKeyboardActivated()) {
            // Both the activation check and focus must hold. Losing focus to the picker dialog
            // does nothing, while closing it after choosing this keyboard returns focus and moves
            // on.
            if (hasFocus) {
                launchNextActivity();
                finish();
            }
        }
    }

    /**
     * Shows a SoftInputMethod picker if user has already enabled the keyboard.
     */
    public void onActivateKeyboardClicked(View view) {
        view.startAnimation(buttonClick);

        // The event is logged before the enabled check, so it counts every tap, including those
        // that only produce the snackbar.
        mFirebaseAnalytics.logEvent("choose_input_clicked", null);

        // The system picker lists only enabled input methods, so showing it before the keyboard is
        // enabled would not let the user select it.
        if (Utils.getInstance(this).isKeyboardEnabled()) {
            InputMethodManager imeManager = (InputMethodManager) getApplicationContext()
                    .getSystemService(INPUT_METHOD_SERVICE);
            imeManager.showInputMethodPicker();
        } else {
            Snackbar.make(findViewById(R.id.activity_main), R.string.enable_keyboard_first, Snackbar.LENGTH_LONG).show();
        }
    }

}
