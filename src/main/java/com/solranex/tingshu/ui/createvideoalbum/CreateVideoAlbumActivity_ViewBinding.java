/*
 * Binds the views of the video-album creation screen to fields of a CreateVideoAlbumActivity and
 * wires seven clickable views to that activity's single onClick(View) method. The constructor
 * looks up every view in the given source hierarchy by resource id and casts each one to the type
 * of the field it fills. It attaches a debouncing click listener to each clickable view and keeps
 * that view in a field of this binder. unbind() reverses this work: it clears the activity's view
 * fields, detaches every listener and drops the binder's own references. It can run only once per
 * binding.
 */
package com.solranex.tingshu.ui.createvideoalbum;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;

public class CreateVideoAlbumActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views. unbind() sets it to null, and that null also marks the
     * bindings as already cleared.
     */
    public CreateVideoAlbumActivity target;

    /**
     * Clickable views are kept here, apart from the activity's typed fields, so unbind() can still
     * remove their listeners after those fields are nulled. Only views wired to onClick have such
     * a field; views bound only for display need none.
     */
    public View viewBtCeeateAlbum;
    public View viewRelatClassifyName1;
    public View viewRelatClassifyName2;
    public View viewLinearConterEditImg;
    public View viewBtDeleteAlbum;
    public View viewBtAgainCreateAlbum;
    public View viewBtCreateAlbumDelete;

    /**
     * Every lookup runs eagerly. If an id is missing from source or a view has the wrong type, the
     * ButterKnife helpers throw. The activity is then left partly bound, with the fields assigned
     * before the failing lookup already set. The description strings passed in are used only in
     * those error messages.
     */
    public CreateVideoAlbumActivity_ViewBinding(final CreateVideoAlbumActivity target, View source) {
        this.target = target;

        // A reused scratch reference for each clickable view, because the cast field assignment
        // and the listener must both use the same instance.
        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.ivToolbarSub = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_sub, "field 'ivToolbarSub'", ImageView.class);
        target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linearTitle'", RelativeLayout.class);
        target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
        target.tvClassifyName1 = Utils.findRequiredViewAsType(source, R.id.tv_classify_name_1, "field 'tvClassifyName1'", TextView.class);
        target.tvSelectClassify1 = Utils.findRequiredViewAsType(source, R.id.tv_select_classify_1, "field 'tvSelectClassify1'", TextView.class);
        target.imgClassify1 = Utils.findRequiredViewAsType(source, R.id.img_classify_1, "field 'imgClassify1'", ImageView.class);
        target.tvClassifyName2 = Utils.findRequiredViewAsType(source, R.id.tv_classify_name_2, "field 'tvClassifyName2'", TextView.class);
        target.imgClassify2 = Utils.findRequiredViewAsType(source, R.id.img_classify_2, "field 'imgClassify2'", ImageView.class);
        // Clickable views are fetched untyped first, then cast and stored in the activity field.
        // The description names both the field and onClick, so a failure points at whichever
        // binding needed the view.
        view = Utils.findRequiredView(source, R.id.bt_ceeate_album, "field 'btCeeateAlbum' and method 'onClick'");
        target.btCeeateAlbum = Utils.castView(view, R.id.bt_ceeate_album, "field 'btCeeateAlbum'", Button.class);
        viewBtCeeateAlbum = view;
        // All seven listeners forward to the same target.onClick, so the activity must tell the
        // sources apart by the clicked view, for example by its id. The debouncing base class
        // drops a click that follows too quickly after one it has just handled, so a fast double
        // tap on this button produces one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
        target.tvClassifyTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_classify_title_1, "field 'tvClassifyTitle1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relat_classify_name_1, "field 'relatClassifyName1' and method 'onClick'");
        target.relatClassifyName1 = Utils.castView(view, R.id.relat_classify_name_1, "field 'relatClassifyName1'", RelativeLayout.class);
        viewRelatClassifyName1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relat_classify_name_2, "field 'relatClassifyName2' and method 'onClick'");
        target.relatClassifyName2 = Utils.castView(view, R.id.relat_classify_name_2, "field 'relatClassifyName2'", RelativeLayout.class);
        viewRelatClassifyName2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.frameCover = Utils.findRequiredViewAsType(source, R.id.frame_cover, "field 'frameCover'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.linear_conter_edit_img, "field 'linearConterEditImg' and method 'onClick'");
        target.linearConterEditImg = Utils.castView(view, R.id.linear_conter_edit_img, "field 'linearConterEditImg'", LinearLayout.class);
        viewLinearConterEditImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.linearErrorMessage = Utils.findRequiredViewAsType(source, R.id.linear_error_message, "field 'linearErrorMessage'", LinearLayout.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.linearReason = Utils.findRequiredViewAsType(source, R.id.linear_reason, "field 'linearReason'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_delete_album, "field 'btDeleteAlbum' and method 'onClick'");
        target.btDeleteAlbum = Utils.castView(view, R.id.bt_delete_album, "field 'btDeleteAlbum'", Button.class);
        viewBtDeleteAlbum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_again_create_album, "field 'btAgainCreateAlbum' and method 'onClick'");
        target.btAgainCreateAlbum = Utils.castView(view, R.id.bt_again_create_album, "field 'btAgainCreateAlbum'", Button.class);
        viewBtAgainCreateAlbum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.linearErrorEdit = Utils.findRequiredViewAsType(source, R.id.linear_error_edit, "field 'linearErrorEdit'", LinearLayout.class);
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
        target.imgErrorMessage = Utils.findRequiredViewAsType(source, R.id.img_error_message, "field 'imgErrorMessage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bt_create_album_delete, "field 'btCreateAlbumDelete' and method 'onClick'");
        target.btCreateAlbumDelete = Utils.castView(view, R.id.bt_create_album_delete, "field 'btCreateAlbumDelete'", Button.class);
        viewBtCreateAlbumDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local so its fields can still be cleared after this.target has
        // been set to null.
        CreateVideoAlbumActivity target = this.target;
        // Guards against a second unbind. The first call nulls this.target and the held click
        // views, so without this check a repeat call would fail on a null view below instead of
        // reporting the real cause.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this first means that any later call hits the guard above.
        this.target = null;

        // Drops the activity's references to the bound views so the activity no longer keeps the
        // view hierarchy reachable. Any activity code that reads these fields after unbinding gets
        // null.
        target.toolbarTitle = null;
        target.ivToolbarSub = null;
        target.toolbarSubtitle = null;
        target.toolbar = null;
        target.llTitle = null;
        target.thumb = null;
        target.tvTitleName = null;
        target.linearTitle = null;
        target.constraint = null;
        target.tvClassifyName1 = null;
        target.tvSelectClassify1 = null;
        target.imgClassify1 = null;
        target.tvClassifyName2 = null;
        target.imgClassify2 = null;
        target.btCeeateAlbum = null;
        target.emptyView = null;
        target.tvClassifyTitle1 = null;
        target.relatClassifyName1 = null;
        target.relatClassifyName2 = null;
        target.etContent = null;
        target.frameCover = null;
        target.linearConterEditImg = null;
        target.linearErrorMessage = null;
        target.tvReason = null;
        target.linearReason = null;
        target.btDeleteAlbum = null;
        target.btAgainCreateAlbum = null;
        target.linearErrorEdit = null;
        target.tvErrorMessage = null;
        target.imgErrorMessage = null;
        target.btCreateAlbumDelete = null;

        // Each anonymous listener captures target, so clearing the listeners removes the views'
        // path back to the activity. The binder's own view references are dropped afterwards.
        viewBtCeeateAlbum.setOnClickListener(null);
        viewBtCeeateAlbum = null;
        viewRelatClassifyName1.setOnClickListener(null);
        viewRelatClassifyName1 = null;
        viewRelatClassifyName2.setOnClickListener(null);
        viewRelatClassifyName2 = null;
        viewLinearConterEditImg.setOnClickListener(null);
        viewLinearConterEditImg = null;
        viewBtDeleteAlbum.setOnClickListener(null);
        viewBtDeleteAlbum = null;
        viewBtAgainCreateAlbum.setOnClickListener(null);
        viewBtAgainCreateAlbum = null;
        viewBtCreateAlbumDelete.setOnClickListener(null);
        viewBtCreateAlbumDelete = null;
    }
}
