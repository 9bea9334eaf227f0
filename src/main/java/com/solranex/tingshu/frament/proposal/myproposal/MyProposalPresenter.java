/*
 * Fetches one page of the user's feedback list from the API and passes the outcome to the view:
 * the list on success, or the message on failure. The request is registered through the base
 * presenter's addDisposable.
 */
package com.solranex.tingshu.frament.proposal.myproposal;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.MyProposalEntity;

import java.util.List;

public class MyProposalPresenter extends BasePresenter<MyProposalView>{

    public MyProposalPresenter(MyProposalView baseView) {
        super(baseView);
    }

    /**
     * pageNum carries the page size here; the fragment passes its pageSize as this argument.
     */
    public void sendProposal(String page, String pageNum) {
        addDisposable(apiServer.getMyFeedbackList(page, pageNum), new BaseObserver<BaseModel<List<MyProposalEntity>>>(baseView, false) {
            @Override
            public void onSuccess(BaseModel<List<MyProposalEntity>> listBaseModel) {
                baseView.onMyProposalSuccess(listBaseModel.getData());
            }

            @Override
            public void onError(String msg) {
                baseView.onMyProposalError(msg);
            }
        });
    }
}
