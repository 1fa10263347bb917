package sweet.selfie.beauty.camera.ar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.android.vending.billing.BillingServiceStandIn;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The start command: starts the manifest's launcher activity under Robolectric, follows the activities it starts
 * as the system would, and saves a screenshot of each screen under the build folder's screenshots/.
 * Not a surefire test (its name does not end in Test); run with:  mvn -q test-compile exec:exec@run-app
 * Options: -Dapp.activity=fully.qualified.Activity  -Dapp.click=view_id_name (clicked on the first screen)
 *          -Dapp.wait=seconds (time run on each screen, default 6)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = RunApp.HostNetwork.class, qualifiers = "w360dp-h780dp")
public class RunApp {

    /**
     * The host's network, as a device's system reports it: an active Wi-Fi network with internet, validated,
     * unmetered, not managed by a VCN, not blocked.
     * Robolectric tells only the callbacks registered when the capabilities are set, and never the blocked status; the
     * system tells each callback the network's availability, capabilities and blocked status when it is registered.
     */
    @Implements(ConnectivityManager.class)
    public static class HostNetwork extends ShadowConnectivityManager {
        /**
         * Null until up runs, so before that both register overrides tell nothing; static, so
         * every HostNetwork shadow in the run shares it.
         */
        static NetworkCapabilities wifi;

        /**
         * Called once from launch before any activity is built; callbacks that already exist are
         * told at the end, and later ones in the register overrides.
         */
        void up() {
            // Subtype 0, available true and state CONNECTED, so code that still reads
            // getActiveNetworkInfo also sees a connected Wi-Fi network.
            setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            wifi = ShadowNetworkCapabilities.newInstance();
            Shadows.shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            Shadows.shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            Shadows.shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            Shadows.shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
            Shadows.shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED);
            // Attaches the capabilities to the active network, so code that polls
            // getNetworkCapabilities gets the same answer as code that listens.
            setNetworkCapabilities(getActiveNetwork(), wifi);
            // A null handler means the main looper, so these deliveries run the next time launch
            // idles it.
            for (ConnectivityManager.NetworkCallback callback : getNetworkCallbacks()) tell(callback, null);
        }

        /**
         * Posts instead of calling, so the callback runs on its handler's thread after register
         * returns, as a system delivery would; the network is read now, before the post.
         */
        private void tell(ConnectivityManager.NetworkCallback callback, Handler handler) {
            Network network = getActiveNetwork();
            (handler != null ? handler : new Handler(Looper.getMainLooper())).post(() -> {
                // Same order as the system's first delivery: available, then capabilities, then
                // not blocked.
                callback.onAvailable(network);
                callback.onCapabilitiesChanged(network, wifi);
                callback.onBlockedStatusChanged(network, false);
            });
        }

        @Implementation
        @Override
        protected void registerNetworkCallback(NetworkRequest request, ConnectivityManager.NetworkCallback callback, Handler handler) {
            // Keeps Robolectric's registration, so getNetworkCallbacks and a later up still see
            // this callback.
            super.registerNetworkCallback(request, callback, handler);
            // Only requests the Wi-Fi capabilities satisfy are told; a request for cellular
            // transport, for instance, is registered but hears nothing.
            if (wifi != null && request.canBeSatisfiedBy(wifi)) tell(callback, handler);
        }

        @Implementation
        @Override
        protected void registerDefaultNetworkCallback(ConnectivityManager.NetworkCallback callback, Handler handler) {
            super.registerDefaultNetworkCallback(callback, handler);
            // Once up has run, the default network is this Wi-Fi, so no request check is needed.
            if (wifi != null) tell(callback, handler);
        }
    }

    public static void main(String[] args) throws Exception {
        // the hosts the app talks to, up before the application starts: the local content and AI servers
        cdn.ContentServer.start(new File("stubs/cdn"), 0).pointApp();
        aicloud.AiServer.start(0).pointApp();
        // Running launch as a JUnit test lets RobolectricTestRunner set up the sandbox, the
        // HostNetwork shadow and the w360dp-h780dp screen.
        Result r = JUnitCore.runClasses(RunApp.class);
        r.getFailures().forEach(f -> { System.err.println(f.toString()); System.err.println(f.getTrace()); });
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // the Play Billing stand-in (answers unpaid)
        Shadows.shadowOf(ctx.getPackageManager()).addServiceIfNotPresent(BillingServiceStandIn.COMPONENT);
        Shadows.shadowOf(ctx.getPackageManager()).addIntentFilterForService(BillingServiceStandIn.COMPONENT,
                new IntentFilter(BillingServiceStandIn.ACTION));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                BillingServiceStandIn.COMPONENT, new BillingServiceStandIn());
        ((HostNetwork) Shadow.extract(ctx.getSystemService(ConnectivityManager.class))).up();
        String name = System.getProperty("app.activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
            List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            // With several launcher activities, the first one the package manager returns is used.
            name = found.get(0).activityInfo.name;
        }
        // Seconds; a value that is not a number throws before any screen is shown.
        long wait = Long.parseLong(System.getProperty("app.wait", "6"));
        // A class name that cannot be loaded throws ClassNotFoundException here and fails the run.
        Intent intent = new Intent(ctx, Class.forName(name));
        String click = System.getProperty("app.click", "");
        // At most five screens, so activities that keep starting each other still end the run; it
        // also ends when a screen starts nothing that can be followed.
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            // Loaded from the intent's component, so each followed intent builds the activity it
            // names.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("Screen " + screen + ": " + cls.getName());
            // setup takes the activity through create, start, post-create and resume, and makes it
            // visible.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            Activity activity = c.get();
            // Runs what setup posted, including the network callbacks from tell, before the first
            // screenshot.
            ShadowLooper.idleMainLooper();
            save(activity, screen + "-" + cls.getSimpleName());
            if (screen == 1 && !click.isEmpty()) {
                // An unknown name gives id 0 from getIdentifier; a view that cannot be found
                // prints "not found" and the run goes on.
                View v = activity.findViewById(activity.getResources().getIdentifier(click, "id", activity.getPackageName()));
                System.out.println("Click " + click + (v == null ? ": not found" : ""));
                if (v != null) v.performClick();
            }
            // the clock and the app's own threads (WorkManager, downloads) run together, as on a device
            for (long ms = 0; ms < wait * 1000; ms += 100) {
                // Each step moves the looper clock 100 ms and then sleeps 100 ms of real time, so
                // delayed posts fire on schedule while background threads get wall time; the
                // default 6 gives 60 steps.
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(100);
            }
            // Starts made through the activity are recorded on its shadow; starts made through the
            // application context are checked next, on the application's shadow.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent with no component, such as an implicit view or share intent, is not
            // followed, so the screen's final state is saved instead.
            if (next == null || next.getComponent() == null) {
                // A finishing activity gets no "-after" screenshot.
                if (activity.isFinishing()) System.out.println("Finished: " + cls.getName());
                else save(activity, screen + "-" + cls.getSimpleName() + "-after");
            }
            intent = next != null && next.getComponent() != null ? next : null;
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view that was never laid out reports 0, and createBitmap throws on a 0 size;
        // 1080x1920 is used then.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Needs GraphicsMode NATIVE, which the class sets, so the drawing lands in the bitmap.
        root.draw(new Canvas(bmp));
        // The app.shots property overrides the default folder.
        File out = new File(System.getProperty("app.shots", "target/screenshots"), name + ".png");
        out.getAbsoluteFile().getParentFile().mkdirs();
        // PNG is lossless, so the quality value of 100 has no effect.
        try (FileOutputStream fos = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, fos); }
        System.out.println("Screenshot: " + out.getPath());
    }
}
