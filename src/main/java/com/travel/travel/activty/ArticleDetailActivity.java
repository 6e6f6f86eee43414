/*
 * Shows one article that arrives as an HTML string. start packs the title and content into the
 * intent, and initViews reads them back. loadContent then cleans the HTML on a worker thread and
 * hands the result to the web view on the UI thread. The loading dialog stays up for the whole
 * cleanup and is dismissed in the same posted runnable that loads the page.
 */
package com.travel.travel.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.travel.travel.ad.AdActivity;
import com.travel.travel.view.ProgressWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    /**
     * Overwritten in initViews with the intent extras.
     */
    String title = "";
    String content = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initViews() {
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both extras may be null if the activity is started without going through start.
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        topBar.setTitle(title);
        loadContent(content);
        showBanners(bannerView, (ViewGroup) findViewById(R.id.bannerView2));
    }

    /**
     * Parsing runs on a separate thread so it does not block the UI. The views are only touched
     * inside topBar.post, which queues the runnable on the UI thread.
     */
    private void loadContent(String coetent) {
        showTipDialog("加载中...");

        // Strip buttons, replies, iframes and links, and fit images to the page width
        new Thread() {
            @Override
            public void run() {
                super.run();
                Element dom = Jsoup.parse(coetent);
                // Elements.remove detaches every matched node from the document; an empty match
                // leaves the document unchanged.
                Elements paragraphBtns = dom.getElementsByClass("ParagraphBtn");
                if (paragraphBtns != null) {
                    paragraphBtns.remove();
                }
                Elements replies = dom.getElementsByClass("RaidersReply");
                if (replies != null) {
                    replies.remove();
                }
                replies = dom.getElementsByClass("RaidersReply");
                if (replies != null) {
                    replies.remove();
                }
                Elements iframes = dom.getElementsByTag("iframe");
                if (iframes != null) {
                    iframes.remove();
                }
                Elements images = dom.getElementsByTag("img");
                // Inline styles are dropped first, so width 100% and height auto take effect and
                // scale each image to the page width while keeping its aspect ratio.
                for (Element element : images) {
                    element.removeAttr("style");
                    element.attr("width", "100%").attr("height", "auto");
                }
                Elements links = dom.getElementsByTag("a");
                for (Element link : links) {
                    // Removing href keeps the link text visible but stops it from navigating.
                    link.removeAttr("href");
                }
                String html = dom.html();
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissTipDialog();
                        // With a null base URL, relative references resolve against about:blank,
                        // and the cleaned markup is loaded as UTF-8 HTML.
                        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();
    }

    /**
     * Entry point for this screen. The extra names "title" and "content" must match the ones read
     * in initViews.
     */
    public static void start(Context context, String title, String content) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }
}
