/*
 * Entry screen for choosing an audio file, run in one of two modes the caller picks. launch passes
 * a program id, name and cover, and a tap on the open-file row forwards them to
 * LocalAudioListActivity. launchForResult sets isForResult instead, so the tap opens the local
 * list for a result, and onActivityResult hands the chosen LocalAudioEntity back and finishes. An
 * EditAudioEvent also closes the screen.
 */
package com.solranex.tingshu.ui.selectaudiotype;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.LocalAudioEntity;
import com.solranex.tingshu.event.EditAudioEvent;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.ui.localaudiolist.LocalAudioListActivity;
import com.solranex.tingshu.ui.releaseaudio.ReleaseAudioActivity;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class SelectAudioTypeActivity extends BaseActivity {

    @BindView(R.id.linear_open_file)
    public LinearLayout linearOpenFile;
    @BindView(R.id.img_details)
    public ImageView imgDetails;
    @BindView(R.id.constraint)
    public ConstraintLayout constraint;


    /**
     * Filled only in onActivityResult, just before it is passed back to the caller.
     */
    public LocalAudioEntity localAudioEntity;
    public int programId;
    public String programName;
    public String programCover;
    /**
     * False unless the screen was started through launchForResult; launch never sets this extra,
     * so that path always uses program mode.
     */
    public boolean isForResult;

    public static void launch(Context context, int programId, String name, String cover) {
        context.startActivity(new Intent(context, SelectAudioTypeActivity.class)
                .putExtra("programId", programId)
                .putExtra("programName", name)
                .putExtra("programCover", cover));
    }

    /**
     * Closes this screen whenever an EditAudioEvent is delivered, with the thread mode set to MAIN
     * so finish runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editAudio(EditAudioEvent event) {
        finish();
    }


    @Override
    public BasePresenter createPresenter() {
        // Returns no presenter; this screen only navigates and passes results.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // This activity goes to the object from EventBus.getDefault() here and again through c in onDestroy, so
        // keep the two calls paired.
        EventBus.getDefault().register(this);
        // The field's current value, 0 on a first start, is the default when the extra is absent,
        // as it is after launchForResult.
        programId = getIntent().getIntExtra("programId", programId);
        programName = getIntent().getStringExtra("programName");
        programCover = getIntent().getStringExtra("programCover");
        ImageLoaderManager.loadImage(this, R.mipmap.select_audio_details_img, imgDetails);
        getToolbarTitle().setText("音频上传");
        isForResult = getIntent().getBooleanExtra("isForResult", isForResult);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful reply to the list opened in result mode is handled; a cancelled pick
        // leaves this screen open.
        if (requestCode == ReleaseAudioActivity.selectAudioRequestCode && resultCode == RESULT_OK) {
            // data is read with no null check, so a RESULT_OK reply must carry the entity extra.
            localAudioEntity = (LocalAudioEntity) data.getSerializableExtra("localAudioEntity");
            Intent intent = new Intent();
            intent.putExtra("localAudioEntity", localAudioEntity);
            // The same extra key is reused, so the caller reads the entity as if it came straight
            // from the list; this screen then closes.
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @OnClick({R.id.linear_open_file})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_open_file:
                // Result mode reuses ReleaseAudioActivity's request code so that onActivityResult
                // can recognise the reply.
                if (isForResult) {
                    LocalAudioListActivity.startForResult(this, ReleaseAudioActivity.selectAudioRequestCode);
                } else {
                    LocalAudioListActivity.startForProgram(this, programId, programName, programCover);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_audio_type;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * context must be an Activity or the cast throws ClassCastException; only isForResult is sent,
     * so programId stays 0 and the name and cover stay null.
     */
    public static void launchForResult(Context context, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, SelectAudioTypeActivity.class)
                .putExtra("isForResult", true), requestCode);
    }
}
