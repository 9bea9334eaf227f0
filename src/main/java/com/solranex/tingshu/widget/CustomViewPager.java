/*
 * A ViewPager whose swiping is off by default. While scanScroll is false it neither intercepts nor
 * handles touches, so a swipe never pages and children get every event. setScanScroll(true) hands
 * touches back to the normal ViewPager handling.
 */
package com.solranex.tingshu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
	public boolean scanScroll = false;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (scanScroll) {
			return super.onInterceptTouchEvent(event);
		} else {
			return false;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (scanScroll) {
			return super.onTouchEvent(event);
		} else {
			return false;
		}
	}

	public void setScanScroll(boolean isCanScroll) {
		scanScroll = isCanScroll;
	}
}
