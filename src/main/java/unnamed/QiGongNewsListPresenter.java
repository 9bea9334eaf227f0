/*
 * Requests one page of news for a page id and hands the result to the view as a list that is never
 * null.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.base.DataListModel;
import com.solranex.tingshu.entity.MainDataEntity;

import java.util.ArrayList;

public class QiGongNewsListPresenter extends BasePresenter<QiGongNewsListView> {

    public QiGongNewsListPresenter(QiGongNewsListView view) {
        super(view);
    }

    /**
     * 资讯列表，分页
     */
    public void loadNewsList(int page, int pageSize, int pageId) {
        addDisposable(apiServer.queryNewsListByPageId(page, pageSize, pageId), new BaseObserver<BaseModel<DataListModel<MainDataEntity.NewListBean>>>(baseView, false) {
            @Override
            public void onSuccess(BaseModel<DataListModel<MainDataEntity.NewListBean>> o) {
                // A missing data wrapper and a missing list both become an empty ArrayList, so the
                // view only has to handle a non-null list.
                baseView.showNewsList(o.getData() == null || o.getData().getDataList() == null ? new ArrayList<>() : o.getData().getDataList());
            }
        });
    }
}
