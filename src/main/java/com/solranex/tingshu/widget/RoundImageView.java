/*
 * Draws its drawable clipped to a rectangle with rounded corners. onDraw() does not call the
 * ImageView drawing, so scaleType and the image matrix are not used. Instead it opens an offscreen
 * layer, draws an opaque rounded rectangle, switches the paint to SRC_IN and draws the scaled
 * bitmap, so only pixels inside the rectangle remain. Restoring the layer then puts the result on
 * screen. The image is scaled to cover the view and anchored at the top-left corner, so any
 * overflow is cut from the right or bottom.
 */
package com.solranex.tingshu.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.DensityUtils;

public class RoundImageView extends ImageView {
    public Paint paint;
    public Xfermode xfermode;

    /**
     * Starts as 4 dp; the constructor converts it to pixels, and it stays in pixels after that.
     */
    public int cornerRadius = 4;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        cornerRadius = DensityUtils.dp2px(getContext(), cornerRadius);


        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    /**
     * A BitmapDrawable gives back its own bitmap. Any other drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size, or at the view size when the intrinsic size is 0 or
     * less.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        }

        int width = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Uses the larger of the two ratios so the drawable covers the view in both directions.
     * Example: a 200x100 view and a 100x100 image give scaleX 2 and scaleY 1, so the bounds become
     * 200x200 and the bottom half falls outside the layer.
     */
    public final Drawable scaleDrawable(Drawable drawable) {
        float scaleX = getWidth() * 1.0f / drawable.getIntrinsicWidth();
        float scaleY = getHeight() * 1.0f / drawable.getIntrinsicHeight();

        float scale = Math.max(scaleX, scaleY);
        drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale), (int) (drawable.getIntrinsicHeight() * scale));

        return drawable;
    }

    @Override
    public void onDraw(Canvas canvas) {
        //先判断是否设置了src
        if (getDrawable() == null)
        {
            return;
        }

        //在绘制之前,将上一层缓存区保存起来
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        //绘制遮罩层
        RectF roundRect = new RectF(0, 0, getWidth(), getHeight());
        // The paint's default colour is opaque black; only the mask's alpha matters, because
        // SRC_IN keeps the image where the mask is opaque.
        canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, paint);

        //绘制图片
        //将paint的Xfermode设置成SRC_IN,此后再绘制bitmap
        paint.setXfermode(xfermode);

        //scale frame;
        final Drawable scaledDrawable = scaleDrawable(getDrawable());
        // The bounds are copied before toBitmap() runs, because toBitmap() can reset them with
        // setBounds when the drawable is not a BitmapDrawable.
        final Rect dst = new Rect(scaledDrawable.getBounds());
        canvas.drawBitmap(toBitmap(scaledDrawable), null, dst, paint);
        // The Xfermode is cleared because the same paint draws the mask on the next frame, which
        // must use normal blending.
        paint.setXfermode(null);

        canvas.restoreToCount(sc);
    }
}
