/*
 * Wires the ten view fields of ProgramIntroduceActivity to their layout ids and clears them again.
 * The constructor looks each view up under the given source view and assigns it straight into the
 * activity's public fields. unbind nulls those fields and drops the reference to the activity.
 * Each instance can be unbound successfully only once.
 */
package com.solranex.tingshu.ui.programintroduce;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;

public class ProgramIntroduceActivity_ViewBinding implements Unbinder {
    public ProgramIntroduceActivity target;

    public ProgramIntroduceActivity_ViewBinding(ProgramIntroduceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is absent from source
        // or the view is not of the given class, so a layout change surfaces here rather than as a
        // later null.
        target.imgProgram = Utils.findRequiredViewAsType(source, R.id.img_program, "field 'imgProgram'", ImageView.class);
        target.tvProgramIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_program_introduction, "field 'tvProgramIntroduction'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvAuthorIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_author_introduction, "field 'tvAuthorIntroduction'", TextView.class);
        target.tvAnchor = Utils.findRequiredViewAsType(source, R.id.tv_anchor, "field 'tvAnchor'", TextView.class);
        target.linearAnchor = Utils.findRequiredViewAsType(source, R.id.linear_anchor, "field 'linearAnchor'", LinearLayout.class);
        target.tvAnchorIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_anchor_introduction, "field 'tvAnchorIntroduction'", TextView.class);
        target.linearAnchorIntroduction = Utils.findRequiredViewAsType(source, R.id.linear_anchor_introduction, "field 'linearAnchorIntroduction'", LinearLayout.class);
        target.linearAuthor = Utils.findRequiredViewAsType(source, R.id.linear_author, "field 'linearAuthor'", LinearLayout.class);
        target.linearAuthorIntroduction = Utils.findRequiredViewAsType(source, R.id.linear_author_introduction, "field 'linearAuthorIntroduction'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProgramIntroduceActivity target = this.target;
        // A second unbind throws, because the first one set target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgProgram = null;
        target.tvProgramIntroduction = null;
        target.tvAuthor = null;
        target.tvAuthorIntroduction = null;
        target.tvAnchor = null;
        target.linearAnchor = null;
        target.tvAnchorIntroduction = null;
        target.linearAnchorIntroduction = null;
        target.linearAuthor = null;
        target.linearAuthorIntroduction = null;
    }
}
