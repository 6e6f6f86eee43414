/*
 * Adds a horizontal ProgressBar as a child of the WebView itself and drives it from the
 * WebChromeClient's progress callback.
 */
package com.travel.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top edge, shown while a page loads and hidden once
 * the load reaches 100.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // WebView's AbsoluteLayout LayoutParams with x 0 and y 0 pin the bar to the top-left; 3 dp
        // at density 3 is 9 px.
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressBar);
        // This client is what drives the bar, so a later setWebChromeClient call on this view
        // would replace it and the bar would stop updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
