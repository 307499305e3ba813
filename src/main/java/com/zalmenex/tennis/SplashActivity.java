/*
 * Shows the launcher icon centered in an untitled window and posts a delayed finish on the main
 * looper, so the screen closes itself once SPLASH_MILLIS have passed.
 */
package com.zalmenex.tennis;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ImageView;

import com.linecorp.LGST.R;

/**
 * Shown over MainNativeActivity while the game starts. Nothing else closes it, so it finishes
 * itself after SPLASH_MILLIS.
 */
public class SplashActivity extends Activity {
    static final long SPLASH_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView below, because the platform
        // refuses window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        ImageView splash = new ImageView(this);
        splash.setImageResource(R.drawable.ic_launcher);
        splash.setScaleType(ImageView.ScaleType.CENTER);
        setContentView(splash);

        new Handler(Looper.getMainLooper()).postDelayed(this::finish, SPLASH_MILLIS);
    }
}
