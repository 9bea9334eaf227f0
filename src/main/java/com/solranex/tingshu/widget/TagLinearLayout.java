/*
 * Shows up to three tag names in child text views, capped by the count given to setTags(). The
 * child views are looked up by id on each call. A null or empty list hides the whole layout.
 * Otherwise each of the three slots is shown with its tag's name when both the list and the cap
 * reach that slot, and hidden when they do not.
 */
package com.solranex.tingshu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.ProgramTabEntity;

import java.util.List;

/**
 * 标签
 */
public class TagLinearLayout extends LinearLayout {
    /**
     * The default of 2 is overwritten by every setTags() call.
     */
    public int tagCount = 2;
    public TextView tag3View;
    public TextView tag1View;
    public TextView tag2View;

    public TagLinearLayout(Context context) {
        super(context);
    }

    /**
     * findViewById returns null for any id missing from the inflated children. The hide branches
     * check for null; the show branches assume the view exists.
     */
    public void bindTagViews() {
        tag1View = findViewById(R.id.tv_tag_1);
        tag2View = findViewById(R.id.tv_tag_2);
        tag3View = findViewById(R.id.tv_tag_3);
    }

    public TagLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTags(List<ProgramTabEntity> tags, int width) {
        // The width argument is used as the maximum number of tags to show, not as a size.
        // Example: 5 tags with width 2 show the first two and hide the third.
        tagCount = width;
        bindTagViews();
        if(tags!=null&&tags.size()>0){
            setVisibility(VISIBLE);
            if(tags.size()>=1&&tagCount>=1){
                tag1View.setText(tags.get(0).getName());
                tag1View.setVisibility(VISIBLE);
            }else {
                if(tag1View!=null){
                    tag1View.setVisibility(GONE);
                }
            }

            if(tags.size()>=2&&tagCount>=2){
                tag2View.setText(tags.get(1).getName());
                tag2View.setVisibility(VISIBLE);
            }else {
                if(tag2View!=null){
                    tag2View.setVisibility(GONE);
                }
            }

            if(tags.size()>=3&&tagCount>=3){
                tag3View.setText(tags.get(2).getName());
                tag3View.setVisibility(VISIBLE);
            }else {
                if(tag3View!=null){
                    tag3View.setVisibility(GONE);
                }
            }
        }else {
            // Only the container is hidden; the children keep whatever visibility they had before.
            setVisibility(GONE);
        }
    }
}
