package com.travel.travel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.dzxc.lvyougl.R;

/**
 * Binds iv, tv and rv into Tab2Frament and routes clicks on qibdzxc to its no-argument onClick.
 */
public class Tab2Frament_ViewBinding implements Unbinder {
    private View qibdzxcView;

    public Tab2Frament_ViewBinding(Tab2Frament target, View source) {
        target.iv = c.c(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tv = c.c(source, R.id.tv, "field 'tv'", TextView.class);
        target.rv = c.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // qibdzxc has no field. Only its click is bound, and the view is kept in this binding.
        this.qibdzxcView = c.b(source, R.id.qibdzxc, "method 'onClick'");
        this.qibdzxcView.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onClick();
            }
        });
    }
}
