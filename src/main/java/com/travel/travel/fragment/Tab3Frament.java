/*
 * Offers three buttons that each open a different screen after an ad, and a list of strings where
 * a tap copies the text to the clipboard. onClick maps qib1, qib2 and qib3 to the values 1, 2 and
 * 3 in pendingAction and calls showAd. onAdFinished then opens the matching screen on the UI
 * thread and resets the value to -1. Copying is not gated by an ad. This fragment never loads the
 * list content itself; the strings come from StringAdapter.
 */
package com.travel.travel.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dzxc.lvyougl.R;
import com.travel.travel.activty.CameraActivity;
import com.travel.travel.activty.DetailssActivity;
import com.travel.travel.activty.RjlistActivity;
import com.travel.travel.ad.AdFragment;
import com.travel.travel.adapter.StringAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class Tab3Frament extends AdFragment {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.qib1)
    ImageView qib1;
    @BindView(R.id.qib2)
    ImageView qib2;
    @BindView(R.id.qib3)
    ImageView qib3;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rv)
    RecyclerView rv;

    // Screen to open once the ad has finished, -1 when nothing is pending
    private int pendingAction = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is local; after this method it is reached only through rv and the click
        // listener that captures it.
        StringAdapter adapter = new StringAdapter();
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The item is cast to String, since copyToClipboard takes text.
                copyToClipboard((String) adapter.getItem(position));
            }
        });
    }

    @Override
    protected void onAdFinished() {
        // Posting to rv runs the navigation on the main thread after the ad callback has returned.
        rv.post(new Runnable() {
            @Override
            public void run() {

                // Values outside 1 to 3, including -1 when nothing is pending, open nothing.
                switch (pendingAction) {
                    case 1: {
                        startActivity(new Intent(activity, RjlistActivity.class));
                        break;
                    }
                    case 2: {
                        startActivity(new Intent(activity, CameraActivity.class));
                        break;
                    }
                    case 3: {

                        // Opens the details screen with the fixed argument 1.
                        DetailssActivity.Companion.launch(activity , 1);
                        break;
                    }
                }

                // Cleared after any case so that a later ad finish with no new click opens
                // nothing.
                pendingAction = -1;
            }
        });
    }

    @OnClick({R.id.qib1, R.id.qib2, R.id.qib3})
    public void onClick(View view) {
        // Each button stores its own code before showAd; onAdFinished reads that code when the ad
        // ends.
        switch (view.getId()) {
            case R.id.qib1: {
                pendingAction = 1;

                showAd();
                break;
            }
            case R.id.qib2: {
                pendingAction = 2;

                showAd();
                break;
            }
            case R.id.qib3: {
                pendingAction = 3;

                showAd();
                break;
            }
        }
    }

    /**
     * Replaces the system clipboard's primary clip with the text as plain text under the label
     * "Label", then shows a short toast confirming the copy.
     */
    public void copyToClipboard(String text) {
        // 获取系统剪贴板服务
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // 使用 ClipData 创建一个包含标签和文本的剪贴板数据对象
        ClipData clipData = ClipData.newPlainText("Label", text);

        // 将 ClipData 设置为剪贴板的内容
        clipboardManager.setPrimaryClip(clipData);

        Toast.makeText(activity,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
    }
}
