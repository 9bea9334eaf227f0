/*
 * Base presenter that holds its view, the ApiService from ApiClient and a CompositeDisposable of
 * running requests. addDisposable subscribes each request on the io scheduler, delivers results on
 * the Android main thread and keeps the subscription; detachView drops the view and disposes every
 * kept subscription.
 */
package com.solranex.tingshu.base;

import unnamed.ApiService;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClient;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

public class BasePresenter<V extends BaseView> {
    public V baseView;
    public ApiService apiServer;
    public CompositeDisposable compositeDisposable;

    public BasePresenter(V mvpView) {
        this.baseView = mvpView;
        apiServer = ApiClient.getInstance().getApiService();
    }

    /**
     * 添加订阅者
     */
    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        // Created on first use; once disposed, a CompositeDisposable disposes any subscription
        // added later right away, so requests added after detachView do not deliver.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        /**
         * 遇到的问题和解决方法：Only the original thread that created a view hierarchy can touch its views.
         * 出现在更新UI的时候，
         * 更新UI只能在主线程中更新，请求网络是在子线程中进行的，这时你需要用到 Handler
         * .observeOn(AndroidSchedulers.mainThread())就是实现调回主线程
         */
        compositeDisposable.add(
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(observer));
    }

    /**
     * 解绑
     */
    public void detachView() {
        baseView = null;
        removeDisposable();
    }

    /**
     * 防止rxjava内存泄漏
     */
    public void removeDisposable() {
        if (compositeDisposable != null){
            compositeDisposable.dispose();
        }
    }

    /**
     * 返回view层
     */
    public V getBaseView() {
        return baseView;
    }

}
