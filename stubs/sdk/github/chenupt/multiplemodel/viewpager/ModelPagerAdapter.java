/*
 * Stand-in for chenupt MultipleModel (not served by Maven Central): a FragmentPagerAdapter over the
 * pages of a PagerModelManager; each fragment gets its value in its arguments under "data".
 */
package github.chenupt.multiplemodel.viewpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ModelPagerAdapter extends FragmentPagerAdapter {

    private final PagerModelManager manager;

    public ModelPagerAdapter(FragmentManager fm, PagerModelManager manager) {
        super(fm);
        this.manager = manager;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            Fragment fragment = manager.fragmentClasses.get(position).newInstance();
            Bundle args = new Bundle();
            args.putSerializable("data", manager.data.get(position));
            fragment.setArguments(args);
            return fragment;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot make page " + position, e);
        }
    }

    @Override
    public int getCount() {
        return manager.fragmentClasses.size();
    }
}
