package com.mz.module_common.base.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Root of module_common's activity hierarchy.
 */
public abstract class AbstractSimpleActivity extends AppCompatActivity {
}
