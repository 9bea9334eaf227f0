/*
 * Callbacks through which the presenter hands the fragment a page of proposals or an error
 * message.
 */
package com.solranex.tingshu.frament.proposal.myproposal;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.MyProposalEntity;

import java.util.List;

public interface MyProposalView extends BaseView {
    void onMyProposalSuccess(List<MyProposalEntity> myProposalEntities);
    void onMyProposalError(String msg);
}
