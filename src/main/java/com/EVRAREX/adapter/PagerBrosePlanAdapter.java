/*
 * Pages through a prebuilt list of BrosePlanFragment instances in a ViewPager. The same instances
 * are returned by position, and the list size is the page count.
 */
package com.EVRAREX.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.EVRAREX.fragment.BrosePlanFragment;

import java.util.ArrayList;
import java.util.List;

public class PagerBrosePlanAdapter extends FragmentStatePagerAdapter {

    List<BrosePlanFragment> brosePlanFragments;
    List<String> title = new ArrayList<>();


    public PagerBrosePlanAdapter(FragmentManager fm, List<BrosePlanFragment> brosePlanFragments) {
        super(fm);
        this.brosePlanFragments = brosePlanFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return brosePlanFragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // PagerAdapter's default returns null, so this adapter gives pages no title.
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return brosePlanFragments.size();
    }
}
