/*
 * RxJava observer that ties one request to a BaseView: onStart shows the loading dialog, onNext
 * splits BaseModel results by errorCode, onError maps throwables to a code and a message, and
 * onComplete hides the dialog. Failures end in onCode, which by default shows the reason through
 * onError(String) when isToast is true. Subclasses implement onSuccess and may override
 * onDialogTitle, onCode or isToast.
 */
package com.solranex.tingshu.base;

import android.text.TextUtils;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

import com.google.gson.JsonParseException;
import unnamed.Logger;
import io.reactivex.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<T> {

    public BaseView view;
    /**
     * False skips both showing and hiding the loading dialog.
     */
    public boolean isShowDialog = true;
    public boolean isToast = true;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    public BaseObserver(BaseView view, boolean isShowDialog) {
        this.view = view;
        this.isShowDialog = isShowDialog;
    }


    public boolean isToast() {
        return isToast;
    }

    public String onDialogTitle() {
        return "";
    }

    @Override
    public void onStart() {
        //显示progressDialog
        if (view != null && isShowDialog) {
            view.showLoading();
            if(!TextUtils.isEmpty(onDialogTitle())){
                view.setDialogTitle(onDialogTitle());
            }
        }
    }

    @Override
    public void onNext(T t) {
        // Any value that is not a BaseModel, including null, goes straight to onSuccess.
        if (t != null && t instanceof BaseModel) {
            BaseModel model = (BaseModel) t;
            if (model.getErrorCode() == 0) {
                onSuccess(t);
            } else {
                onCode(model.getInfo(), model.getErrorCode());
            }
        } else {
            onSuccess(t);
            Logger.log("其他异常");
        }
    }

    /**
     * For example, a timeout raised as InterruptedIOException becomes code 1004 with 连接超时, and
     * onCode then shows it.
     */
    @Override
    public void onError(Throwable e) {
        if (view != null && isShowDialog) {
            view.hideLoading();
        }
        BaseException exception;
        if (e != null) {
            if (e instanceof BaseException) {
                exception = (BaseException) e;
                // With a view, the BaseException goes to view.onErrorCode and then also to onCode
                // at the end; without a view, onCode runs here and the method returns.
                if (view!=null){
                    view.onErrorCode(new BaseModel(exception.getErrorCode(),exception.getInfo()));
                }else {
                    onCode(exception.getInfo(), exception.getErrorCode());
                    return; // onCode runs once below otherwise
                }
            } else if (e instanceof HttpException) {
                exception = new BaseException("网络问题", e, 1002);
            } else if (e instanceof ConnectException
                    || e instanceof UnknownHostException) {
                exception = new BaseException("连接错误", e, 1003);
            } else if (e instanceof InterruptedIOException) {
                exception = new BaseException("连接超时", e, 1004);
            } else if (e instanceof JsonParseException || e instanceof JSONException
                    || e instanceof ParseException) {
                exception = new BaseException("解析数据失败", e, 1001);
            } else {
                exception = new BaseException("未知错误", e, 1005);
            }
        } else {
            exception = new BaseException("未知错误", e, 1005);
        }

        onCode(exception.getInfo(), exception.getErrorCode());
    }

    /**
     * Override to react to specific codes; by default only the reason is shown.
     */
    public void onCode(String reason, int code) {
        onError(reason);
    }

    public void onError(String reason) {
        if (view != null && isToast()) {
            view.showError(reason);
        }
    }

    @Override
    public void onComplete() {
        if (view != null && isShowDialog) {
            view.hideLoading();
        }
    }

    public abstract void onSuccess(T t);
}
