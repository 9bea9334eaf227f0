/*
 * Assigns ProgramDetailsFragment's three view fields from its inflated layout and clears them
 * again on unbind; none of them gets a click handler.
 */
package com.solranex.tingshu.frament.program;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class ProgramDetailsFragment_ViewBinding implements Unbinder {
  public ProgramDetailsFragment target;

  public ProgramDetailsFragment_ViewBinding(ProgramDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view has
    // another type.
    target.webViews = Utils.findRequiredViewAsType(source, R.id.web_views, "field 'webViews'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progress_bar, "field 'myProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProgramDetailsFragment target = this.target;
    // A second unbind fails here, so onDestroyView must call it only once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViews = null;
    target.scrollView = null;
    target.myProgressBar = null;
  }
}
