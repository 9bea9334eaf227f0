/*
 * Callbacks through which ListenPresenter delivers a page of listening records or an error
 * message.
 */
package com.solranex.tingshu.frament.listen;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.ListenListEntity;

public interface ListenView extends BaseView {

    void onListenSuccess(ListenListEntity listenListEntity);

    void onListenError(String msg);
}
