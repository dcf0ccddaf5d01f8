/*
 * Adds nothing to CollectionFragmentAdapter: the constructor passes the fragment manager,
 * fragments and titles through unchanged, so paging and titles behave exactly as they do there.
 */
package net.jallarex.health.record.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import net.jallarex.health.leftmenu.adapter.CollectionFragmentAdapter;

/**
 * Pages of fragments, each with its title.
 */
public class FoodViewPagerAdapter extends CollectionFragmentAdapter {

    public FoodViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
