package com.faceunity.camera4;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.FragmentManager;
import app.effect.data.AiEffectType;
import com.faceunity.camera4.view.AiEffectLoadActivity;
import java.util.UUID;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import tipdialog.FaceTipDialog;
import tipdialog.NotNetworkDialog;

/** The check the photo picker runs for an AI effect: no network gives the no-network dialog, else the face tip. */
@RunWith(RobolectricTestRunner.class)
public class AiEffectCheckCoroutineTest {

    private static FragmentManager check(boolean validatedNetwork, AiEffectType type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (validatedNetwork) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        Intent open = new Intent(app, AiEffectLoadActivity.class)
                .putExtra("key_ai_effect_type", type.toString())
                .putExtra("key_work_request_id", UUID.randomUUID().toString())
                .putExtra("key_current_uri", "file:///none.png");
        AiEffectLoadActivity activity = Robolectric.buildActivity(AiEffectLoadActivity.class, open).setup().get();
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_ai_effect", true);
        bundle.putString("key_ai_effect_type", type.toString());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new AiEffectCheckCoroutine(activity, bundle).run(continuation));
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager();
    }

    @Test
    public void noNetworkShowsTheNoNetworkDialog() throws Exception {
        FragmentManager fm = check(false, AiEffectType.HAND_DRAWN);
        assertTrue(fm.findFragmentByTag("notNetWorkDialogFragment") instanceof NotNetworkDialog);
        assertNull(fm.findFragmentByTag("faceTipDialogFragment"));
    }

    @Test
    public void withNetworkAFaceEffectShowsTheFaceTip() throws Exception {
        FragmentManager fm = check(true, AiEffectType.HAND_DRAWN);
        assertTrue(fm.findFragmentByTag("faceTipDialogFragment") instanceof FaceTipDialog);
        assertNull(fm.findFragmentByTag("notNetWorkDialogFragment"));
    }

    @Test
    public void colorizeNeedsNoFaceTip() throws Exception {
        FragmentManager fm = check(true, AiEffectType.COLORIZE);
        assertNull(fm.findFragmentByTag("faceTipDialogFragment"));
        assertNull(fm.findFragmentByTag("notNetWorkDialogFragment"));
    }
}
