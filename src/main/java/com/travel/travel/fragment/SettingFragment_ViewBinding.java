package com.travel.travel.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds SettingFragment's views from the inflated layout and routes four clicks to its viewClick
 * method.
 */
public class SettingFragment_ViewBinding implements Unbinder {
    private View qibUserNoticeView;
    private View feedbackView;
    private View policyView;
    private View layoutPrivacyView;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // The notice button is both a field and a click target, so one lookup serves both uses.
        View view = c.b(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice = c.a(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        this.qibUserNoticeView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.viewClick(v);
            }
        });
        // The feedback, policy and layoutPrivacy views have no fields. Only their clicks are
        // bound, and all of them pass the clicked view to the same viewClick method.
        this.feedbackView = c.b(source, R.id.feedback, "method 'viewClick'");
        this.feedbackView.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.viewClick(v);
            }
        });
        this.policyView = c.b(source, R.id.policy, "method 'viewClick'");
        this.policyView.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.viewClick(v);
            }
        });
        this.layoutPrivacyView = c.b(source, R.id.layoutPrivacy, "method 'viewClick'");
        this.layoutPrivacyView.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.viewClick(v);
            }
        });
    }
}
