/*
 * A plain AppCompatTextView subclass whose three constructors all call an init hook that does
 * nothing, so it behaves exactly like its parent.
 */
package com.solranex.tingshu.musicpaly.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class IconfontTextView extends AppCompatTextView
{
    public IconfontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public IconfontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconfontTextView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Empty; any code added here runs after the parent constructor on every construction path.
     */
    public final void init(Context context) {

    }
}
