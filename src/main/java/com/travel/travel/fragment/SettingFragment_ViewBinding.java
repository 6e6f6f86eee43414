/*
 * Wires a SettingFragment to its inflated view: it looks up the top bar and the notice image,
 * stores them in the fragment's fields, and attaches a click handler to four views. All four
 * handlers forward to the fragment's single viewClick method, so that method has to tell the views
 * apart by the View it receives. Lookups go through ButterKnife's required-view helpers, which
 * throw straight away if an id is missing from the layout or the view has the wrong type.
 */
package com.travel.travel.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {
    private View qibUserNoticeView;
    private View feedbackView;
    private View policyView;
    private View layoutPrivacyView;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // The notice view is needed both as a field and as a click source, so it is looked up once
        // and then cast, instead of being searched for twice.
        View view = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice = Utils.castView(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        this.qibUserNoticeView = view;
        // The debouncing listener lets a rapid double tap reach viewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // Feedback, policy and privacy get no fragment field, so only this binding object holds
        // references to them.
        this.feedbackView = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
        this.feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        this.policyView = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
        this.policyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        this.layoutPrivacyView = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
        this.layoutPrivacyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
