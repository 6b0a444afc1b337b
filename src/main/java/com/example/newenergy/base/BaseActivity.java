/*
 * Base activity that sets the layout, binds its views and then hands control to the subclass's
 * init. Requests built with transformHttp run on an IO thread, deliver on the main thread and can
 * show a shared wait dialog. Each request registers its subscription so that onDestroy can cancel
 * it together with the view binding. Jzvd video playback is released on pause and gets the first
 * claim on the back button.
 */
package com.example.newenergy.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.example.newenergy.labage.utils.CustomDialog;
import com.xrw.baseapp.Utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseActivity extends AppCompatActivity implements IBaseHttp {
    public abstract int getLayoutId();

    protected abstract void init();

    private CompositeDisposable mCompositeDisposable;
    Unbinder unbinder;
    private CustomDialog customDialog;

    @Override
    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // created after unDisposable has run.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void unDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens, and keeps the keyboard
        // hidden when the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(getLayoutId());
        // Binding needs the content view set just above, and init runs after it so subclasses can
        // use the bound fields.
        unbinder = ButterKnife.bind(this);
        init();
        Log.e("BaseActivity", "打开的Activity是: " + this.getClass().getSimpleName());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        unDisposable();
        // The disposed request will not hide its progress dialog: it goes with the activity.
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        if (!isFinishing()) {
            ToastUtils.showToast(this, msg);
        }

    }

    @Override
    public void onBackPressed() {
        // A true result means the video player handled the press itself, so the activity must not
        // close.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void showProgress() {
        if (!isFinishing()) {
            // One dialog is created lazily and reused, and the isShowing check keeps repeated
            // calls from stacking it.
            if (customDialog == null) {
                customDialog = new CustomDialog(getContext(), "请稍等...");
            }
            if (!customDialog.isShowing()) {
                customDialog.show();
            }
        }
    }

    @Override
    public void hideProgress() {
        if (customDialog != null && !isFinishing() && customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }

    @Override
    public <T> ObservableTransformer<BaseBean<T>, BaseBean<T>> transformHttp(boolean showProgress) {
        // hideProgress runs on the first item or on an error before flatMap checks the body, so
        // the dialog closes even for rejected responses. A body is passed on only if both
        // isSuccess and isLogin are true. For example, a successful body with isLogin false
        // reaches subscribers as a ResultException carrying its status and msg.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (showProgress) {
                        showProgress();
                    }
                    addDisposable(disposable);
                })
                .doOnNext(tBaseBean -> hideProgress())
                .doOnError(throwable -> hideProgress())
                .flatMap(tBaseBean -> {
                    if (tBaseBean.isSuccess() && tBaseBean.isLogin()) {
                        return Observable.just(tBaseBean);
                    } else {
                        return Observable.error(new ResultException(tBaseBean.getStatus(), tBaseBean.getMsg()));
                    }
                });
    }
    @Override
    public  <T> ObservableTransformer<BaseBean<T>, BaseBean<T>> transformHttp() {
        // Same pipeline, with no wait dialog.
        return transformHttp(false);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
