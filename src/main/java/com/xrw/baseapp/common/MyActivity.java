/*
 * Every screen built on this class starts the same way. It joins ActivityCollector, binds its
 * views, and hands title-bar clicks to itself when its layout has a TitleBar. It then applies the
 * status bar and runs the three hooks. Requests piped through transformHttp join a
 * CompositeDisposable. onDestroy clears that container, dismisses the progress dialog, unbinds the
 * views and leaves ActivityCollector, so no answer reaches a destroyed screen. MyFragment pages
 * reach toasts, progress and requests through their host of this type.
 */
package com.xrw.baseapp.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.xrw.baseapp.Utils.ToastUtils;
import com.xrw.baseapp.base.ActivityCollector;
import com.xrw.baseapp.base.BaseBean;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.jzvd.Jzvd;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the app's screens: sets the layout, binds the views, wires the title bar, applies the
 * status bar, then calls initView, initData and initEvent in that order.
 */
public abstract class MyActivity extends AppCompatActivity implements OnTitleBarListener {
    private Unbinder unbinder;
    private TitleBar titleBar;
    private ProgressDialog progress;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initEvent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.activities.add(this);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Searches from the content frame. A layout with no TitleBar leaves titleBar null, and
        // then the title-bar callbacks and setRightTitle do nothing.
        titleBar = findTitleBar((ViewGroup) findViewById(android.R.id.content));
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
        }
        createStatusBarConfig().init();
        // The hooks run after binding and the title-bar setup, so subclasses can use their bound
        // fields in initView.
        initView();
        initData();
        initEvent();
    }

    /**
     * Depth-first, pre-order: a child is tested before its own descendants, and an earlier
     * sibling's whole subtree before a later sibling, so the first TitleBar in layout order wins.
     */
    private static TitleBar findTitleBar(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TitleBar) {
                return (TitleBar) child;
            }
            if (child instanceof ViewGroup) {
                TitleBar found = findTitleBar((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this).statusBarDarkFont(true);
    }

    public Context getContext() {
        return this;
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * One dialog, made on first use and reused. It is not shown while the activity is finishing,
     * nor shown again while it is already up.
     */
    public void showProgress() {
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setMessage("请稍等...");
        }
        if (!isFinishing() && !progress.isShowing()) {
            progress.show();
        }
    }

    public void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * Same pipeline without the progress dialog.
     */
    public <T> ObservableTransformer<BaseBean<T>, BaseBean<T>> transformHttp() {
        return transformHttp(false);
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread, with the progress
     * dialog shown while it runs when asked; the request ends with this screen. An answer whose
     * status is not "0" arrives as an error with the server's message.
     */
    public <T> ObservableTransformer<BaseBean<T>, BaseBean<T>> transformHttp(boolean showProgress) {
        // The flatMap runs before observeOn, so answers and errors alike reach the subscriber on
        // the main thread. For example, {"status":"1","msg":"网络异常"} arrives at onError with the
        // message 网络异常. doOnSubscribe adds the subscription to disposables, so onDestroy cancels
        // it. doFinally hides the dialog on success, on error and on disposal alike.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .flatMap(bean -> "0".equals(bean.getStatus()) ? Observable.just(bean)
                        : Observable.<BaseBean<T>>error(new Exception(bean.getMsg())))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> {
                    disposables.add(d);
                    if (showProgress) {
                        showProgress();
                    }
                })
                .doFinally(() -> {
                    if (showProgress) {
                        hideProgress();
                    }
                });
    }

    public void setRightTitle(String title) {
        if (titleBar != null) {
            titleBar.setRightTitle(title);
        }
    }

    /** A full-screen video player takes the back key first, as in the app's BaseActivity. */
    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when a player used the key; the screen then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /** Videos stop when the screen leaves the foreground. */
    @Override
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd player, not only those in this screen's layout.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onLeftClick(View v) {
        // The title bar's left button closes the screen.
        finish();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the window still exists. Clearing disposables disposes the
        // running requests, so their answers never reach this destroyed screen.
        hideProgress();
        disposables.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityCollector.activities.remove(this);
        super.onDestroy();
    }
}
