/*
 * Hosts a share button whose click opens a ShareDialog for a fixed image. The binding only
 * attaches the click and keeps no view fields in the fragment. The unbinder created in
 * onCreateView is released in onDestroyView, while initData, initView and updateViews do nothing
 * here.
 */
package com.solranex.tingshu.ui.invitation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.ShareData;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.base.BaseView;

import unnamed.ClickUtils;
import unnamed.ShareDialog;

public class EndFragment extends BaseFragment<BasePresenter> implements BaseView {

    public Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.item_red_envelopes_end;
    }

    @Override
    public BasePresenter createPresenter() {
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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.tv_share)
    public void onViewClicked() {
        // Clicks that ClickUtils refuses are ignored, so no dialog opens for them.
        if (ClickUtils.isClickAllowed()) {
            getPermissions();
        }
    }


    /**
     * Despite its name, this requests no permissions. It builds a dialog tied to the current
     * activity, sets the share image and share type 3, and shows it at once.
     */
    public void getPermissions() {
        ShareDialog mShareDialog = new ShareDialog(getActivity());
        ShareData shareData = new ShareData();
        shareData.setShareBanner("https://assets.audiobook.example/web/appShare.jpg");
        shareData.setVideoSessionBanner("https://assets.audiobook.example/web/appShare.jpg");
        shareData.setShareMiniProgram("https://assets.audiobook.example/web/appShare.jpg");
        shareData.setShareType(3);
        mShareDialog.setShareData(shareData);
        mShareDialog.showAtCenter();
    }
}
