/*
 * BaseObserver that shows a loading indicator on construction and hides it on the first of onNext,
 * onError or onComplete. LoadingHandler receives message 1 to show and message 2 to dismiss.
 */
package com.elmetra.recommenderlib.observer;

import android.content.Context;

import com.elmetra.recommenderlib.http.response.BaseResponse;
import com.elmetra.recommenderlib.widget.LoadingHandler;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class ProgressObserver<T> extends BaseObserver<T>{
    private LoadingHandler mProgressDialogHandler;

    public ProgressObserver(Context context) {
        mProgressDialogHandler = new LoadingHandler(context, true);
        showProgressDialog();
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            // 1: show the progress dialog
            mProgressDialogHandler.obtainMessage(1).sendToTarget();
        }
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        super.onSubscribe(d);
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            // 2: dismiss the progress dialog
            mProgressDialogHandler.obtainMessage(2).sendToTarget();
            // Clearing the handler makes later dismissals no-ops, so onComplete after onNext, or
            // an onError reached from a failed onNext, sends message 2 only once.
            mProgressDialogHandler = null;
        }
    }

    @Override
    public void onNext(@NonNull BaseResponse<T> tBaseResponse) {
        dismissProgressDialog();
        super.onNext(tBaseResponse);
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
        super.onComplete();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Dismissal follows the base handling here, unlike onNext where it comes first.
        super.onError(e);
        dismissProgressDialog();
    }
}
