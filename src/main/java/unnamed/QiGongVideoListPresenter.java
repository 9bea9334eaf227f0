/*
 * Loads one page of videos for a page id and reports to the view either the list or an error
 * message.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.base.DataListModel;
import com.solranex.tingshu.entity.VideoDataListEntity;

import java.util.ArrayList;

public class QiGongVideoListPresenter extends BasePresenter<QiGongVideoListView> {

    public QiGongVideoListPresenter(QiGongVideoListView view) {
        super(view);
    }

    /**
     * 页面下的视频，分页
     */
    public void loadVideoList(int page, int pageSize, int pageId) {
        addDisposable(apiServer.queryVideoListByPageId(page, pageSize, pageId),
                new BaseObserver<BaseModel<DataListModel<VideoDataListEntity.VideoSimpleBean>>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseModel<DataListModel<VideoDataListEntity.VideoSimpleBean>> o) {
                        // A null data wrapper or a null list becomes an empty list, so a
                        // successful call always gives the view a non-null list.
                        baseView.onQiGongVideoListSuccess(o.getData() == null || o.getData().getDataList() == null ? new ArrayList<>() : o.getData().getDataList());
                    }

                    @Override
                    public void onError(String msg) {
                        // The error message is passed on unchanged, and the null check keeps a
                        // missing view from being called.
                        if (baseView != null) {
                            baseView.onQiGongVideoListError(msg);
                        }
                    }
                });
    }
}
