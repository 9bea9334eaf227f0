/*
 * Fetches one page of programs in a column, 20 per page, and passes the data object to
 * MoreProgramView.showPrograms. The page and size are sent as strings. With no onError override,
 * failures get only the base observer handling.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.ProgramListEntity;

public class MoreProgramPresenter extends BasePresenter<MoreProgramView> {

    public MoreProgramPresenter(MoreProgramView view) {
        super(view);
    }

    /**
     * 栏目下的节目，分页
     */
    public void getProgramList(int page, String columnId) {
        addDisposable(apiServer.queryProgramListByColumn("" + page, "20", columnId, ""),
                new BaseObserver<BaseModel<ProgramListEntity>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseModel<ProgramListEntity> o) {
                        baseView.showPrograms(o.getData());
                    }
                });
    }
}
