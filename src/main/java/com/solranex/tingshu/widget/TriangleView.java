/*
 * Custom view that fills a single-color triangle pointing either down or up. Construction reads
 * the color and orientation from the TriangleView styleable attributes. Measuring stores the
 * resolved size in viewWidth and viewHeight, and each onDraw rebuilds the triangle path from that
 * stored size. The setters change state and call invalidate so the next draw uses the new values.
 */
package com.solranex.tingshu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.solranex.tingshu.R;

public class TriangleView extends View {

    /**
     * Written by onMeasure and read by drawTriangle, so the path always matches the last measured
     * size.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;

    public int color;
    public int mode;
    public Paint paint;
    public Path path;

    public TriangleView(Context context) {
        this(context,null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public final void init(Context context,AttributeSet attrs){
        // Indices 0 and 1 follow the declared order of the TriangleView styleable; the defaults
        // are black and mode 1, which points up.
        TypedArray ta=context.obtainStyledAttributes(attrs, R.styleable.TriangleView);
        color=ta.getColor(0,Color.BLACK);
        mode=ta.getInt(1,1);
        ta.recycle();

        paint=new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        path=new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTriangle(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       super.onMeasure(widthMeasureSpec, heightMeasureSpec);

       //默认宽高（宽高比2:1）
       int defaultWidth = 48;

       // The 48x24 default is used as is when the parent leaves the size open, and acts as an
       // upper bound under wrap_content.
       int defaultHeight = 24;

       viewWidth = measureSize(widthMeasureSpec,defaultWidth);
       viewHeight = measureSize(heightMeasureSpec,defaultHeight);

       setMeasuredDimension(viewWidth,viewHeight);
    }

    /**
     * Resolves one dimension. AT_MOST takes the smaller of the offered size and the default:
     * AT_MOST 100 with default 48 gives 48, and AT_MOST 30 gives 30. UNSPECIFIED uses the default.
     * EXACTLY uses the offered size.
     */
    public final int measureSize(int measureSpec,int defaultSize){
        int result = 0;
        int specModel = MeasureSpec.getMode(measureSpec);
        int measureSize = MeasureSpec.getSize(measureSpec);
        switch (specModel){
            case MeasureSpec.AT_MOST:
                //为wrap_content,需要对wrap_content进行处理
                result = Math.min(measureSize, defaultSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case MeasureSpec.EXACTLY:
                //为fill_parent或者具体的数字，对fill_parent,具体数字的处理
                result =measureSize;
                break;
        }
        return result;
    }

    public final void drawTriangle(Canvas canvas) {
        // Reset clears the previous triangle so repeated draws do not stack subpaths.
        path.reset();
        //mode为0时尖角朝下，否则尖角朝上
        if (mode == 0) {
            // For a 48x24 view, mode 0 gives the vertices (0,0), (48,0) and (24,24).
            path.moveTo(0,0);
            path.lineTo(viewWidth,0);
            path.lineTo(viewWidth/2f,viewHeight);
        } else {
            path.moveTo(viewWidth/2f,0);
            path.lineTo(0,viewHeight);
            path.lineTo(viewWidth,viewHeight);
        }
        // Closing joins the last vertex back to the first so the fill covers a full triangle.
        path.close();
        canvas.drawPath(path, paint);
    }

    public void setColor(int color) {
        this.color = color;
        // The paint must change too, because drawing reads the paint and not the color field.
        paint.setColor(color);
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Only an invalidate is needed, since the path is rebuilt from mode at draw time.
        invalidate();
    }

}
