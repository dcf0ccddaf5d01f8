/*
 * Stand-in for chenupt MultipleModel (not served by Maven Central): the pages of a
 * ModelPagerAdapter, each a fragment class with the value its arguments carry under "data".
 */
package github.chenupt.multiplemodel.viewpager;

import android.support.v4.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PagerModelManager {

    final List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
    final List<Serializable> data = new ArrayList<>();

    /** One page of this fragment class per value. */
    public PagerModelManager addCommonFragment(Class<? extends Fragment> fragmentClass, List<? extends Serializable> args) {
        for (Serializable arg : args) {
            fragmentClasses.add(fragmentClass);
            data.add(arg);
        }
        return this;
    }
}
