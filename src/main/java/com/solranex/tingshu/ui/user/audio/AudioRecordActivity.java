/*
 * Shows the listening history by placing one AudioRecordFragment, created with argument 1, in
 * fragment_container under a fixed toolbar title. No presenter is used.
 */
package com.solranex.tingshu.ui.user.audio;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.frament.user.audio.AudioRecordFragment;

/**
 * 收听记录
 */
public class AudioRecordActivity extends BaseActivity<BasePresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_record;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        getToolbarTitle().setText("收听记录");
    }

    @Override
    public void initData() {
        // After the activity is recreated, the fragment manager restores the earlier fragment.
        // Adding only when the container is empty avoids stacking a second copy on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, AudioRecordFragment.newInstance(1))
                    .commit();
        }
    }
}
