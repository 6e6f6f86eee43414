/*
 * Shows a fixed "about us" screen with a title, a hard-coded version label and a button on the
 * right of the top bar that closes the activity.
 */
package com.travel.travel.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.travel.travel.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getLayoutResId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("关于我们");
        // The back icon sits on the right side of the top bar and simply finishes the activity.
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);
        version.setText("V1.1");
    }

    private void onBackClick(View view) {
        finish();
    }
}
