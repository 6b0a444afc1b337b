/*
 * Fragment counterpart of the base activity: it inflates or reuses its view, binds it, and calls
 * the subclass's init once the host activity exists. Requests built with transformHttp run on an
 * IO thread, report on the main thread and can show a shared wait dialog. Their subscriptions go
 * into a composite that onDestroy disposes, along with the binding and the default EventBus
 * registration.
 */
package com.example.newenergy.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.newenergy.labage.utils.CustomDialog;
import com.xrw.baseapp.Utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements IBaseHttp {
    protected abstract int getLayoutId();

    protected abstract void init();

    Unbinder unBinder;
    private CompositeDisposable mCompositeDisposable;
    private CustomDialog customDialog;


    //避免多次创建view
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-positive layout id gives a fragment with no view, and nothing is bound.
        if (getLayoutId() <= 0) {
            return null;
        }
        // When the fragment already has a view, it is detached from its old parent and returned
        // again, because a view cannot be added to a second parent while it still has one.
        View view = getView();
        if (view == null) {
            view = inflater.inflate(getLayoutId(), null);
        } else {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        // Binding runs for both new and reused views, so the fields always point into the view
        // being returned.
        unBinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here rather than in onCreateView, after the host activity has finished
        // onCreate and the views are bound.
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != unBinder) {
            unBinder.unbind();
        }
        unDisposable();
        // The disposed request will not hide its progress dialog: it goes with the fragment.
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
        // Unregistering is done for every fragment, whether or not the subclass registered with
        // EventBus.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void unDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    public void showProgress() {
        // The dialog is built lazily and only once, using the fragment's context, and it is shown
        // or hidden only while the fragment is not detached.
        if (!isDetached()){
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
        if (!isDetached()) {
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
            }
        }
    }

    @Override
    public  <T> ObservableTransformer<BaseBean<T>, BaseBean<T>> transformHttp() {
        return transformHttp(false);
    }

    @Override
    public <T> ObservableTransformer<BaseBean<T>, BaseBean<T>> transformHttp(boolean showProgress) {
        // Follows the same steps as the activity version. The dialog is hidden on the first item
        // or error before the body check, and only a body with both isSuccess and isLogin true
        // continues. Anything else becomes a ResultException with its status and msg.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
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
    public void showToast(String msg) {
        if (!isDetached()){
            ToastUtils.showToast(getContext(), msg);
        }

    }

    @Override
    public void addDisposable(Disposable disposable) {
        // Replaces a composite that onDestroy's unDisposable has already disposed, because adding
        // to a disposed one would cancel the new subscription immediately.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }
}
