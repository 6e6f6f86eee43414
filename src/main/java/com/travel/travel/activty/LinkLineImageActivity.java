/*
 * Shows a LinkLineView filled with one set of link data, chosen by a type extra. start puts the
 * type in the intent; initViews reads it, loads the data through LinkDataLoader and passes it to
 * the view. The view's result callback sets the result text, and two banner containers are filled
 * through the AdActivity base.
 */
package com.travel.travel.activty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.travel.travel.ad.AdActivity;
import com.travel.travel.entity.LinkDataBean;
import com.travel.travel.helper.LinkDataLoader;
import com.travel.travel.view.LinkLineView;

import java.util.List;

public class LinkLineImageActivity extends AdActivity {
    @BindView(R.id.link_line_view)
    LinkLineView linkLineView;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, LinkLineImageActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The text is fixed: neither isSuccess nor errorZone changes it.
     */
    private void showErrorResult(boolean isSuccess, String errorZone) {
        tvResult.setText("红色区域为错误连接");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_link_line_image;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("场景配对").setTextColor(Color.parseColor("#000000"));
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkLineImageActivity.this.finish();
            }
        });
        // A missing extra gives type 0, so the data for type 0 is loaded.
        int type = getIntent().getIntExtra("type", 0);
        List<LinkDataBean> linkData = LinkDataLoader.getInstance().loadLinkData(this, type);
        linkLineView.setData(linkData);
        linkLineView.setOnChoiceResultListener((isSuccess, errorZone) -> showErrorResult(isSuccess, errorZone));

        // Fills the bound banner container and a second container that is looked up directly by
        // ID.
        showBanners(bannerView, findViewById(R.id.bannerView2));
    }
}
