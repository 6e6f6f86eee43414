/*
 * Settings screen that opens the privacy, policy and feedback pages and toggles the
 * personalised-ad flag held by AdSdkManager. initViews sets the toggle icon from the stored flag.
 * Each tap on the toggle flips both the icon and the flag and then shows a toast, so the icon
 * matches AdSdkManager as long as nothing else changes the flag while this screen is open.
 */
package com.travel.travel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.travel.travel.activty.FeedbackActivity;
import com.travel.travel.activty.PrivacyActivity;
import com.travel.travel.ad.AdSdkManager;
import com.travel.travel.base.BaseFragment;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
        if (AdSdkManager.isPersonalAdsOpen()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
    }

    @OnClick({R.id.feedback, R.id.layoutPrivacy,R.id.policy,R.id.qib_user_notice})
    public void viewClick(View view) {
        // Only the four annotated ids reach this method, and each has a case, so no default branch
        // is needed.
        switch (view.getId()) {
            case R.id.layoutPrivacy:
                // The int chooses the page PrivacyActivity shows: 0 for layoutPrivacy and 1 for
                // policy.
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.qib_user_notice:
                // Decides from the stored flag, not from the icon, then writes its opposite; the
                // icon changes first and the toast comes last.
                if (AdSdkManager.isPersonalAdsOpen()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSdkManager.setPersonalAdsOpen(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSdkManager.setPersonalAdsOpen(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
