/*
 * Loads an author's detail record and changes the follow state for that author. Details reach the
 * view through showAuthorDetails. A request error and a response with no data both end in
 * showError. A follow request reports back only on success, with the same type that was sent.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.AuthorDetailsEntity;

public class MechanismAutherPresenter extends BasePresenter<MechanismAutherView> {

    public MechanismAutherPresenter(MechanismAutherView baseView) {
        super(baseView);
    }

    /**
     * 机构详情 (含热门作者、热门节目)
     */
    public void getAuthorDetails(String authorId) {
        addDisposable(apiServer.getAuthorInfo(authorId),
                new BaseObserver<BaseModel<AuthorDetailsEntity>>(baseView, false) {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        baseView.showError();
                    }

                    @Override
                    public void onSuccess(BaseModel<AuthorDetailsEntity> model) {
                        if (model.getData() == null) {
                            baseView.showError();
                            return;
                        }
                        baseView.showAuthorDetails(model.getData());
                    }
                });
    }

    /**
     * 关注 (type 1) / 取消关注 (type 0)
     */
    public void followAuthor(String authorId, final int type) {
        // The type is sent as a string, for example 1 becomes "1". With no onError override, a
        // failed request gives the view no follow callback.
        addDisposable(apiServer.followAuthor(authorId, type + ""),
                new BaseObserver<BaseModel<Object>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseModel<Object> model) {
                        baseView.onFollowStateChanged(type);
                    }
                });
    }
}
