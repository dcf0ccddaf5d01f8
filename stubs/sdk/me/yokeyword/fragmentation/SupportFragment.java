/*
 * Stand-in for Fragmentation (me.yokeyword:fragmentation, not served by Maven Central): the base fragment the
 * app's STFragment extends, holding the activity it is attached to in _mActivity.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    public boolean onBackPressedSupport() {
        return false;
    }
}
