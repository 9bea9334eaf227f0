/*
 * Lets the user finish publishing a video: it shows the album name, title and cover, then uploads
 * whatever is still local and hands the result to the presenter. Each of the two static starters
 * fills a different set of intent extras, one for a local video and cover and one for an already
 * uploaded video, and initView reads both sets into fields. Saving runs a chain whose first step
 * depends on which local paths are set: extractVideoMetadata, then uploadVideo, then uploadCover
 * if a local cover exists, then submitVideo. Upload progress reaches the loading dialog as
 * VideoProgressEvent posts, and the activity stays registered on the EventBus from initView until
 * onDestroy.
 */
package com.solranex.tingshu.ui.releasevideo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.LocalVideoDetialsEntity;
import com.solranex.tingshu.event.EditVideoEvent;
import com.solranex.tingshu.event.VideoProgressEvent;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.oss.TFUploadFile;
import com.solranex.tingshu.ui.selectvideocover.SelectVideoCoverActivity;
import com.solranex.tingshu.ui.videopreview.VideoPreviewActivity;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.schedulers.Schedulers;
import com.google.gson.Gson;
import io.reactivex.functions.Consumer;
import unnamed.ToastUtils;
import unnamed.OssClient;
import unnamed.UploadResult;
import unnamed.PhotoImageEngine;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.yalantis.ucrop.UCrop;
import com.huantansheng.easyphotos.EasyPhotos;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import unnamed.FileUtils;
import unnamed.ReleaseVideoView;
import unnamed.ReleaseVideoPresenter;
import unnamed.ListUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import com.huantansheng.easyphotos.callback.SelectCallback;
import unnamed.UriUtils;
import io.reactivex.Observable;
import unnamed.ImageCropLauncher;

/**
 * 发布视频
 */
public class ReleaseVideoActivity extends BaseActivity<ReleaseVideoPresenter> implements ReleaseVideoView {

    /**
     * Views bound by ButterKnife.bind in onCreate; bt_again_upload, bt_again_cover, bt_save and
     * img_thumb also route their clicks to onClick.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_subtitle)
    public TextView toolbarSubtitle;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R.id.iv_toolbar_sub)
    public ImageView ivToolbarSub;
    @BindView(R.id.constraint)
    public ConstraintLayout constraint;
    @BindView(R.id.bt_again_upload)
    public Button btAgainUpload;
    @BindView(R.id.img_thumb)
    public ImageView imgThumb;
    @BindView(R.id.bt_again_cover)
    public Button btAgainCover;
    @BindView(R.id.linear_conter_edit_img)
    public LinearLayout linearConterEditImg;
    @BindView(R.id.tv_album_name)
    public TextView tvAlbumName;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.linear_error_message)
    public LinearLayout linearErrorMessage;
    @BindView(R.id.bt_save)
    public Button btSave;
    @BindView(R.id.img_error_message)
    public ImageView imgErrorMessage;
    @BindView(R.id.tv_error_message)
    public TextView tvErrorMessage;
    @BindView(R.id.tv_reason)
    public TextView tvReason;
    @BindView(R.id.linear_reason)
    public LinearLayout linearReason;
    @BindView(R.id.frame_cover)
    public FrameLayout frameCover;
    /**
     * Request code for SelectVideoCoverActivity; onActivityResult reads it through
     * this.requestCode because its own parameter has the same name.
     */
    public int requestCode = 111;

    public String albumName;//专辑
    public String videoName;//视频名称
    public String reason;//被拒绝的原因
    public int albumId;//专辑id
    public int videoId;//视频id
    public int videoState;//视频状态
    /**
     * Sent field by field in submitVideo, so it must be non-null before saving; it comes from the
     * "localVideoDetials" extra or is replaced by extractVideoMetadata.
     */
    public LocalVideoDetialsEntity videoDetails;//扫描本地视频之后的相关参数,保存提交到服务端

    /**
     * The remote paths are used when no local path of the same kind is set; a non-empty local path
     * means that file still has to be uploaded on save.
     */
    public String uploadedVideoPath;//已经上传的视频路径
    public String uploadedCoverPath;//已经上传的封面路径
    /**
     * Set from the intent or from a crop or frame-selection result; while non-empty, saving
     * uploads it and overwrites uploadedCoverPath.
     */
    public String localCoverPath;//本地封面路径
    public String localVideoPath;//本地视频路径
    @Override
    public int getLayoutId() {
        return R.layout.activity_release_video;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        // Only one starter puts these extras in, so the extras of the other mode read as null, and
        // the int extras fall back to the fields' current value of 0.
        localVideoPath = getIntent().getStringExtra("localVideoPath");   //本地视频地址
        uploadedVideoPath = getIntent().getStringExtra("uploadedVideoPath");   //上传完成之后的视频地址
        localCoverPath = getIntent().getStringExtra("localCoverPath");   //本地封面地址
        uploadedCoverPath = getIntent().getStringExtra("uploadedCoverPath");   //上传完成之后的封面地址
        albumName = getIntent().getStringExtra("albumName");
        videoName = getIntent().getStringExtra("videoName");
        reason = getIntent().getStringExtra("reason");
        albumId = getIntent().getIntExtra("albumId", albumId);
        videoState = getIntent().getIntExtra("videoState", videoState);
        videoId = getIntent().getIntExtra("videoId", videoId);
        getToolbarTitle().setText("发布视频");
        videoDetails = (LocalVideoDetialsEntity) getIntent().getSerializableExtra("localVideoDetials");

        EventBus.getDefault().register(this);

        tvAlbumName.setText(albumName);
        // The title box is filled only when an album name was passed in.
        if (!TextUtils.isEmpty(albumName)) {
            etContent.setText(videoName);
        }

        // A local cover wins over the uploaded one, which matches what saving will upload.
        if (!TextUtils.isEmpty(localCoverPath)) {     //封面为本地封面的话
            ImageLoaderManager.loadSignImage(this, localCoverPath, imgThumb, R.mipmap.default_placehoder_min_16_9);
        } else {
            ImageLoaderManager.loadSignImage(this, uploadedCoverPath, imgThumb, R.mipmap.default_placehoder_min_16_9);   //封面为上传完成之后的  需要加载签名
        }

        // Rejected videos (state 4) also show the rejection reason passed by
        // startWithUploadedVideo.
        if (videoState == 4) {  //审核失败
            linearErrorMessage.setVisibility(View.VISIBLE);
            linearReason.setVisibility(View.VISIBLE);
            tvReason.setText(reason);
        }

    }

    //从相册选取封面图片并裁剪
    public void pickLocalVideo() {
        // Asks for storage and camera permissions, and opens the picker only when they are
        // granted.
        RxPermissions permissionHelper = new RxPermissions(this);
        permissionHelper.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA
                , Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // Opens the album for exactly one image; the first chosen item is sent to
                    // ImageCropLauncher, and the cropped file returns through onActivityResult.
                    AlbumBuilder builder = EasyPhotos.createAlbum(ReleaseVideoActivity.this, true, false, PhotoImageEngine.getInstance());
                    builder.setFileProviderAuthority("com.solranex.tingshu.fileProvider");
                    builder.setCount(1);
                    builder.start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                            Logger.log(new Gson().toJson(resultPhotos));
                            if (!ListUtils.isEmpty(resultPhotos)) {
                                ImageCropLauncher.start(resultPhotos.get(0).uri, ReleaseVideoActivity.this, "ReleaseVideoActivity");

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

    //从相册选择视频上传
    public void pickVideoForUpload() {
        RxPermissions permissionHelper = new RxPermissions(this);
        permissionHelper.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA
                , Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // Same picker limited to videos and to one item.
                    AlbumBuilder builder = EasyPhotos.createAlbum(ReleaseVideoActivity.this, true, true, PhotoImageEngine.getInstance());
                    builder.setFileProviderAuthority("com.solranex.tingshu.fileProvider");
                    builder.onlyVideo();
                    builder.setCount(1);
                    builder.start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                            Logger.log(new Gson().toJson(resultPhotos));
                            // A result is taken as the new local video only if the checked string
                            // contains "mp4"; otherwise a toast is shown and localVideoPath is
                            // left as it was.
                            if (resultPhotos.get(0).type.contains("mp4")) {
                                setLocalVideoPath(ReleaseVideoActivity.this, resultPhotos.get(0).path);
                            } else {
                                ToastUtils.showShort(ReleaseVideoActivity.this, "视频格式不支持，请选择MP4格式");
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


    //扫描本地视频的详细参数，成功后上传视频
    public void extractVideoMetadata() {
        // Reads the metadata of localVideoPath on an io thread, then uploads the video on the main
        // thread once width, height and duration are all non-zero.
        showLoading();
        Observable.just(localVideoPath)
                .map(new Function<String, LocalVideoDetialsEntity>() {
                    @Override
                    public LocalVideoDetialsEntity apply(String path) throws Exception {
                        LocalVideoDetialsEntity videoDetialsEntity = new LocalVideoDetialsEntity();
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            // A missing metadata value makes the parsing below throw, which reaches
                            // doOnError; that handler shows the error and hides the loading dialog.
                            retriever.setDataSource(path);

                            Long durationMSec = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));// 视频时长 毫秒
                            // Duration is truncated to whole seconds, e.g. 65432 ms gives 65; a clip
                            // under one second gives 0 and is rejected by the check in the subscriber.
                            int durations = (int) (durationMSec / 1000);
                            int w = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            int h = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            int rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                            String mimetype = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                            String videoFormat = "mp4";
                            // Takes the part after the first slash, e.g. "video/mp4" gives "mp4" and
                            // "video/3gpp" gives "3gpp"; a null, empty or slashless type, or a slash
                            // at index 0, keeps "mp4".
                            if (!TextUtils.isEmpty(mimetype)) {
                                if (mimetype.indexOf("/") > 0) {
                                    videoFormat = mimetype.substring(mimetype.indexOf("/") + 1);
                                }
                            }

                            // Width and height are stored as they appear when played: a 1920x1080
                            // stream with rotation 90 or 270 is saved as 1080x1920, while 0 and 180
                            // keep the order.
                            if (rotation != 0) {
                                if (rotation == 90) {
                                    int i = w;
                                    w = h;
                                    h = i;
                                } else if (rotation == 180) {

                                } else if (rotation == 270) {
                                    int i = w;
                                    w = h;
                                    h = i;
                                }
                            }
                            videoDetialsEntity.setDuration(durations);
                            videoDetialsEntity.setWidth(w);
                            videoDetialsEntity.setHeight(h);
                            videoDetialsEntity.setVideoFormat(videoFormat);
                            // Size is taken from the file on disk, not from the retriever, and cast to
                            // int.
                            videoDetialsEntity.setVideoSize((int) FileUtils.getFileSize(getLocalVideoPath(ReleaseVideoActivity.this), 1));

                            Logger.log(videoDetialsEntity.toString());
                            return videoDetialsEntity;
                        } finally {
                            retriever.release();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError("操作异常");
                        Logger.log("异常抛出");
                        hideLoading();
                    }
                })
                .subscribe(new Consumer<LocalVideoDetialsEntity>() {
                    @Override
                    public void accept(LocalVideoDetialsEntity localVideoDetialsEntity) throws Exception {
                        // Any zero dimension or duration stops the chain with a toast, and neither
                        // videoDetails nor any upload is touched.
                        if (localVideoDetialsEntity.getWidth() == 0 || localVideoDetialsEntity.getHeight() == 0 || localVideoDetialsEntity.getDuration() == 0) {
                            hideLoading();
                            showtoast("获取视频信息失败");
                            return;
                        }
                        videoDetails = localVideoDetialsEntity;//扫描本地视频之后的相关参数
                        // The video is uploaded only after videoDetails holds its values, because
                        // submitVideo later reads them.
                        uploadVideo(getLocalVideoPath(ReleaseVideoActivity.this));
                    }
                }, error -> Logger.d("error: " + error));
    }


    //上传视频
    public void uploadVideo(String videoPath) {
        showLoading();
        Logger.log("视频开始上传");
        // Wraps the local file under the "app/android" prefix; the remote key comes from
        // TFUploadFile and is also used when building the resulting URL.
        TFUploadFile uploadFile = new TFUploadFile(videoPath, "app/android");
        OssClient.getInstance(getApplicationContext()).asyncPutObject(uploadFile.getRemoteKey(), uploadFile.getLocalPath(), new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Converts bytes to a whole percentage, e.g. 512 of 2048 gives (int)(0.25 * 100) =
                // "25%"; state 2 tells videoProgress to show it as the dialog title.
                String progress = ((int)(1.0 * currentSize / (totalSize * 1.0) * 100)) + "%";
                EventBus.getDefault().post(new VideoProgressEvent(progress, 2));
            }

        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (request != null) {
                    String localFavicon = String.format(Locale.CHINESE, "https://oss.example/%s", uploadFile.getRemoteKey());
                    // The stored video URL is the formatted prefix followed by the request's
                    // object key.
                    uploadedVideoPath = localFavicon;
                    // The identity map only moves work onto the main thread before submitVideo or
                    // uploadCover run, since the OSS callback arrives on another thread and
                    // submitVideo reads etContent.
                    Observable
                            .just(uploadedVideoPath)
                            .map(new Function<String, String>() {
                                @Override
                                public String apply(String s) throws Exception {
                                    return s;
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            // With no local cover, the existing uploadedCoverPath goes straight
                            // into the save request.
                            if (TextUtils.isEmpty(getLocalCoverPath(ReleaseVideoActivity.this))) {  //没有本地封面需要上传  封面已经有地址 直接提交，
                                Logger.log("没有本地封面需要上传");
                                submitVideo();
                            } else {
                                Logger.log("本地封面需要上传");
                                uploadCover(getLocalCoverPath(ReleaseVideoActivity.this));
                            }
                        }
                    });

                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // State 1 makes videoProgress hide the loading dialog; the dialog is closed only
                // through this event here.
                EventBus.getDefault().post(new VideoProgressEvent("加载中...", 1));
                runOnUiThread(() -> showtoast("上传文件失败"));
            }
        });
    }

    //上传封面
    public void uploadCover(String coverPath) {
        Logger.log(new File(coverPath).exists() + "");
        Logger.log("封面开始上传");
        showLoading();
        setDialogTitle("加载中...");
        // Uploads the cover on an io thread, then builds the URL on the main thread and calls
        // submitVideo.
        Observable.just(coverPath).map(new Function<String, UploadResult>() {
            @Override
            public UploadResult apply(String s) throws Exception {
                OssClient ossClient = OssClient.getInstance(ReleaseVideoActivity.this);
                TFUploadFile uploadFile = new TFUploadFile(s, "app/android");
                Logger.log((Thread.currentThread() == Looper.getMainLooper().getThread()) + "");
                try {
                    // When an object with the same remote key already exists, the upload is
                    // skipped and its URL is still returned, so saving again does not upload the
                    // same cover twice.
                    if (!ossClient.doesExist(uploadFile.getRemoteKey())) {
                        ossClient.upload(uploadFile.getRemoteKey(), uploadFile.getLocalPath());
                    } else {
                        Logger.log("已经存在");
                    }
                    String fullPath = String.format(Locale.CHINESE, "https://oss.example/%s", uploadFile.getRemoteKey());
                    UploadResult uploadResult = new UploadResult(s, fullPath, uploadFile.getRemoteKey());
                    return uploadResult;
                } catch (Exception e) {
                    Logger.log(e.getMessage());
                }
                // Exceptions from the existence check or the upload are logged and replaced by an
                // empty UploadResult, so the subscriber runs instead of doOnError.
                return new UploadResult();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showError("上传图片失败");
                Logger.log("异常抛出");
                hideLoading();
            }
        }).subscribe(new Consumer<UploadResult>() {
            @Override
            public void accept(UploadResult uploadResults) throws Exception {
                if (uploadResults != null && !TextUtils.isEmpty(uploadResults.getUrl())) {
                    Logger.log(uploadResults.toString());
                    // The cover URL is stored as the result's url followed by its object key.
                    uploadedCoverPath = uploadResults.getUrl();
                    submitVideo();
                } else {
                    Logger.log("0000");
                    hideLoading();
                    showError("上传图片失败");
                }
            }
        }, error -> Logger.d("error: " + error));
    }


    //提交视频信息到服务端
    public void submitVideo() {
        // Preconditions: videoDetails is non-null and both uploaded paths hold their final values;
        // the presenter reports success through onSaveSuccess.
        presenter.saveVideo(albumId, videoId, etContent.getText().toString(), uploadedVideoPath, uploadedCoverPath, videoDetails.getDuration(), videoDetails.getVideoSize(), videoDetails.getVideoFormat(), videoDetails.getWidth(), videoDetails.getHeight()
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with code 69 are read as crop output and turned into a file path through
        // ImageCropper.getOutput.
        if (resultCode == Activity.RESULT_OK && requestCode == 69) {  //裁剪返回
            String s = UriUtils.getPath(this, UCrop.getOutput(data));
            Logger.log("裁剪地址：" + s);
            localCoverPath = s;
            ImageLoaderManager.loadSignImage(this, localCoverPath, imgThumb, R.mipmap.default_placehoder_min_16_9);
        } else if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {  //选择视频帧封面返回
            // SelectVideoCoverActivity returns the chosen frame as a local file path under the
            // "localCoverPath" key.
            String s = data.getStringExtra("localCoverPath");
            localCoverPath = s;
            ImageLoaderManager.loadSignImage(this, localCoverPath, imgThumb, R.mipmap.default_placehoder_min_16_9);
        }
    }

    @OnClick({R.id.bt_again_upload, R.id.bt_again_cover, R.id.bt_save, R.id.img_thumb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_again_upload:  //重新上传，重新选择
                pickVideoForUpload();
                break;
            case R.id.bt_again_cover:   //重新上传封面
                // Without a local video there is no file to take frames from, so the cover comes
                // from an album image that is then cropped.
                if (TextUtils.isEmpty(localVideoPath)) {    //没有本地视频时从相册选取封面图片
                    pickLocalVideo();
                } else {
                    SelectVideoCoverActivity.launchForResult(this, localVideoPath, albumName, true, requestCode);     //跳转截取视频图片界面  选择视频帧 作为封面
                }
                break;
            case R.id.bt_save:  //保存 上传上去
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    showtoast("请输入视频名称");
                    return;
                }
                // A local video is always scanned and uploaded first, and a local cover is then
                // uploaded after it, so one save can send both files.
                if (!TextUtils.isEmpty(localVideoPath)) {   //如果本地视频路径 也就是说 上传过之后重新上传了视频 需要再次获取扫描视频的详细信息
                    extractVideoMetadata();
                } else if (!TextUtils.isEmpty(localCoverPath)) {      //本地封面  封面需要上传上去
                    uploadCover(localCoverPath);
                } else {
                    submitVideo();
                }
                break;
            case R.id.img_thumb:    //预览视频
                // Preview shows the local files when they exist, otherwise the uploaded ones.
                VideoPreviewActivity.start(this, etContent.getText().toString(), TextUtils.isEmpty(localVideoPath) ? uploadedVideoPath : localVideoPath, TextUtils.isEmpty(localCoverPath) ? uploadedCoverPath : localCoverPath);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to this activity.
        ButterKnife.bind(this);
    }

    @Override
    public ReleaseVideoPresenter createPresenter() {
        // The presenter gets this activity as its view, which is how onSaveSuccess is called back.
        presenter = new ReleaseVideoPresenter(this);
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so EventBus no longer delivers progress events
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveSuccess() {
        showtoast("保存成功，请等待审核");
        // Tells other EventBus subscribers that a video was saved before this screen closes.
        EventBus.getDefault().post(new EditVideoEvent());
        finish();
    }

    /**
     * Runs on the main thread whatever thread posted the event, so the OSS progress callback can
     * change the dialog safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoProgress(VideoProgressEvent value) {
        if (value.getState() == 1) {
            hideLoading();
        } else if (value.getState() == 2) {
            setDialogTitle(value.getProgress());
        }
    }

    /**
     * Static accessors let the anonymous callbacks read and write the path fields of a given
     * activity.
     */
    public static String setLocalVideoPath(ReleaseVideoActivity releaseVideoActivity, String localVideoPath) {  //本地视频地址
        releaseVideoActivity.localVideoPath = localVideoPath;
        return localVideoPath;
    }

    public static String getLocalVideoPath(ReleaseVideoActivity releaseVideoActivity) {  //本地视频地址
        return releaseVideoActivity.localVideoPath;
    }

    public static String getLocalCoverPath(ReleaseVideoActivity releaseVideoActivity) {  //本地封面地址
        return releaseVideoActivity.localCoverPath;
    }

    /**
     * Entry for a video not yet uploaded: no uploaded paths, video details or state are passed, so
     * saving always scans and uploads the file.
     */
    public static void startWithLocalVideo(Context context, String videoPath, String coverPath, String albumName, int albumId) {  //加载本地视频和 本地封面
        context.startActivity(
                new Intent(context, ReleaseVideoActivity.class)
                        .putExtra("localVideoPath", videoPath)   //本地视频地址
                        .putExtra("localCoverPath", coverPath)   //本地封面地址
                        .putExtra("albumName", albumName)
                        .putExtra("albumId", albumId)
        );
    }

    /**
     * Entry for editing an uploaded video; the passed details are reused when saving unless a new
     * local video is picked.
     */
    public static void startWithUploadedVideo(Context context, String videoPath, String coverPath, String videoName, String albumName, int albumId, int videoId, int videoState, String reason, LocalVideoDetialsEntity localVideoDetialsEntity) {
        context.startActivity(
                new Intent(context, ReleaseVideoActivity.class)
                        .putExtra("uploadedVideoPath", videoPath)   //已上传完成的视频路径
                        .putExtra("uploadedCoverPath", coverPath)   //已上传完成的封面路径
                        .putExtra("videoName", videoName)
                        .putExtra("albumName", albumName)
                        .putExtra("albumId", albumId)
                        .putExtra("videoId", videoId)
                        .putExtra("videoState", videoState)
                        .putExtra("reason", reason)
                        .putExtra("localVideoDetials", localVideoDetialsEntity)
        );
    }
}
