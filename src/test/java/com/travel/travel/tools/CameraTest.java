/*
 * Tests the camera and photo screens: the tools tab opening the camera, taking a photo at once or
 * after a countdown, deleting, saving or sharing the photo, the ratio menu and the camera
 * permission flow. The photo passes between screens through the static BitmapHolder.bitmap, which
 * photoScreen fills before building PhotoActivity. Saved files are counted in the app's pictures
 * folder. Before each test ads are blocked and the camera permission is granted, and tearDown
 * clears the ad flag and the held bitmap.
 */
package com.travel.travel.tools;

import static android.Manifest.permission.CAMERA;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.view.*;
import android.widget.*;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dzxc.lvyougl.R;
import com.travel.travel.App;
import com.travel.travel.activty.*;
import com.travel.travel.ad.AdConfig;
import com.travel.travel.helper.BitmapHolder;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.io.*;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AdConfig.adsBlocked = true;
        // Granted up front so CameraActivity can start its camera. The denial test takes the
        // permission back.
        shadowOf(app).grantPermissions(CAMERA);
    }

    @After
    public void tearDown() {
        AdConfig.adsBlocked = false;
        BitmapHolder.bitmap = null;
    }

    /**
     * Counts the files in the pictures folder. list returns null when the folder does not exist
     * yet, and that is counted as 0.
     */
    private static int photos() {
        String[] names = new File(App.getContext().getPicturesDirPath()).list();
        return names == null ? 0 : names.length;
    }

    /**
     * With no intent given, a plain intent for CameraActivity is built. Idling afterwards runs
     * work posted while the screen was created.
     */
    private CameraActivity camera(Intent intent) {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                intent != null ? intent : new Intent(app, CameraActivity.class)).setup().get();
        shadowOf(getMainLooper()).idle();
        return camera;
    }

    private static PhotoActivity photoScreen(boolean taken) {
        // A 4 by 3 ARGB bitmap is handed over as the taken photo. null gives the failed-shot case.
        BitmapHolder.bitmap = taken ? Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888) : null;
        // Saves are named by the clock: move it on.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Robolectric.buildActivity(PhotoActivity.class).setup().get();
    }

    @Test
    public void toolsTabOpensTheCameraWhichTakesAPhotoNow() throws Exception {
        Intent intent = ToolsTab.tap(R.id.qib2);
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        CameraActivity camera = camera(intent);
        // Counted just before the shot so the check below sees exactly one new file.
        int saved = photos();
        camera.findViewById(R.id.ib_take_photo).performClick();
        Intent next = ToolsTab.next(camera);
        assertEquals(PhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved + 1, photos());
        ImageView shown = Robolectric.buildActivity(PhotoActivity.class, next).setup().get().findViewById(R.id.iv_photo);
        // The shown drawable wraps the same bitmap object held in BitmapHolder.
        assertSame(BitmapHolder.bitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void countdownOfThreeTakesThePhotoAfterThreeTicks() throws Exception {
        CameraActivity camera = camera(null);
        TextView countdown = camera.findViewById(R.id.tv_countdown);
        View countdownButton = camera.findViewById(R.id.ib_countdown);
        for (int i = 0; i < 3; i++) {
            // Three taps set the countdown to 3.
            countdownButton.performClick();
        }
        assertEquals("3", countdown.getText().toString());
        camera.findViewById(R.id.ib_take_photo).performClick();
        // Each second of looper time lowers the shown count by one.
        for (String left : new String[]{"2", "1"}) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(left, countdown.getText().toString());
        }
        // At 2.99 s after the shutter the count still shows 1 and nothing has started. The next
        // second brings the photo screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(990));
        assertEquals("1", countdown.getText().toString());
        assertNull(shadowOf(camera).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PhotoActivity.class.getName(), ToolsTab.next(camera).getComponent().getClassName());
        assertEquals("3", countdown.getText().toString());
        // After the shot the count shows the chosen 3 again. One more tap past 3 hides the
        // countdown.
        countdownButton.performClick();
        assertEquals(View.GONE, countdown.getVisibility());
    }

    @Test
    public void photoIsDeletedSavedOrShared() {
        // As on a device, Pictures lies in external storage, FileProvider's root.
        ShadowEnvironment.setExternalStorageDirectory(new File(App.getContext().getPicturesDirPath()).getParentFile().getParentFile().toPath());
        PhotoActivity photo = photoScreen(true);
        Bitmap taken = BitmapHolder.bitmap;
        // Delete recycles the bitmap, clears the holder and closes the screen.
        photo.findViewById(R.id.tv_delete).performClick();
        assertTrue(taken.isRecycled());
        assertNull(BitmapHolder.bitmap);
        assertTrue(photo.isFinishing());

        // Baseline count. The save and then the share each add one file.
        int saved = photos();
        photo = photoScreen(true);
        photo.findViewById(R.id.tv_save).performClick();
        assertEquals(saved + 1, photos());
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(photo.isFinishing());

        // Share saves and shares it; save then makes no second copy.
        photo = photoScreen(true);
        photo.findViewById(R.id.tv_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(photo).getNextStartedActivity().getAction());
        assertEquals(saved + 2, photos());
        // The clock moves a second so that a new save would get a new name. The count staying at
        // saved + 2 then shows the shared file is reused.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        photo.findViewById(R.id.tv_save).performClick();
        assertEquals(saved + 2, photos());

        // With no bitmap held, the screen shows a failure toast and finishes.
        photo = photoScreen(false);
        assertEquals("拍摄失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(photo.isFinishing());

        // Save with all-files access denied: nothing is saved or told, and the photo stays.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // With all-files access left at MODE_DEFAULT, the save asks for it by starting an activity
        // for result.
        photo = photoScreen(true);
        int toasts = ShadowToast.shownToastCount();
        photo.findViewById(R.id.tv_save).performClick();
        // That request is answered with RESULT_CANCELED, as if the user declined.
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(photo.isFinishing());
        assertEquals(saved + 2, photos());
    }

    @Test
    public void ratioMenuReshapesTheCamera() {
        CameraActivity camera = camera(null);
        // The camera frame's first child is kept so its size can be checked after the ratio
        // change.
        View view = ((ViewGroup) camera.findViewById(R.id.fl_camera)).getChildAt(0);
        camera.findViewById(R.id.ib_size).performClick();
        // 100 ms of looper time lets the popup show. The second idle lets the click and the new
        // layout settle.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ToolsTab.click(popup.getContentView(), "16:9");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(popup.isShowing());
        // Choosing 16:9 sets the container ratio to 9:16, and the view's height becomes its width
        // times 16/9, rounded. For example, a view 1080 wide becomes 1920 tall.
        assertEquals("9:16", ((ConstraintLayout.LayoutParams) camera.findViewById(R.id.fl_main_container).getLayoutParams()).dimensionRatio);
        assertEquals(Math.round(view.getWidth() * 16 / 9f), view.getHeight());
    }

    @Test
    public void deniedCameraAsksOnceThenStartsWhenGranted() {
        // Denied before the screen is built, so the screen must ask for the permission.
        shadowOf(app).denyPermissions(CAMERA);
        CameraActivity camera = camera(null);
        ShadowActivity.PermissionsRequest asked = shadowOf(camera).getLastRequestedPermission();
        // The result of the request is delivered by hand as a denial.
        camera.onRequestPermissionsResult(asked.requestCode, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(getMainLooper()).idle();
        // Exactly one dialog is shown, and it offers to go and grant the permission.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(ToolsTab.find(dialog, "未授予相关权限，功能无法正常使用，是否去授权？"));
        ViewGroup cameraFrame = camera.findViewById(R.id.fl_camera);
        // No camera view is added while the permission is missing.
        assertEquals(0, cameraFrame.getChildCount());
        View shutter = camera.findViewById(R.id.ib_take_photo);
        shutter.performClick(); // no camera to call back: the shutter stays usable
        assertTrue(shutter.isClickable());

        // Agreeing starts a settings screen for result. Granting the permission there and coming
        // back, even with RESULT_CANCELED, must add the camera view.
        ToolsTab.click(dialog, "是");
        ShadowActivity.IntentForResult settings = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(1025, settings.requestCode);
        shadowOf(app).grantPermissions(CAMERA);
        shadowOf(camera).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, cameraFrame.getChildCount());
    }
}
