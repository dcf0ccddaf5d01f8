package net.jallarex.health.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.leftmenu.adapter.CollectionFragmentAdapter;

/**
 * Pages of the wiki tab; titles and fragments are matched by index.
 */
public class WikiPagerAdapter extends CollectionFragmentAdapter {

    public WikiPagerAdapter(FragmentManager fm, List<String> titles, ArrayList<Fragment> fragments) {
        super(fm, fragments, titles);
    }
}
