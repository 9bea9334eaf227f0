/*
 * Links the fragment's text and image fields to their views in the inflated layout and clears them
 * again on unbind.
 */
package com.solranex.tingshu.frament.myvideoalbumbriefintroduction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class MyVideoAlbumBriefIntroductionFragment_ViewBinding implements Unbinder {
  public MyVideoAlbumBriefIntroductionFragment target;

  public MyVideoAlbumBriefIntroductionFragment_ViewBinding(
      MyVideoAlbumBriefIntroductionFragment target, View source) {
    this.target = target;

    // The required lookups throw if an id is missing or the view has another type, so the layout
    // must contain both views.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgDetails = Utils.findRequiredViewAsType(source, R.id.img_details, "field 'imgDetails'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyVideoAlbumBriefIntroductionFragment target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.imgDetails = null;
  }
}
