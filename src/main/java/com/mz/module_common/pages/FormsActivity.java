/*
 * Opens a screen that only inflates the activity_forms layout and holds no logic of its own.
 */
package com.mz.module_common.pages;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mz.module_common.R;

/**
 * Page opened from ExampleActivity's second button.
 */
public class FormsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forms);
    }
}
