/*
 * A tab-style indicator that keeps its own selected flag and restyles its text for both the
 * pressed and the selected state. The emphasized style uses fake bold and a size 5 above the first
 * captured size, with alpha 255 while pressed and 240 while selected; otherwise alpha is 150. On
 * release the selected styling is applied again, so a selected indicator stays emphasized after a
 * tap ends. convert inverts both checks.
 */
package com.solranex.tingshu.musicpaly.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.graphics.ColorUtils;

public class IconfontIndicatorTextView extends AppCompatTextView
{
    public float originalTextSize = -1f;
    public boolean convert = false;
    /**
     * Backs isSelected. setSelected writes this field and never calls super.setSelected, so the
     * View's own selected state is not changed by this class.
     */
    public boolean selected = false;

    public IconfontIndicatorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public IconfontIndicatorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconfontIndicatorTextView(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        setClickable(true);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setConvert(boolean convert) {
        this.convert = convert;
        setPressed(false);
    }

    @Override
    public void setPressed(boolean pressed) {
        int color = getCurrentTextColor();
        TextPaint paint = getPaint();
        if(originalTextSize == -1f) {
            originalTextSize = getTextSize();
        }
        if(convert ? !pressed : pressed) {
            setTextColor(ColorUtils.setAlphaComponent(color, 255));
            paint.setFakeBoldText(true);
            paint.setTextSize(originalTextSize + 5);
        } else {
            setTextColor(ColorUtils.setAlphaComponent(color, 150));
            paint.setFakeBoldText(false);
            paint.setTextSize(originalTextSize);
        }
        // Runs after the pressed-false styling above and overrides it with the selection style. It
        // passes the stored flag, so releasing a press never changes the selection itself.
        if(!pressed)
            setSelected(selected);
        super.setPressed(pressed);
    }

    @Override
    public void setSelected(boolean selected) {
        int color = getCurrentTextColor();
        TextPaint paint = getPaint();
        if(originalTextSize == -1f) {
            originalTextSize = getTextSize();
        }
        // Uses the same inversion as setPressed: with convert true, an unselected indicator gets
        // the emphasized style.
        if(convert ? !selected : selected) {
            setTextColor(ColorUtils.setAlphaComponent(color, 240));
            paint.setFakeBoldText(true);
            paint.setTextSize(originalTextSize + 5);
        } else {
            setTextColor(ColorUtils.setAlphaComponent(color, 150));
            paint.setFakeBoldText(false);
            paint.setTextSize(originalTextSize);
        }
        // Stored after the styling is applied; later isSelected and setPressed(false) calls read
        // this value.
        this.selected = selected;
    }
}
