/*
 * Lets the user pick one gallery photo as a video's screenshot and shows the chosen image. A tap
 * on linear_select_img leads to showSelectPhoto. That only continues while no screenshot path is
 * set, and it then asks for storage and camera permissions. Once these are granted, a one-photo
 * picker opens; the picked photo's path is saved and it is sent to a crop screen.
 * setVideoScreenshotPath stores the path of the image to display and loads it into thumb; the
 * getters hand both paths out.
 */
package com.solranex.tingshu.frament.photoalbumvideo;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

import unnamed.ListUtils;
import unnamed.Logger;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import unnamed.PhotoImageEngine;
import io.reactivex.functions.Consumer;
import unnamed.ImageCropLauncher;

/**
 * 视频相簿
 */
public class PhotoAlbumVideoFragment extends BaseFragment {
    @BindView(R.id.thumb)
    public ImageView thumb;
    @BindView(R.id.constraint)
    public ConstraintLayout constraint;
    @BindView(R.id.linear_select_img)
    public LinearLayout linearSelectImg;
    @BindView(R.id.img_thumbnail)
    public ImageView imgThumbnail;

    /**
     * Once set to a non-empty value, showSelectPhoto does nothing, so no new photo can be picked.
     */
    public String videoPhotoPath;
    public String videoPath;
    /**
     * Path of the photo as picked, before cropping.
     */
    public String videoScreenshotOriginalPath;
    /**
     * Added to the crop tag, which becomes "PhotoAlbumVideoFragmentfalse" or
     * "PhotoAlbumVideoFragmenttrue".
     */
    public boolean isReselect;

    public static PhotoAlbumVideoFragment newInstance(String videoPath, boolean isReselect) {
        PhotoAlbumVideoFragment fragment = new PhotoAlbumVideoFragment();
        Bundle args = new Bundle();
        args.putString("videoPath", videoPath);
        args.putBoolean("isReselect",isReselect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Needs the arguments set by newInstance; without them getArguments() is null and this
        // throws.
        videoPath = getArguments().getString("videoPath");
        isReselect = getArguments().getBoolean("isReselect");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo_album_video;
    }

    @Override
    public void initView() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void updateViews() {

    }

    @OnClick({ R.id.linear_select_img, R.id.img_thumbnail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_select_img:
                showSelectPhoto();
                break;
            case R.id.img_thumbnail:
                break;
        }
    }

    public void getPermissions() {
        // RxPermissions emits true only if all three permissions are granted; on any denial
        // nothing further happens.
        new RxPermissions(getActivity()).request((Manifest.permission.WRITE_EXTERNAL_STORAGE),
                (Manifest.permission.CAMERA),
                (Manifest.permission.READ_EXTERNAL_STORAGE))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            AlbumBuilder photoPickerBuilder = EasyPhotos.createAlbum(getActivity(), true, false, PhotoImageEngine.getInstance());
                            photoPickerBuilder.setFileProviderAuthority("com.solranex.tingshu.fileProvider");
                            // Only one photo can be picked, so the callback only looks at
                            // photos.get(0).
                            photoPickerBuilder.setCount(1);
                            photoPickerBuilder.start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    Logger.d(new Gson().toJson(photos));
                                    // Guards against a null or empty selection before indexing.
                                    if (!ListUtils.isEmpty(photos)) {
                                        videoScreenshotOriginalPath = photos.get(0).path;
                                        // Cropping starts from the photo's uri, while its file
                                        // path is kept separately as the original.
                                        ImageCropLauncher.start(photos.get(0).uri, getActivity(), "PhotoAlbumVideoFragment"+isReselect);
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

    public void setVideoScreenshotPath(String videoPhotoPath) {
        this.videoPhotoPath = videoPhotoPath;
        // Loads the image into thumb, which must already be bound when this is called.
        ImageLoaderManager.loadSignImage(getActivity(), videoPhotoPath, thumb);
    }


    public String getVideoScreenshotOriginalPath() {
        return videoScreenshotOriginalPath;
    }

    /**
     * 选择相册截屏图片
     */
    public void showSelectPhoto() {
        // TextUtils.isEmpty treats both null and "" as empty, so picking is allowed until a path
        // is stored.
        if (TextUtils.isEmpty(videoPhotoPath)) {
            getPermissions();
        }
    }

    public String getVideoPhotoPath() {
        return videoPhotoPath;
    }
}
