/*
 * Callbacks through which the presenter reports the outcome of each page request to the screen.
 */
package com.solranex.tingshu.frament.sportmembervideo;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.VideoDataListEntity;

import java.util.List;

public interface SportMemberVideoListView extends BaseView {
    void onQiGongVideoListError(String message);

    void onQiGongVideoListSuccess(List<VideoDataListEntity.VideoSimpleBean> dataList);
}
