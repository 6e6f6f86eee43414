/*
 * Runs a camera screen whose preview exists only once camera and storage permissions are granted,
 * either through the PermissionHelper callback or after returning from the system permission
 * screen. Both paths go through initCamera, which builds a MagicCameraView2 inside fl_camera and
 * assigns the nullable cameraView field. Every camera call goes through that field, so taps before
 * it is set do nothing. The shutter button either captures at once or starts a CountdownView whose
 * finish captures. The photo callback hands the bitmap to BitmapHolder, saves it off the UI
 * thread, then opens PhotoActivity and re-enables the shutter. ratioMode and countdownIndex hold
 * the chosen aspect ratio and timer step between taps.
 */
package com.travel.travel.activty

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dzxc.lvyougl.R
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction
import com.quexin.pickmedialib.ImageSaveUtils
import com.travel.travel.App
import com.travel.travel.ViewIds
import com.travel.travel.ad.AdActivity
import com.travel.travel.helper.BitmapHolder
import com.travel.travel.helper.PermissionHelper
import com.travel.travel.view.CountdownView
import com.zero.magicshow.common.iface.TakePhotoListener
import com.zero.magicshow.core.filter.utils.MagicFilterType
import com.zero.magicshow.core.widget.MagicCameraView2
import kotlin.concurrent.thread
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

/**
 * Listens for clicks on all toolbar buttons, except the shutter, whose listener is replaced in
 * initViews.
 */
class CameraActivity : AdActivity(), View.OnClickListener {

    // 1 = 16:9, 2 = 4:3, 4 = 1:1
    private var ratioMode = 2
    // 0 = no countdown, 1..3 = countdown seconds
    private var countdownIndex = 0
    /**
     * Null until initCamera's posted block runs, so every use goes through a safe call and
     * silently does nothing before permission is granted.
     */
    private var cameraView: MagicCameraView2? = null
    private val filterType = MagicFilterType.NONE

    override fun getLayoutResId(): Int {
        return R.layout.activity_camera
    }

    override fun initViews() {
        // Fills two banner containers, fl_ad1 passed here and fl_ad2 looked up in showAdBanners.
        showAdBanners(find(ViewIds.fl_ad1))

        find<QMUIAlphaImageButton>(ViewIds.ib_flashing).setOnClickListener(this)
        find<QMUIAlphaImageButton>(ViewIds.ib_size).setOnClickListener(this)
        find<QMUIAlphaImageButton>(ViewIds.ib_switch_camera).setOnClickListener(this)
        find<QMUIAlphaImageButton>(ViewIds.ib_back).setOnClickListener(this)
        find<QMUIAlphaImageButton>(ViewIds.ib_detail).setOnClickListener(this)
        find<QMUIAlphaImageButton>(ViewIds.ib_mask).setOnClickListener(this)
        find<QMUIAlphaImageButton>(ViewIds.ib_take_photo).setOnClickListener(this)
        find<QMUIAlphaImageButton>(ViewIds.ib_countdown).setOnClickListener(this)

        // The countdown's end is the delayed capture path; the shutter stays unclickable until
        // onTakePhoto turns it back on.
        find<CountdownView>(ViewIds.tv_countdown).setListener(object : CountdownView.OnCountdownListener {
            override fun onFinish() {
                cameraView?.getCameraEngine2()?.takePhoto()
            }
        })

        // Both permissions must be granted for the callback to build the camera; a denial leaves
        // cameraView null until onSystemPermissionReturned finds them granted.
        PermissionHelper.requestPermissions(this, object : PermissionHelper.Callback {
            override fun onGranted() {
                initCamera()
            }
        }, Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)

        // A view holds one click listener, so this lambda replaces the activity listener set above
        // and onClick never receives the shutter button.
        find<QMUIAlphaImageButton>(ViewIds.ib_take_photo).setOnClickListener {
            // Without a camera view (no permission yet) nothing can call back, so the tap is
            // ignored and the button stays enabled.
            if (cameraView == null) return@setOnClickListener
            // Disabling the button stops a second capture while one is pending; only the photo
            // callback sets it clickable again.
            find<QMUIAlphaImageButton>(ViewIds.ib_take_photo).isClickable = false
            when (countdownIndex) {
                0 -> {
                    find<CountdownView>(ViewIds.tv_countdown).visibility = View.GONE
                    cameraView?.getCameraEngine2()?.takePhoto()
                }

                // The current timer step is passed as the countdown length, so step 2 starts a
                // two-step countdown.
                1, 2, 3 -> {
                    find<CountdownView>(ViewIds.tv_countdown).visibility = View.VISIBLE
                    find<CountdownView>(ViewIds.tv_countdown).startCountdown(countdownIndex)
                }
            }
        }
    }

    private fun initCamera() {
        // Posting to the container's queue runs the setup on the UI thread after pending layout
        // work, so it waits until the container has been laid out.
        find<FrameLayout>(ViewIds.fl_main_container).post {
            // initCamera can run from both the grant callback and onSystemPermissionReturned, so
            // clearing first keeps at most one camera view in the container.
            find<FrameLayout>(ViewIds.fl_camera).removeAllViews()
            cameraView = MagicCameraView2(this@CameraActivity)
            cameraView?.setZOrderOnTop(false)
            // 1.3333334 is 4/3, matching the default ratioMode of 2.
            cameraView?.setRatio(1.3333334f)
            cameraView?.setTakePhotoListener(object : TakePhotoListener {
                override fun onTakePhoto(photo: Bitmap) {
                    // Clears the flash button's selected state after a capture.
                    find<QMUIAlphaImageButton>(ViewIds.ib_flashing).isSelected = false
                    // Saving the bitmap is kept off the UI thread; all view changes afterwards go
                    // back through runOnUiThread.
                    thread {
                        // Stored before PhotoActivity is started below, so the holder already has
                        // this photo when the next screen opens.
                        BitmapHolder.bitmap = photo
                        ImageSaveUtils.saveBitmap(self, photo, App.getContext().getPicturesDirPath())
                        runOnUiThread {
                            startActivity<PhotoActivity>()
                            find<QMUIAlphaImageButton>(ViewIds.ib_take_photo).isClickable = true
                            if (find<QMUIAlphaImageButton>(ViewIds.ib_countdown).isSelected) {
                                find<CountdownView>(ViewIds.tv_countdown).setSecond("5")
                            }
                        }
                    }
                }
            })
            find<FrameLayout>(ViewIds.fl_camera).addView(cameraView)
        }
    }

    /**
     * Called after the user returns from the system permission screen; the check is repeated here
     * because the earlier callback may not have fired.
     */
    override fun onSystemPermissionReturned() {
        super.onSystemPermissionReturned()
        if (XXPermissions.isGranted(self, Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            initCamera()
        }
    }

    /**
     * Pairs the given container with fl_ad2 for showBanners.
     */
    protected fun showAdBanners(layout: FrameLayout?) {
        showBanners(layout, find<FrameLayout>(ViewIds.fl_ad2))
    }

    override fun onDestroy() {
        // The engine is released before the superclass teardown while cameraView is still
        // reachable.
        cameraView?.getCameraEngine2()?.release()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Stopping the preview is delayed by 200 ms; when no camera view exists nothing is
        // scheduled.
        cameraView?.postDelayed({
            cameraView?.getCameraEngine2()?.stopPreview()
        }, 200)
    }

    override fun onClick(v: View) {
        // Each branch compares the clicked view by identity with a fresh find result.
        when (v) {
            find<View>(ViewIds.ib_back) -> {
                finish()
            }

            find<View>(ViewIds.ib_detail) -> {
                DetailssActivity.launch(self, 1)
            }

            find<View>(ViewIds.ib_flashing) -> {
                // The button state comes from the engine's result, so it shows on only when setFlash()
                // returns true. It stays false when there is no camera view yet.
                find<QMUIAlphaImageButton>(ViewIds.ib_flashing).isSelected = cameraView?.getCameraEngine2()?.setFlash(!find<QMUIAlphaImageButton>(ViewIds.ib_flashing).isSelected) ?: false
                if (find<QMUIAlphaImageButton>(ViewIds.ib_flashing).isSelected) {
                    find<QMUIAlphaImageButton>(ViewIds.ib_flashing).setImageResource(R.mipmap.ic_main_flash)
                } else {
                    find<QMUIAlphaImageButton>(ViewIds.ib_flashing).setImageResource(R.mipmap.ic_main_flash_f)
                }
            }

            // Turning flash off through performClick runs the same ib_flashing branch, so
            // setFlash(false) is called and the icon is reset before the camera changes.
            find<View>(ViewIds.ib_switch_camera) -> {
                if (find<QMUIAlphaImageButton>(ViewIds.ib_flashing).isSelected) {
                    find<QMUIAlphaImageButton>(ViewIds.ib_flashing).performClick()
                }
                cameraView?.switchCamera()
            }

            find<View>(ViewIds.ib_size) -> {
                showRatioMenu()
            }

            find<View>(ViewIds.ib_mask) -> {
                // Toggles the mask overlay: anything not VISIBLE, including INVISIBLE, becomes
                // VISIBLE; VISIBLE becomes GONE.
                if (find<ImageView>(ViewIds.ivMask).visibility != View.VISIBLE) {
                    find<ImageView>(ViewIds.ivMask).visibility = View.VISIBLE
                } else {
                    find<ImageView>(ViewIds.ivMask).visibility = View.GONE
                }
            }

            find<View>(ViewIds.ib_countdown) -> {
                // Cycles the timer step 0, 1, 2, 3, then back to 0; a fourth tap from 3 resets to
                // 0 and hides the countdown.
                if (countdownIndex < 3) {
                    countdownIndex++
                } else {
                    countdownIndex = 0
                }
                when (countdownIndex) {
                    0 -> {
                        find<CountdownView>(ViewIds.tv_countdown).visibility = View.GONE
                    }

                    1 -> {
                        find<CountdownView>(ViewIds.tv_countdown).visibility = View.VISIBLE
                        find<CountdownView>(ViewIds.tv_countdown).setSecond("1")
                    }

                    2 -> {
                        find<CountdownView>(ViewIds.tv_countdown).visibility = View.VISIBLE
                        find<CountdownView>(ViewIds.tv_countdown).setSecond("2")
                    }

                    3 -> {
                        find<CountdownView>(ViewIds.tv_countdown).visibility = View.VISIBLE
                        find<CountdownView>(ViewIds.tv_countdown).setSecond("3")
                    }
                }
            }
        }
    }

    /**
     * Builds a quick-action popup of 60 by 70 dp cells with one action per ratio, each updating
     * ratioMode, the camera ratio, the size icon and the container shape together.
     */
    private fun showRatioMenu() {
        val popup: QMUIQuickAction = QMUIPopups.quickAction(
            context, QMUIDisplayHelper.dp2px(context, 60),
            QMUIDisplayHelper.dp2px(context, 70)
        )
        popup.bgColor(ContextCompat.getColor(context, R.color.colorPrimary))
        popup.borderColor(ContextCompat.getColor(context, R.color.colorPrimary))
        popup.radius(QMUIDisplayHelper.dp2px(context, 5))
        popup.skinManager(QMUISkinManager.defaultInstance(context))
        popup.shadow(false)
        val action1 = QMUIQuickAction.Action()
        action1.icon(R.mipmap.ic_main_size1)
        action1.text("16:9")
        action1.onClick(object : QMUIQuickAction.OnClickListener {
            override fun onClick(action: QMUIQuickAction, item: QMUIQuickAction.Action, position: Int) {
                action.dismiss()
                // Picking the current ratio only dismisses the popup, skipping a needless relayout
                // of the camera container.
                if (ratioMode == 1) return
                ratioMode = 1
                // 1.7777778 is 16/9; the container's ConstraintLayout ratio is width:height, so
                // "9:16" makes it a tall frame 9 wide by 16 high.
                cameraView?.setRatio(1.7777778f)
                find<QMUIAlphaImageButton>(ViewIds.ib_size).setImageResource(R.mipmap.ic_main_size1)
                val lp = find<FrameLayout>(ViewIds.fl_main_container).layoutParams as ConstraintLayout.LayoutParams
                lp.dimensionRatio = "9:16"
                // Reassigning the layout params is what makes the ConstraintLayout apply the new
                // dimension ratio.
                find<FrameLayout>(ViewIds.fl_main_container).layoutParams = lp
            }
        })
        popup.addAction(action1)
        val action2 = QMUIQuickAction.Action()
        action2.icon(R.mipmap.ic_main_size2)
        action2.text("4:3")
        action2.onClick(object : QMUIQuickAction.OnClickListener {
            override fun onClick(action: QMUIQuickAction, item: QMUIQuickAction.Action, position: Int) {
                action.dismiss()
                if (ratioMode == 2) return
                ratioMode = 2
                // 1.3333334 is 4/3, paired with a 3:4 width:height container, the same values
                // initCamera starts with.
                cameraView?.setRatio(1.3333334f)
                find<QMUIAlphaImageButton>(ViewIds.ib_size).setImageResource(R.mipmap.ic_main_size2)
                val lp = find<FrameLayout>(ViewIds.fl_main_container).layoutParams as ConstraintLayout.LayoutParams
                lp.dimensionRatio = "3:4"
                find<FrameLayout>(ViewIds.fl_main_container).layoutParams = lp
            }
        })
        popup.addAction(action2)
        val action3 = QMUIQuickAction.Action()
        action3.icon(R.mipmap.ic_main_size3)
        action3.text("1:1")
        action3.onClick(object : QMUIQuickAction.OnClickListener {
            override fun onClick(action: QMUIQuickAction, item: QMUIQuickAction.Action, position: Int) {
                action.dismiss()
                if (ratioMode == 4) return
                ratioMode = 4
                // A ratio of 1 pairs with a square 1:1 container.
                cameraView?.setRatio(1f)
                find<QMUIAlphaImageButton>(ViewIds.ib_size).setImageResource(R.mipmap.ic_main_size3)
                val lp = find<FrameLayout>(ViewIds.fl_main_container).layoutParams as ConstraintLayout.LayoutParams
                lp.dimensionRatio = "1:1"
                find<FrameLayout>(ViewIds.fl_main_container).layoutParams = lp
            }
        })
        popup.addAction(action3)
        // Anchors the popup to the size button.
        popup.show(find<View>(ViewIds.ib_size))
    }

}
