package net.jallarex.health.base;

import android.content.Context;
import android.widget.Toast;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import net.jallarex.health.utils.NetworkUtils;

/**
 * 网络请求的观察者。构造时传入 Context 的，出错时提示用户。
 */
public class STSubScriber<T> implements Observer<T> {

    protected Context mContext;
    protected Disposable disposable;

    public STSubScriber() {
    }

    public STSubScriber(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e, "request failed");
        if (mContext != null) {
            Toast.makeText(mContext, NetworkUtils.isNotConnected(mContext) ? "网络连接失败，请检查网络" : "服务器繁忙，请稍后再试",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
    }
}
