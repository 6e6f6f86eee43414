/*
 * Binds the three views of Tab2Frament to its fields and sends clicks on the qibdzxc button to
 * onClick through a debounced listener. That button is held only by this binding. Missing ids
 * throw when the binding is built.
 */
package com.travel.travel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dzxc.lvyougl.R;

public class Tab2Frament_ViewBinding implements Unbinder {
    private View qibdzxcView;

    public Tab2Frament_ViewBinding(Tab2Frament target, View source) {
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // This view has no fragment field; it is looked up only so it can get the click handler.
        this.qibdzxcView = Utils.findRequiredView(source, R.id.qibdzxc, "method 'onClick'");
        this.qibdzxcView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
