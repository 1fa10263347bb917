package sweet.selfie.beauty.camera.ar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command: starts the manifest's launcher activity under Robolectric, follows the activities it starts
 * as the system would, and saves a screenshot of each screen under target/screenshots/.
 * Not a surefire test (its name does not end in Test); run with:  mvn -q test-compile exec:exec@run-app
 * Options: -Dapp.activity=fully.qualified.Activity  -Dapp.click=view_id_name (clicked on the first screen)
 *          -Dapp.wait=seconds (clock advanced on each screen, default 6)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    public static void main(String[] args) throws Exception {
        // the hosts the app talks to, up before the application starts: the local content and AI servers
        cdn.ContentServer.start(new File("stubs/cdn"), 0).pointApp();
        aicloud.AiServer.start(0).pointApp();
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
        String name = System.getProperty("app.activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
            List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            name = found.get(0).activityInfo.name;
        }
        long wait = Long.parseLong(System.getProperty("app.wait", "6"));
        Intent intent = new Intent(ctx, Class.forName(name));
        String click = System.getProperty("app.click", "");
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("Screen " + screen + ": " + cls.getName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            Activity activity = c.get();
            ShadowLooper.idleMainLooper();
            save(activity, screen + "-" + cls.getSimpleName());
            if (screen == 1 && !click.isEmpty()) {
                View v = activity.findViewById(activity.getResources().getIdentifier(click, "id", activity.getPackageName()));
                System.out.println("Click " + click + (v == null ? ": not found" : ""));
                if (v != null) v.performClick();
            }
            ShadowLooper.idleMainLooper(wait, java.util.concurrent.TimeUnit.SECONDS);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                if (activity.isFinishing()) System.out.println("Finished: " + cls.getName());
                else save(activity, screen + "-" + cls.getSimpleName() + "-after");
            }
            intent = next != null && next.getComponent() != null ? next : null;
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/" + name + ".png");
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, fos); }
        System.out.println("Screenshot: " + out.getPath());
    }
}
