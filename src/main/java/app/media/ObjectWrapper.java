/*
 * Adapts one wrapped object, held in target and chosen by the constructor, to many listener,
 * factory and callback interfaces at once. Each method casts target (and often its argument) to
 * the one type it works with, so a method only works on a wrapper built around that type and any
 * other wrapper fails with ClassCastException. kind is a tag set by the constructors; create()
 * reads it to decide what to build. Some callbacks have empty bodies and do nothing. Others pass
 * the call to the wrapped object, work on it directly, or build a value from it and return it.
 */
package app.media;

import state.ApplyState;
import state.PositionAnimator;
import state.StateChange;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputContentInfo;

import androidx.activity.h_2;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.t0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.c2_2;
import androidx.appcompat.widget.e1_2;
import androidx.appcompat.widget.w0_2;

import capture.BitmapCallback;

import callback.JobCallback;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.android.billingclient.api.BillingResult;
import com.fenvaro.lib.photos.editor.activity.EditorSettingActivity;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.wk_2;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.play_billing.t_2;

import compat.ContentInfoBuilderApi31;
import compat.ContentInfoBuilderBase;
import compat.InsetsControllerApi30;
import compat.InsetsControllerBase;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.utils.Utils;

import c7.MediaDao;
import reflect.PrivateFields;
import c7.MediaDaoImpl;

import digest.DigestContainer;
import digest.KeyPool;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import engine.EngineTask;

import entries.ResultEntry;

import function.MenuListener;

import gl.GlUtils;

import input.Callback;

import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import jobs.JobSource;

import menu.CenterHideAction;
import app.listener.DropdownPopup;
import menu.HoverRunnable;
import menu.MenuEntry;
import menu.PopupMenuItem;
import menu.PosterSticker;

import model.JobArguments;
import model.StyleInfo;

import nativead.AdController;

import observer.Observer;



import com.bumptech.glide.util.pool.FactoryPools;

import registry.Registration;

import render.TextureRenderer;

import result.ResultListener;

import editor.adapter.ItemSelectListener;

import style.CenterFadeAction;

import app.gallery.dispatch.VideoDispatchTask;


import ads.CoverSelectionListener;

public class ObjectWrapper implements e1_2, PosterSticker, c2_2, w0_2, CenterFadeAction, Callback, MenuListener, ApplyState, ResultListener, FactoryPools.Factory, ResourceTranscoder, ItemSelectListener, Observer, MediaViewListener {

    /**
     * Set exactly once by a constructor; its runtime type is what every cast in the methods below
     * relies on.
     */
    final public Object target;

    public static volatile ObjectWrapper instance = null;

    /**
     * Tag chosen by the constructor; in this class only create() reads it, and the int constructor
     * also uses it to pick the target type.
     */
    public int kind;

    /**
     * Kind 8 is shared with the View constructor; this path always uses the API 30 adapter around
     * an existing controller.
     */
    public ObjectWrapper(WindowInsetsController controller) {
        kind = 8;
        this.target = new InsetsControllerApi30(controller);
    }

    public ObjectWrapper(Object contentInfo) {
        kind = 9;
        // Casting here makes a wrong argument fail at construction rather than at the first
        // content-info call.
        this.target = (InputContentInfo) contentInfo;
    }

    public ObjectWrapper(MediaDao mediaDao) {
        this.kind = 23;
        // Throws with the given parameter name if mediaDao is null, before target is assigned.
        Intrinsics.checkNotNullParameter(mediaDao, "mAppMediaDao");
        this.target = mediaDao;
    }

    public ObjectWrapper(View view) {
        this.kind = 8;
        // Build.VERSION_CODES.R is API 30; older devices get the base adapter built from the same
        // view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.target = new InsetsControllerApi30(view);
        } else {
            this.target = new InsetsControllerBase(view);
        }
    }

    @Override
    public final ClipDescription getDescription() {
        // Content-info getters delegate straight to the wrapped InputContentInfo and only work on
        // kind 9 wrappers.
        return ((InputContentInfo) this.target).getDescription();
    }

    @Override
    public void onOffsetChanged(int position, float offset) {

    }

    @Override
    public void onSelected(int position) {

    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public final Object apply(final Object input) {
        // Only the first entry is used: a list [a, b] yields a.toOutput(), and a null or empty
        // list yields null.
        List entries = (List) input;
        return entries != null && entries.size() > 0 ? ((ResultEntry) entries.get(0)).toOutput() : null;
    }

    @Override
    public final Uri getContentUri() {
        return ((InputContentInfo) this.target).getContentUri();
    }

    @Override
    public final void c(final CenterHideAction menu, final PopupMenuItem item) {
        // Defers a hover action on a dropdown: clears pending work, finds which showing menu was
        // hovered, and schedules a HoverRunnable 200 ms later for it.
        DropdownPopup popup = (DropdownPopup) this.target;
        Handler handler = popup.handler;
        // A null token removes every pending callback and message, so at most one delayed hover
        // from this method is queued at a time.
        handler.removeCallbacksAndMessages(null);
        int index = 0;
        int size = popup.showingMenus.size();

        int foundIndex;
        // Linear scan comparing menus by reference; foundIndex ends as -1 when the menu is not in
        // showingMenus.
        while (true) {
            foundIndex = index;
            if (index >= size) {
                foundIndex = -1;
                break;
            }

            if (menu == ((MenuEntry) popup.showingMenus.get(index)).menu) {
                break;
            }

            ++index;
        }

        // A menu that is not showing schedules nothing, though earlier pending callbacks were
        // already cleared.
        if (foundIndex == -1) {
            return;
        }

        MenuEntry nextEntry;
        // The entry after the hovered one is passed along, or null when the hovered menu is the
        // last one showing.
        if (foundIndex + 1 < popup.showingMenus.size()) {
            nextEntry = (MenuEntry) popup.showingMenus.get(foundIndex + 1);
        } else {
            nextEntry = null;
        }

        HoverRunnable runnable = new HoverRunnable(this, nextEntry, item, menu, 0);
        long now = SystemClock.uptimeMillis();
        // Posting with menu as the token lets h() cancel exactly this runnable with
        // removeCallbacksAndMessages(menu).
        popup.handler.postAtTime(runnable, menu, 200L + now);
    }

    @Override
    public final void requestPermission() {
        ((InputContentInfo) this.target).requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return ((InputContentInfo) this.target).getLinkUri();
    }

    @Override
    public final void onResult(final Object resultObject) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;
        ActivityResult result = (ActivityResult) resultObject;
        // getClass() throws NullPointerException on a null target before any result is handled.
        activity.getClass();
        Intent data = result.getData();
        int responseCode = t_2.b(data, "ProxyBillingActivityV2").getResponseCode();
        // The receiver is read by field name through reflection; when it is null, nothing is sent
        // and the activity still finishes.
        ResultReceiver receiver = (ResultReceiver) PrivateFields.get(activity, "zzg");
        if (receiver != null) {
            Bundle extras;
            if (data == null) {
                extras = null;
            } else {
                extras = data.getExtras();
            }

            receiver.send(responseCode, extras);
        }

        int resultCode = result.getResultCode();
        // Logs unless the activity result is RESULT_OK (-1) and the billing response code is 0.
        if (resultCode != -1 || responseCode != 0) {
            t_2.e("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
        }

        // Finishes on every outcome, success or not.
        activity.finish();
    }

    @Override
    public final Object create() {
        // Pool factory: kind 16 builds an EngineTask from the JobArguments source and callback,
        // and every other kind builds a DigestContainer around a new SHA-256 digest.
        switch (this.kind) {
            case 16:
                JobArguments arguments = (JobArguments) this.target;
                return new EngineTask((JobSource) arguments.source, (JobCallback) arguments.callback);
            default:
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    return new DigestContainer(digest);
                } catch (NoSuchAlgorithmException e) {
                    // Java platforms are required to provide SHA-256, so the checked exception is
                    // only rethrown unchecked.
                    throw new RuntimeException(e);
                }
        }
    }

    @Override
    public final void h(final CenterHideAction menu, final MenuItem item) {
        ((DropdownPopup) this.target).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public final boolean onMenuItemSelected(final CenterHideAction menu, final MenuItem item) {
        // Returning false leaves the selection for other handlers.
        return false;
    }

    @Override
    public final int getWeight(final Object style) {
        // The style argument must be a StyleInfo; weight and italic are read from it directly.
        return ((StyleInfo) style).weight;
    }

    @Override
    public final Object getInputContentInfo() {
        return (InputContentInfo) this.target;
    }

    @Override
    public final boolean isItalic(final Object style) {
        return ((StyleInfo) style).italic;
    }

    @Override
    public final void onStateChange(StateChange change) {
        ((PositionAnimator) this.target).getClass();
        ((PositionAnimator) this.target).update();
    }

    public final void setAdMobExtras(Bundle extras) {
        // Stores the extras under the adapter class name in the request bundle, then removes the
        // device id added by the kind 29 constructor when the _emulatorLiveAds flag is true.
        CoverSelectionListener request = (CoverSelectionListener) this.target;
        request.getClass();
        String adapterName = AdMobAdapter.class.getName();
        request.extras.putBundle(adapterName, extras);
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && extras.getBoolean("_emulatorLiveAds")) {
            request.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }

    }

    @Override
    public final void onMenuModeChange(final CenterHideAction menu) {
        t0_2 actionBar = (t0_2) this.target;
        // When the overflow menu reports showing, the panel is closed with this menu; otherwise it
        // is opened only if preparing it returns true.
        boolean overflowShowing = actionBar.g.a.isOverflowMenuShowing();

        if (overflowShowing) {
            actionBar.h.onPanelClosed(108, menu);
        } else if (actionBar.h.onPreparePanel(0, (View) null, menu)) {
            actionBar.h.onMenuOpened(108, menu);
        }
    }

    public final void applyTrimPaths(Path path) {
        // Applies each visible trim to the path, last list element first; null entries and hidden
        // trims are skipped.
        List trimPaths = (List) this.target;
        int index = trimPaths.size();

        while (true) {
            --index;
            if (index < 0) {
                return;
            }

            TrimPathContent trimPath = (TrimPathContent) trimPaths.get(index);
            if (trimPath != null && !trimPath.isHidden()) {
                // Start and end are percentages and offset is in degrees, so start 25, end 75,
                // offset 90 become 0.25, 0.75 and 0.25.
                Utils.applyTrimPathIfNeeded(path, trimPath.getStart().getValue() / 100.0F, trimPath.getEnd().getValue() / 100.0F, trimPath.getOffset().getValue() / 360.0F);
            }
        }
    }

    public final ArrayList getLocationImage() {
        // Merges images and videos, sorts them with SORT_COMPARATOR, and groups them by address in
        // the order each address first appears; items with a null address are left out.
        MediaDao mediaDao = (MediaDao) this.target;
        ArrayList groups = new ArrayList();
        MediaDaoImpl dao;
        ArrayList images;
        ArrayList videos;
        ArrayList allItems;

        try {
            dao = (MediaDaoImpl) mediaDao;
            images = dao.getImages();
            videos = dao.getVideos();
            allItems = new ArrayList();
            allItems.addAll(images);
            allItems.addAll(videos);
            Collections.sort(allItems, MediaItem.SORT_COMPARATOR);
            // The map gives lookup by address while the groups list keeps first-seen order for the
            // result.
            HashMap groupsByAddress = new HashMap();
            Iterator iterator = allItems.iterator();

            while(iterator.hasNext()) {
                MediaItem item = (MediaItem)iterator.next();
                String address = item.address;
                if (address != null) {
                    TimeLocationItem group = (TimeLocationItem)groupsByAddress.get(address);
                    if (group == null) {
                        // The first item with a new address creates the group and registers it in
                        // both the list and the map; the shared code below then adds that item to
                        // it.
                        group = new TimeLocationItem(address, 1, item, 206);
                        groups.add(group);
                        groupsByAddress.put(address, group);
                    }

                    group.items.add(item);
                    ++group.count;
                    if (item instanceof ImageItem) {
                        ++group.imageCount;
                    } else if (item instanceof VideoItem) {
                        ++group.videoCount;
                    }

                    // Sizes are widened to long before adding, so the total over many files does
                    // not overflow int.
                    group.totalSize += (long)item.size;
                }
            }
        } catch (IllegalStateException e) {
            Log.e("AddressProcessor", "getLocationImage error: " + e);
        }

        return groups;
    }

    public final float getFirstValue(String key, Object owner) {
        // Target maps owner to a map from key to float[]; a missing owner, null inner map, missing
        // key, null array or empty array all give NaN, otherwise element 0.
        HashMap valuesByOwner = (HashMap) this.target;
        if (!valuesByOwner.containsKey(owner)) {
            return Float.NaN;
        } else {
            HashMap values = (HashMap) valuesByOwner.get(owner);
            if (values != null && values.containsKey(key)) {
                float[] value = (float[]) values.get(key);
                if (value == null) {
                    return Float.NaN;
                } else {
                    return value.length > 0 ? value[0] : Float.NaN;
                }
            } else {
                return Float.NaN;
            }
        }
    }

    @Override
    public final void onVolumeChange(MediaView view, float volume) {
    }

    @Override
    public final void onExitFullscreen(MediaView view) {
    }

    // Renders the texture into an offscreen framebuffer and hands the pixels on as a bitmap.
    public final void renderToBitmap(int textureId, float[] vertexMatrix, float[] textureMatrix, int width, int height, boolean async) {
        // Allocates an empty width by height texture with no initial data and attaches it to a new
        // framebuffer, so the draw below lands in it instead of on screen.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(3553, textures[0]);
        GLES20.glActiveTexture(33984);
        GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
        int[] framebuffers = new int[1];
        GLES20.glGenFramebuffers(1, framebuffers, 0);
        GLES20.glBindFramebuffer(36160, framebuffers[0]);
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, textures[0], 0);
        // The current viewport is saved here and restored after reading, so the caller's rendering
        // setup is left unchanged.
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(2978, viewport, 0);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(16384);
        (new TextureRenderer(0)).draw(textureId, vertexMatrix, textureMatrix);
        // Four bytes per pixel, matching ARGB_8888: a 1920 by 1080 frame needs 8,294,400 bytes.
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
        pixels.order(ByteOrder.LITTLE_ENDIAN);
        // Waits for the draw to finish before the pixels are read back.
        GLES20.glFinish();
        GLES20.glReadPixels(0, 0, width, height, 6408, 5121, pixels);
        GlUtils.checkError("glReadPixels");
        // Resets the buffer position to zero so the copy or the worker thread reads from the first
        // pixel.
        pixels.rewind();
        GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
        // Unbinds and deletes the temporary texture and framebuffer, so each call leaves no GL
        // objects behind.
        GLES20.glBindTexture(3553, 0);
        GLES20.glBindFramebuffer(36160, 0);
        GLES20.glDeleteTextures(1, textures, 0);
        GLES20.glDeleteFramebuffers(1, framebuffers, 0);
        // With async, conversion of the pixel buffer happens on a new thread; otherwise the bitmap
        // is built right here on the GL thread.
        if (async) {
            (new Thread(new VideoDispatchTask(this, width, height, pixels))).start();
        } else {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(pixels);
            Matrix flip = new Matrix();
            // GL read-back rows start at the bottom, so a vertical flip gives a top-down bitmap;
            // the unflipped copy is recycled once the flipped one exists.
            flip.preScale(1.0F, -1.0F);
            Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), flip, false);
            bitmap.recycle();
            ((BitmapCallback) this.target).onBitmapResult(flipped);
        }

    }

    @Override
    public final void onEnterFullscreen(MediaView view) {
    }

    public final void onBillingResult(BillingResult billingResult) {
        kotlinx.coroutines.CompletableDeferred deferred = (kotlinx.coroutines.CompletableDeferred) this.target;
        // Throws if the result is null, so the deferred is only ever completed with a real
        // BillingResult.
        Intrinsics.checkNotNullParameter(deferred, "$deferred");
        Intrinsics.checkNotNull(billingResult);
        deferred.complete(billingResult);
    }

    @Override
    public final void onPlay(MediaView view) {
    }

    @Override
    public final void onPause(MediaView view) {
    }

    @Override
    public final void onFullscreenForeground(MediaView view) {
    }

    @Override
    public final void onFullscreenBackground(MediaView view) {
    }

    @Override
    public final void onComplete(MediaView view) {
        AdController controller = (AdController) this.target;
        // Reports video completion only when a listener is set.
        if (controller.listener != null) {
            controller.listener.onVideoComplete();
        }

    }

    @Override
    public final void onItemSelected(int position) {
        // Positions 0, 1 and 2 map to quality 100, 60 and 30; any other position keeps the
        // previous quality but still marks the settings as changed and saves the value.
        EditorSettingActivity activity = (EditorSettingActivity) this.target;
        activity.isChanged = true;
        activity.getClass();
        if (position == 0) {
            activity.imageQuality = 100;
        } else if (position == 1) {
            activity.imageQuality = 60;
        } else if (position == 2) {
            activity.imageQuality = 30;
        }

        EditorSettingActivity.saveIntPreference(activity, "save_image_quality", activity.imageQuality);
    }

    public ObjectWrapper() {
        // Kind 18: the KeyPool receives this wrapper as it is being constructed.
        this.kind = 18;
        this.target = new KeyPool(this);
    }

    public ObjectWrapper(int kind) {
        this.kind = kind;
        // Kind 5 gets a HashMap, 12 an ArrayList, 29 a request with one test device id registered,
        // and every other kind a HashSet.
        if (kind != 5) {
            if (kind != 12) {
                if (kind != 29) {
                    this.target = new HashSet();
                } else {
                    CoverSelectionListener request = new CoverSelectionListener();
                    this.target = request;
                    request.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                }
            } else {
                this.target = new ArrayList();
            }
        } else {
            this.target = new HashMap();
        }

    }

    public ObjectWrapper(Object target, int kind) {
        // Stores any target as given; the caller must pair it with a kind and methods that expect
        // its type.
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Resource transcode(final Resource resource, final Options options) {
        // A null resource passes through as null; otherwise it is wrapped lazily using the
        // Resources target of kind 19.
        return resource == null ? null : LazyBitmapDrawableResource.obtain((Resources)this.target, resource);
    }

    @Override
    public final void onComplete() {
        ((SubsamplingScaleImageView)this.target).animating = false;
    }

    public ObjectWrapper(ClipData clip, int source) {
        this.kind = 7;
        // Build.VERSION_CODES.S is API 31; older devices use the base builder with the same clip
        // and source.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.target = new ContentInfoBuilderApi31(clip, source);
        } else {
            this.target = new ContentInfoBuilderBase(clip, source);
        }

    }

    public ObjectWrapper(Resources resources) {
        this.kind = 19;
        this.target = resources;
    }

    public ObjectWrapper(Registration registration) {
        // Registration wrappers are tagged with kind 28.
        this((Object)registration,28);
    }

    public static void throwModuleInstantiationError(Class <?>clazz, ReflectiveOperationException exception) {
        // Never returns; the reflective failure is kept as the cause.
        throw new RuntimeException(h_2.o("Unable to instantiate GlideModule implementation for ", clazz), exception);
    }

    // Any module that can be created is still rejected with an error.
    public static void instantiateModule(String name) {
        Class <?>clazz;
        try {
            // A missing class becomes IllegalArgumentException with the lookup failure as cause.
            clazz = Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        Object module = null;
        try {
            // Needs a no-argument constructor; each reflective failure goes through
            // throwModuleInstantiationError and ends in a RuntimeException.
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            throwModuleInstantiationError(clazz, e);
        } catch (IllegalAccessException e) {
            throwModuleInstantiationError(clazz, e);
        } catch (NoSuchMethodException e) {
            throwModuleInstantiationError(clazz, e);
        } catch (InvocationTargetException e) {
            throwModuleInstantiationError(clazz, e);
        }

        throw new RuntimeException(wk_2.l("Expected instanceof GlideModule, but found: ", module));
    }
}
