/*
 * Placeholder tab fragment: its view is an empty FrameLayout, and its listener and data hooks do
 * nothing.
 */
package com.sylavik.edu.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sylavik.edu.core.BaseFragment;

public class CalendarFragment extends BaseFragment {

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(getActivity());
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }
}
