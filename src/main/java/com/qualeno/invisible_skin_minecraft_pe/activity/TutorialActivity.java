/*
 * Static instructions screen whose only behaviour is closing itself from its back control.
 */
package com.qualeno.invisible_skin_minecraft_pe.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.qualeno.invisible_skin_minecraft_pe.R;

/**
 * How to install a skin: the steps as text, and a way back.
 */
public class TutorialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        // finish returns to whichever screen started this one.
        findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
