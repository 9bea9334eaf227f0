/*
 * Shows an album's brief introduction as a text block and a detail image whose height follows the
 * image's aspect ratio. getInstance packs both values into the arguments. initData reads an
 * argument only when its field is still null, so values passed earlier to setImgDetails or setText
 * take precedence. Both setters store their value first and skip drawing while the views are
 * unbound, so they work before or after the view exists. The image height is set in a Glide
 * listener once the bitmap has loaded, and the bitmap is then drawn into the view.
 */
package com.solranex.tingshu.frament.myvideoalbumbriefintroduction;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.base.BasePresenter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.Glide;
import unnamed.NetworkUtils;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class MyVideoAlbumBriefIntroductionFragment extends BaseFragment {

    /**
     * The keys "imgPath" and "text" must match the ones read in initData; null values are stored
     * as-is and later skipped by the emptiness checks.
     */
    public static MyVideoAlbumBriefIntroductionFragment getInstance(String imgPath, String text) {
        MyVideoAlbumBriefIntroductionFragment album = new MyVideoAlbumBriefIntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imgPath", imgPath);
        bundle.putString("text", text);
        album.setArguments(bundle);
        return album;
    }

    public String imgPath;
    public String text;

    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.img_details)
    public ImageView imgDetails;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        if (getArguments() != null) {
            if (imgPath == null) imgPath = getArguments().getString("imgPath");
            if (text == null) text = getArguments().getString("text");
        }


        // Null or empty values leave the views as the layout defines them.
        if (!TextUtils.isEmpty(imgPath)) {
            setImgDetails(imgPath);
        }

        if (!TextUtils.isEmpty(text)) {
            setText(text);
        }
    }

    @Override
    public void updateViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_video_album_brief_introduction;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    public void setImgDetails(String imgpath) {
        this.imgPath = imgpath;
        if (imgDetails == null) return;   // 视图未建好: initData 再显示
        if (!TextUtils.isEmpty(imgpath)) {
            // Loading as a Bitmap gives the listener the pixel width and height it needs for the
            // aspect ratio.
            RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
            builder.load(imgpath);
            builder.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // The cast requires imgDetails to sit directly inside a LinearLayout.
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imgDetails.getLayoutParams(); //取控件imgDetails当前的布局参数
                    int mScreenWidth = NetworkUtils.getScreenWidth(getActivity());
                    // Height is the available width times bitmap height divided by bitmap width,
                    // multiplied first so integer division loses less. For example, a 1080 px
                    // screen minus a 64 px dimension leaves 1016, and an 800×600 bitmap gives
                    // 1016×600/800 = 762 px.
                    linearParams.height = (mScreenWidth - (int) getActivity().getResources().getDimension(R.dimen.qb_px_32)) * resource.getHeight() / resource.getWidth();
                    imgDetails.setLayoutParams(linearParams); //使设置好的布局参数应用到控件imgDetails
                    // Returning false lets Glide go on to put the bitmap into imgDetails itself.
                    return false;
                }
            });

            builder.into(imgDetails);
        }
    }

    //显示
    public void setText(String text) {
        this.text = text;
        // Before binding, only the field is set, and initData applies it later.
        if (tvContent == null) return;
        tvContent.setText(text);
    }
}
