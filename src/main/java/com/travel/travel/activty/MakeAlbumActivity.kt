/*
 * Builds a photo slideshow from the images passed in the launching intent, previews it in a GL
 * texture view and saves it as an MP4 file. initViews wires everything up: it creates the player
 * and renderer, sets up the filter and transition panels and buttons, and reads the photos. It
 * then posts preparePhotos so that preparation runs after initViews returns. Filter picks change
 * the shared preview renderer, while transition and music picks re-prepare movieController. The
 * save button asks for a permission and calls showAd; onAdFinished then records a separate movie
 * with GLMovieRecorder and, on success, stores a DzxcModel row and closes the screen.
 */
package com.travel.travel.activty

import android.Manifest
import android.graphics.Color
import android.util.Log
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dzxc.lvyougl.R
import com.hw.photomovie.PhotoMovie
import com.hw.photomovie.PhotoMovieFactory
import com.hw.photomovie.PhotoMoviePlayer
import com.hw.photomovie.model.PhotoData
import com.hw.photomovie.model.PhotoSource
import com.hw.photomovie.model.SimplePhotoData
import com.hw.photomovie.record.GLMovieRecorder
import com.hw.photomovie.render.GLSurfaceMovieRenderer
import com.hw.photomovie.render.GLTextureMovieRender
import com.hw.photomovie.render.GLTextureView
import com.hw.photomovie.timer.IMovieTimer
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.FileUtils
import com.quexin.pickmedialib.MediaModel
import com.quexin.pickmedialib.MediaUtils
import com.quexin.pickmedialib.PickMediaContract
import com.quexin.pickmedialib.PickerOptions
import com.travel.travel.App
import com.travel.travel.ad.AdActivity
import com.travel.travel.adapter.FilterAdapter
import com.travel.travel.adapter.TurnAdapter
import com.travel.travel.entity.DzxcModel
import com.travel.travel.entity.FilterModel
import com.travel.travel.entity.TurnModel
import com.travel.travel.helper.PermissionHelper
import java.io.File

/**
 * Implements IMovieTimer.MovieListener so that initMovieController can register the activity on
 * the player; all five callbacks are empty.
 */
class MakeAlbumActivity : AdActivity(), IMovieTimer.MovieListener {

    /**
     * Starts true and becomes false only after the first preparePhotos call posted below. This
     * keeps onResume from calling movieController.prepare() before any data source has been set.
     */
    private var initialized = true

    /**
     * Set once in initViews. The music button reaches it through ?.run, so while it is null a
     * click does nothing.
     */
    private var photoPickerLauncher: ActivityResultLauncher<PickerOptions>? = null

    /**
     * Path of the chosen audio file, null until the picker returns. preparePhotos and rebuildMovie
     * apply it only if the file exists, while recording checks only that it is non-empty.
     */
    private var musicPath: String? = null

    /**
     * Created in initMovieController, which initViews calls before any click listener or posted
     * block can use it.
     */
    private lateinit var movieController: PhotoMoviePlayer
    /**
     * The movie currently being previewed. preparePhotos and rebuildMovie replace it, and
     * onAdFinished reads its photo source to build the recording copy.
     */
    private lateinit var photoSource: PhotoMovie<*>
    /**
     * Declared as GLSurfaceMovieRenderer but holds the GLTextureMovieRender drawing into
     * glTexture. Filter picks are set on it, and the recorder's renderer is constructed from it.
     */
    private lateinit var renderer: GLSurfaceMovieRenderer
    /**
     * Filled from the intent in initViews and cleared in onDestroy. While it is empty, saving and
     * rebuilding are refused; its first entry supplies the saved record's image uri.
     */
    private var photoItems: ArrayList<PhotoData> = ArrayList()

    /**
     * Default transition. The transition panel overwrites it, and both the preview and the
     * recording read it when a movie is generated.
     */
    private var transitionType = PhotoMovieFactory.PhotoMovieType.HORIZONTAL_TRANS

    override fun getLayoutResId() = R.layout.activity_make_album

    /**
     * The order below matters: the launcher is registered during creation, initMovieController
     * runs before the panels and buttons that use the player and renderer, and the photos are
     * added before the posted preparePhotos reads them.
     */
    override fun initViews() {
        val topBarLayout = findViewById<QMUITopBarLayout>(com.travel.travel.ViewIds.topBar)
        topBarLayout.setTitle("电子相册制作").setTextColor(Color.WHITE)
        topBarLayout.addLeftBackImageButton().setOnClickListener { finish() }
        val rightImageButton = topBarLayout.addRightImageButton(R.mipmap.ic_complete, R.id.topbar_right_btn)
        //右上角图片实现自适应大小
        rightImageButton.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // Saving needs at least one photo; with an empty list, only a message dialog is shown.
        rightImageButton.setOnClickListener {
            if (photoItems.isNotEmpty()) {
                PermissionHelper.requestPermissions(this@MakeAlbumActivity,object : PermissionHelper.Callback{
                    override fun onGranted() {
                        showAd()
                    }
                },Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            } else {
                showLoadingDialog(topBarLayout, "未选择图片")
            }
        }

        // Only successful results whose request code is R.id.qib_music are handled, and only the
        // first returned item's path is used.
        photoPickerLauncher =
            registerForActivityResult(PickMediaContract()) {
                if (!it.isSuccess) return@registerForActivityResult
                val id = it.requestCode
                if (id == R.id.qib_music) {
                    musicPath = it.resultData[0].path
                    movieController.setMusic(musicPath)
                    // With no photos there is nothing to preview, so the player is not
                    // re-prepared; the music is still set and is kept in musicPath for later.
                    if (photoItems.isNotEmpty()) {
                        movieController.prepare()
                    }
                }
            }

        initMovieController()

        initFilterAndTurnLists()
        bindClickListeners()

        // Each media path is wrapped in a SimplePhotoData. If the extra is missing, the list stays
        // empty.
        intent.getParcelableArrayListExtra<MediaModel>("models")
            ?.forEach { photoItems.add(SimplePhotoData(this@MakeAlbumActivity, it.path, 2)) }
        val glTexture = findViewById<GLTextureView>(com.travel.travel.ViewIds.glTexture)
        // post defers preparePhotos until after initViews returns and the view's queued work runs;
        // initialized is cleared only after that.
        glTexture.post {
            preparePhotos()
            initialized = false
        }

        val bannerView = findViewById<FrameLayout>(com.travel.travel.ViewIds.bannerView)
        val bannerView2 = findViewById<FrameLayout>(com.travel.travel.ViewIds.bannerView2)

        showBanners(bannerView, bannerView2)
    }

    /**
     * 准备视频
     */
    private fun preparePhotos() {
        // Builds a new PhotoMovie from the current photoItems and transitionType and replaces
        // photoSource. Playback then starts from the player's onPrepared callback set in
        // initMovieController.
        photoSource = PhotoMovieFactory.generatePhotoMovie(PhotoSource(photoItems),transitionType)
        movieController.setDataSource(photoSource)
        if (!musicPath.isNullOrEmpty() && File(musicPath!!).exists()) {
            movieController.setMusic(musicPath)
        }
        movieController.prepare()
        Log.i("ssss", "addPhotos: prepare")
    }

    /**
     * Back closes whichever panel is open, checking the filter panel before the transition panel.
     * Only when both are hidden does it fall through to the default handling.
     */
    override fun doOnBackPressed() {
        val recyclerFilter = findViewById<RecyclerView>(com.travel.travel.ViewIds.recyclerFilter)
        if (recyclerFilter.visibility == View.VISIBLE) {
            hidePanel(recyclerFilter)
            return
        }
        val recyclerTurn = findViewById<RecyclerView>(com.travel.travel.ViewIds.recyclerTurn)
        if (recyclerTurn.visibility == View.VISIBLE) {
            hidePanel(recyclerTurn)
            return
        }
        super.doOnBackPressed()
    }

    override fun onAdFinished() {
        super.onAdFinished()
        // Posted on the top bar. It pauses the preview, shows a dialog the user cannot dismiss,
        // and creates a timestamped file under the app's movies directory.
        findViewById<QMUITopBarLayout>(com.travel.travel.ViewIds.topBar).post {
            movieController.pause()

            showNonCancelableTipDialog("正在保存视频...")
            val recorder = GLMovieRecorder(this@MakeAlbumActivity)
            // 创建视频文件
            val app = App.getContext()
            val file = FileUtils.createFile(app.moviesDirPath + "/video_" + FileUtils.getCurrentTime() + ".mp4")
            val glTexture = findViewById<GLTextureView>(com.travel.travel.ViewIds.glTexture)
            val recordWidth = glTexture.width
            val recordHeight = glTexture.height
            // Bitrate comes from the preview's pixel area. For example, 1080×1920 = 2,073,600 >
            // 1,500,000 gives 8,000,000, while 720×1280 = 921,600 gives 4,000,000.
            val recordBitrate = if (recordWidth * recordHeight > 1500000) {
                8000000
            } else {
                4000000
            }
            //30帧
            recorder.configOutput(recordWidth, recordHeight, recordBitrate, 30, 1, file.absolutePath)

            // The recorder gets its own movie and renderer, generated from the preview's photo
            // source and the current transitionType, so the preview player's objects are not
            // handed to it.
            val newMovieSource = PhotoMovieFactory.generatePhotoMovie(photoSource.getPhotoSource(),transitionType)
            val renderer = GLSurfaceMovieRenderer(this@MakeAlbumActivity.renderer)
            renderer.setPhotoMovie(newMovieSource)
            // Unlike preparePhotos, this checks only that musicPath is non-empty, not that the
            // file still exists.
            if (!TextUtils.isEmpty(musicPath)) {
                recorder.setMusic(musicPath)
            }
            recorder.setDataSource(renderer)
            recorder.startRecord(object : GLMovieRecorder.OnRecordListener {
                override fun onRecordProgress(current: Int, max: Int) {
                    // Example: current 30 of max 120 gives 0.25 × 100 = 25. The value is only
                    // printed.
                    val progress = ((current.toFloat() / max) * 100).toInt()
                    println("onRecordProgress: $progress")
                }

                override fun onRecordFinish(success: Boolean) {
                    dismissTipDialog()
                    // A non-null recorder.getError() is reported as failure even when success is true.
                    if (recorder.getError() != null) {
                        showLoadingDialog(
                            findViewById<QMUITopBarLayout>(com.travel.travel.ViewIds.topBar),
                            "视频创建失败"
                        )
                    } else {
                        if (success) {
                            var toastStatus = Toast.makeText(
                                this@MakeAlbumActivity,
                                "保存成功！可在系统相册查看~", Toast.LENGTH_SHORT
                            )
                            toastStatus.show()

                            // On success, the file is handed to MediaUtils.refreshMedia, and a
                            // DzxcModel holding the video path and the first photo's uri is saved
                            // before the activity finishes.
                            MediaUtils.refreshMedia(
                                context, file.absolutePath
                            )
                            var dzxc = DzxcModel()
                            dzxc.path = file.absolutePath
                            dzxc.image1=photoItems[0].getUri()
                            dzxc.save()
                            this@MakeAlbumActivity.finish()
                        } else {
                            showLoadingDialog(
                                findViewById<QMUITopBarLayout>(com.travel.travel.ViewIds.topBar),
                                "视频创建失败"
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * Forwards the activity lifecycle to the GLTextureView so that its rendering pauses and
     * resumes together with the screen.
     */
    override fun onPause() {
        super.onPause()
        val glTexture = findViewById<GLTextureView>(com.travel.travel.ViewIds.glTexture)
        glTexture.onPause()
    }

    override fun onResume() {
        super.onResume()
        val glTexture = findViewById<GLTextureView>(com.travel.travel.ViewIds.glTexture)
        glTexture.onResume()
        // Skipped on the first resume, before the posted preparation has run, and whenever
        // movieController.isPlaying() is true.
        if (!initialized && !movieController.isPlaying()) {
            movieController.prepare()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The preview and its music stop with the screen, and the player lets go of them.
        movieController.release()
        photoItems.clear()
    }

    /**
     * Required by MovieListener; none of the player callbacks do anything here.
     */
    override fun onMovieStarted() {

    }

    override fun onMoviePaused() {

    }

    override fun onMovieResumed() {

    }

    override fun onMovieEnded() {

    }

    override fun onMovieUpdate(elapsedTime: Int) {

    }

    /**
     * Slides the visible panel away; the album toolbar is shown when the animation ends
     * @param panelView The panel View to be animated
     */
    private fun hidePanel(panelView: View) {
        // Slides the panel out downward over 200 ms. Only the end callback does anything: it shows
        // the album toolbar.
        QMUIViewHelper.slideOut(
            panelView,
            200,
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    val albumToolbar = findViewById<LinearLayout>(com.travel.travel.ViewIds.llMakeAlbum)
                    albumToolbar.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            }, true,
            QMUIDirection.TOP_TO_BOTTOM
        )
    }

    /**
     * Counterpart of hidePanel: it slides the panel up over 200 ms with no animation listener.
     */
    private fun showPanel(panelView: View) {
        val albumToolbar = findViewById<LinearLayout>(com.travel.travel.ViewIds.llMakeAlbum)
        // The album toolbar is hidden here and comes back only in hidePanel's animation-end
        // callback, so these two calls must stay paired.
        albumToolbar.visibility=View.GONE
        QMUIViewHelper.slideIn(
            panelView,
            200,
            null,
            true,
            QMUIDirection.BOTTOM_TO_TOP
        )
    }

    /**
     * Initialize the filter and animation selection panels。
     */
    private fun initFilterAndTurnLists() {

        // The filter list comes from FilterModel.getAlbumModel(), and a chosen filter is set only
        // on the preview renderer.
        val adapter = FilterAdapter(FilterModel.getAlbumModel())
        // The filter is applied only when selectItem reports true for this position.
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            if (adapter.selectItem(position)) {
                renderer.setMovieFilter(
                    FilterModel.initFilter(
                        (baseQuickAdapter.getItem(position)
                                as FilterModel).icon
                    )
                )
            }
        }
        // Both lists scroll horizontally and have change animations turned off, so a selection
        // rebind updates the row without a cross-fade.
        findViewById<RecyclerView>(com.travel.travel.ViewIds.recyclerFilter).layoutManager =
            LinearLayoutManager(this@MakeAlbumActivity, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(com.travel.travel.ViewIds.recyclerFilter).adapter = adapter
        (findViewById<RecyclerView>(com.travel.travel.ViewIds.recyclerFilter).itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(
            false
        )

        val turnAdapter = TurnAdapter()
        turnAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            if (turnAdapter.selectItem(position)) {
                // The new transition is stored either way. The movie is rebuilt only when photos
                // exist; otherwise the choice simply waits for the next preparation.
                transitionType= (turnAdapter.getItem(position) as TurnModel).type
                if (photoItems.isNotEmpty()) {
                    rebuildMovie()
                }
            }
        }
        findViewById<RecyclerView>(com.travel.travel.ViewIds.recyclerTurn).layoutManager =
            LinearLayoutManager(this@MakeAlbumActivity, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(com.travel.travel.ViewIds.recyclerTurn).adapter = turnAdapter
        (findViewById<RecyclerView>(com.travel.travel.ViewIds.recyclerTurn).itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(
            false
        )
    }

    /**
     * Binding button event click。
     */
    private fun bindClickListeners() {
        // This button only hides an open panel and never opens one. The panels are opened by
        // closeFilterButton and closeTurnButton below.
        findViewById<View>(com.travel.travel.ViewIds.toggleButton).setOnClickListener {
            val recyclerFilter =
                findViewById<RecyclerView>(com.travel.travel.ViewIds.recyclerFilter)
            if (recyclerFilter.visibility == View.VISIBLE) {
                hidePanel(recyclerFilter)
                return@setOnClickListener
            }
            val recyclerTurn = findViewById<RecyclerView>(com.travel.travel.ViewIds.recyclerTurn)
            if (recyclerTurn.visibility == View.VISIBLE) {
                hidePanel(recyclerTurn)
                return@setOnClickListener
            }
        }
        findViewById<QMUIAlphaImageButton>(com.travel.travel.ViewIds.closeFilterButton).setOnClickListener {
            val recyclerFilter =
                findViewById<RecyclerView>(com.travel.travel.ViewIds.recyclerFilter)
            showPanel(recyclerFilter)
        }
        findViewById<QMUIAlphaImageButton>(com.travel.travel.ViewIds.closeTurnButton).setOnClickListener {
            val recyclerTurn = findViewById<RecyclerView>(com.travel.travel.ViewIds.recyclerTurn)
            showPanel(recyclerTurn)
        }
        // Opens the picker for audio only. The request code R.id.qib_music is what the launcher
        // callback checks before it accepts the result.
        findViewById<QMUIAlphaImageButton>(com.travel.travel.ViewIds.musicButton).setOnClickListener {
            photoPickerLauncher?.run {
                val options = PickerOptions()
                options.onlyAudio()
                options.setRequestCode(R.id.qib_music)
                launch(options)
            }
        }
    }




    /**
     * The player is built on the application context, loops, and draws through a renderer bound to
     * glTexture. Whenever it reports that it is prepared, start is run on the UI thread;
     * preparation errors and progress are ignored.
     */
    private fun initMovieController() {
        val glTexture = findViewById<GLTextureView>(com.travel.travel.ViewIds.glTexture)
        renderer = GLTextureMovieRender(glTexture)
        movieController =PhotoMoviePlayer(App.getContext())
        movieController.setMovieRenderer(renderer)
        movieController.setMovieListener(this)
        movieController.setLoop(true)
        movieController.setOnPreparedListener(object : PhotoMoviePlayer.OnPreparedListener {
            override fun onError(controller: PhotoMoviePlayer) {

            }

            override fun onPrepared(controller: PhotoMoviePlayer, width: Int, height: Int) {
                runOnUiThread { movieController.start() }
            }

            override fun onPreparing(controller: PhotoMoviePlayer?, position: Float) {
            }
        })
    }

    /**
     * Rebuilds the movie after the transition type changes。
     */
    private fun rebuildMovie() {
        // This follows the same steps as preparePhotos, but builds from photoSource.getPhotoSource() instead of
        // photoItems.
        movieController.stop()
        // stop runs before the data source is swapped. The new movie reuses the previous movie's
        // photos with the newly chosen transitionType.
        photoSource = PhotoMovieFactory.generatePhotoMovie(photoSource.getPhotoSource(),transitionType)
        movieController.setDataSource(photoSource)
        if (!musicPath.isNullOrEmpty() && File(musicPath!!).exists()) {
            movieController.setMusic(musicPath)
        }
        movieController.prepare()
    }
}
