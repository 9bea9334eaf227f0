/*
 * Callback through which the presenter hands a confirmed order's integer id back.
 */
package com.solranex.tingshu.frament.album;

import com.solranex.tingshu.base.BaseView;

public interface AlbumVideoView extends BaseView {

   void onConfirmOrderSuccess(int timeStamp);

}
