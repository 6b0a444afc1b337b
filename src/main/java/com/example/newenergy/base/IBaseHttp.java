/*
 * Contract for a screen making HTTP calls: it collects Disposables to drop together, shows toasts
 * and progress, and supplies transformers such as transformHttp(true), which RegisterNextActivity
 * composes onto its requests.
 */
package com.example.newenergy.base;

import android.content.Context;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;

public interface IBaseHttp {
    void addDisposable(Disposable disposable);

    void unDisposable();

    void showToast(String msg);

    void showProgress();

    void hideProgress();

    <T> ObservableTransformer<BaseBean<T>, BaseBean<T>> transformHttp();

    <T> ObservableTransformer<BaseBean<T>, BaseBean<T>> transformHttp(boolean showProgress);

    Context getContext();
}
