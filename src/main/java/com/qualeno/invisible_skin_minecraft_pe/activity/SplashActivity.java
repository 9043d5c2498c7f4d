/*
 * Launcher screen that waits SPLASH_TIME on the main looper, then opens MainActivity and finishes
 * itself.
 */
package com.qualeno.invisible_skin_minecraft_pe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.qualeno.invisible_skin_minecraft_pe.R;

/**
 * The launcher: shows the app name briefly, then starts MainActivity and finishes.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * The rate prompt's counter, read and written by DetailSkinActivity.
     */
    public static int counter2 = 0;

    /**
     * Delay in milliseconds, so 2 seconds.
     */
    private final int SPLASH_TIME = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Finishing removes the splash from the back stack, so Back from the grid leaves
                // the app instead of returning here.
                finish();
            }
        }, SPLASH_TIME);
    }
}
