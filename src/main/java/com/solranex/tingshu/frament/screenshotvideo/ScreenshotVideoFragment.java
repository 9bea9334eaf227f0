/*
 * Lets the user pick a frame from a local video as a screenshot. initData reads the path from the
 * arguments and the duration, size and rotation from metadata, sizes a floating preview and wires
 * the seek bar. While the user drags, scaled preview frames load on an IO thread through the
 * shared retrieverImg; each new drag step disposes the previous request. When the drag ends, a
 * full frame is saved to the cache and shown in a confirm dialog, and saving starts the crop
 * screen. width, height and durationTime are shared by the layout maths and the frame-position
 * maths, and retrieverImg is locked whenever it is read or released.
 */
package com.solranex.tingshu.frament.screenshotvideo;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.widget.seekbar.MusicSeekBar;

import java.io.File;

import unnamed.CustomDialog;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BitmapUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;
import unnamed.Logger;
import unnamed.NetworkUtils;
import io.reactivex.Observable;
import io.reactivex.Observer;
import unnamed.ImageCropLauncher;
import unnamed.StorageManager;
import unnamed.ToastUtils;
import unnamed.UriUtils;

/**
 * 视频截图
 */
public class ScreenshotVideoFragment extends BaseFragment{
    public String videoScreenshotPath;// 视频截图
    public String videoScreenshotOriginalPath;// 视频截图原图

    /**
     * Video length in milliseconds from METADATA_KEY_DURATION. initData only reads metadata while
     * this is still zero.
     */
    public long durationTime;

    public boolean isReselect;//是否重新选择视频否无截图操作跳转过来的
    public long time;// 视频截图绝对精确时间
    public int width, height;// 视频原分辨率
    public String videoPath;// 视频素材路径

    public MediaCodec mediaCodec;
    public MediaExtractor mediaExtractor;
    /**
     * MIME type read from metadata in initData.
     */
    public String videoFormat;
    /**
     * Subscription for the latest preview-frame load. onProgressChanged disposes it before
     * starting a new one, so only the newest request reaches the preview.
     */
    public Disposable disposable;
    /**
     * Subscription for the full-frame load; onDestroy disposes it.
     */
    private Disposable frameDisposable;

    @BindView(R.id.thumb)
    public ImageView thumb;//预览小图
    @BindView(R.id.constraint)
    public ConstraintLayout constraint; //截图父级参照
    @BindView(R.id.lrcseekbar)
    public MusicSeekBar lrcseekbar;// 视频进度线
    @BindView(R.id.linear_corp)
    public LinearLayout linearCorp;//截图
    @BindView(R.id.img_thumbnail)
    public ImageView imgThumbnail;// 进度小图
    /**
     * Pixel width given to imgThumbnail in initData; used to centre the preview over the seek bar
     * thumb.
     */
    public int imgWidth;
    public int rotaion;// 视频旋转角度
    @BindView(R.id.relat_seekbar)
    public RelativeLayout relatSeekbar;
    /**
     * Read on IO threads in realTimeVideoFrame and released in onDestroy; both lock on this object
     * so a release cannot overlap a frame read.
     */
    public MediaMetadataRetriever retrieverImg = new MediaMetadataRetriever();// 预获取对象

    /*将 视频路径传递进来 是否是重新选择的*/
    public static ScreenshotVideoFragment newInstance(String videoPath,boolean isReselect) {
        // Both arguments are read back under the same keys in initData.
        ScreenshotVideoFragment screenshotVideoFragment=new ScreenshotVideoFragment();
        Bundle bundle=new Bundle();
        bundle.putString("videoPath",videoPath);
        bundle.putBoolean("isReselect",isReselect);
        screenshotVideoFragment.setArguments(bundle);
      return screenshotVideoFragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_screenshot_video;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {

    }
    @Override
    public void updateViews() {

    }
    @Override
    public void initData() {
        // Expects the arguments set by newInstance.
        videoPath = getArguments().getString("videoPath");
        isReselect=getArguments().getBoolean("isReselect");
        // Range 0..100, so progress is a percentage that getVideoFramePosition converts to a time.
        lrcseekbar.setMax(100);
        lrcseekbar.setProgress(0);
        // Data source is set once here; every preview frame reuses it.
        retrieverImg.setDataSource(videoPath);// 预获取压缩图片
        if (durationTime == 0) {// 获取基本参数
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(videoPath);
                // A missing metadata key yields null, which metadataOrZero turns into "0". Parsing
                // therefore gives zero, and the check below catches it instead of a
                // NumberFormatException on null.
                durationTime = Long.valueOf(metadataOrZero(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                width = Integer.parseInt(metadataOrZero(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                height = Integer.parseInt(metadataOrZero(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                rotaion = Integer.parseInt(metadataOrZero(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)));
                videoFormat = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } finally {
                // Failures during release are ignored because all values have already been read.
                try { mmr.release(); } catch (java.io.IOException ignored) { }
            }
        }
        Logger.log("durationTime:" + durationTime + "width:" + width + "height:" + height + "rotaion:" + rotaion);
        // Zero duration or size is treated as unreadable video. The width and height divisions
        // below and in confirmImg need non-zero values, so the activity finishes before reaching
        // them.
        if (durationTime == 0 || width == 0 || height == 0) {// 容错处理
            showtoast("视频信息获取失败");
            getActivity().finish();
            return;
        }
        // For 90 or 270 degrees, width and height are swapped so they describe the video as
        // displayed.
        correctingWidth();// 旋转角度下宽度矫正
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgThumbnail.getLayoutParams();
        // The longer side gets the qb_px_130 dimension and the other side keeps the aspect ratio.
        // Example: 1920x1080 with a 130 px dimension gives width 130 and height 130*1080/1920 = 73
        // after integer division.
        if (width > height) {// 初始化预览截图大小
            layoutParams.width = (int) getResources().getDimension(R.dimen.qb_px_130);
            layoutParams.height = (layoutParams.width * height / width);
        } else {
            layoutParams.height = (int) getResources().getDimension(R.dimen.qb_px_130);
            layoutParams.width = (layoutParams.height * width / height);
        }
        // Kept for the centring test in onProgressChanged.
        imgWidth = layoutParams.width;
        imgThumbnail.setLayoutParams(layoutParams);
        lrcseekbar.setOnMusicListener(new MusicSeekBar.OnMusicListener() {
            @Override
            public void onTrackingTouchStart(MusicSeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(MusicSeekBar seekBar) {// 实时监听滑动状态
                if (imgThumbnail.getVisibility() == View.GONE)
                    imgThumbnail.setVisibility(View.VISIBLE);
                // Converts progress to an x offset along the bar, e.g. bar width 1000, progress
                // 40, max 100 gives 400.
                int px = seekBar.getWidth() * seekBar.getProgress() / seekBar.getMax();
                // Moves the preview only while it fits entirely inside the bar; otherwise it keeps
                // its last offset. With imgWidth 130 and bar width 1000, px must lie in (65, 935].
                if (px > imgWidth / 2 && imgWidth / 2 + px <= seekBar.getWidth())
                    imgThumbnail.setTranslationX(px - (imgWidth / 2));
                Logger.log("======" + seekBar.getProgress());
                // Cancels a pending preview load so a stale frame cannot overwrite a newer one.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                    Logger.log("取消");
                }
                realTimeVideoFrame(getVideoFramePosition(seekBar.getProgress()));
            }

            @Override
            public void onTrackingTouchFinish(MusicSeekBar seekBar) {// 滑动结束
                // Hides the floating preview, then loads the full frame at the final position,
                // which opens the confirm dialog.
                imgThumbnail.setVisibility(View.GONE);
                getVideoFrame(getVideoFramePosition(seekBar.getProgress()));
            }

            @Override
            public String getTimeText() {
                return null;
            }

            @Override
            public String getLrcText() {
                return null;
            }
        });
        // Loads the first frame right away, so the confirm dialog appears when the screen opens.
        getVideoFrame(getVideoFramePosition(0));
    }

    private static String metadataOrZero(String value) {
        return value == null ? "0" : value;
    }

    private void setPreviewRatio(MediaFormat mediaFormat) {
        if (mediaFormat == null) return;
        int originWidth = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
        int originHeight = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
        int scale=1;
        if(originWidth>=1080){
            scale=10;
        }else if(originWidth>=480){
            scale=6;
        }else if(originWidth>=240){
            scale=4;
        }
        int newWidth = originWidth / scale;
        int newHeight = originHeight / scale;
        mediaFormat.setInteger(MediaFormat.KEY_WIDTH, newWidth);
        mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, newHeight);
    }
    /**
     * 预览确认
     */
    public void confirmImg(final String saveImgUrl) {
        // The three ids are the views whose clicks reach the listener set below.
        CustomDialog customDialog = new CustomDialog(getActivity(), R.layout.dialog_screenshot_video, new int[]{R.id.bt_cancle, R.id.linear_cancle, R.id.bt_save});
        customDialog.show();
        ImageView imgAlbum = (ImageView) customDialog.getView(R.id.img_album);

        int imageWith=0;
        // The image width is four fifths of the shorter screen side, e.g. a 1080x2340 portrait
        // screen gives 1080*4/5 = 864.
        if(NetworkUtils.getScreenHeight(getActivity())> NetworkUtils.getScreenWidth(getActivity())){
            //width小，height大
             imageWith =(getActivity().getWindowManager().getDefaultDisplay().getWidth())*4/5;
       }else{
           //width大 height小
             imageWith=(NetworkUtils.getScreenHeight(getActivity()))*4/5;
        }

       // Keeps the video aspect ratio, e.g. 864*1080/1920 = 486. width is non-zero because
       // initData returns early otherwise.
       int imageHeight=(imageWith*height)/width;
        // Tall images are capped at qb_px_400 and shown whole with CENTER_INSIDE; images under the
        // cap fill the box with CENTER_CROP.
        if(imageHeight>getActivity().getResources().getDimension(R.dimen.qb_px_400)){
            imageHeight= (int) getActivity().getResources().getDimension(R.dimen.qb_px_400);
            imgAlbum.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }else{
            imgAlbum.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        ImageLoaderManager.loadSignImage(getActivity(), saveImgUrl, imgAlbum);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgAlbum.getLayoutParams();
        layoutParams.height = imageHeight;
        layoutParams.width = imageWith;
        imgAlbum.setLayoutParams(layoutParams);
        customDialog.setOnDialogItemClickListener(new CustomDialog.OnDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                switch (view.getId()) {
                    // Both cancel ids fall through to the same dismiss.
                    case R.id.bt_cancle://重新选择视频
                    case R.id.linear_cancle://取消
                        dialog.dismiss();
                        break;
                    case R.id.bt_save://保存封面
                        // Starts cropping on the saved frame. The tag joins the class name and
                        // isReselect, e.g. "ScreenshotVideoFragmentfalse", and the dialog stays
                        // open.
                        final Uri videoUrl = Uri.fromFile(new File(saveImgUrl));
                        ImageCropLauncher.start(videoUrl,getActivity(),"ScreenshotVideoFragment"+isReselect);
                        break;
                }
            }
        });
    }

    /*
     * 旋转后宽度矫正
     */
    public void correctingWidth() {
        // 0 and 180 keep the size, 90 and 270 swap it, and any other value is left unchanged.
        if (rotaion == 0) return;
        else if (rotaion == 90) {
            int temp = height;
            height = width;
            width = temp;
        } else if (rotaion == 180) {
        } else if (rotaion == 270) {
            int temp = height;
            height = width;
            width = temp;
        }
    }
    /**
     * 根据进度获取视频某帧画面
     */
    public void getVideoFrame(final long realTime) {
        // Loading stays visible until onError or onComplete hides it.
        showLoading();//显示loading,底层不能操作
        Observable.just(realTime).map(new Function<Long, String>() {
            @Override
            public String apply(Long pTime) throws Exception {
                String saveImgUrl = "";
                // Uses its own retriever, released in finally, separate from retrieverImg, so it
                // needs no lock.
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    media.setDataSource(videoPath);
                    // pTime is in microseconds. OPTION_CLOSEST_SYNC returns the nearest sync
                    // frame, so the saved frame can sit slightly off the requested time.
                    Bitmap bitmap = media.getFrameAtTime(pTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);// 根据进度获取视频某帧画面
                    // 保存原图
                    saveImgUrl = StorageManager.getInstance().getCachePath() + "videoScreenshot";
                    BitmapUtils.saveBitmap(bitmap, saveImgUrl, ".jpg");
                } finally {
                    media.release();
                }
                return saveImgUrl + ".jpg";
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subject<String>() {
            @Override
            public void onError(Throwable e) {
                hideLoading();//隐藏动态
                Logger.log("====++++++++++++++++++++++++++=");
                ToastUtils.showToast(getActivity(), "获取视频祯图失败");
            }
            @Override
            public void onComplete() {
                hideLoading();//隐藏动态
            }
            @Override
            public void onNext(String t) {
                if (!TextUtils.isEmpty(t)) {
                    // Stored so the linear_corp click can crop the same file later.
                    videoScreenshotOriginalPath = t;
                    confirmImg(t);
                } else {
                    Logger.log("++++++++++++++++++++++++=");
                }
            }

            @Override
            public Throwable getThrowable() {
                return null;
            }

            @Override
            public boolean hasComplete() {
                return false;
            }

            @Override
            public boolean hasObservers() {
                return false;
            }

            @Override
            public boolean hasThrowable() {
                return false;
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can cancel a load still in flight.
                frameDisposable = d;
            }

            @Override
            public void subscribeActual(Observer<? super String> observer) {
            }
        });
    }
    /**
     * 实时视频帧 减小内存紧张
     */
    public void realTimeVideoFrame(final Long realTime) {
        Observable.just(realTime).map(new Function<Long, Bitmap>() {
            @Override
            public Bitmap apply(Long pTime) throws Exception {
                Bitmap bitmap = null;
                // Several preview loads can overlap on IO threads; the lock lets one at a time use
                // the shared retriever and keeps onDestroy's release from running in the middle of
                // a read.
                synchronized (retrieverImg) {
                    try {
                        // On API 27 and above, the frame is decoded at two thirds of the preview
                        // view's current size rather than at full resolution.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                            // 系统版本Android 8.1 以上 让系统压缩截取图
                            bitmap = retrieverImg.getScaledFrameAtTime(realTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, imgThumbnail.getWidth() * 2 / 3, imgThumbnail.getHeight() * 2 / 3);
                        } else
                            bitmap = retrieverImg.getFrameAtTime(pTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);// 小图 - 系统会卡顿
                    } catch (Exception ex) {
                        // The bitmap stays null. RxJava 2 rejects a null from map, so such a
                        // failure ends in onError instead of onNext.
                        Logger.log(ex.getMessage());
                    }
                }
                return bitmap;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subject<Bitmap>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // Stored in the outer field so the next onProgressChanged can dispose this
                // request.
                ScreenshotVideoFragment.this.disposable = disposable;
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.log("====++++++++++++++++++++++++++=");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(Bitmap t) {
                Logger.log(t.getWidth() + "--" + t.getHeight());
                // Runs on the main thread, so the view can be updated directly.
                imgThumbnail.setImageBitmap(t);
            }

            @Override
            public Throwable getThrowable() {
                return null;
            }

            @Override
            public boolean hasComplete() {
                return false;
            }

            @Override
            public boolean hasObservers() {
                return false;
            }

            @Override
            public boolean hasThrowable() {
                return false;
            }

            @Override
            public void subscribeActual(Observer<? super Bitmap> observer) {
            }
        });
    }
    /**
     * 返回获取当前进度
     */
    public long getVideoFramePosition(int currentPosition) {
        // Converts percent progress to microseconds: milliseconds * percent * 1000 / 100. Example:
        // 60000 ms at 25 gives 15,000,000 µs (15 s). durationTime is a long, so the product does
        // not overflow int.
        return durationTime * currentPosition * 1000 / 100;// 当前微秒
    }
    /**
     * Stores the given path and loads that image into the thumb view.
     */
    public void setVideoScreenshotPath(String orcVideoScreenshotPathPath) {
        videoScreenshotPath = orcVideoScreenshotPathPath;
        ImageLoaderManager.loadSignImage(getActivity(), orcVideoScreenshotPathPath, thumb);
    }
    public String getVideoScreenshotPath() {
        return videoScreenshotPath;
    }
    public String getVideoScreenshotOriginalPath() {
        return videoScreenshotOriginalPath;
    }
    @OnClick(R.id.linear_corp)
    public void onClick(View view) {
        if (view.getId() == R.id.linear_corp) {//截图按钮
            // Nothing can be cropped until a full frame has been saved.
            if (videoScreenshotOriginalPath == null) return;
            final Uri videoUrl = Uri.fromFile(new File(videoScreenshotOriginalPath));
            // Starts the crop without the extra tag that the confirm dialog passes.
            ImageCropLauncher.start(videoUrl,getActivity());
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the full-frame load keeps its callbacks from running after the fragment is
        // gone.
        if (frameDisposable != null && !frameDisposable.isDisposed()) frameDisposable.dispose();
        synchronized (retrieverImg) {
            // Taking the lock makes release wait for any preview read in progress.
            try { retrieverImg.release(); } catch (java.io.IOException ignored) { }
        }
    }


}
