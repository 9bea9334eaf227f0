/*
 * Connects MyProgramAudioFragment to its layout. The constructor looks up three required views
 * into the fragment's fields and sends clicks on the add-audio view to onViewClicked. unbind
 * reverses all of this.
 */
package com.solranex.tingshu.frament.myprogram;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyProgramAudioFragment_ViewBinding implements Unbinder {
    public MyProgramAudioFragment target;

    public View addAudioView;

    public MyProgramAudioFragment_ViewBinding(final MyProgramAudioFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type.
        target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
        target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srlFresh'", SmartRefreshLayout.class);
        addAudioView = Utils.findRequiredView(source, R.id.linear_add_audio, "method 'onViewClicked'");
        // The debouncing listener drops a click that comes too soon after the previous one.
        addAudioView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MyProgramAudioFragment target = this.target;
        // target is cleared first, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recylerList = null;
        target.emptyView = null;
        target.srlFresh = null;

        addAudioView.setOnClickListener(null);
        addAudioView = null;
    }
}
