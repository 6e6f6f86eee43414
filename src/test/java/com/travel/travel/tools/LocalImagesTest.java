/*
 * Robolectric tests of the local album screen, DetailssActivity. addImages seeds MediaStore with
 * two generated JPEGs, and album() opens the screen either from the intent the tools tab starts or
 * directly with a "type" extra of 1. The tests then check the row count, the preview dialog, the
 * empty state and the storage-access flow. Each step idles the main looper so that posted work has
 * run before the asserts. The static AdConfig.adsBlocked flag is set for every test and put back
 * afterwards.
 */
package com.travel.travel.tools;

import static android.Manifest.permission.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.*;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.travel.travel.activty.DetailssActivity;
import com.travel.travel.ad.AdConfig;
import com.travel.travel.adapter.PickMediaAdapter;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import java.io.*;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalImagesTest {
    /**
     * Used for the content resolver, the default intent and the permission and app-op shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AdConfig.adsBlocked = true;
    }

    @After
    public void tearDown() {
        // The flag is static, so it is reset here to keep this class's value from carrying into
        // other tests.
        AdConfig.adsBlocked = false;
    }

    /** MediaStore gets a 30x40 image and a 10x20 one. */
    private void addImages() throws Exception {
        // The loop runs for size 30 and then size 10 (10 - 20 = -10 ends it), giving exactly two
        // images.
        for (int size = 30; size > 0; size -= 20) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, size + ".jpg");
            Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // The row is read back to get the DATA path that the provider gave the new entry, and
            // the JPEG is written to that path.
            Cursor row = app.getContentResolver().query(uri, null, null, null, null);
            row.moveToFirst();
            File file = new File(row.getString(row.getColumnIndex(MediaStore.MediaColumns.DATA)));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each image is size + 10 pixels high, so its width-to-height ratio tells the
                // images apart: 30/40 = 0.75 and 10/20 = 0.5.
                Bitmap.createBitmap(size, size + 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // Advances the main looper's clock by two seconds after each insert, running anything
            // posted in that time.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    private DetailssActivity album(Intent intent) {
        DetailssActivity album = Robolectric.buildActivity(DetailssActivity.class,
                intent != null ? intent : new Intent(app, DetailssActivity.class).putExtra("type", 1)).setup().get();
        shadowOf(getMainLooper()).idle();
        return album;
    }

    private static RecyclerView list(Activity album) {
        return album.findViewById(R.id.recycler_picker_media);
    }

    @Test
    public void toolsTabListsTheImagesAndATapPreviewsThatOne() throws Exception {
        addImages();
        DetailssActivity album = album(ToolsTab.tap(R.id.qib3));
        assertEquals(2, list(album).getAdapter().getItemCount());
        // Taps the second row, which needs its view holder to be laid out.
        list(album).findViewHolderForAdapterPosition(1).itemView.performClick();
        ViewGroup preview = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The preview's ImageView is the first child of the first view in the dialog's content
        // frame.
        ImageView image = (ImageView) ((ViewGroup) preview.getChildAt(0)).getChildAt(0);
        // The drawable is set after work off the main thread, so this polls up to 250 times with
        // 20 ms sleeps, about five seconds.
        for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        Drawable shown = image.getDrawable();
        // The file of the tapped row is named after its width: <width>[-n].jpg, <width + 10> pixels high.
        String name = new File(((PickMediaAdapter) list(album).getAdapter()).getItem(1).getPath()).getName();
        // The name is split on non-digits, so both "30.jpg" and "10-1.jpg" yield the width. This
        // keeps the assert independent of row order: width 30 expects 0.75, within 0.01.
        int width = Integer.parseInt(name.split("\\D")[0]);
        assertEquals(width / (width + 10.0), shown.getIntrinsicWidth() / (double) shown.getIntrinsicHeight(), 0.01);
    }

    @Test
    public void noImagesShowsAnEmptyAlbum() {
        DetailssActivity album = album(null);
        assertEquals(0, list(album).getAdapter().getItemCount());
        assertNotNull(ToolsTab.find(album.findViewById(R.id.emptyView), "暂无相册"));
    }

    @Test
    public void deniedShowsWhyAndAuthorizingLoadsTheImages() throws Exception {
        // With the all-files-access app op set to errored, opening the screen must ask for that
        // access through startActivityForResult.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        DetailssActivity album = album(null);
        ShadowActivity.IntentForResult allFiles = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, allFiles.intent.getAction());
        // Cancelling the request must leave the denial message in the empty view.
        shadowOf(album).receiveResult(allFiles.intent, Activity.RESULT_CANCELED, null);
        shadowOf(getMainLooper()).idle();
        QMUIEmptyView empty = album.findViewById(R.id.emptyView);
        assertNotNull(ToolsTab.find(empty, "未授予访问存储权限，无法访问本地相册！"));

        // Taps the authorize button; ToolsTab.click climbs from the text to the view that has the
        // listener.
        ToolsTab.click(empty, "去授权");
        ShadowActivity.IntentForResult settings = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(1025, settings.requestCode);
        // The images and the runtime permissions are in place before the result arrives, so the
        // reload on RESULT_OK finds both rows and hides the empty view.
        addImages();
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        shadowOf(album).receiveResult(settings.intent, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, list(album).getAdapter().getItemCount());
        assertFalse(empty.isShowing());
    }
}
