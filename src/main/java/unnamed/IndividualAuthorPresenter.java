/*
 * Loads one author's details and paged program list, and sends follow or unfollow requests. Each
 * request reports to the view through its own callbacks. For details, null data calls emptyData
 * while a request failure calls onAuthorDetailsError, so the view can tell "no such author" from a
 * network failure.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.AuthorDetailsEntity;
import com.solranex.tingshu.entity.AuthorListEntity;

import java.util.ArrayList;
import java.util.List;

public class IndividualAuthorPresenter extends BasePresenter<IndividualAuthorView> {

    public IndividualAuthorPresenter(IndividualAuthorView baseView) {
        super(baseView);
    }

    /**
     * 作者详情
     */
    public void getAuthorDetails(String authorId) {
        addDisposable(apiServer.getAuthorInfo(authorId),
                new BaseObserver<BaseModel<AuthorDetailsEntity>>(baseView, false) {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        baseView.onAuthorDetailsError();
                    }

                    @Override
                    public void onSuccess(BaseModel<AuthorDetailsEntity> model) {
                        if (model.getData() == null) {
                            baseView.emptyData();
                            return;
                        }
                        baseView.setAuthorDetails(model.getData());
                    }
                });
    }

    /**
     * 作者的节目 (分页)
     */
    public void getAuthorPrograms(String authorId, int page) {
        // The page number comes before the author id in this API call, and both are sent as
        // strings.
        addDisposable(apiServer.getAuthorProgramListPage(page + "", authorId),
                new BaseObserver<BaseModel<List<AuthorListEntity>>>(baseView, false) {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        baseView.onRequestFailed();
                    }

                    @Override
                    public void onSuccess(BaseModel<List<AuthorListEntity>> model) {
                        // A null page becomes an empty list, so the view can treat it as the last
                        // page without a null check.
                        baseView.setAuthorPrograms(model.getData() == null ? new ArrayList<AuthorListEntity>() : model.getData());
                    }
                });
    }

    /**
     * 关注 (type 1) / 取消关注 (type 0)
     */
    public void followAuthor(String authorId, final int type) {
        // The follow request passes true to the observer, unlike the two loads above. It has no
        // error override, so failures get only the base observer's handling.
        addDisposable(apiServer.followAuthor(authorId, type + ""),
                new BaseObserver<BaseModel<Object>>(baseView, true) {
                    @Override
                    public void onSuccess(BaseModel<Object> model) {
                        // Echoes the requested type back to the view, since the success body
                        // carries no state of its own.
                        baseView.onFollowChanged(type);
                    }
                });
    }
}
