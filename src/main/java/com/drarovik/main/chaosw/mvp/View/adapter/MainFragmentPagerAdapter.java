/*
 * Supplies the main screen's ViewPager pages from two arrays. As a FragmentPagerAdapter, it calls
 * getItem only when the FragmentManager has no fragment for a position yet. Replacing an array
 * entry later therefore does not change a page that was already created.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The main screen's tabs: page i is fragments[i], titled titles[i].
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private Fragment[] fragments;

    public MainFragmentPagerAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        // Counted from fragments only, so titles needs an entry for every fragment or getPageTitle
        // throws.
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
