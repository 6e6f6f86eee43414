/*
 * Video screen that can go full-screen. Callers launch it through start(), which puts a title and
 * a source string in the intent. initViews reads them back, sets up the top bar and a
 * TxVideoPlayerController, begins playback with the native player type and requests a banner. Back
 * presses leave full-screen first, and the shared player is released in onDestroy.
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
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

public class SimplePlayer extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;


    private void initPlayer() {

        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");

        topBar.setTitle(title);
        // This top-bar button finishes directly, skipping the full-screen check done in
        // doOnBackPressed.
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClicked);

        //设置播放类型
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        // The rawId extra is given to the player as its data source, with no headers.
        videoPlayer.setUp(rawId, null);

        //设置标题
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);

        videoPlayer.setController(controller);
        videoPlayer.start();
        showBanner(bannerView);

    }

    private void onBackClicked(View btn) {
        finish();
    }

    public static void start(Context context, String title, String rawId) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("rawId", rawId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initViews() {
        initPlayer();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the player manager's instance does not keep playing
        // after the screen is gone.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // A back press while full-screen only returns the player to its inline size; a second
        // press then falls through to the base behaviour.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
        } else {
            super.doOnBackPressed();
        }
    }
}
