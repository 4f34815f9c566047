package com.zennemex.real.keyboard.typing.sound.effect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zennemex.admanagerlib.AdManager;

public class SplashActivity extends AppCompatActivity
{


    /**
     * Delay in milliseconds before the next screen is chosen and launched.
     */
    private static int SPLASH_SCREEN_TIME_OUT = 4000;
    /**
     * Reset in onCreate, so each new splash instance can launch once. The delayed run and
     * onBackPressed both set it to block further launches.
     */
    private static boolean bActivityStarted = false; // need to use static value to ensure that this activity's next activity is launched only once
    private FirebaseAnalytics mFirebaseAnalytics;
    private Handler mHandler = null;
    private static final String TAG = "SplashActivity";
    private AdManager mAdMgr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bActivityStarted = false;
        // Marks the app busy for Espresso until the next screen is launched.
        EspressoIdlingResource.increment();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.splash_layout);

        mAdMgr   = AdManager.getInstance(SplashActivity.this, "");
        String currentAdNetwork = "";
        if(mAdMgr != null) {
            currentAdNetwork = mAdMgr.getCurrentAdNetwork().toString();
            Log.d(TAG, currentAdNetwork);
        }
        mHandler = new Handler();
        // let the logo stay there for SPLASH_SCREEN_TIME_OUT ms before moving on
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startNextActivity();
            }
        }, SPLASH_SCREEN_TIME_OUT);
    }

    void launchMainActivity()
    {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
    }
    void launchEnableKeyboardActivity()
    {
        startActivity(new Intent(SplashActivity.this, EnableKeyboardActivity.class));
    }


    void launchActivateKeyboardActivity()
    {
        startActivity(new Intent(SplashActivity.this, ActivateKeyboardActivity.class));
    }

    /**
     * Activated keyboard goes to MainActivity. Enabled but not activated goes to
     * ActivateKeyboardActivity. Otherwise EnableKeyboardActivity. The splash finishes in every case.
     */
    private void startNextActivity() {

        if (!bActivityStarted) {

            bActivityStarted = true;

            if (Utils.getInstance(SplashActivity.this).isKeyboardActivated()) {
                launchMainActivity();
                SplashActivity.this.finish();
                EspressoIdlingResource.decrement();  // Set idling resource to "idle" state.
                return;
            }

            if(Utils.getInstance(SplashActivity.this).isKeyboardEnabled())
            {
                launchActivateKeyboardActivity();
            }
            else
            {
                launchEnableKeyboardActivity();
            }
            SplashActivity.this.finish();
            EspressoIdlingResource.decrement();  // Set idling resource to "idle" state.
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: ");
        // Setting the flag and dropping the delayed run keeps the next screen from opening after
        // the user backs out.
        bActivityStarted = true;
        mHandler.removeCallbacksAndMessages(null);
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        Log.i(TAG, "onStop");
        // Dropping the delayed run here means no next screen opens from this instance while it is
        // stopped; onRestart posts it again when the user returns.
        mHandler.removeCallbacksAndMessages(null);
        super.onStop();


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startNextActivity();
            }
        }, SPLASH_SCREEN_TIME_OUT);
    }
}
