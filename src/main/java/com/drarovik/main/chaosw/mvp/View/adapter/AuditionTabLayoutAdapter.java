/*
 * Feeds a ViewPager from two parallel arrays passed in by the caller. The page count comes from
 * fragments alone, so titles must be at least as long as fragments. Otherwise getPageTitle throws
 * ArrayIndexOutOfBoundsException for the last pages.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 页签和页面一一对应的 ViewPager 适配器，标题给 TabLayout 显示
 */
public class AuditionTabLayoutAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final Fragment[] fragments;

    public AuditionTabLayoutAdapter(FragmentManager fm, Context context, String[] titles, Fragment[] fragments) {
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
        // The pager asks getItem only for positions below this count, so fragments must have no
        // null entries.
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
