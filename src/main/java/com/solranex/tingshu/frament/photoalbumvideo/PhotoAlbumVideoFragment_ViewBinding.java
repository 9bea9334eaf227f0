/*
 * Binds the album fragment's four view fields. Clicks on linear_select_img and img_thumbnail go to
 * the fragment's onClick through debouncing listeners. The two clickable views are also kept here,
 * because unbind nulls the fragment's fields first and then still needs the views to remove their
 * listeners.
 */
package com.solranex.tingshu.frament.photoalbumvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class PhotoAlbumVideoFragment_ViewBinding implements Unbinder {
    public PhotoAlbumVideoFragment target;

    /**
     * Kept so unbind can detach the click listener after the fragment's fields have been cleared.
     */
    public View linearSelectImgView;
    public View imgThumbnailView;

    public PhotoAlbumVideoFragment_ViewBinding(final PhotoAlbumVideoFragment target, View source) {
        this.target = target;

        View view;
        target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
        target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
        // findRequiredView throws if the id is missing; the message names both the field and the
        // click method that need it.
        view = Utils.findRequiredView(source, R.id.linear_select_img, "field 'linearSelectImg' and method 'onClick'");
        target.linearSelectImg = Utils.castView(view, R.id.linear_select_img, "field 'linearSelectImg'", LinearLayout.class);
        linearSelectImgView = view;
        // DebouncingOnClickListener ignores a click that comes too soon after another, so rapid
        // taps do not open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_thumbnail, "field 'imgThumbnail' and method 'onClick'");
        target.imgThumbnail = Utils.castView(view, R.id.img_thumbnail, "field 'imgThumbnail'", ImageView.class);
        imgThumbnailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoAlbumVideoFragment target = this.target;
        // Guards against a second unbind, which would otherwise dereference the already-cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumb = null;
        target.constraint = null;
        target.linearSelectImg = null;
        target.imgThumbnail = null;

        // Removing the listeners stops the views from keeping a reference to the fragment after
        // unbinding.
        linearSelectImgView.setOnClickListener(null);
        linearSelectImgView = null;
        imgThumbnailView.setOnClickListener(null);
        imgThumbnailView = null;
    }
}
