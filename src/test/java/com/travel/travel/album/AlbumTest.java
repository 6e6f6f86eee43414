/*
 * Robolectric tests for making photo albums. The main test follows one album from the Tab2 button
 * through the all-files permission, the ad prompt and the image picker, the filter and transition
 * panels of MakeAlbumActivity, and saving to a DzxcModel row and a movie file. It then checks the
 * album is listed back on the tab and plays it in SimplePlayer. The other tests check that the
 * preview music player is released on leaving, that completing with no photos stores nothing, the
 * bounds of FilterAdapter.selectItem, and how FilterModel.initFilter maps icons to filters.
 * resetAds() restores the shared static ad flags after every test.
 */
package com.travel.travel.album;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dzxc.lvyougl.R;
import com.hw.photomovie.filter.CameoFilter;
import com.hw.photomovie.filter.GrayFilter;
import com.hw.photomovie.filter.KuwaharaFilter;
import com.hw.photomovie.filter.LutFilter;
import com.hw.photomovie.filter.MovieFilter;
import com.hw.photomovie.filter.SnowFilter;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.quexin.pickmedialib.MediaModel;
import com.travel.travel.App;
import com.travel.travel.MainActivity;
import com.travel.travel.activty.MakeAlbumActivity;
import com.travel.travel.activty.SimplePlayer;
import com.travel.travel.ad.AdActivity;
import com.travel.travel.ad.AdConfig;
import com.travel.travel.ad.AdSdkManager;
import com.travel.travel.adapter.FilterAdapter;
import com.travel.travel.entity.DzxcModel;
import com.travel.travel.entity.FilterModel;
import com.travel.travel.fragment.Tab2Frament;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @After
    public void resetAds() {
        // Other test classes in the same process read these statics, so they are put back to the
        // prompting defaults.
        AdConfig.adMode = 0;
        AdConfig.adsBlocked = false;
        AdActivity.adEnabled = true;
        AdActivity.currentAdClassName = null;
    }

    @Test
    public void makeAlbumStoreListAndPlayIt() throws Exception {
        // a fresh bus: screens other tests left alive would take the ad's close event first
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With defaultInstance null, the next EventBus.getDefault() call builds a new bus that
        // only the screens created here register on.
        bus.set(null, null);
        AdConfig.adsBlocked = false;
        AdConfig.adMode = 0;
        // The callbacks are empty; the test does not wait for the SDK result.
        AdSdkManager.init(new TTAdSdk.InitCallback() {
            public void success() { }

            public void fail(int code, String msg) { }
        });
        // setup() runs create, start and resume, so the tabs exist.
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainCtl.get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        idle();
        Tab2Frament tab = null;
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Tab2Frament) tab = (Tab2Frament) f;
        }
        RecyclerView albums = tab.getView().findViewById(R.id.rv);

        // The button first asks for all-files access (not granted yet); the user grants it on the settings page.
        App app = App.getContext();
        // MODE_DEFAULT for the manage-external-storage op means not granted, so the button goes to
        // the settings page instead of the ad.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        tab.getView().findViewById(R.id.qibdzxc).performClick();
        idle();
        Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.getAction());
        // Access is granted first, and then the return from settings is simulated, so the screen
        // sees the permission when it resumes its flow.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, null);
        idle();
        // Then the ad prompt; once the ad is watched the picker opens.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // No picker may start while the ad prompt is still waiting for an answer.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // A cancelled pick is delivered to check that the screen ignores it.
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(opened(main, MakeAlbumActivity.class)); // a cancelled pick opens nothing

        File one = photo("one.png");
        File two = photo("two.png");
        // Two picked files arrive as ClipData items, which is the multi-select result shape; the
        // label is left empty.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(one));
        clip.addItem(new ClipData.Item(Uri.fromFile(two)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, picked);
        idle();
        // opened() drains started intents until it finds one for MakeAlbumActivity.
        Intent make = opened(main, MakeAlbumActivity.class);
        assertNotNull(make);
        // The main screen is paused now so that resume() later makes the album list reload.
        mainCtl.pause();

        // Building from the intent the main screen started carries the picked photos into the
        // album screen.
        ActivityController<MakeAlbumActivity> makeCtl = Robolectric.buildActivity(MakeAlbumActivity.class, make).setup();
        MakeAlbumActivity album = makeCtl.get();
        idle();
        // This click makes the filter panel (recyclerFilter) visible.
        album.findViewById(R.id.closeFilterButton).performClick();
        idle();
        RecyclerView filters = album.findViewById(R.id.recyclerFilter);
        assertEquals(View.VISIBLE, filters.getVisibility());
        // Row 1 is GrayFilter in the album filter list (see initFilterMapsEachAlbumFilter). Its
        // marker shows and row 0's marker is hidden.
        filters.getChildAt(1).performClick();
        idle();
        assertEquals(View.VISIBLE, filters.getChildAt(1).findViewById(R.id.iv_item2).getVisibility());
        assertFalse(filters.getChildAt(0).findViewById(R.id.iv_item2).isShown());
        album.onBackPressed(); // back closes the open panel first
        idle();
        assertEquals(View.GONE, filters.getVisibility());
        assertFalse(album.isFinishing());
        // Opens the transition panel; its row 1 is chosen next.
        album.findViewById(R.id.closeTurnButton).performClick();
        idle();
        RecyclerView turns = album.findViewById(R.id.recyclerTurn);
        turns.getChildAt(1).performClick();
        idle();
        // The chosen transition row's text takes the highlight colour.
        assertEquals(Color.parseColor("#7333E3"),
                ((TextView) turns.getChildAt(1).findViewById(R.id.tv_item)).getCurrentTextColor());

        // Complete: the ad was watched once this run, so the album is recorded at once.
        album.findViewById(R.id.topbar_right_btn).performClick();
        idle();
        assertEquals("保存成功！可在系统相册查看~", ShadowToast.getTextOfLatestToast());
        assertTrue(album.isFinishing());
        // Exactly one DzxcModel row must exist. Its path points at the movie file, and image1
        // holds the first picked photo.
        List<DzxcModel> stored = LitePal.findAll(DzxcModel.class);
        assertEquals(1, stored.size());
        File movie = new File(stored.get(0).path);
        assertEquals(new File(App.getContext().getMoviesDirPath()), movie.getParentFile());
        assertEquals(one.getPath(), stored.get(0).image1);
        // The movie file is read as UTF-8 text. It must name the vertical transition chosen above,
        // GrayFilter, and the second photo's path.
        String recorded = new String(Files.readAllBytes(movie.toPath()), "UTF-8");
        assertTrue(recorded, recorded.contains("VERTICAL_TRANS") && recorded.contains("filter GrayFilter")
                && recorded.contains("photo " + two.getPath()));
        makeCtl.destroy();

        // Back on the tab, the album is listed; a tap (after the ad) plays it.
        BaseQuickAdapter<?, ?> listed = (BaseQuickAdapter<?, ?>) albums.getAdapter();
        // While the main screen is paused, the adapter still holds no rows.
        assertEquals(0, listed.getData().size());
        mainCtl.resume();
        idle();
        assertEquals(1, listed.getData().size());
        albums.getChildAt(0).performClick();
        idle();
        Intent play = opened(main, SimplePlayer.class);
        assertNotNull(play);
        // The movie path is passed to the player in the "rawId" extra.
        assertEquals(movie.getPath(), play.getStringExtra("rawId"));

        // Registers a 4000 ms duration with no preparation delay for the movie path, so the shadow
        // media player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, Uri.parse(movie.getPath()), null),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every player that is created; the last one belongs to the video.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<SimplePlayer> playCtl = Robolectric.buildActivity(SimplePlayer.class, play).setup();
        SimplePlayer player = playCtl.get();
        idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        NiceVideoPlayer video = player.findViewById(R.id.video_player);
        ArrayList<View> found = new ArrayList<>();
        // The full-screen control is found by its text, not by an id.
        video.findViewsWithText(found, "全屏", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertTrue(video.isFullScreen());
        // The first back press only leaves full screen. The second one finishes the screen.
        player.onBackPressed();
        assertFalse(video.isFullScreen());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
        playCtl.destroy();
        mainCtl.pause().stop().destroy();
    }

    @Test
    public void leavingStopsAndFreesThePreviewMusic() throws Exception {
        // Blocked ads keep prompts out of the music flow.
        AdConfig.adsBlocked = true;
        ArrayList<MediaModel> models = new ArrayList<>();
        // Photo models are handed over in the "models" extra.
        models.add(new MediaModel(photo("one.png").getPath(), 0, ""));
        ActivityController<MakeAlbumActivity> makeCtl = Robolectric.buildActivity(MakeAlbumActivity.class,
                new Intent(App.getContext(), MakeAlbumActivity.class).putParcelableArrayListExtra("models", models)).setup();
        MakeAlbumActivity album = makeCtl.get();
        idle();
        File song = new File(App.getContext().getCacheDir(), "song.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The music button starts a picker for a result. Returning the song's Uri starts the
        // preview player.
        album.findViewById(R.id.musicButton).performClick();
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
        idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        makeCtl.pause().stop().destroy();
        // END is the shadow player's state after release(), so leaving the screen must both stop
        // and free the player.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void completeWithoutPhotosRecordsNothing() {
        // Without extras the screen has no photos.
        MakeAlbumActivity album = Robolectric.buildActivity(MakeAlbumActivity.class).setup().get();
        idle();
        album.findViewById(R.id.topbar_right_btn).performClick();
        // Runs only the tasks already due, without advancing the clock like idle() does.
        shadowOf(getMainLooper()).idle();
        ArrayList<View> tip = new ArrayList<>();
        // The dialog's views are searched by text for the no-image tip.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(tip, "未选择图片", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tip.size());
        assertFalse(album.isFinishing());
        assertTrue(LitePal.findAll(DzxcModel.class).isEmpty());
    }

    @Test
    public void selectItemMovesOnlyToAnotherExistingRow() {
        FilterAdapter adapter = new FilterAdapter(FilterModel.getAlbumModel());
        int size = FilterModel.getAlbumModel().size();
        // Row 0 starts selected. selectItem returns true only when it moves to a different row
        // inside the list.
        assertFalse(adapter.selectItem(0));        // already selected
        assertFalse(adapter.selectItem(size));     // past the last row
        assertTrue(adapter.selectItem(size - 1));
        assertFalse(adapter.selectItem(size - 1));
        assertTrue(adapter.selectItem(0));
    }

    @Test
    public void initFilterMapsEachAlbumFilter() {
        List<FilterModel> models = FilterModel.getAlbumModel();
        // Icon 0 maps to no filter (null), and icons 1 to 4 map to these classes in this order.
        Class<?>[] expected = {null, GrayFilter.class, KuwaharaFilter.class, SnowFilter.class, CameoFilter.class};
        for (int i = 0; i < expected.length; i++) {
            MovieFilter filter = FilterModel.initFilter(models.get(i).getIcon());
            assertEquals(models.get(i).getTitle(), expected[i], filter == null ? null : filter.getClass());
        }
        // The rows from index 5 follow LutType's order. They are compared by colour matrix with
        // zero tolerance, because each LUT filter differs only in its type.
        LutFilter.LutType[] luts = LutFilter.LutType.values();
        for (int i = 0; i < luts.length; i++) {
            assertArrayEquals(models.get(5 + i).getTitle(), matrix(new LutFilter(luts[i])),
                    matrix(FilterModel.initFilter(models.get(5 + i).getIcon())), 0f);
        }
        // An icon that is not in the album list gives null.
        assertNull(FilterModel.initFilter(R.mipmap.ic_qs));
    }

    /**
     * Reads the 4x5 colour matrix as 20 floats. The cast fails if the filter's colour filter is of
     * another kind.
     */
    private static float[] matrix(MovieFilter filter) {
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) filter.getColorFilter()).getColorMatrix(m);
        return m.getArray();
    }

    /**
     * Writes a 40x30 PNG into the cache directory, replacing any earlier file of the same name.
     */
    private static File photo(String name) throws Exception {
        File file = new File(App.getContext().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Intents for other screens are consumed and lost. null is returned once the queue is empty.
     */
    private static Intent opened(Activity from, Class<?> target) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && target.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /**
     * Advancing the main looper by 300 ms also runs delayed posts that fall inside that window.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
