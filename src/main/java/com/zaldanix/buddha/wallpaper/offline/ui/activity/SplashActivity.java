/*
 * Shows the cover image and runs CopyDataTask, switching to MainActivity once the task reports
 * success. If OnCopyDataSuccessful is never called, the splash stays on screen.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.zaldanix.buddha.wallpaper.offline.R;
import com.zaldanix.buddha.wallpaper.offline.loader.CopyDataTask;
import com.bumptech.glide.Glide;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImageView anhbia = findViewById(R.id.anh_bia);
        Glide.with(this).load(R.drawable.anhbia).into(anhbia);
        new CopyDataTask(this, new CopyDataTask.CopyDataListener() {
            @Override
            public void OnCopyDataSuccessful() {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                // finish removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        }).execute();
    }
}
