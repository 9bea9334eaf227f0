/*
 * Loads one page of expert profiles for a page id and passes the result to the view as a non-null
 * list.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.base.DataListModel;
import com.solranex.tingshu.entity.SportMemberNewEntity;

import java.util.ArrayList;

public class QiGongSportMemberPresenter extends BasePresenter<QiGongSportMemberView> {

    public QiGongSportMemberPresenter(QiGongSportMemberView view) {
        super(view);
    }

    /**
     * 专家风采列表，分页
     */
    public void loadSportMemberList(int pageId, int page, int pageSize) {
        // Unlike the news and video presenters, this one passes the page id first, which matches
        // the parameter order of getSportMemberPage.
        addDisposable(apiServer.getSportMemberPage(pageId, page, pageSize),
                new BaseObserver<BaseModel<DataListModel<SportMemberNewEntity>>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseModel<DataListModel<SportMemberNewEntity>> o) {
                        // Null data or a null list is replaced by an empty list.
                        baseView.showList(o.getData() == null || o.getData().getDataList() == null ? new ArrayList<>() : o.getData().getDataList());
                    }
                });
    }
}
