/*
 * Shows a single button screen and hands its click to the hosting InvitationFriendsActivity.
 * ButterKnife binds tvCreatePower in onCreateView, after the base class has inflated the layout
 * from getLayoutId, and onDestroyView releases that binding. The click handler picks one of two
 * activity calls based on the current user's bind-WeChat flag.
 */
package com.solranex.tingshu.ui.invitation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.ui.invitation.InvitationFriendsActivity;

import unnamed.ClickUtils;
import unnamed.Logger;
import unnamed.UserSession;

public class CreatePowerFragment extends BaseFragment<BasePresenter> implements BaseView {

    public Unbinder unbinder;
    @BindView(R.id.tv_create_power)
    public TextView tvCreatePower;

    @Override
    public int getLayoutId() {
        return R.layout.item_red_envelopes_create_power;
    }

    @Override
    public BasePresenter createPresenter() {
        // Sets the presenter field as well as returning it, so the base class and this fragment
        // share one instance.
        return presenter = new BasePresenter<>(this);
    }

    @Override
    public void initData() {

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
    public void onDestroy() {
        super.onDestroy();
        Logger.log("CreatePowerFragment-onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears tvCreatePower and detaches the click listener. The binding refuses a second
        // unbind and throws, so this must run once per onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_create_power)
    public void onViewClicked() {
        // Clicks that ClickUtils refuses are ignored, so no activity call is made for them.
        if (ClickUtils.isClickAllowed()) {
            // Only the exact string "1" takes the bind branch; null or any other flag value calls
            // requestData. The cast assumes the host activity is an InvitationFriendsActivity.
            if ("1".equals(UserSession.getInstance().getCurrentUser().getBindWechat())) {
                ((InvitationFriendsActivity) getActivity()).onWxNotBound();
            } else {
                ((InvitationFriendsActivity) getActivity()).requestData();

            }
        }
    }
}
