/*
 * Pages through a caller-supplied list of fragments, returning the fragment at each position and
 * counting zero when the list is null; the list reference is kept, not copied.
 */
package net.jallarex.health.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class AllDataAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> al_fgm1;

    public AllDataAdapter(FragmentManager fm, ArrayList<Fragment> al_fgm) {
        super(fm);
        al_fgm1 = al_fgm;
    }

    @Override
    public Fragment getItem(int position) {
        return al_fgm1.get(position);
    }

    @Override
    public int getCount() {
        return al_fgm1 == null ? 0 : al_fgm1.size();
    }
}
