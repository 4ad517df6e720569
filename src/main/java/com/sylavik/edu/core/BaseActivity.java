/*
 * Fixes one startup order for every screen: the views first so listeners can be attached to them,
 * then the data that fills them.
 */
package com.sylavik.edu.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: onCreate runs initView (which sets the content and binds the views),
 * then initListener, then initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hooks run on every onCreate, so a recreated activity, such as after rotation, runs
        // all three again.
        initView();
        initListener();
        initData();
    }

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();
}
