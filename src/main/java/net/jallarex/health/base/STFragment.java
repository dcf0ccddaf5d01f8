/*
 * Fragment base that keeps its host activity and is registered with the default EventBus from
 * onCreate to onDestroy, so it receives events even while its view is destroyed.
 */
package net.jallarex.health.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

import net.jallarex.health.models.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类：保存所在的 Activity，注册 EventBus
 */
public class STFragment extends SupportFragment implements View.OnClickListener {

    protected Activity act;
    protected Fragment mFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be attached to an Activity.
        act = (Activity) context;
        mFragment = this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
    }
}
