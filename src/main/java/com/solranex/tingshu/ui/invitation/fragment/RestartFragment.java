/*
 * Shows a single-action layout inside the invitation screen and, when its button is tapped, hands
 * the request back to the hosting InvitationFriendsActivity. The view tree comes from the base
 * fragment's onCreateView. ButterKnife then binds tvCreatePower and its click handler, and
 * onDestroyView releases that binding. onViewClicked is throttled by ClickUtils and picks one of
 * two activity calls from the current user's bindWechat value, so the fragment keeps no state of
 * its own besides the binding.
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
import unnamed.UserSession;

public class RestartFragment extends BaseFragment<BasePresenter> implements BaseView {

    public Unbinder unbinder;
    @BindView(R.id.tv_create_power)
    public TextView tvCreatePower;

    @Override
    public BasePresenter createPresenter() {
        // Keeps the new presenter in the inherited presenter field as well as returning it.
        presenter =new BasePresenter(this);
        return presenter;
    }

    @Override
    public void updateViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_red_envelopes_restart;
    }

    @Override
    public void initView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow the base inflation so that root already contains tv_create_power;
        // the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view field and click listener bound in onCreateView; a second unbind throws,
        // so this relies on exactly one bind per view lifetime.
        unbinder.unbind();
    }
    @OnClick(R.id.tv_create_power)
    public void onViewClicked() {
        // Taps that ClickUtils rejects do nothing. Both casts assume the fragment is hosted by
        // InvitationFriendsActivity and throw ClassCastException otherwise.
        if(ClickUtils.isClickAllowed()){
            // "1" means the account already has WeChat bound
            if("1".equals(UserSession.getInstance().getCurrentUser().getBindWechat())){
                ((InvitationFriendsActivity)getActivity()).onWxNotBound();
            }else {
                ((InvitationFriendsActivity)getActivity()).requestData();
            }

        }
    }
}
