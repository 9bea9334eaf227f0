/*
 * Loads the downloaded program list and the program total from ProgramSqlManager on an IO thread,
 * and hands each result to the DownloadedView on the main thread. Both methods follow the same
 * shape. A single dummy item is mapped to the query result, so the query runs inside the stream
 * and any exception it throws reaches onError instead of the caller. The two streams are
 * independent of each other.
 */
package com.solranex.tingshu.frament.downloaded;

import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.db.ProgramDataModel;
import com.solranex.tingshu.manager.ProgramSqlManager;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import unnamed.Logger;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class DownloadedPresenter extends BasePresenter<DownloadedView> {

    public DownloadedPresenter(DownloadedView view) {
        super(view);
    }

    public void getDownloadedList() {
        // The empty string only triggers one emission; map replaces it with the query result, and
        // subscribeOn moves that query to the IO scheduler wherever it sits in the chain.
        Observable.just("").map(new Function<String, List<ProgramDataModel>>() {
            @Override
            public List<ProgramDataModel> apply(String s) {
                return ProgramSqlManager.getInstance().getUserProgramCountAll();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<ProgramDataModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ProgramDataModel> dataModels) {
                        // Runs on the main thread because of observeOn, so the view can touch its
                        // widgets directly.
                        baseView.onAudioListSuccess(dataModels);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the message followed by a marker, then tells the view the list
                        // could not be loaded.
                        Logger.log(e.getMessage() + "========");
                        baseView.onAudioListError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void getProgramCount() {
        Observable.just("").map(new Function<String, Integer>() {
            @Override
            public Integer apply(String s) {
                return ProgramSqlManager.getInstance().getUserProgramAllCount();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer allcount) {
                        // The Integer is unboxed into the int parameter of onProgramCountSuccess.
                        baseView.onProgramCountSuccess(allcount);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log(e.getMessage() + "========");
                        baseView.onProgramCountError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
