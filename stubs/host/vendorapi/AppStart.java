// The start of the app in its host (Robolectric stands in for the Android device): not the app's code.
package vendorapi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.R;
import com.dravano.akaltv.fragments.LiveFragment;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;
import com.dravano.akaltv.splash.SplashActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stand-in API server, launches the app through its launcher intent (SplashActivity),
 * follows it to HomeDrawerMain until the data has loaded and prints what the Live screen shows.
 * Run it with the README's start command; the tests start the app through launch() too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @BeforeClass
    public static void startServer() throws Exception {
        VendorApiServer.ensureStarted();
    }

    /** Runs main-looper tasks, advancing the clock a little each turn, until cond holds or ~10 s pass. */
    public static void idleUntil(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the app as Android does and returns HomeDrawerMain once its first screen is shown. */
    public static HomeDrawerMain launch() {
        Context context = RuntimeEnvironment.getApplication();
        // the device's identity, as a phone has one
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "4f1c2a9e7b3d5e60");
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // On Android the activity the splash asks for is started for it. Here nothing starts it,
        // so after two seconds of looper time the recorded intent is taken and the activity is
        // built by hand.
        HomeDrawerMain home = Robolectric.buildActivity(HomeDrawerMain.class, next).setup().get();
        idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.framedrawer) != null
                && !HomeDrawerMain.homeBannerArrayList.isEmpty());
        return home;
    }

    @Test
    public void start() {
        HomeDrawerMain home = launch();
        idleUntil(() -> LiveFragment.vv != null && shadowOf(LiveFragment.vv).getVideoURIString() != null);
        System.out.println("Screen   : " + home.getTitle());
        System.out.println("Channel  : " + ((TextView) home.findViewById(R.id.tvTextChannelName)).getText());
        System.out.println("Playing  : " + shadowOf(LiveFragment.vv).getVideoURIString());
        RecyclerView row = home.findViewById(R.id.rvChannellist);
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView name = row.getChildAt(i).findViewById(R.id.adaptercathupsSubCattvName);
            System.out.println("Channels : " + name.getText());
        }
        System.out.println("Menu     : " + HomeDrawerMain.mDrawerList.getAdapter().getCount() + " drawer rows");
    }
}
