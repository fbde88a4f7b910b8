/*
 * Base class for the app's Robolectric tests. It starts the API server once per class and, before
 * each test, clears HomeDrawerMain's static lists and two adapters' static selection positions.
 * After each test it points the server back at the original catalogue and clears the
 * forced-failure flag. The server reads its catalogue path from the stub.catalogue system
 * property, so useCatalogue swaps in an edited temporary copy for a single test. The remaining
 * methods are shared helpers for launching, idling the main looper, finding the shown fragment,
 * laying out list rows, following started activities, and reading toasts, texts and Picasso
 * images.
 */
package com.dravano.akaltv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.adapter.AdapterVideoCategoryName;
import com.dravano.akaltv.adapter.CustomDrawerAdapter;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import vendorapi.AppStart;
import vendorapi.VendorApiServer;

/**
 * Runs the app from its start against the stand-in API server; resets what the app keeps in static
 * fields, since those outlive a test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Read once when the class loads, so it keeps the original path even after useCatalogue
     * changes the property. restoreServer and catalogue() rely on this, and the property must be
     * set when tests run.
     */
    static final String CATALOGUE = System.getProperty("stub.catalogue");

    @BeforeClass
    public static void startServer() throws Exception {
        VendorApiServer.ensureStarted();
    }

    @Before
    public void resetAppState() {
        HomeDrawerMain.homeBannerArrayList.clear();
        HomeDrawerMain.mLiveList.clear();
        HomeDrawerMain.mCathcupsList.clear();
        HomeDrawerMain.mSubList.clear();
        HomeDrawerMain.mSanthiyaSubList.clear();
        HomeDrawerMain.mRadiosList.clear();
        HomeDrawerMain.mLeftMenu.clear();
        // These statics keep the previous test's value, so they are reset to -1 before each test.
        CustomDrawerAdapter.poss = -1;
        AdapterVideoCategoryName.poss = -1;
    }

    @After
    public void restoreServer() {
        // Restored after every test so that an edited catalogue or a forced failure cannot leak
        // into the next test.
        System.setProperty("stub.catalogue", CATALOGUE);
        System.clearProperty("stub.fail");
    }

    /** Points the server at a copy of the catalogue changed by edit. */
    static void useCatalogue(CatalogueEdit edit) throws Exception {
        // catalogue() always reads the original file, not the current property, so edits never
        // stack: each call starts from the unedited catalogue.
        JSONObject catalogue = catalogue();
        edit.apply(catalogue);
        File copy = File.createTempFile("catalogue", ".json");
        // deleteOnExit removes the copy when the JVM ends, not when the test ends.
        copy.deleteOnExit();
        Files.write(copy.toPath(), catalogue.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.catalogue", copy.getPath());
    }

    /** The stand-in server's catalogue, as the tests started with it. */
    static JSONObject catalogue() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File(CATALOGUE).toPath()), StandardCharsets.UTF_8));
    }

    interface CatalogueEdit {
        void apply(JSONObject catalogue) throws Exception;
    }

    public static HomeDrawerMain start() {
        return AppStart.launch();
    }

    public static void idleUntil(BooleanSupplier cond) {
        AppStart.idleUntil(cond);
    }

    public static void idle() {
        // Advances the main looper's clock by 100 ms and runs every task due in that window,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static Fragment screen(HomeDrawerMain home) {
        // Idles first so that pending fragment transactions have been applied.
        idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.framedrawer);
    }

    /** The view of the list row at position, laid out. */
    public static View row(RecyclerView list, int position) {
        // A RecyclerView makes no view holders without a layout pass, so the list is scrolled to
        // the row and laid out at 1080 by 1920 pixels. A row that still isn't attached gives null,
        // and the itemView access throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The activity that from started last, checked to be of class cls, created and resumed. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Compares class names because Robolectric only records the started intent.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Builds the activity with the same intent and runs it through create, start and resume,
        // since Robolectric does not launch started activities itself.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    static void pressBack(Fragment fragment) {
        View root = fragment.getView();
        // A down event followed by an up event makes one complete Back press on the fragment's
        // root view.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the VideoView has been given url (the app sets it from a background task). */
    static void awaitPlaying(VideoView vv, String url) {
        idleUntil(() -> url.equals(shadowOf(vv).getVideoURIString()));
        assertEquals(url, shadowOf(vv).getVideoURIString());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether the view shows an image Picasso loaded (not its placeholder or error drawable). */
    public static boolean loadedByPicasso(ImageView view) {
        // Only a drawable whose class is named PicassoDrawable counts as loaded, so a null or any
        // other drawable gives false.
        return view.getDrawable() != null
                && view.getDrawable().getClass().getName().equals("com.squareup.picasso.PicassoDrawable");
    }
}
