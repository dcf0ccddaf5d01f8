/*
 * Fragment base for code that uses ApiService. onAttach stores the context and the activity.
 * onCreateView inflates getLayoutId, binds ButterKnife and fetches apiService from that context.
 * onViewCreated then runs initView and initData, and onDestroyView releases the binding.
 */
package net.jallarex.health.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.http.Api;
import net.jallarex.health.http.ApiService;

/**
 * 使用新接口 (ApiService) 的 Fragment 基类：加载布局、绑定控件，再依次调用 initView、initData；
 * 布局 id 为 0 的旧 Fragment 自己写 onCreateView，基类不再调用 initView、initData
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected ApiService apiService;
    private Unbinder unbinder;
    protected Activity act;
    protected Intent startIntent;

    protected int getLayoutId() {
        return 0;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // mContext must be set here, before onCreateView passes it to Api.getInstance.
        act = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so that onDestroyView can release the views bound to this layout.
        unbinder = ButterKnife.bind(this, view);
        apiService = Api.getInstance(mContext).getApiService();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getLayoutId() == 0) {
            return;
        }
        initView();
        initData();
    }

    public void onEventMainThread(ResultEvent event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null when a subclass replaced onCreateView and never bound, and this
        // check skips the unbind in that case.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
