/*
 * Base for pages that use ApiService. onCreate sets the layout from getLayoutId, wires the
 * title-bar back button if the layout has one, binds ButterKnife views and fetches apiService.
 * Only after that does it call initView and then initData, so both can use the bound views and the
 * service. The wait-dialog, toast, keyboard and error helpers are for subclasses to call around
 * their requests.
 */
package net.jallarex.health.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import net.jallarex.health.R;
import net.jallarex.health.http.Api;
import net.jallarex.health.http.ApiService;

/**
 * 使用新接口 (ApiService) 的页面基类：设置布局、绑定控件，再依次调用 initView、initData
 */
public abstract class BaseActivity extends STActivity {

    protected ApiService apiService;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // 标题栏返回键：页面自己用 @OnClick 绑定 iv_left 时（在 bind 中设置）以页面的为准
        View back = findViewById(R.id.iv_left);
        // A layout without iv_left simply gets no back handler.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        ButterKnife.bind(this);
        // Assigned before initView and initData, so either of them can start a request right away.
        apiService = Api.getInstance(this).getApiService();
        initView();
        initData();
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showWaitDialog() {
        dialog.show();
    }

    public void dismissWaitDialog() {
        dialog.disMiss();
    }

    /**
     * 请求结束
     */
    public void complete() {
        dismissWaitDialog();
    }

    /**
     * 软键盘是否打开
     */
    public boolean inputIsShow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns false when the input method service is unavailable; otherwise it returns
        // InputMethodManager.isActive().
        return imm != null && imm.isActive();
    }

    public void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 请求出错时提示
     */
    public void showError(Throwable e) {
        // The Throwable is ignored, and every error shows the same fixed message.
        toast("请求失败，请稍后再试");
    }
}
