/*
 * A test screen with four buttons that open a media picker for one image, up to nine images, up to
 * nine videos or up to nine audio files, tagged with request codes 1 to 4. A single result
 * callback, registered in onAttach, switches on the returned code and shows a tip dialog anchored
 * on the top bar. For code 1 the dialog shows the path of the first picked item; for codes 2 to 4
 * it shows how many items were picked. Views are found through findCachedView, which caches
 * findViewById results by id. onDestroyView clears that cache so the next view hierarchy is looked
 * up fresh. The buttons are wired in lazyLoad, not initViews.
 */
package com.travel.travel.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickMediaContract;
import com.quexin.pickmedialib.PickerOptions;
import com.quexin.pickmedialib.PickerResult;
import com.travel.travel.ViewIds;
import com.travel.travel.base.BaseFragment;

import java.util.HashMap;

public final class TestFragment extends BaseFragment {

    /**
     * Maps a view id, boxed as an Integer key, to the View found for it; the map is created on
     * first use.
     */
    private HashMap viewCache;

    /**
     * Assigned in onAttach; each click handler checks it for null before launching.
     */
    private ActivityResultLauncher<PickerOptions> launcher;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void lazyLoad() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle(R.string.app_name);
        ((Button) findCachedView(ViewIds.btnPickImage)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The field is read into a local and the launch is skipped while no launcher is
                // registered yet.
                ActivityResultLauncher<PickerOptions> pickLauncher = launcher;
                if (pickLauncher != null) {
                    PickerOptions options = new PickerOptions();
                    options.onlyImage();
                    // Code 1 tells the callback to show the picked file's path instead of a count.
                    options.setRequestCode(1);
                    pickLauncher.launch(options);
                }
            }
        });
        ((Button) findCachedView(ViewIds.btnPickImages)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher<PickerOptions> pickLauncher = launcher;
                if (pickLauncher != null) {
                    PickerOptions options = new PickerOptions();
                    options.onlyImage();
                    // Codes 2, 3 and 4 differ only in media type, and each allows up to nine
                    // items.
                    options.setMaxCount(9);
                    options.setRequestCode(2);
                    pickLauncher.launch(options);
                }
            }
        });
        ((Button) findCachedView(ViewIds.btnPickVideos)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher<PickerOptions> pickLauncher = launcher;
                if (pickLauncher != null) {
                    PickerOptions options = new PickerOptions();
                    options.onlyVideo();
                    options.setMaxCount(9);
                    options.setRequestCode(3);
                    pickLauncher.launch(options);
                }
            }
        });
        ((Button) findCachedView(ViewIds.btnPickAudios)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher<PickerOptions> pickLauncher = launcher;
                if (pickLauncher != null) {
                    PickerOptions options = new PickerOptions();
                    options.onlyAudio();
                    options.setMaxCount(9);
                    options.setRequestCode(4);
                    pickLauncher.launch(options);
                }
            }
        });
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns null without caching anything while the fragment has no view. For example, the first
     * call for topBar does a findViewById and stores the result, and the next call returns it
     * straight from the map.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            // A null lookup result is also stored, but because a null entry counts as a miss, that
            // id is searched for again on the next call.
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering in onAttach meets the AndroidX rule that registerForActivityResult must be
        // called before the fragment is created.
        this.launcher = registerForActivityResult(new PickMediaContract(), new ActivityResultCallback<PickerResult>() {
            @Override
            public final void onActivityResult(PickerResult result) {
                if (result.isSuccess()) {
                    int requestCode = result.getRequestCode();
                    if (requestCode == 1) {
                        // Shows the path of the first returned item, the only one a single-image
                        // pick yields.
                        showTipDialog(findCachedView(ViewIds.topBar), result.getResultData().get(0).getPath());
                    } else if (requestCode == 2) {
                        showTipDialog(findCachedView(ViewIds.topBar), "选择了" + result.getResultData().size() + "张图片");
                    } else if (requestCode == 3) {
                        showTipDialog(findCachedView(ViewIds.topBar), "选择了" + result.getResultData().size() + "个视频");
                    } else if (requestCode == 4) {
                        // Successful results with any other code, and all unsuccessful results,
                        // show nothing.
                        showTipDialog(findCachedView(ViewIds.topBar), "选择了" + result.getResultData().size() + "个音频");
                    }

                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the view is torn down so that cached views from the old hierarchy are not
        // returned for a new one.
        clearViewCache();
    }
}
