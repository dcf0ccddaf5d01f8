package net.jallarex.health;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.jallarex.health.base.BaseFragment;

/**
 * Container that splits the screen into top and bottom child fragments.
 */
public class IndexFragment extends BaseFragment {

    private Fragment mTopContent;
    private Fragment mBottomContent;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_index, null);
    }

    /**
     * The instance is kept across configuration changes, so field values survive rotation.
     */
    public IndexFragment() {
        super();
        setRetainInstance(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mColorRes", R.color.white);
    }

    /**
     * Fresh child fragments are created on every call, and replace() swaps out whatever each frame
     * held. Each frame is committed in its own transaction through this fragment's child fragment
     * manager.
     */
    @Override
    public void onActivityCreated(
            Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTopContent = new TopContentFragment();
        mBottomContent = new BottomContentFragment();
        // 顶部内容
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.content_topframe, mTopContent)
                .commit();
        // 底部内容
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.content_buttomframe, mBottomContent)
                .commit();

    }
}
