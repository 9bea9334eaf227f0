/*
 * Sends the feedback text to the server and tells the view once the submission succeeds.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;

/**
 * 意见反馈
 */
public class ProposalPresenter extends BasePresenter<ProposalView> {

    public ProposalPresenter(ProposalView baseView) {
        super(baseView);
    }

    public void submitProposal(String content) {
        // Only onSuccess is overridden here, so BaseObserver handles any failure itself.
        addDisposable(apiServer.submitFeedback(content), new BaseObserver<BaseModel<Object>>(baseView) {
            @Override
            public void onSuccess(BaseModel<Object> o) {
                baseView.onProposalSuccess();
            }
        });
    }
}
