/*
 * Each page inflates its layout without attaching it and binds its views to that layout. Once the
 * host activity is created, it runs the three hooks. Toasts, the progress dialog and requests are
 * delegated to the host, cast to MyActivity. So these helpers require the page to be attached to a
 * MyActivity: any other host fails the cast. onDestroyView releases the view bindings.
 */
package com.xrw.baseapp.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.xrw.baseapp.base.BaseBean;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;

/**
 * Base of the app's pages: inflates and binds the layout, then calls initView, initData and
 * initEvent once the host activity exists. Requests, toasts and progress go through the host.
 */
public abstract class MyFragment extends Fragment {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initEvent() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false: the FragmentManager adds the view to the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point the view exists and is bound, and the host's onCreate has finished.
        initView();
        initData();
        initEvent();
    }

    public FragmentActivity getAttachActivity() {
        return getActivity();
    }

    /**
     * Null while detached, and a cast failure under a host that is not a MyActivity.
     */
    private MyActivity host() {
        return (MyActivity) getActivity();
    }

    public boolean isStatusBarEnabled() {
        return false;
    }

    public <T> ObservableTransformer<BaseBean<T>, BaseBean<T>> transformHttp() {
        return host().transformHttp(false);
    }

    /**
     * Requests belong to the host's CompositeDisposable. They end with the host activity, not with
     * this page's view.
     */
    public <T> ObservableTransformer<BaseBean<T>, BaseBean<T>> transformHttp(boolean showProgress) {
        return host().transformHttp(showProgress);
    }

    public void showToast(String msg) {
        host().showToast(msg);
    }

    public void showProgress() {
        host().showProgress();
    }

    public void hideProgress() {
        host().hideProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bindings to views of the destroyed layout.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
