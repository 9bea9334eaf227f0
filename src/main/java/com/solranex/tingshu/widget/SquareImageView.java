/*
 * Forces the view to be square, with each side equal to the width from the width spec; the height
 * spec only sets a measurement that is then overwritten. getDefaultSize(0, spec) returns 0 for
 * UNSPECIFIED and the spec size otherwise. So a width of 300 gives 300x300, and an UNSPECIFIED
 * width gives 0x0.
 */
package com.solranex.tingshu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        // This first measurement exists so getMeasuredWidth() returns the width. The superclass
        // call below then measures again with that width as an exact size in both directions.
        setMeasuredDimension(width, height);

        int squareSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        super.onMeasure(squareSpec, squareSpec);
    }

}
