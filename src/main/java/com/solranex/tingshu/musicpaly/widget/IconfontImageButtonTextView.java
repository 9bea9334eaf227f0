/*
 * A clickable text view that restyles its own text when pressed. Emphasized text gets alpha 240,
 * fake bold and a size 5 pixels above the first size it captured; the other state returns to alpha
 * 150 and the original size. The convert flag flips which state is emphasized.
 */
package com.solranex.tingshu.musicpaly.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.graphics.ColorUtils;

public class IconfontImageButtonTextView extends AppCompatTextView
{
    /**
     * -1 means the size has not been captured yet. The first setPressed call stores the current
     * size, so the +5 growth is always measured from that base and never builds up.
     */
    public float originalTextSize = -1f;
    public boolean convert = false;

    public IconfontImageButtonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public IconfontImageButtonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconfontImageButtonTextView(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        setClickable(true);
    }

    public void setConvert(boolean convert) {
        this.convert = convert;
        // Re-applies the styling at once for the new convert value instead of waiting for the next
        // touch.
        setPressed(false);
    }

    @Override
    public void setPressed(boolean pressed) {
        int color = getCurrentTextColor();
        TextPaint paint = getPaint();
        if(originalTextSize == -1f) {
            originalTextSize = getTextSize();
        }
        // With convert false, emphasis follows pressed; with convert true, it follows !pressed.
        // For example, with originalTextSize 36 and convert true, a released view is drawn at 41
        // and a pressed one at 36.
        if(convert ? !pressed : pressed) {
            setTextColor(ColorUtils.setAlphaComponent(color, 240));
            paint.setFakeBoldText(true);
            paint.setTextSize(originalTextSize + 5);
        } else {
            setTextColor(ColorUtils.setAlphaComponent(color, 150));
            paint.setFakeBoldText(false);
            paint.setTextSize(originalTextSize);
        }
        super.setPressed(pressed);
    }
}
