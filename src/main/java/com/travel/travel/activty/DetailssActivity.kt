/*
 * Shows a four-column grid of local images or videos, chosen by the "type" extra that launch puts
 * on the Intent. initViews reads that extra, sets up the adapter and requests storage permission,
 * and only a full grant starts loadAlbums or loadVideos. Each load callback swaps the list into
 * the adapter and then calls refreshEmptyState to show or hide the empty view. A denial shows an
 * empty view whose button opens the permission settings, and onSystemPermissionReturned reloads
 * once read and write storage are granted.
 */
package com.travel.travel.activty

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dzxc.lvyougl.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.imagepreview.ImagePreview
import com.quexin.pickmedialib.MediaModel
import com.quexin.pickmedialib.MediaUtils
import com.travel.travel.ad.AdActivity
import com.travel.travel.adapter.PickMediaAdapter
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_picker_media.*

class DetailssActivity : AdActivity() {

    companion object {
        /**
         * The type passed here is read back in initViews, where 1 selects images and any other
         * value selects videos.
         */
        fun launch(context: Context, type: Int) {
            val intent = Intent(context, DetailssActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_picker_media
    }

    override fun isImmersiveStatusBar(): Boolean {
        return false
    }

    // 1 = images, anything else = videos
    private var type = 1
    private var title = "相册"

    private lateinit var mediaAdapter: PickMediaAdapter
    // Each load callback replaces this list and hands the same instance to the adapter.
    private var pickedItems = ArrayList<MediaModel>()

    override fun initViews() {
        showBanners(bannerView, findViewById<ViewGroup>(R.id.bannerView2))
        topBarLayout.addLeftBackImageButton().setOnClickListener { finish() }
        // The type has to be read before the title and before the permission request, because both
        // the title and the permission callback branch on it.
        type = intent.getIntExtra("type", type)
        if (type != 1) {
            title = "视频"
        }
        topBarLayout.setTitle(title)
        mediaAdapter = PickMediaAdapter(ArrayList())
        recycler_picker_media.layoutManager = GridLayoutManager(this, 4)
        recycler_picker_media.adapter = mediaAdapter
        (recycler_picker_media.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        recycler_picker_media.visibility = View.VISIBLE

        val permissionRequest = XXPermissions.with(this)
        permissionRequest.permission("android.permission.MANAGE_EXTERNAL_STORAGE")
        permissionRequest.request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                // When all is false, only some of the permissions were granted, and that case is
                // handled the same way as a denial.
                if (all) {
                    if (type == 1) {
                        loadAlbums()
                    } else {
                        loadVideos()
                    }
                } else {
                    showStoragePermissionDenied()
                }
            }

            override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                showStoragePermissionDenied()
            }
        })

        // Only image mode reacts to clicks, so in video mode a tap does nothing. The paths are
        // rebuilt from the adapter's current data, so the index matches the tapped cell; for
        // example, tapping the third cell opens the preview at index 2 of the full list.
        mediaAdapter.setOnItemClickListener { adapter, view, index ->
            if (type == 1) {
                val paths: ArrayList<String> = ArrayList()
                mediaAdapter.data.forEach {
                    paths.add(it.path)
                }
                val preview = ImagePreview.builder()
                preview.setContext(self)
                preview.setIndex(index)
                preview.setImageList(paths)
                preview.setEnableClickClose(true)
                preview.setShowIndicator(false)
                preview.start()
            }

        }

    }

    private fun loadAlbums() {
        MediaUtils.loadImages(this, object : MediaUtils.LoadCallback {
            override fun onLoad(data: ArrayList<MediaModel>) {
                pickedItems = data
                // refreshEmptyState runs after setList so that itemCount reflects the newly loaded
                // data.
                mediaAdapter.setList(pickedItems)
                refreshEmptyState()
            }
        })
    }

    private fun loadVideos() {
        MediaUtils.loadVideos(this, object : MediaUtils.LoadCallback {
            override fun onLoad(data: ArrayList<MediaModel>) {
                pickedItems = data
                mediaAdapter.setList(pickedItems)
                refreshEmptyState()
            }
        })
    }

    private fun showStoragePermissionDenied() {
        emptyView.show(
            false,
            "未授予访问存储权限，无法访问本地$title！",
            "",
            "去授权"
        ) {
            // This opens the settings page for read and write storage, and the return from it is
            // handled by onSystemPermissionReturned.
            XXPermissions.startPermissionActivity(
                this@DetailssActivity,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
        }
    }

    private fun refreshEmptyState() {
        // An empty result shows a message that includes the current title.
        if (mediaAdapter.itemCount > 0) {
            emptyView.hide()
        } else {
            emptyView.show(
                false,
                "暂无$title",
                null,
                null,
                null
            )
        }
    }

    override fun onSystemPermissionReturned() {
        super.onSystemPermissionReturned()
        // The reload runs only when both permissions are granted. The loading state shown first is
        // later replaced when refreshEmptyState runs in the load callback.
        if (XXPermissions.isGranted(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
        ) {
            emptyView.show(
                true,
                "正在加载...",
                null,
                null,
                null
            )
            if (type == 1) {
                loadAlbums()
            } else {
                loadVideos()
            }
        }
    }
}
