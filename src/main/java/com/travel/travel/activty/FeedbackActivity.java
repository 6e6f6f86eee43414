/*
 * Collects feedback in two text fields. On submit it either warns that the first field is empty,
 * or shows a success toast, clears both fields and closes. The submit click reaches onViewClick
 * through the generated binding. The back button sits on the right of the top bar.
 */
package com.travel.travel.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.travel.travel.ad.AdActivity;

public class FeedbackActivity extends AdActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("问题反馈");
        topBar.addRightImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(this::onBackClick);
        showBanners(bannerView, bannerView2);
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Only etContent is required; etContent1 may be left empty. When etContent is
                // empty, the message is shown through showLoadingDialog anchored on the top bar,
                // and the screen stays open.
                if (TextUtils.isEmpty(etContent.getText())) {
                    showLoadingDialog(topBar, "问题反馈不能为空");
                } else {
                    Toast.makeText(self, "提交成功", Toast.LENGTH_SHORT).show();
                    etContent.setText("");
                    etContent1.setText("");
                    // Closes the screen once the success toast has been queued and both fields
                    // have been cleared.
                    finish();
                }
                break;
        }
    }

    private void onBackClick(View view) {
        finish();
    }
}
