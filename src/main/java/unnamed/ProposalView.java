/*
 * Callback telling the feedback screen that its submission was accepted.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;

public interface ProposalView extends BaseView {
    void onProposalSuccess();
}
