/*
 * Shows the 3D viewer page in a JavaScript-enabled WebView for the skin whose index arrives in the
 * intent.
 */
package com.qualeno.invisible_skin_minecraft_pe.activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.qualeno.invisible_skin_minecraft_pe.R;
import com.qualeno.invisible_skin_minecraft_pe.adapter.SkinAdapter;
import com.qualeno.invisible_skin_minecraft_pe.config.SettingsClaudia;

/**
 * The 3D preview of the skin at extra "position": the 3D viewer page, given the skin's skin_url.
 */
public class Skin3dActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin3d);

        // Defaults to 0 when the extra is missing; it indexes SkinAdapter.mFilteredList, so the
        // main list must already be loaded.
        int position = getIntent().getIntExtra("position", 0);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Uri.encode escapes the skin address, so its slashes, colon and query characters stay
        // inside the viewer's single parameter.
        webView.loadUrl(SettingsClaudia.VIEWER_3D_URL + Uri.encode(SkinAdapter.mFilteredList.get(position).getSkin_url()));
    }
}
