package com.solranex.tingshu.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.solranex.tingshu.R;

import java.io.File;
import java.util.UUID;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoaderManager {


    /**
     * Glid 加载图片
     *
     * @param context 上下文
     * @param url     网络地址
     * @param iv      ImageView
     */
    public static void loadImage(Context context, String url, ImageView iv) {
        // The placeholder shows while loading, and dontAnimate makes Glide decode a static image
        // even from an animated source.
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.default_placeholder_min)
                .centerCrop()
                .dontAnimate();
        RequestBuilder mRequestBuilder = Glide.with(context)
                .load(url)
                .apply(mRequestOptions);
        // Glide's RequestBuilder methods change the same builder, so transition and apply take
        // effect even though their return values are not kept; the cross-fade lasts 300 ms.
        mRequestBuilder.transition(DrawableTransitionOptions.withCrossFade(300));
        mRequestBuilder.into(iv);
    }

    /**
     * Same as the three-argument form but with a placeholder resource chosen by the caller.
     */
    public static void loadImage(Context context, String url, ImageView iv, int defaultImage) {
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(defaultImage)
                .centerCrop()
                .dontAnimate();
        RequestBuilder mRequestBuilder = Glide.with(context)
                .load(url)
                .apply(mRequestOptions);
        mRequestBuilder.transition(DrawableTransitionOptions.withCrossFade(300));
        mRequestBuilder.into(iv);
    }

    /**
     * The int overload loads a drawable resource id through Glide instead of a URL.
     */
    public static void loadImage(Context context, int url, ImageView iv) {
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.default_placeholder_min)
                .centerCrop()
                .dontAnimate();
        RequestBuilder mRequestBuilder = Glide.with(context)
                .load(url)
                .apply(mRequestOptions);
        mRequestBuilder.transition(DrawableTransitionOptions.withCrossFade(300));
        mRequestBuilder.into(iv);
    }

    /**
     * Glid 加载图片,不带额外选项
     *
     * @param context 上下文
     * @param url     网络地址
     * @param iv      ImageView
     */
    public static void loadDefaultImage(Context context, String url, ImageView iv) {
        // No placeholder or crop, so the image keeps whatever scaling the ImageView applies
        // itself.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade(300));
        requestBuilder.into(iv);
    }


    /**
     * Glid gif 加载图片
     *
     * @param context 上下文
     * @param url     网络地址
     * @param iv      ImageView
     */
    public static void loadGifImage(Context context, String url, ImageView iv) {
        // No dontAnimate here, so an animated GIF keeps playing.
        Glide.with(context).load(url).into(iv);
    }

    /**
     * Glid 加载圆形图片
     *
     * @param context 上下文
     * @param url     网络地址
     * @param iv      ImageView
     */
    public static void loadCircleImage(Context context, String url, ImageView iv) {
        new RequestOptions().dontAnimate().placeholder(R.mipmap.default_placeholder_min);
        // The circle comes from bitmapTransform(CircleCrop). Without placeholder() on these
        // options, the default image appears only through the circular thumbnail request.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        requestBuilder.apply(options);
        RequestBuilder<Drawable> thumbRequestBuilder = loadCircleTransform(context, R.mipmap.default_placeholder_min);
        requestBuilder.thumbnail(thumbRequestBuilder);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade(300));
        requestBuilder.into(iv);
    }

    public static void loadCircleImage(Context context, int url, ImageView iv) {
        new RequestOptions().dontAnimate().placeholder(R.mipmap.default_placeholder_min);
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        requestBuilder.apply(options);
        RequestBuilder<Drawable> thumbRequestBuilder = loadCircleTransform(context, R.mipmap.default_placeholder_min);
        requestBuilder.thumbnail(thumbRequestBuilder);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade(300));
        requestBuilder.into(iv);
    }

    public static void loadCircleImage(Context context, String url, ImageView iv, int defaultImage) {
        new RequestOptions().dontAnimate().placeholder(defaultImage);
        // Here the placeholder sits on the options, so Glide shows it untransformed and no
        // circular thumbnail is requested.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(defaultImage);
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        requestBuilder.apply(options);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade(300));
        requestBuilder.into(iv);
    }

    public static void loadCircleImage(Context context, int url, ImageView iv, int defaultImage) {
        new RequestOptions().dontAnimate().placeholder(defaultImage);
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(defaultImage);
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        requestBuilder.apply(options);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade(300));
        requestBuilder.into(iv);
    }

    /**
     * Glid 加载圆形缩略图
     *
     * @param context      上下文
     * @param defaultImage 默认图片
     */
    public static RequestBuilder<Drawable> loadCircleTransform(Context context, int defaultImage) {
        // Center-crops and then circle-crops the resource, so as a thumbnail it matches the shape
        // of the circular main image.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(defaultImage);
        RequestOptions options = new RequestOptions().centerCrop().transform(new CircleCrop());
        requestBuilder.apply(options);
        return requestBuilder;
    }

    /**
     * Glid 加载本地图片
     *
     * @param context 上下文
     * @param file    File
     * @param iv      ImageView
     */
    public static void loadFileImage(Context context, File file, ImageView iv) {
        // Local file, center-cropped, with no placeholder or transition.
        RequestOptions mRequestOptions = new RequestOptions().centerCrop();
        RequestBuilder mRequestBuilder = Glide.with(context)
                .load(file)
                .apply(mRequestOptions);
        mRequestBuilder.into(iv);
    }


    /**
     * Glid 加载图片 使用随机 signature 不走缓存
     *
     * @param context 上下文
     * @param url     网络地址
     * @param iv      ImageView
     */
    public static void loadSignImage(Context context, String url, ImageView iv) {
        RequestOptions mRequestOptions = new RequestOptions()
                .signature(new ObjectKey(UUID.randomUUID().toString()))
                .dontAnimate();
        RequestBuilder mRequestBuilder = Glide.with(context)
                .load(url)
                .apply(mRequestOptions);
        mRequestBuilder.transition(DrawableTransitionOptions.withCrossFade(300));
        mRequestBuilder.into(iv);
    }

    public static void loadSignImage(Context context, String url, ImageView iv, int defaultImage) {
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(defaultImage)
                .signature(new ObjectKey(UUID.randomUUID().toString()))
                .dontAnimate();
        RequestBuilder mRequestBuilder = Glide.with(context)
                .load(url)
                .apply(mRequestOptions);
        mRequestBuilder.transition(DrawableTransitionOptions.withCrossFade(300));
        mRequestBuilder.into(iv);
    }

    public static void loadSignImage(Context context, String url, ImageView iv, int defaultImage,int roundingRadius) {
        RequestOptions options = new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()));
        new RequestOptions().placeholder(defaultImage);
        // The signature options are merged with a bitmap transform that center-crops and then
        // rounds all corners by roundingRadius with margin 0.
        RequestOptions options2 = options.apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(roundingRadius, 0, RoundedCornersTransformation.CornerType.ALL)))).dontAnimate();
        RequestBuilder<Drawable> mRequestBuilder = Glide.with(context)
                .load(url)
                .apply(options2);
        mRequestBuilder.transition(DrawableTransitionOptions.withCrossFade(300));
        // The thumbnail uses iv's own context and the same rounding, so the default image shows
        // already rounded while the URL loads.
        RequestBuilder<Drawable> thumbRequestBuilder2 = loadTransform(iv.getContext(), defaultImage, roundingRadius);
        mRequestBuilder.thumbnail(thumbRequestBuilder2);
        mRequestBuilder.into(iv);
    }

    /**
     * Glid 加载缩略图
     *
     * @param defaultImage
     * @param roundingRadius
     */
    public static RequestBuilder<Drawable> loadTransform(Context context, int defaultImage, int roundingRadius) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(defaultImage);
        new RequestOptions();
        // Same CenterCrop plus RoundedCornersTransformation as the main requests. loadBlurImage
        // passes its blur radius here, so its thumbnail gets corners rounded by that value rather
        // than a blur.
        requestBuilder.apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(roundingRadius, 0, RoundedCornersTransformation.CornerType.ALL))));
        return requestBuilder;

    }

    /**
     * Glid 加载指定尺寸图片
     *
     * @param context the context
     * @param url     the url
     * @param iv      the iv
     * @param widths  the widths
     * @param height  the height
     */
    public static void loadSizeImage(Context context, String url, ImageView iv, int widths, int height) {
        // override fixes the decoded size at widths by height pixels, and DiskCacheStrategy.ALL
        // keeps both the fetched data and the resized result on disk.
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.default_placeholder_min)
                .override(widths, height)//加载指定尺寸的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestBuilder mRequestBuilder = Glide.with(context)
                .load(url)
                .apply(mRequestOptions);
        mRequestBuilder.transition(DrawableTransitionOptions.withCrossFade(300));
        mRequestBuilder.into(iv);
    }

    /**
     * override(300) decodes to 300 by 300 before BlurTransformation applies the given radius.
     */
    public static void loadBlurImage(Context context, String url, ImageView imageView, int radius) {
        //磨砂效果
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.default_placeholder_min)
                .override(300)
                .transform(new Transformation[]{new BlurTransformation(radius)});
        RequestBuilder mRequestBuilder = Glide.with(context)
                .load(url)
                .apply(mRequestOptions);
        RequestBuilder<Drawable> thumbRequestBuilder = loadTransform(context, R.mipmap.default_placeholder_min, radius);
        mRequestBuilder.thumbnail(thumbRequestBuilder);
        // Uses Glide's default cross-fade duration rather than 300 ms.
        mRequestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        mRequestBuilder.into(imageView);
    }


    /**
     * Glid 加载圆角图片
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int roundingRadius, int defaultImage) {
        //圆角效果
        new RequestOptions().dontAnimate().centerCrop().placeholder(defaultImage);
        // Rounded corners after a center crop; defaultImage appears only through the rounded
        // thumbnail.
        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(roundingRadius, 0, RoundedCornersTransformation.CornerType.ALL)));
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        requestBuilder.apply(mRequestOptions);
        RequestBuilder<Drawable> thumbRequestBuilder = loadTransform(context, defaultImage, roundingRadius);
        requestBuilder.thumbnail(thumbRequestBuilder);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.into(imageView);
    }

    /**
     * Glid 加载圆角图片
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int roundingRadius) {
        //圆角效果
        new RequestOptions().placeholder(R.mipmap.default_placeholder_min);
        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(roundingRadius, 0, RoundedCornersTransformation.CornerType.ALL)));
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        requestBuilder.apply(mRequestOptions);
        // This rounded loader takes the thumbnail context from imageView and sets no transition,
        // unlike the overload above.
        RequestBuilder<Drawable> thumbRequestBuilder = loadTransform(imageView.getContext(), R.mipmap.default_placeholder_min, roundingRadius);
        requestBuilder.thumbnail(thumbRequestBuilder);
        requestBuilder.into(imageView);
    }

    /**
     * Glid 加载全部圆角图片
     */
    public static void loadRoundImageAll(Context context, String url, ImageView imageView, int roundingRadius) {
        //圆角效果
        new RequestOptions();
        // Rounded corners without CenterCrop, so the image is rounded at its decoded shape, with
        // no placeholder, thumbnail or transition.
        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new MultiTransformation(new RoundedCornersTransformation(roundingRadius, 0, RoundedCornersTransformation.CornerType.ALL)));
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        requestBuilder.apply(mRequestOptions);
        requestBuilder.into(imageView);
    }
}
