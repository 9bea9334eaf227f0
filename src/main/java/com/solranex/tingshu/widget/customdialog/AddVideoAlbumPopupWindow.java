/*
 * Bottom popup for creating or editing a video album. It gathers a title and a cover, validates
 * both, and then either notifies an edit listener or starts the video album creation screen. The
 * cover can come from a local path through showCoverPath or a remote URL through showCoverUrl.
 * Tapping the cover area, empty or filled, reopens the permission-gated single-photo picker, whose
 * result goes to AlbumCoverHandler. Callers set edit mode, header text, button text and the
 * starting title through setters.
 */
package com.solranex.tingshu.widget.customdialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.ui.createvideoalbum.CreateVideoAlbumActivity;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

import unnamed.AlbumCoverHandler;
import unnamed.BasePopupWindow;
import io.reactivex.functions.Consumer;
import com.google.gson.Gson;
import unnamed.ListUtils;
import unnamed.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import unnamed.PhotoImageEngine;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.callback.SelectCallback;
import unnamed.ToastUtils;

/**
 * 创建视频专辑弹窗提示
 */
public class AddVideoAlbumPopupWindow extends BasePopupWindow {
    @BindView(R.id.img_add_album)
    public ImageView imgAddAlbum;
    @BindView(R.id.relat_add_video_album)
    public RelativeLayout relatAddVideoAlbum;
    @BindView(R.id.tv_album_title_num)
    public TextView tvAlbumTitleNum;
    @BindView(R.id.linear_cancle)
    public LinearLayout linearCancle;
    @BindView(R.id.linear_conter_add_img)
    public LinearLayout linearConterAddImg;
    @BindView(R.id.et_title)
    public EditText etTitle;
    @BindView(R.id.img_album)
    public ImageView imgAlbum;
    @BindView(R.id.linear_conter_edit_img)
    public LinearLayout linearConterEditImg;
    @BindView(R.id.bt_next)
    public Button btNext;
    @BindView(R.id.tv_title_name)
    public TextView tvTitleName;
    /**
     * The cover check passes if either value is non-empty; showCoverPath sets the first and
     * showCoverUrl the second.
     */
    public String coverPath, coverUrl;
    /**
     * Reuses the audio popup's listener type, so both popups report edits the same way.
     */
    public AddAudioAlbumPopupWindow.OnEditClickListener editClickListener;
    public boolean isEditMode;// 是否处于编辑模式

    public AddVideoAlbumPopupWindow(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_bottom_add_video_album;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void setupTextWatcher() {
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the length against 25; for example, a 10-character title shows
                // 10/25 and an empty field shows 0/25.
                if (!TextUtils.isEmpty(s))
                    tvAlbumTitleNum.setText(s.length() + "/25");
                else
                    tvAlbumTitleNum.setText("0/25");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void pickImage() {
        // The context must be a FragmentActivity and an Activity, otherwise the casts here and
        // below throw.
        new RxPermissions((FragmentActivity) context)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Only when all three permissions are granted does the picker open.
                        if (aBoolean) {
                            AlbumBuilder selectionCreator =
                                    EasyPhotos.createAlbum((Activity) context, true, false, PhotoImageEngine.getInstance());
                            selectionCreator.setFileProviderAuthority("com.solranex.tingshu.fileProvider");
                            // One photo at most, and only the first of the result is used.
                            selectionCreator.setCount(1);
                            selectionCreator.start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    Logger.log(new Gson().toJson(photos));
                                    if (!ListUtils.isEmpty(photos)) {
                                        // Sends the URI to the video cover handler, where the
                                        // audio popup uses the audio one.
                                        AlbumCoverHandler.onVideoCoverSelected(photos.get(0).uri, context);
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
     * Once the text watcher is attached, setting the text also updates the counter.
     */
    public void setAlbumTitle(String albumTitle) {
        etTitle.setText(albumTitle);
    }

    /**
     * 设置封面图片
     */
    public void showCoverPath(String coverPath) {
        this.coverPath = coverPath;
        // The last argument is the qb_px_8 dimension truncated to whole pixels, and a 16:9
        // placeholder shows while the image loads.
        ImageLoaderManager.loadSignImage(context, coverPath, imgAlbum, R.mipmap.default_placehoder_min_16_9, (int)context.getResources().getDimension(R.dimen.qb_px_8));
        linearConterAddImg.setVisibility(View.GONE);
        linearConterEditImg.setVisibility(View.VISIBLE);
        relatAddVideoAlbum.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
    }

    @OnClick({R.id.linear_cancle, R.id.relat_add_video_album, R.id.linear_conter_edit_img, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_cancle:
                dismiss();
                break;
            case R.id.relat_add_video_album:
            // Both the empty add area and the filled edit area reopen the picker, so the cover can
            // be replaced.
            case R.id.linear_conter_edit_img:
                pickImage();
                break;
            case R.id.bt_next:
                if (TextUtils.isEmpty(etTitle.getText())) {
                    ToastUtils.show(context, "请输入专辑名称");
                    return;
                }
                // A remote coverUrl on its own passes this check, so a cover shown through
                // showCoverUrl is enough to submit.
                if (TextUtils.isEmpty(coverPath) && TextUtils.isEmpty(coverUrl)) {
                    ToastUtils.show(context, "请选择专辑封面");
                    return;
                }
                if (isEditMode) {
                    if (editClickListener != null)
                        editClickListener.onConfirm(coverPath, etTitle.getText().toString());
                } else {
                    CreateVideoAlbumActivity.start(context, etTitle.getText().toString(), coverPath);
                }
                dismiss();
                break;
        }
    }

    /**
     * 设置封面图片路径
     */
    public void showCoverUrl(String coverUrl) {
        // Same display switch as showCoverPath, but it records coverUrl and leaves coverPath
        // unchanged.
        this.coverUrl = coverUrl;
        ImageLoaderManager.loadSignImage(context, coverUrl, imgAlbum, R.mipmap.default_placehoder_min_16_9, (int)context.getResources().getDimension(R.dimen.qb_px_8));
        linearConterAddImg.setVisibility(View.GONE);
        linearConterEditImg.setVisibility(View.VISIBLE);
        relatAddVideoAlbum.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
    }

    public void setOnEditClickListener(AddAudioAlbumPopupWindow.OnEditClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    /**
     * Decides what submit does: true reports to the listener, false opens the creation screen.
     */
    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    public void setTitleName(String titleName) {
        // Together with setNextButtonText, this relabels the same layout for the create and edit
        // flows.
        tvTitleName.setText(titleName);
    }

    public void setNextButtonText(String text) {
        btNext.setText(text);
    }
}
