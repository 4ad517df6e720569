/*
 * Runs a fragment's setup in the same order as BaseActivity, but inside onCreateView, so it
 * repeats whenever the view is rebuilt, such as when returning from the back stack.
 */
package com.sylavik.edu.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: onCreateView returns initView's view after initListener and
 * initData have run.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        // getView() is still null during these two calls because the view is returned only
        // afterwards; they must rely on fields that initView set.
        initListener();
        initData();
        return view;
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initListener();

    public abstract void initData();
}
