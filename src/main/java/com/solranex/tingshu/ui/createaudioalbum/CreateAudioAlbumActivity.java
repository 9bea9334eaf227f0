/*
 * Creates a new audio album or edits an existing one. It is opened either with a title and a local
 * cover path for a new album (id 0), or with an album id and state, which makes the presenter load
 * the details; onDetailsLoaded then fills the form and changes the layout by status. Saving checks
 * the name and description first. It then either reuses the existing cover URL or uploads the
 * local cover to object storage on an IO thread, and passes the resulting URL to
 * presenter.saveAlbum. A new cover comes from a photo picker, and the cropped file path arrives in
 * onActivityResult. A successful save or delete posts ProgramAlbumUpdateEvent and closes the
 * screen.
 */
package com.solranex.tingshu.ui.createaudioalbum;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.ProgramDetailsEntity;
import com.solranex.tingshu.event.ProgramAlbumUpdateEvent;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.oss.TFUploadFile;
import com.solranex.tingshu.widget.empty.StateView;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import unnamed.CreateAudioAlbumPresenter;
import unnamed.CreateAudioAlbumView;
import unnamed.AlbumCoverHandler;
import com.huantansheng.easyphotos.EasyPhotos;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Function;
import com.yalantis.ucrop.UCrop;
import com.google.gson.Gson;
import unnamed.ListUtils;
import unnamed.Logger;
import io.reactivex.Observable;
import com.huantansheng.easyphotos.callback.SelectCallback;
import unnamed.OssClient;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import unnamed.PhotoImageEngine;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.schedulers.Schedulers;
import unnamed.UploadResult;
import unnamed.UriUtils;

public class CreateAudioAlbumActivity extends BaseActivity<CreateAudioAlbumPresenter> implements CreateAudioAlbumView {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    public TextView toolbarSubtitle;
    @BindView(R.id.iv_toolbar_sub)
    public ImageView ivToolbarSub;
    @BindView(R.id.empty_view)
    public StateView emptyView;
    /**
     * Starts as the intent's title and is replaced by the program name once details load.
     */
    public String title;
    @BindView(R.id.thumb)
    public ImageView thumb;
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R.id.et_title_name)
    public TextView etTitleName;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.bt_ceeate_album)
    public Button btCeeateAlbum;
    @BindView(R.id.linear_conter_edit_img)
    public LinearLayout linearConterEditImg;
    @BindView(R.id.tv_reason)
    public TextView tvReason;
    @BindView(R.id.linear_reason)
    public LinearLayout linearReason;
    @BindView(R.id.img_error_message)
    public ImageView imgErrorMessage;
    @BindView(R.id.tv_error_message)
    public TextView tvErrorMessage;
    @BindView(R.id.linear_error_message)
    public LinearLayout linearErrorMessage;
    @BindView(R.id.linear_error_edit)
    public LinearLayout linearErrorEdit;
    @BindView(R.id.bt_again_create_album)
    public Button btAgainCreateAlbum;
    @BindView(R.id.bt_create_album_delete)
    public Button btCreateAlbumDelete;
    @BindView(R.id.bt_delete_album)
    public Button btDeleteAlbum;
    /**
     * Local path of the cover to upload, set from the intent for a new album and replaced by the
     * cropped image path. For an existing album it stays empty until a cover is cropped, and
     * onClick uses that to choose between reusing the cover URL and uploading.
     */
    public String albumPath;
    /**
     * 0 means a new album; this value also picks the success message in onSaveSuccess.
     */
    public int albumId;
    /**
     * Set in onDetailsLoaded; the save path reads its cover URL when no new image was picked.
     */
    public ProgramDetailsEntity programDetails;
    /**
     * Only sets the toolbar title; the layout changes in onDetailsLoaded follow the loaded status
     * instead.
     */
    public int albumState;
    public boolean noShowDelete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_audio_album;
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        albumPath = getIntent().getStringExtra("albumPath");
        albumId = getIntent().getIntExtra("id", 0);
        // The default is the field's current value, false, when the extra is absent.
        noShowDelete = getIntent().getBooleanExtra("noShowDelete", noShowDelete);
        albumState = getIntent().getIntExtra("state", 0);

        getToolbarTitle().setText("立即创建");

        if (albumId == 0) {
            ImageLoaderManager.loadSignImage(this, albumPath, thumb, R.mipmap.default_placeholder_min, (int) getResources().getDimension(R.dimen.qb_px_8));
            etTitleName.setText(title);
        } else {
            // The create button stays hidden until onDetailsLoaded, so saving an existing album
            // cannot start before programDetails is set.
            btCeeateAlbum.setVisibility(View.GONE);
            emptyView.showLoading();
            presenter.loadDetails(albumId);

            // State 4 shows the re-upload title, state 3 the under-review title, and any other
            // state the edit title with the button relabelled.
            if (albumState == 4) {
                getToolbarTitle().setText("重新上传");
            } else if (albumState == 3) {
                getToolbarTitle().setText("审核中");
            } else {
                getToolbarTitle().setText("编辑专辑");
                btCeeateAlbum.setText("立即编辑");
            }
        }

        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {

                emptyView.showLoading();
                // Retries with the same albumId after a failed load.
                presenter.loadDetails(albumId);
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.linear_conter_edit_img, R.id.bt_ceeate_album, R.id.bt_create_album_delete, R.id.bt_again_create_album, R.id.bt_delete_album})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_conter_edit_img:
                pickImage();
                break;
            case R.id.bt_again_create_album:
            // Both buttons share one save path; bt_again_create_album sits in linear_error_edit,
            // which becomes visible only after details load.
            case R.id.bt_ceeate_album:
                if (TextUtils.isEmpty(etTitleName.getText().toString())) {
                    showtoast("请输入专辑名称");
                    return;
                }

                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    showtoast("请输入简介");
                    return;
                }

                // For example, with albumId 12 and no cropped image, the album is saved with
                // programDetails' cover URL; with albumId 0, the intent's path is always uploaded.
                if (albumId > 0 && TextUtils.isEmpty(albumPath)) {
                    presenter.saveAlbum(albumId, etTitleName.getText().toString(), programDetails.getCoverUrl(), etContent.getText().toString());
                } else {
                    uploadImage(albumPath);
                }


                break;
            case R.id.bt_delete_album:
            case R.id.bt_create_album_delete:
                // Deletes by albumId; onDeleteSuccess follows on success.
                presenter.deleteAlbum(albumId);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for the storage and camera permissions together; the picker opens only if all three are
     * granted. It allows one photo, whose URI is handed to AlbumCoverHandler with this activity,
     * and a cancel does nothing.
     */
    public void pickImage() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        if (result) {
                            //打开相册选择封面图片
                            AlbumBuilder photoPickerBuilder = EasyPhotos.createAlbum(CreateAudioAlbumActivity.this, true, false, PhotoImageEngine.getInstance());
                            // Must match a FileProvider authority declared for the app, so camera
                            // captures can be shared as content URIs.
                            photoPickerBuilder.setFileProviderAuthority("com.solranex.tingshu.fileProvider");
                            photoPickerBuilder.setCount(1);
                            photoPickerBuilder
                                    .start(new SelectCallback() {
                                        @Override
                                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                            Logger.log(new Gson().toJson(photos));
                                            if (!ListUtils.isEmpty(photos)) {
                                                AlbumCoverHandler.onAudioCoverSelected(photos.get(0).uri, CreateAudioAlbumActivity.this);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });

                        }
                    }
                });
    }

    /**
     * Opens the screen for a new album; the extra keys match those read in initView.
     */
    public static void startWithPath(Context context, String title, String albumPath) {
        context.startActivity(new Intent(context, CreateAudioAlbumActivity.class)
                .putExtra("title", title)
                .putExtra("albumPath", albumPath));
    }

    /**
     * Opens an existing album by id; noShowDelete stays false, so a status-4 album shows the
     * re-create and delete row.
     */
    public static void startForEdit(Context context, int id, int state) {
        context.startActivity(new Intent(context, CreateAudioAlbumActivity.class)
                .putExtra("id", id)
                .putExtra("state", state));
    }

    /**
     * Like startForEdit, but also passes noShowDelete, which for status 4 keeps the main button
     * and labels it save.
     */
    public static void startForEditOptions(Context context, int albumId, int albumState, boolean noShowDelete) {
        context.startActivity(new Intent(context, CreateAudioAlbumActivity.class)
                .putExtra("id", albumId)
                .putExtra("state", albumState)
                .putExtra("noShowDelete", noShowDelete));

    }

    @Override
    public CreateAudioAlbumPresenter createPresenter() {
        presenter = new CreateAudioAlbumPresenter(this);
        return presenter;
    }


    /**
     * subscribeOn runs the map on an IO thread, and observeOn delivers the result on the main
     * thread, where saveAlbum is called. Loading is shown first and hidden here only on failure.
     */
    public void uploadImage(String path) {


        // The File is built only to log whether the path exists; the upload itself works from the
        // path string.
        File file = new File(path);
        Logger.log(path);
        Logger.log(file.exists() + "");
        showLoading();
        Observable.just(path)
                .map(new Function<String, UploadResult>() {
                    @Override
                    public UploadResult apply(String s) throws Exception {
                        OssClient ossClient = OssClient.getInstance(CreateAudioAlbumActivity.this);
                        TFUploadFile tfUploadFile = new TFUploadFile(s, "app/android");

                        // Logs whether this code runs on the main thread, to confirm the IO
                        // scheduler is in effect.
                        Logger.log((Thread.currentThread() == Looper.getMainLooper().getThread()) + "");
                        try {
                            // If the remote key already exists, the upload is skipped and the URL
                            // for that key is still returned.
                            boolean isExist = ossClient.doesExist(tfUploadFile.getRemoteKey());

                            if (!isExist) {
                                ossClient.upload(tfUploadFile.getRemoteKey(), tfUploadFile.getLocalPath());
                            } else {
                                Logger.log("已经存在");
                            }
                            // The public URL is a fixed host followed by the remote key.
                            String formated = String.format(Locale.CHINESE, "https://files.example/%s", tfUploadFile.getRemoteKey());
                            Logger.log(formated);
                            return new UploadResult(s, formated, tfUploadFile.getRemoteKey());
                        } catch (Exception e1) {
                            Logger.log(e1.getMessage());

                            // Failures inside the try return an empty result instead of throwing,
                            // so they land in the subscribe branch below rather than in doOnError.
                            return new UploadResult();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError("上传图片失败");
                        Logger.log("异常抛出");
                        hideLoading();
                    }
                })

                .subscribe(new Consumer<UploadResult>() {
                    @Override
                    public void accept(UploadResult s) throws Exception {
                        // An empty URL marks an upload that failed inside the map.
                        if (s == null || TextUtils.isEmpty(s.getUrl())) {
                            Logger.log("0000");
                            hideLoading();
                            showError("上传图片失败");

                        } else {
                            Logger.log(s.toString());
                            presenter.saveAlbum(albumId, etTitleName.getText().toString(), s.getUrl(), etContent.getText().toString());
                        }
                    }
                }, error -> Logger.log("error: " + error));

    }

    @Override
    public void onSaveSuccess() {
        // Chooses the message by albumId, so a new album reports creation and an existing one
        // reports an edit.
        showtoast(albumId == 0 ? "创建成功，请等待审核" : "编辑成功，请等待审核");
        // Posts the event so that other screens subscribed on EventBus can refresh their album
        // lists.
        EventBus.getDefault().post(new ProgramAlbumUpdateEvent());
        finish();
    }

    @Override
    public void onDeleteSuccess() {
        showtoast("删除成功");
        EventBus.getDefault().post(new ProgramAlbumUpdateEvent());
        finish();
    }

    @Override
    public void onDetailsLoaded(ProgramDetailsEntity programDetails) {
        // Stored so the save path can reuse the current cover URL.
        this.programDetails = programDetails;
        emptyView.showContent();

        btCeeateAlbum.setVisibility(View.VISIBLE);

        title = programDetails.getProgramName();

        ImageLoaderManager.loadSignImage(this, programDetails.getCoverUrl(), thumb, R.mipmap.default_placeholder_min, (int) getResources().getDimension(R.dimen.qb_px_8));
        etTitleName.setText(title);
        // Keeps any description already in the field if the server returns none.
        if (!TextUtils.isEmpty(programDetails.getProgramDes())) {
            etContent.setText(programDetails.getProgramDes());
        }
        linearConterEditImg.setVisibility(View.VISIBLE);
        // Status 4 shows the error banner and the reason. With noShowDelete the main button stays
        // and reads save; otherwise the re-create and delete row replaces it.
        if (programDetails.getStatus() == 4) {
            linearErrorMessage.setVisibility(View.VISIBLE);
            linearReason.setVisibility(View.VISIBLE);
            tvReason.setText(programDetails.getReason());
            if (noShowDelete) {
                btCeeateAlbum.setText("保存");
            } else {
                linearErrorEdit.setVisibility(View.VISIBLE);
                btCeeateAlbum.setVisibility(View.GONE);
            }

        } else if (programDetails.getStatus() == 3) {
            linearErrorMessage.setVisibility(View.VISIBLE);
            tvErrorMessage.setText("您创建的专辑正在审核中，请耐心等待");
            linearErrorMessage.setBackgroundColor(getResources().getColor(R.color.color_fff8f1));
            tvErrorMessage.setTextColor(getResources().getColor(R.color.color_E38318));
            imgErrorMessage.setBackgroundResource(R.mipmap.album_under_review);
            btCeeateAlbum.setVisibility(View.GONE);
            linearConterEditImg.setVisibility(View.GONE);
            etContent.setFocusable(false);
            btCreateAlbumDelete.setVisibility(View.VISIBLE);
            etContent.setEnabled(false);
        }

    }

    @Override
    public void onDetailsLoadFailed() {
        // Shows the retry state, whose listener from initView reloads the details.
        emptyView.showRetry();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // The result for request code 69 is read as a UCrop output; other results are ignored.
            if (requestCode == 69) {
                String s = UriUtils.getPath(this, UCrop.getOutput(data));
                Logger.log("裁剪地址：" + s);
                // Replacing albumPath makes the next save upload this cropped file, even for an
                // existing album.
                this.albumPath = s;
                ImageLoaderManager.loadSignImage(this, albumPath, thumb, R.mipmap.default_placeholder_min, (int) getResources().getDimension(R.dimen.qb_px_8));


            }
        }
    }
}
