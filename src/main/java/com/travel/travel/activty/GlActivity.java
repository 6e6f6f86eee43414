/*
 * Lists 20 stored articles in a two-column grid, choosing the page from the transmissionType
 * extra, and opens a tapped article only after an ad. A tap records its position in
 * selectedPosition and calls showAd. onAdFinished then reads that position on the UI thread,
 * starts ArticleDetailActivity with the article's title and HTML, and resets the position to -1,
 * which marks that nothing is pending. Views are looked up once and kept in viewCache.
 * Companion.start is the entry point that puts the type and title into the intent.
 */
package com.travel.travel.activty;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.travel.travel.ViewIds;
import com.travel.travel.ad.AdActivity;
import com.travel.travel.adapter.ArticleAdapter;
import com.travel.travel.entity.LyModel;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.FluentQuery;
import org.litepal.LitePal;

public final class GlActivity extends AdActivity {
    public static final Companion Companion = new Companion();
    /**
     * Created lazily in findCachedView. If a lookup returns null, the null is stored, so later
     * calls for that id search again.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * -1 means no article is waiting for the ad to finish; the constructor sets this value.
     */
    private int selectedPosition;
    private ArticleAdapter adapter = new ArticleAdapter();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gl;
    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("title");
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle(title).setTextColor(Color.parseColor("#000000"));
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        RecyclerView list = (RecyclerView) findCachedView(ViewIds.list);
        list.setLayoutManager(new GridLayoutManager(this.self, 2));
        list.setAdapter(this.adapter);
        // Defaults to 1 when the extra is absent. For example, type 3 reads rows 21 to 40 (offset
        // 20, limit 20), and any other value such as 2 reads rows 41 to 60 (offset 40).
        int transmissionType = this.getIntent().getIntExtra("transmissionType", 1);
        int offset = 20;
        int limit = 20;
        List<LyModel> articles;
        FluentQuery query;
        // Type 1 reads the first page, type 3 the second, any other type the third
        if (transmissionType == 1) {
            query = LitePal.limit(limit);
        } else if (transmissionType == 3) {
            query = LitePal.limit(limit).offset(offset);
        } else {
            offset = 40;
            query = LitePal.limit(limit).offset(offset);
        }

        // Returns fewer than 20 articles when the table ends before the requested page is full.
        articles = query.find(LyModel.class);
        this.adapter.setList(articles);
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position is stored before the ad, because onAdFinished reads it to choose the
                // article.
                GlActivity.this.setSelectedPosition(position);
                GlActivity.this.showAd();
            }
        });
        this.showBanners((FrameLayout) this.findCachedView(ViewIds.bannerView), (FrameLayout) this.findCachedView(ViewIds.bannerView2));
    }

    // Opens the article picked before the ad was shown
    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // Posted to the top bar so the article is opened on the UI thread, whatever thread
        // delivers the ad callback.
        this.findCachedView(ViewIds.topBar).post(new Runnable() {
            @Override
            public final void run() {
                // An ad that finishes with no pending tap leaves the position at -1, and no
                // article is opened.
                if (GlActivity.this.getSelectedPosition() != -1) {
                    // The coetent field carries the article HTML, which ArticleDetailActivity
                    // cleans before display.
                    ArticleDetailActivity.start(GlActivity.this.self, GlActivity.this.getAdapter().getItem(GlActivity.this.getSelectedPosition()).title, GlActivity.this.getAdapter().getItem(GlActivity.this.getSelectedPosition()).coetent);
                }

                // Resetting here keeps a later ad from reopening the same article.
                GlActivity.this.setSelectedPosition(-1);
            }
        });
    }

    /**
     * Returns the view for an id, searching the layout only on the first request and reusing the
     * stored view after that.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    public final ArticleAdapter getAdapter() {
        return this.adapter;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public GlActivity() {
        this.selectedPosition = -1;
    }


    public static final class Companion {
        /**
         * Anko builds an intent for GlActivity with these pairs as extras. The keys
         * "transmissionType" and "title" must match the names read in initViews.
         */
        public final void start(Context context, int transmissionType, String title) {
            AnkoInternals.internalStartActivity(context, GlActivity.class, new Pair[]{TuplesKt.to("transmissionType", transmissionType), TuplesKt.to("title", title)});
        }

        private Companion() {
        }
    }
}
