/*
 * Callbacks that VideoPresenter uses to report a failure, a loaded page of videos, or request
 * completion.
 */
package com.solranex.tingshu.frament.video;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.VideoDataListEntity;

public interface VideoInView extends BaseView {
  void onError();

  void onVideoSuccess(VideoDataListEntity videoDataListEntity);

  void onVideoComplete();
}
