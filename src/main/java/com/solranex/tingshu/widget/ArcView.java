/*
 * Fills the view with one colour, and gives its bottom edge a downward curve. onMeasure() stores
 * the size only when a spec is EXACTLY, so with any other mode the view keeps its previous width
 * and height (0 at first). onDraw() fills a rectangle down to height - arcOffset, then fills a
 * quadratic curve from the left to the right edge at that height, with its control point at the
 * bottom centre. For example, with height 200 and arcOffset 40 the rectangle ends at y=160, and
 * the curve dips to (160+2*200+160)/4 = 180 at the middle.
 */
package com.solranex.tingshu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.solranex.tingshu.R;

public class ArcView extends View {
    public int width, height;
    public int arcColor; //弧形颜色
    public int arcOffset; //弧形从空间底部垂直偏移量
    public Paint paint; //画笔

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
        // Attributes are read by position in the styleable: index 0 is the offset, which defaults
        // to 0 and gives a flat bottom, and index 1 is the colour.
        arcOffset = a.getDimensionPixelSize(0, 0);
        arcColor = a.getColor(1, Color.parseColor("#303F9F"));
        a.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(arcColor);
        // The rectangle stops where the curve starts, so the two fills meet along y = height -
        // arcOffset.
        canvas.drawRect(new Rect(0, 0, width, height - arcOffset), paint);

        Path mPath = new Path();
        mPath.moveTo(0, height - arcOffset); //移动到弧形起点
        //画弧形
        mPath.quadTo(width / 2, height, width, height - arcOffset);
        //绘制path
        canvas.drawPath(mPath, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // An AT_MOST or UNSPECIFIED spec leaves the field unchanged rather than taking its size.
        if (modeWidth == MeasureSpec.EXACTLY) {
            width = sizeWidth;
        }
        if (modeHeight == MeasureSpec.EXACTLY) {
            height = sizeHeight;
        }
        setMeasuredDimension(width, height);
    }
}
