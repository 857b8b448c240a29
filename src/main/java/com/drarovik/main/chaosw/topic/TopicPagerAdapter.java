/*
 * Supplies one TopicFragment per question and passes it only its position; each fragment looks up
 * its own question in TopicClient.
 */
package com.drarovik.main.chaosw.topic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class TopicPagerAdapter extends FragmentStatePagerAdapter {
    private List<TopicBean> list;

    /**
     * Set in setPrimaryItem to the page the pager is showing and returned by getCurrentFragment;
     * null until the first page is set.
     */
    private TopicFragment mCurrentFragment;

    public TopicPagerAdapter(FragmentManager fm, List<TopicBean> mList) {
        super(fm);
        list = mList;
    }

    /**
     * Removes the item from the list given to the constructor. Because getItemPosition returns
     * POSITION_NONE, every page is rebuilt and reads its question again at its new position.
     */
    public void remove(int position) {
        this.list.remove(position);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    private TopicFragment createFragment(int position) {
        TopicFragment fragment = new TopicFragment();
        Bundle args = new Bundle();
        args.putInt(TopicFragment.TOPIC_POS, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentFragment = (TopicFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public TopicFragment getCurrentFragment() {
        return mCurrentFragment;
    }
}
