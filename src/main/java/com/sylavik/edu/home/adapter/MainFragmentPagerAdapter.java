/*
 * Pager adapter that hands out fragments by position from a list the caller supplies.
 */
package com.sylavik.edu.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The four main tabs, kept alive by the pager.
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is kept as is, not copied, so the pager reflects later changes to it once
     * notified.
     */
    private List<Fragment> mFragments;

    public MainFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
