/*
 * Shows the album models saved in the LitePal database as a two-column grid, and puts an ad in
 * front of two actions: picking images to build a new album, and playing an album already saved. A
 * click stores its action in pendingAction, and for playback also the tapped model, and then calls
 * showAd. When the ad ends, onAdFinished runs that stored action on the UI thread and resets the
 * state to -1. Picked images are handed to MakeAlbumActivity, and the grid reloads on every resume
 * so that albums made there appear when the user comes back.
 */
package com.travel.travel.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dzxc.lvyougl.R;
import com.quexin.pickmedialib.PickMediaContract;
import com.quexin.pickmedialib.PickerOptions;
import com.quexin.pickmedialib.PickerResult;
import com.travel.travel.activty.MakeAlbumActivity;
import com.travel.travel.activty.SimplePlayer;
import com.travel.travel.ad.AdFragment;
import com.travel.travel.adapter.ModelAdapter;
import com.travel.travel.helper.PermissionHelper;
import com.travel.travel.entity.DzxcModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import org.litepal.LitePal;

/**
 * 电子相册
 */

public class Tab2Frament extends AdFragment {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rv)
    RecyclerView rv;

    // 0: pick images, 1: play the selected album, -1: nothing pending
    private int pendingAction = -1;

    ModelAdapter adapter = new ModelAdapter();
    /**
     * Set on each item tap just before showAd and read only by playback, so it always holds the
     * most recently tapped model.
     */
    DzxcModel selectedModel = null;

    /**
     * Registered in initViews; onAdFinished launches it when the pick action is pending.
     */
    private ActivityResultLauncher<PickerOptions> launcher;

    /**
     * Replaces the whole adapter list with every stored row; an empty table brings up the empty
     * layout set in initViews.
     */
    private void loadModels() {
        List<DzxcModel> models = LitePal.findAll(DzxcModel.class);
        adapter.setList(models);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        // A successful pick passes the chosen items as a parcelable list under "models"; a
        // cancelled or failed pick opens nothing.
        launcher = registerForActivityResult(new PickMediaContract(), new ActivityResultCallback<PickerResult>() {
            @Override
            public void onActivityResult(PickerResult result) {
                if(result.isSuccess()) {
                    Intent intent = new Intent();
                    intent.setClass(activity, MakeAlbumActivity.class);
                    intent.putParcelableArrayListExtra("models",result.getResultData());
                    startActivity(intent);
                }
            }
        });

        rv.setLayoutManager(new GridLayoutManager(activity, 2));
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {

                // The action is recorded before showAd so that onAdFinished knows to play the
                // album rather than open the picker.
                pendingAction = 1;
                selectedModel = adapter.getItem(position);

                showAd();
            }
        });

        loadModels();
        adapter.setEmptyView(R.layout.empty);
    }

    @Override
    protected void onAdFinished() {
        // Posting to tv queues the action on the main thread, so it runs after the ad callback has
        // returned.
        tv.post(new Runnable() {
            @Override
            public void run() {
                // Any other value, such as -1 when the ad ends with no click pending, runs
                // nothing.
                switch (pendingAction) {
                    case 0: {
                        PickerOptions options = new PickerOptions();

                        // The picker shows four columns and accepts up to 99 images; the result
                        // callback never checks request code 0.
                        options.setSpanCount(4);

                        options.setMaxCount(99);

                        options.onlyImage();

                        options.setRequestCode(0);

                        launcher.launch(options);
                        break;
                    }
                    case 1: {
                        // Plays the tapped model's path under the fixed title "电子相册".
                        SimplePlayer.start(activity,"电子相册",selectedModel.path);

                        break;
                    }
                }
                // Resetting after either case means a later ad finish with no new click does
                // nothing.
                pendingAction = -1;
            }
        });
    }

    @OnClick(R.id.qibdzxc)
    public void onClick() {
        // pendingAction is only set and the ad only shown once the permission is granted; a denial
        // leaves the state as it was.
        PermissionHelper.requestPermissions(activity, new PermissionHelper.Callback() {
            @Override
            public void onGranted() {
                pendingAction = 0;

                showAd();
            }
        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading here picks up albums saved while another activity was in front.
        loadModels();
    }
}
