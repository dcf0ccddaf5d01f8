/*
 * RxJava Observer whose onSubscribe, onNext and onComplete do nothing until overridden, while
 * onError logs the Throwable.
 */
package net.jallarex.health.base;

import android.content.Context;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求的观察者：子类覆盖需要的回调；出错时记录日志 (构造时传入的 Context 是发起请求的页面)
 */
public class STSubScriber<T> implements Observer<T> {

    private Context context;

    public STSubScriber() {
    }

    public STSubScriber(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // Without a Context the message ends in an empty name, leaving just "request failed: ".
        Logger.e(e, "request failed: " + (context == null ? "" : context.getClass().getSimpleName()));
    }

    @Override
    public void onComplete() {
    }
}
