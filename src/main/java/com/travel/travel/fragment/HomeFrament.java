/*
 * Home screen fragment that fills a looping image banner and two LitePal-backed article lists, and
 * sends every navigation tap through an ad first. A tap only records an action number in
 * pendingAction, plus the row in pendingPosition for list taps, and calls showAd. The navigation
 * happens later in onAdFinished, which reads those fields, starts the matching activity and resets
 * pendingAction. These two fields are the only state shared between a tap and the callback, so a
 * second tap made before the callback runs overwrites the first.
 */
package com.travel.travel.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.travel.travel.activty.ArticleDetailActivity;
import com.travel.travel.activty.GlActivity;
import com.travel.travel.activty.LinkLineImageActivity;
import com.travel.travel.ad.AdFragment;
import com.travel.travel.adapter.ArticleAdapter;
import com.travel.travel.adapter.HorizontalArticleAdapter;
import com.travel.travel.entity.LyModel;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class HomeFrament extends AdFragment {

    /**
     * Filled by HomeFrament_ViewBinding, which also sets the click listeners that call onClick.
     */
    @BindView(R.id.more1)
    TextView more1;
    @BindView(R.id.more2)
    TextView more2;

    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.qib3)
    QMUIAlphaImageButton qib3;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    RecyclerView rv1;

    @BindView(R.id.banner1)
    Banner banner1;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    ArticleAdapter articleAdapter;
    HorizontalArticleAdapter horizontalAdapter;
    /**
     * -1 means nothing is pending. Values 1 to 10 select a branch in onAdFinished, and the field
     * goes back to -1 after that branch runs.
     */
    private int pendingAction = -1;
    /**
     * Adapter position that onAdFinished reads for actions 6 and 10. It starts at the first row, so
     * 继续阅读 opens the first article until a row is tapped. Nothing resets it.
     */
    private int pendingPosition = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {

        // Five remote image URLs, shown by the banner in this order.
        List<String> imageList = new ArrayList<>();
        imageList.add("https://img1.baidu.com/it/u=1774048450,561632869&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=375");
        imageList.add("https://img1.baidu.com/it/u=2847314025,375737627&fm=253&fmt=auto&app=138&f=JPEG?w=889&h=500");
        imageList.add("https://img0.baidu.com/it/u=2179314060,1954607109&fm=253&fmt=auto&app=120&f=JPEG?w=756&h=500");
        imageList.add("https://img2.baidu.com/it/u=2372243693,1467036618&fm=253&fmt=auto&app=138&f=JPEG?w=900&h=399");
        imageList.add("https://img2.baidu.com/it/u=1792395821,386549730&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=281");

        // Glide ties each load to holder.itemView and rounds the corners with a 30-pixel radius;
        // the banner pages through the list with a loop time of 1000 milliseconds.
        banner1.setAdapter(new BannerImageAdapter<String>(imageList) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                //图片加载自己实现
                System.out.println("hello TEST");
                Glide.with(holder.itemView)
                        .load(data)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);
            }
        })
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)//设置指示器方向
                .setIndicator(new CircleIndicator(getContext()))
                .setLoopTime(1000);

        // rv1 is the vertical list backed by articleAdapter, and its row taps use action 6.
        rv1.setLayoutManager(new LinearLayoutManager(activity));
        articleAdapter = new ArticleAdapter();
        rv1.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row is stored before showAd so that onAdFinished can open the tapped
                // article; showAd itself opens nothing.
                pendingAction = 6;
                pendingPosition = position;
                showAd();
            }
        });
        // Horizontal list; the false argument keeps the normal left-to-right item order.
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false));
        horizontalAdapter = new HorizontalArticleAdapter();
        rv.setAdapter(horizontalAdapter);
        horizontalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Action 10 pairs pendingPosition with horizontalAdapter in onAdFinished; both
                // lists write the same position field, so the action number decides which adapter
                // the position is read from.
                pendingAction = 10;
                pendingPosition = position;
                showAd();
            }
        });

        // Called last because it calls setList on both adapters, which must already exist.
        loadArticles();
    }

    @Override
    protected void onAdFinished() {
        // View.post queues the switch on the UI thread, so the activity starts and adapter reads
        // run there whichever thread the ad callback arrives on.
        qib1.post(new Runnable() {
            @Override
            public void run() {
                // Example: tapping qib2 stores action 4, so once the ad ends this branch runs
                // LinkLineImageActivity.start(activity, 1).
                switch (pendingAction) {
                    case 1:
                        GlActivity.Companion.start(activity, 1, "场景配对");
                        break;
                    case 2:
                        GlActivity.Companion.start(activity, 2, "胜地推荐");
                        break;
                    case 3:
                        LinkLineImageActivity.start(activity, 0);
                        break;
                    case 4:
                        LinkLineImageActivity.start(activity, 1);
                        break;
                    case 5:
                        LinkLineImageActivity.start(activity, 2);
                        break;
                    case 6:
                        // The stored position is looked up in articleAdapter's current list, once
                        // for the title and once for the coetent text.
                        ArticleDetailActivity.start(activity, articleAdapter.getItem(pendingPosition).title, articleAdapter.getItem(pendingPosition).coetent);
                        break;
                    case 7:
                        LinkLineImageActivity.start(activity, 3);
                        break;
                    case 8:
                        LinkLineImageActivity.start(activity, 4);
                        break;
                    case 9:
                        LinkLineImageActivity.start(activity, 5);
                        break;
                    case 10:
                        ArticleDetailActivity.start(activity, horizontalAdapter.getItem(pendingPosition).title, horizontalAdapter.getItem(pendingPosition).coetent);
                        break;
                    default:
                        break;
                }
                // Reset after every branch, default included, so a later callback with no new tap
                // opens nothing.
                pendingAction = -1;
            }
        });
    }

    /**
     * Maps each annotated view to an action number from 1 to 9; actions 6 and 10 also come from
     * list row taps in initViews.
     */
    @OnClick({R.id.more1, R.id.more2, R.id.more3, R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4, R.id.qib5, R.id.qib6})
    public void onClick(View v) {
        int action;
        switch(v.getId()) {
            case R.id.more1:
                action = 1;
                break;
            case R.id.more2:
                action = 2;
                break;
            case R.id.qib1:
                action = 3;
                break;
            case R.id.qib2:
                action = 4;
                break;
            case R.id.qib3:
                action = 5;
                break;
            // more3 shares action 6 but leaves pendingPosition unchanged, so it opens whichever
            // row the last vertical-list click saved, or the first row before any click.
            case R.id.more3:
                action = 6;
                break;
            case R.id.qib4:
                action = 7;
                break;
            case R.id.qib5:
                action = 8;
                break;
            case R.id.qib6:
                action = 9;
                break;
            // Returns before pendingAction is touched, so an unlisted id shows no ad.
            default:
                return;
        }
        // Set before showAd so the value is already there when onAdFinished reads it.
        pendingAction = action;
        showAd();
    }

    /**
     * Reads LyModel rows straight from LitePal on the calling thread, in the table's default
     * order: the vertical list gets up to 8 rows from offset 20 (rows 21 to 28), and the
     * horizontal list up to 20 rows from offset 30 (rows 31 to 50), so the two windows never
     * overlap. A table with 20 or fewer rows leaves the vertical list empty.
     */
    private void loadArticles() {
        //底部模块
        List<LyModel> lylist = LitePal.limit(8).offset(20).find(LyModel.class);
        articleAdapter.setList(lylist);
        List<LyModel> ly4list = LitePal.limit(20).offset(30).find(LyModel.class);
        horizontalAdapter.setList(ly4list);

    }
}
