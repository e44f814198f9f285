/*
 * Shows a blocking update screen: back finishes the activity and moves the task to the background,
 * and the one button's click goes to ClickListener tagged 1.
 */
package com.app.wallpaper.greetings.Activity;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.AngleApp.GoodMorningNightNature.R;

import app.listeners.ClickListener;

public class Activity_Updated extends AppCompatActivity {
    @Override
    public final void onBackPressed() {
        finish();
        moveTaskToBack(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updated);

        Button button = (Button)findViewById(R.id.button_updated);
        button.setOnClickListener(new ClickListener(this,1));
    }

}
