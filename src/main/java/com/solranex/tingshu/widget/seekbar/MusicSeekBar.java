/*
 * Custom view that draws a horizontal track with buffered and played segments and a round thumb,
 * and turns touch drags into progress values. The player pushes values through setMax, setProgress
 * and setSecondaryProgress, each kept within 0..max and followed by invalidate. A drag sets the
 * tracking flag, which enlarges the thumb, shows the listener's time text and makes setProgress do
 * nothing until the finger lifts. The listener gets start, then one onProgressChanged per down or
 * move event, then finish.
 */
package com.solranex.tingshu.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 播放进度条：轨道、缓冲进度、播放进度和可拖动的圆点；拖动时圆点上显示 OnMusicListener.getTimeText()。
 * onProgressChanged 只在用户拖动时回调。setDragClick(true) 时不能拖动。
 */
public class MusicSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Upper bound for both progress values; setMax never lets it go below 0.
     */
    private int max = 100;
    private int progress;
    private int secondaryProgress;
    /**
     * Set by setDragClick; while it is true, onTouchEvent returns false so no drag can begin.
     */
    private boolean dragLocked;
    /**
     * True from a touch down until up, cancel or a drag lock; it switches the thumb size and the
     * text bubble and makes setProgress a no-op.
     */
    private boolean tracking;
    private OnMusicListener onMusicListener;

    public MusicSeekBar(Context context) {
        this(context, null);
    }

    public MusicSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Paints are set up once with fixed colors; the text size is 10dp converted to pixels, so it
     * scales with screen density.
     */
    public MusicSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(0xFFE6E6E6);
        secondaryPaint.setColor(0xFFF5D3AE);
        progressPaint.setColor(0xFFE38318);
        thumbPaint.setColor(0xFFE38318);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(10));
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        // A negative max becomes 0, and stored values above the new max are pulled down to it;
        // e.g. progress 80 followed by setMax(50) becomes 50.
        this.max = Math.max(0, max);
        if (progress > this.max) {
            progress = this.max;
        }
        if (secondaryProgress > this.max) {
            secondaryProgress = this.max;
        }
        invalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    /** Progress from the player; ignored while the user is dragging. */
    public synchronized void setProgress(int progress) {
        if (tracking) {
            return;
        }
        this.progress = clamp(progress);
        invalidate();
    }

    public synchronized int getSecondaryProgress() {
        return secondaryProgress;
    }

    public synchronized void setSecondaryProgress(int secondaryProgress) {
        this.secondaryProgress = clamp(secondaryProgress);
        invalidate();
    }

    /** true: the thumb cannot be dragged (no playable audio); false: dragging allowed. */
    public void setDragClick(boolean dragLocked) {
        this.dragLocked = dragLocked;
        // Locking during a drag ends the drag here and fires onTrackingTouchFinish, so the
        // listener still gets a finish for every start.
        if (dragLocked && tracking) {
            tracking = false;
            invalidate();
            if (onMusicListener != null) {
                onMusicListener.onTrackingTouchFinish(this);
            }
        }
    }

    public void setOnMusicListener(OnMusicListener onMusicListener) {
        this.onMusicListener = onMusicListener;
    }

    /**
     * Keeps a value within 0..max; when max is 0, every value becomes 0.
     */
    private int clamp(int value) {
        return Math.max(0, Math.min(max, value));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float thumbRadius() {
        // The 14dp drag radius matches the height reserved in onMeasure and the inset used by
        // left() and trackWidth().
        return tracking ? dp(14) : dp(7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reserves twice the largest thumb radius plus vertical padding so the drag thumb is not
        // clipped; resolveSize lets an exact or smaller parent spec win.
        int height = (int) (dp(14) * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        // The track starts 14dp inside the left padding so the enlarged thumb still fits at
        // progress 0.
        return getPaddingLeft() + dp(14);
    }

    private float trackWidth() {
        // Floored at 1 so the division in moveTo never hits zero before layout.
        return Math.max(1, getWidth() - getPaddingRight() - dp(14) - left());
    }

    private float xOf(int value) {
        // Maps a value linearly onto the track; e.g. left 14px, track 286px, max 100 and value 50
        // give 14 + 143 = 157px. With max 0, every value sits at the track start.
        return left() + (max == 0 ? 0 : trackWidth() * value / max);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float half = dp(1.5f);
        // Three 3dp-high rounded bars share one left edge and are drawn in order, so the played
        // bar covers the buffered bar, which covers the track.
        rect.set(left(), cy - half, left() + trackWidth(), cy + half);
        canvas.drawRoundRect(rect, half, half, trackPaint);
        rect.set(left(), cy - half, xOf(secondaryProgress), cy + half);
        canvas.drawRoundRect(rect, half, half, secondaryPaint);
        float x = xOf(progress);
        rect.set(left(), cy - half, x, cy + half);
        canvas.drawRoundRect(rect, half, half, progressPaint);
        // A disabled bar shows the bars only, with no thumb.
        if (!isEnabled()) {
            return;
        }
        String text = onMusicListener == null ? null : onMusicListener.getTimeText();
        if (tracking && text != null) {
            // The bubble is the text width plus 12dp but never narrower than the thumb's diameter,
            // and it is centered on the progress x.
            float w = Math.max(textPaint.measureText(text) + dp(12), thumbRadius() * 2);
            rect.set(x - w / 2, cy - thumbRadius(), x + w / 2, cy + thumbRadius());
            canvas.drawRoundRect(rect, thumbRadius(), thumbRadius(), thumbPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // The baseline is offset by half of ascent plus descent to center the glyphs
            // vertically; e.g. ascent -9 and descent 3 put it at cy + 3.
            canvas.drawText(text, x, cy - (fm.ascent + fm.descent) / 2, textPaint);
        } else {
            canvas.drawCircle(x, cy, thumbRadius(), thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touches to the parent while the bar is disabled or locked.
        if (!isEnabled() || dragLocked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture once a drag has
                    // started.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (onMusicListener != null) {
                    // Start is reported before moveTo, so the first onProgressChanged arrives
                    // after it.
                    onMusicListener.onTrackingTouchStart(this);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The check avoids a second finish when setDragClick has already ended the drag.
                if (tracking) {
                    tracking = false;
                    // Redraws so the thumb shrinks back and the time bubble goes away.
                    invalidate();
                    if (onMusicListener != null) {
                        onMusicListener.onTrackingTouchFinish(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        // Inverse of xOf: x 157px with left 14px, track 286px and max 100 gives round(143 / 286 *
        // 100) = 50; touches outside the track clamp to 0 or max.
        int value = clamp(Math.round((x - left()) / trackWidth() * max));
        // Written under the same lock that the synchronized getters and setters use.
        synchronized (this) {
            progress = value;
        }
        invalidate();
        if (onMusicListener != null) {
            onMusicListener.onProgressChanged(this);
        }
    }

    public interface OnMusicListener {
        void onTrackingTouchStart(MusicSeekBar musicSeekBar);

        void onProgressChanged(MusicSeekBar musicSeekBar);

        void onTrackingTouchFinish(MusicSeekBar musicSeekBar);

        String getTimeText();

        String getLrcText();
    }
}
