/*
 * Connects SplashActivity's image and countdown views to its fields and sends clicks on both
 * clickable views to its onClick, through debouncing listeners that drop rapid repeat taps. The
 * constructor throws if the layout lacks a required view. unbind reverses every assignment and can
 * run only once.
 */
package com.solranex.tingshu.ui.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  public View imgSplashView;

  public View linearTimeView;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method that need the view, and is used in the error
    // raised if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.img_splash, "field 'imgSplash' and method 'onClick'");
    target.imgSplash = Utils.castView(view, R.id.img_splash, "field 'imgSplash'", ImageView.class);
    imgSplashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // linear_time is looked up only for its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.linear_time, "method 'onClick'");
    linearTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSplash = null;
    target.tvTime = null;

    // Removing the listeners stops the views from calling back into the activity.
    imgSplashView.setOnClickListener(null);
    imgSplashView = null;
    linearTimeView.setOnClickListener(null);
    linearTimeView = null;
  }
}
