/*
 * Shows a read-only introduction page for one program. initView takes a ProgramDetailsEntity from
 * the launching intent under the key "programDetailsEntity"; if it is absent, it shows a toast and
 * closes the screen, and otherwise it sets a shortened toolbar title. initData fills the cover
 * image, the program description and the author and anchor rows from that same entity, hiding each
 * row whose text is empty. The programDetails field is the only state the two methods share.
 */
package com.solranex.tingshu.ui.programintroduce;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.ProgramDetailsEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;

import unnamed.ToastUtils;

public class ProgramIntroduceActivity extends BaseActivity {
    @BindView(R.id.img_program) public ImageView imgProgram;
    @BindView(R.id.tv_program_introduction) public TextView tvProgramIntroduction;
    @BindView(R.id.tv_author) public TextView tvAuthor;
    @BindView(R.id.tv_author_introduction) public TextView tvAuthorIntroduction;
    @BindView(R.id.tv_anchor) public TextView tvAnchor;
    @BindView(R.id.linear_anchor) public LinearLayout linearAnchor;
    @BindView(R.id.tv_anchor_introduction) public TextView tvAnchorIntroduction;
    @BindView(R.id.linear_anchor_introduction) public LinearLayout linearAnchorIntroduction;
    @BindView(R.id.linear_author) public LinearLayout linearAuthor;
    @BindView(R.id.linear_author_introduction) public LinearLayout linearAuthorIntroduction;
    /**
     * Set by initView from the intent extra; initData reads it and does nothing while it is null.
     */
    public ProgramDetailsEntity programDetails;

    @Override
    public int getLayoutId() {
        return R.layout.activity_program_introduce;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks the annotated views up in the activity's current content view, so
        // the fields below are only filled once a layout has been set.
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        if (programDetails == null) return;
        // Each of the four optional rows is hidden as a whole when its text is null or empty, so
        // no bare label shows; otherwise the text is filled in and the row keeps the visibility it
        // has in the layout.
        if (TextUtils.isEmpty(programDetails.getAuthor())){
            linearAuthor.setVisibility(View.GONE);
        }else {
            tvAuthor.setText(programDetails.getAuthor());
        }
        if (TextUtils.isEmpty(programDetails.getAuthorDes())){
            linearAuthorIntroduction.setVisibility(View.GONE);
        }else {
            tvAuthorIntroduction.setText(programDetails.getAuthorDes());
        }
        if (TextUtils.isEmpty(programDetails.getZhubo())){
            linearAnchor.setVisibility(View.GONE);
        }else {
            tvAnchor.setText(programDetails.getZhubo());
        }
        if (TextUtils.isEmpty(programDetails.getZhuboDes())){
            linearAnchorIntroduction.setVisibility(View.GONE);
        }else {
            tvAnchorIntroduction.setText(programDetails.getZhuboDes());
        }
        // Description and cover are set without an emptiness check; the cover goes through
        // ImageLoaderManager's default-image loader.
        tvProgramIntroduction.setText(programDetails.getProgramDes());
        ImageLoaderManager.loadDefaultImage(this, programDetails.getCoverUrl(), imgProgram);
    }

    @Override
    public void initView() {
        programDetails = (ProgramDetailsEntity) getIntent().getSerializableExtra("programDetailsEntity");
        if (programDetails == null){
            ToastUtils.show(this, getResources().getString(R.string.parameter_error));
            // finish() does not end this method, so the return keeps the title code below from
            // reading the null entity.
            finish();
            return;
        }
        if (!TextUtils.isEmpty(programDetails.getProgramName())){
            // Names over 8 characters are cut to their first 8 plus "...": a 10-character name
            // shows 8 characters and the dots, while an 8-character name is shown whole.
            if (programDetails.getProgramName().length() > 8){
                getToolbarTitle().setText(programDetails.getProgramName().substring(0, 8) + "...");
            }else {
                getToolbarTitle().setText(programDetails.getProgramName());
            }
        }
    }
}
