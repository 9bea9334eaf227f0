/*
 * Callbacks through which the presenter reports a loaded page of videos or a failure message.
 */
package com.solranex.tingshu.frament.newsdetailsvideo;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.VideoDataListEntity;

import java.util.List;

public interface NewsDetailsVideoListView extends BaseView {

    void onQiGongVideoListSuccess(List<VideoDataListEntity.VideoSimpleBean> data);
    void onQiGongVideoListError(String msg);

}
