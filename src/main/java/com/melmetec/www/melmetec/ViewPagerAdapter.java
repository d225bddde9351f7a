/*
 * Feeds a tabbed pager from two parallel arrays: position i gives Fragments[i] and Titles[i]. The
 * count comes from Fragments, so Titles needs at least as many entries.
 */
package com.melmetec.www.melmetec;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of a tabbed screen, one fragment per tab title.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    Fragment[] Fragments;
    String[] Titles;

    public ViewPagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        // Only the visible page's fragment reaches the resumed state; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Fragments = fragments;
        Titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return Fragments[position];
    }

    @Override
    public int getCount() {
        return Fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Titles[position];
    }
}
