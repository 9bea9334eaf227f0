/*
 * Runs the search request for both fragments and routes the outcome back through SearchResultView.
 * The data of a successful reply goes to showSearchResult, and a failure message goes to
 * onSearchError.
 */
package com.solranex.tingshu.frament.search;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.SearchResultEntity;

public class SearchResultPresenter extends BasePresenter<SearchResultView> {


    public SearchResultPresenter(SearchResultView baseView) {
        super(baseView);
    }

    public void searchResult(int page, String keyword, int type) {
        // Page size is fixed at 30
        addDisposable(apiServer.searchByName(page + "", "30", keyword, type + ""), new BaseObserver<BaseModel<SearchResultEntity>>(baseView, false) {
            @Override
            public void onSuccess(BaseModel<SearchResultEntity> searchResultEntityBaseModel) {
                baseView.showSearchResult((searchResultEntityBaseModel.getData()));
            }

            @Override
            public void onError(String message) {
                baseView.onSearchError(message);
            }
        });
    }

}
