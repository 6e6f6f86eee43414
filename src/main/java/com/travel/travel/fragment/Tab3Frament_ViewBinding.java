/*
 * Binds the image, text and list views of Tab3Frament and gives qib1, qib2 and qib3 debounced
 * click listeners. All three listeners call the same onClick(View), which uses the view's id to
 * choose the action. The three button views are kept in fields of the binding.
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

public class Tab3Frament_ViewBinding implements Unbinder {
    private View qib1View;
    private View qib2View;
    private View qib3View;

    public Tab3Frament_ViewBinding(final Tab3Frament target, View source) {
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        // Each button is found once and then cast, because it serves both as a fragment field and
        // as a click source.
        View view = Utils.findRequiredView(source, R.id.qib1, "field 'qib1' and method 'onClick'");
        target.qib1 = Utils.castView(view, R.id.qib1, "field 'qib1'", ImageView.class);
        this.qib1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.qib2, "field 'qib2' and method 'onClick'");
        target.qib2 = Utils.castView(view2, R.id.qib2, "field 'qib2'", ImageView.class);
        this.qib2View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.qib3, "field 'qib3' and method 'onClick'");
        target.qib3 = Utils.castView(view3, R.id.qib3, "field 'qib3'", ImageView.class);
        this.qib3View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two views only need fields, so they get no listeners.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
