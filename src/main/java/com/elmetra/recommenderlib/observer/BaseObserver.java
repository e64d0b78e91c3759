/*
 * Base RxJava observer that unwraps BaseResponse envelopes and hands the payload to a subclass's
 * onSuccess. onNext treats an error of "0" as success. Otherwise it routes an ApiException through
 * this observer's own onError, which sorts throwables into ExceptionReason values by instanceof
 * checks. Subscription and completion do nothing here; subclasses hook those calls, as
 * ProgressObserver does.
 */
package com.elmetra.recommenderlib.observer;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.elmetra.recommenderlib.exception.ApiException;
import com.elmetra.recommenderlib.http.response.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    public enum ExceptionReason {
        /*Parse data error*/
        PARSE_ERROR,
        /*Bad network*/
        BAD_NETWORK,
        /*Connection error */
        CONNECT_ERROR,
        /*Connection timeout*/
        CONNECT_TIMEOUT,
        /*Unknown Error */
        UNKNOWN_ERROR,
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull BaseResponse<T> response) {
        // Equality is tested on the constant, so a null error field counts as failure instead of
        // throwing.
        if ("0".equals(response.error)) {
            // Payload fields are checked in a fixed order and only the first non-null one is
            // delivered; if tokens and content are both set, content is ignored.
            if (response.tokens != null) {
                onSuccess(response.tokens);            //has token
            } else if (response.content != null) {
                onSuccess(response.content);
            } else if (response.suppliers != null) {
                onSuccess(response.suppliers);
            } else if (response.prog != null) {
                onSuccess(response.prog);
            } else if (response.datas != null) {
                onSuccess(response.datas);
            } else if (response.ranks != null) {
                onSuccess(response.ranks);
            } else {
                // Reached when all six earlier fields are null, so onSuccess may receive null
                // here.
                onSuccess(response.progs);
            }
        } else {
            // If header is null, the dereference throws NullPointerException, and the catch builds
            // the message from the top-level error and message fields instead.
            try {
                onError(new ApiException("Error code : " + response.header.code + "\t\nMessage " + response.header.resultdesc));
            } catch (RuntimeException e) {
                onError(new ApiException("Error code : " + response.error + "\t\nMessage " + response.message));
            }
        }
    }


    /**
     * Checks run in order on the throwable's type: Retrofit HttpException (non-2xx status),
     * connect and DNS failures, then InterruptedIOException, which includes
     * SocketTimeoutException, then the three parse exception types.
     */
    @Override
    public void onError(@NonNull Throwable e) {
        /*Determine which type of exception has been thrown*/
        if (e instanceof HttpException) {
            /*HTTP error */
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            /*Connection failed or unknown host*/
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            /*Connection timeout*/
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            /*Parse data error*/
            onException(ExceptionReason.PARSE_ERROR);
        } else if (e instanceof ApiException){
            // API failures end here with a log line and get no ExceptionReason.
            Log.e("recommenderlib ", e.getMessage());
        }else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * Called with the response payload on success
     */
    public abstract void onSuccess(T t);

    /**
     * request exception
     */
    private void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:

                break;

            case CONNECT_TIMEOUT:

                break;

            case BAD_NETWORK:

                break;

            case PARSE_ERROR:

                break;

            case UNKNOWN_ERROR:
            default:

                break;
        }
    }

}
