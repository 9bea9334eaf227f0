/*
 * Callbacks the presenter uses to return a search reply, or an error message, to the fragment that
 * created it.
 */
package com.solranex.tingshu.frament.search;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.SearchResultEntity;

public interface SearchResultView extends BaseView {
    void onSearchError(String message);

    void showSearchResult(SearchResultEntity entity);
}
