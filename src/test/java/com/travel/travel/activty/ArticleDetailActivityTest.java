/*
 * Checks that ArticleDetailActivity cleans article HTML before showing it. The test opens the
 * activity through HomeScreen with title and content extras, waits in loadedHtml for the WebView's
 * loadDataWithBaseURL call, and inspects the string passed. loadedHtml is public and static, so
 * other tests can wait the same way.
 */
package com.travel.travel.activty;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dzxc.lvyougl.R;
import com.travel.travel.fragment.HomeScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    /** Waits for the page the worker thread cleaned to reach the WebView. */
    public static String loadedHtml(ArticleDetailActivity detail) throws InterruptedException {
        WebView web = detail.findViewById(R.id.webView);
        // Each of the up to 250 rounds idles the main looper so posts from the worker reach the
        // WebView, then sleeps 20 ms, about 5 s in all.
        for (int i = 0; i < 250; i++) {
            shadowOf(getMainLooper()).idle();
            // ShadowWebView records the last loadDataWithBaseURL call; null means no page has been
            // set yet.
            ShadowWebView.LoadDataWithBaseURL data = shadowOf(web).getLastLoadDataWithBaseURL();
            if (data != null) {
                return data.data;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the article never reached the page");
    }

    @After
    public void tearDown() {
        HomeScreen.reset();
    }

    @Test
    public void cleaningDropsButtonsRepliesFramesAndLinksAndFitsImages() throws Exception {
        // The content has one sample of each thing to strip: a link href, a ParagraphBtn div, two
        // RaidersReply divs, an iframe, and an image with both a style width and a width
        // attribute.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("title", "游记")
                .putExtra("content", "<p>正文<a href=\"http://x.cn\">链接</a></p>"
                        + "<div class=\"ParagraphBtn\">点赞</div><div class=\"RaidersReply\">回复一</div>"
                        + "<div class=\"RaidersReply\">回复二</div><iframe src=\"http://v.cn\"></iframe>"
                        + "<img src=\"p.png\" style=\"width:320px\" width=\"320\">");
        String html = loadedHtml(HomeScreen.open(ArticleDetailActivity.class, intent));
        // The loading dialog must be gone once the page is set.
        assertFalse("the 加载中 tip stays", ShadowDialog.getLatestDialog().isShowing());
        assertTrue(html, html.contains("正文<a>链接</a>"));
        // 回复 covers both replies, and 320 checks that neither form of the image width is left.
        for (String gone : new String[]{"点赞", "回复", "iframe", "href", "style", "320"}) {
            assertFalse(gone + " in " + html, html.contains(gone));
        }
        // The image keeps its src and gets width 100% and height auto, in exactly this attribute
        // order.
        assertTrue(html, html.contains("<img src=\"p.png\" width=\"100%\" height=\"auto\">"));
    }
}
