/*
 * Loads pages of videos for a VideoInView from one of two endpoints and reports each result
 * through the view's callbacks. setDataState picks the source: state 1 uses the home-page feed,
 * state 2 uses the category/label search keyed by pageId and label, and any other value makes
 * getData do nothing. Each request asks for 20 items starting at the given offset. onSuccess
 * passes the data on, onError reports a failure, and onComplete passes on completion. A separate
 * call records a watch event and ignores its reply.
 */
package com.solranex.tingshu.frament.video;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.VideoDataListEntity;

import unnamed.Logger;

public class VideoPresenter extends BasePresenter<VideoInView> {
  /**
   * Source selector: 1 means the home feed and 2 means the category search. With these defaults, a
   * new presenter loads the home feed.
   */
  public int sourceState = 1;
  public int label = 1;
  public String pageId;

  public VideoPresenter(VideoInView baseView) {
    super(baseView);
  }

  /**
   * Call this before getData for category loads, because getCalssifyData sends pageId and pageId
   * stays null until it is set here.
   */
  public void setDataState(int state, int label, String id) {
    this.sourceState = state;
    this.label = label;
    this.pageId = id;
  }

  public void getData(int offsets) {
    Logger.log("-" + pageId + "-" + sourceState + "-" + label);
    if (sourceState == 1) {
      getMainData(offsets);
    } else if (sourceState == 2) {
      getCalssifyData(offsets);
    }
  }

  private void getMainData(int offsets) {
    // addDisposable subscribes the observer and tracks the subscription. This endpoint takes
    // offset and page size as strings, while the category call takes ints.
    addDisposable(
      apiServer.getVideoHomePage(offsets + "", "20"),
      new BaseObserver<BaseModel<VideoDataListEntity>>(baseView, false) {
        @Override
        public void onSuccess(BaseModel<VideoDataListEntity> mainDataEntity) {
          VideoPresenter.this.baseView.onVideoSuccess(mainDataEntity.getData());
        }

        @Override
        public void onError(String message) {
          VideoPresenter.this.baseView.onError();
        }

        @Override
        public void onComplete() {
          // The base completion handling runs first, and only then does the view get
          // onVideoComplete.
          super.onComplete();
          VideoPresenter.this.baseView.onVideoComplete();
        }
      }
    );
  }

  /**
   * Same callback wiring as getMainData; only the request changes, now filtered by pageId and
   * label.
   */
  private void getCalssifyData(int offsets) {
    addDisposable(
      apiServer.searchCategoryLabel(pageId, label, offsets, 20),
      new BaseObserver<BaseModel<VideoDataListEntity>>(baseView, false) {
        @Override
        public void onSuccess(BaseModel<VideoDataListEntity> mainDataEntity) {
          VideoPresenter.this.baseView.onVideoSuccess(mainDataEntity.getData());
        }

        @Override
        public void onError(String message) {
          VideoPresenter.this.baseView.onError();
        }

        @Override
        public void onComplete() {
          super.onComplete();
          VideoPresenter.this.baseView.onVideoComplete();
        }
      }
    );
  }

  public void postAddWatchRecord(String contentId) {
    addDisposable(apiServer.addWatchRecord(contentId), new BaseObserver<BaseModel<Object>>(baseView, false) {

      // Overrides isToast to return false, so this background request does not take part in the
      // base observer's toast handling.
      @Override
      public boolean isToast() {
        return false;
      }

      // The view needs no update once the watch record is stored.
      @Override
      public void onSuccess(BaseModel<Object> objectObjectBaseModel) {

      }
    });
  }
}
