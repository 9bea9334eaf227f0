/*
 * Shows how many friends have voted on a red package, with a three-column grid of their head
 * entries padded to three slots. initData reads the RedPackageDetailsEntity from the fragment
 * arguments and hands it to bindRedPackage. That method writes into ButterKnife-bound views, so it
 * needs the view bound first. The create button forwards to the hosting InvitationFriendsActivity,
 * choosing between its bind-WeChat and request-data calls from the current user's flag.
 */
package com.solranex.tingshu.ui.invitation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.RedPackageDetailsEntity;
import com.solranex.tingshu.ui.invitation.InvitationFriendsActivity;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.ClickUtils;
import unnamed.FriendsHeadAdapter;
import unnamed.UserSession;

public class NotFinishFragment extends BaseFragment<BasePresenter> implements BaseView {

    public Unbinder unbinder;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.tv_create)
    public TextView tvCreate;
    /**
     * Holds the entity last passed to bindRedPackage. Its vote list is padded in place, so the
     * stored list can be longer than the real vote count.
     */
    public RedPackageDetailsEntity redPackageDetails;

    @Override
    public int getLayoutId() {
        return R.layout.item_red_envelopes_not_finished;
    }

    @Override
    public BasePresenter createPresenter() {
        return presenter = new BasePresenter<>(this);
    }

    @Override
    public void initData() {
        // getArguments must be non-null. A missing entity under this key leaves the screen
        // unfilled rather than failing.
        redPackageDetails = (RedPackageDetailsEntity) getArguments().getSerializable("redPackageDetailsEntity");
        if (redPackageDetails != null) {
            bindRedPackage(redPackageDetails);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void updateViews() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void bindRedPackage(RedPackageDetailsEntity entity) {
        this.redPackageDetails = entity;
        // A null vote list is replaced with an empty one so the size and padding steps below work;
        // the entity keeps the new list afterwards.
        if (redPackageDetails.getVoteUserList() == null) {
            redPackageDetails.setVoteUserList(new ArrayList<>());
        }

        int voteUserNum = redPackageDetails.getVoteUserList().size();
        // The count is read before padding, so placeholders never inflate the shown number.
        tvNum.setText("" + voteUserNum);

        // pad the list with empty entries so three head slots are shown
        int needNum = 3 - voteUserNum;
        // With 1 vote needNum is 2, giving three entries. With 3 or more votes needNum is zero or
        // negative, so the loop does not run and nothing is removed.
        for (int i = 0; i < needNum; i++) {
            redPackageDetails.getVoteUserList().add(new String());
        }

        FriendsHeadAdapter entityBaseQuickAdapter = new FriendsHeadAdapter(R.layout.item_invitation_friends_head);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recylerList.setLayoutManager(gridLayoutManager);
        recylerList.setAdapter(entityBaseQuickAdapter);
        // The adapter is created fresh on each bind and receives the padded list, so the grid
        // always has at least three cells.
        entityBaseQuickAdapter.addData((Collection) redPackageDetails.getVoteUserList());

    }


    @OnClick({R.id.tv_num, R.id.tv_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_num:
                // tv_num is bound as a click target, but its case does nothing.
                break;
            case R.id.tv_create:
                if (ClickUtils.isClickAllowed()) {
                    if ("1".equals(UserSession.getInstance().getCurrentUser().getBindWechat())) {
                        ((InvitationFriendsActivity) getActivity()).onWxNotBound();
                    } else {
                        ((InvitationFriendsActivity) getActivity()).requestData();

                    }
                }
                break;
        }
    }
}
