/*
 * Adapts many callback interfaces onto one untyped target object, and each method casts that
 * target to the class it needs before forwarding to it. The type chosen at construction picks the
 * initial target in the int constructor and the branch taken by the menu callbacks and toString. A
 * caller must pair a type and target with the interfaces it actually uses, because a mismatched
 * cast throws ClassCastException when the callback runs. Two static helpers sit beside the adapter
 * methods: one decodes base64 image data URLs and one starts an ad load on one of two paths.
 */
package app.media2;

import access.ActionArguments;
import access.BillingCallback;
import access.CameraPanelAction;
import access.Placeholder;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.x0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.q1_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.MenuHostHelper;

import animation.AnimatorCallback;
import animation.BaseItem;
import animation.PositionAnimator;

import app.ads.AdConfig;
import app.listener.MenuCallback;
import app.listener.MenuModel;
import app.model.TypeMapping;
import app.tasks2.ScreenDrawItem;

import binding.CountDownBinding;

import callbacks.StateCallback;

import adtypes.AdFormat;
import adtypes.AdRequestWrapper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResult;
import com.bumptech.glide.RequestManager;
import com.fenvaro.lib.photos.editor.activity.EditorSettingActivity;
import com.fenvaro.lib.photos.editor.view.EditorTipDialog;
import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;
import com.google.android.gms.internal.ads.a5_2;
import com.google.android.gms.internal.ads.e5_2;
import com.google.android.gms.internal.ads.iq;
import com.google.android.gms.internal.ads.md_2;
import com.google.android.gms.internal.ads.pe_2;
import com.google.android.gms.internal.ads.qd_2;
import com.google.android.gms.internal.ads.uq;
import com.google.android.gms.internal.ads.wm_2;

import decoder.ImageDecoder;

import editor.adapter.ItemSelectListener;

import java.io.ByteArrayInputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.CompletableDeferred;

import preview.PreViewAdCallback;

import reflect.PrivateFields;

import codec.ValueMapper;

import requests.CenterHideAction;
import requests.RequestFragment;

import scroll.ScrollDelegate;

import style.CenterFadeAction;

import sweet.selfie.beauty.camera.ar.R;

import tips.EditorTipListener;

import util.Utils;

public class MultiWrapper implements q1_2, MenuCallback, CenterFadeAction, CameraPanelAction, AnimatorCallback,
        CenterHideAction, ItemSelectListener, StateCallback, a5_2, ImageDecoder {
    /**
     * Fixed after construction: 3 selects the direct menu path, other values the Toolbar path, and
     * 16 adds the fragment to toString.
     */
    public final int type;
    /**
     * Mutable and untyped, so each forwarding method relies on the caller having stored an object
     * of the class it casts to.
     */
    public Object target;

    public MultiWrapper(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 8 gets a billing callback wrapping this instance, 15 a deque of initial capacity 0, 17
     * the list scanned by findFactory, and 24 no target. Any other type gets an empty deque.
     */
    public MultiWrapper(int type) {
        this.type = type;
        switch (type) {
            case 8:
                target = new BillingCallback(this);
                break;
            case 15: {
                // touches Utils so its static state is initialised
                char[] chars = Utils.CHARS;
                target = new ArrayDeque<>(0);
                break;
            }
            case 17:
                target = new ArrayList<>();
                break;
            case 24:
                target = null;
                break;
            default:
                target = new ArrayDeque<>();
                break;
        }
    }

    /**
     * Type 6 holds an unstable provider client for the uri, and the platform returns null when no
     * provider matches, so the target can be null.
     */
    public MultiWrapper(Context context, Uri uri) {
        this.type = 6;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Null input throws NullPointerException. For "data:image/png;base64,AAAA" the header before
     * the first comma ends in ";base64", and the payload "AAAA" decodes to three zero bytes.
     * Base64.decode throws IllegalArgumentException on bad padding.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // Only the first comma splits header from payload, so any later commas stay in the decoded
        // part.
        int commaIndex = dataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!dataUrl.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        byte[] bytes = Base64.decode(dataUrl.substring(commaIndex + 1), Base64.DEFAULT);
        return new ByteArrayInputStream(bytes);
    }

    /**
     * The setup call on the context runs first. If both flags are true the load goes as a task to
     * the executor and the method returns at once. Otherwise an ad object is built from the
     * helper's data and started on the calling thread.
     */
    public static void loadAd(Context context, AdFormat brush, AdRequestWrapper helper, CountDownBinding binding) {
        qd_2.a(context);
        // The config flag is read only when the first flag is true.
        if ((Boolean) pe_2.j.i()) {
            md_2 flag = qd_2.x9;
            if ((Boolean) AdConfig.instance.flags.read(flag)) {
                iq.b.execute(new PreViewAdCallback(context, brush, helper, null, binding, 3, 0));
                return;
            }
        }
        new wm_2(context, brush, helper.data, null, 0).O(binding);
    }

    /**
     * Forwards the response to the target, which must be a uq.
     */
    @Override
    public final void a(e5_2 response) {
        ((uq) this.target).c(response);
    }

    /**
     * Scroll state and pause events go straight to the ScrollDelegate target.
     */
    @Override
    public final void onScrollStateChanged(int state) {
        ((ScrollDelegate) this.target).onScrollStateChanged(state);
    }

    /**
     * Returns null for every id.
     */
    public Placeholder findPlaceholder(int id) {
        return null;
    }

    @Override
    public final void onPause() {
        ((ScrollDelegate) this.target).onPause();
    }

    /**
     * Fragments whose manager is null are skipped, and the set removes shared managers. With three
     * descendants, one holding null and two sharing a manager, the result has one element. The set
     * is sized to the fragment count because it can't hold more than that.
     */
    @Override
    public final Set collectImages() {
        Set fragments = ((RequestFragment) this.target).collectDescendants();
        HashSet hashSet = new HashSet<>(fragments.size());
        for (RequestFragment fragment : (Set<RequestFragment>) fragments) {
            RequestManager manager = fragment.manager;
            if (manager != null) {
                hashSet.add(manager);
            }
        }
        return hashSet;
    }

    /**
     * Returns null for every id.
     */
    public Placeholder findItem(int id) {
        return null;
    }

    /**
     * Scans the type 17 list in insertion order and returns the first mapper whose rawType equals
     * dataClass or is a supertype of it. An earlier Object entry therefore shadows a later String
     * entry. Returns null when none match or the list is empty.
     */
    public final synchronized ValueMapper findFactory(Class dataClass) {
        int length = ((List) this.target).size();
        for (int index = 0; index < length; ++index) {
            TypeMapping entry = (TypeMapping) ((List) this.target).get(index);
            if (entry.rawType.isAssignableFrom(dataClass)) {
                return entry.mapper;
            }
        }
        return null;
    }

    /**
     * The target must be a Handler.
     */
    public final Message obtainMessage(int what, Object obj) {
        return ((Handler) this.target).obtainMessage(what, obj);
    }

    /**
     * Completes the deferred with the billing result and purchase list. A deferred that is already
     * complete ignores later calls.
     */
    public final void onPurchasesUpdated(BillingResult billingResult, ArrayList list) {
        CompletableDeferred deferred = (CompletableDeferred) this.target;
        PurchasesResult result = new PurchasesResult(billingResult, list);
        deferred.complete(result);
    }

    /**
     * The instanceof checks skip fields whose value is null or of another type, so nothing is
     * forwarded in that case.
     */
    @Override
    public final void onMenuChanged(MenuModel menu) {
        switch (this.type) {
            case 3: {
                Object callback = PrivateFields.get(this.target, "mMenuBuilderCallback");
                if (callback instanceof MenuCallback) {
                    ((MenuCallback) callback).onMenuChanged(menu);
                }
                return;
            }
            // The target is treated as a Toolbar, and menu providers prepare before the builder
            // callback is told of the change.
            default: {
                // Menu providers are asked to prepare only while the overflow menu is not showing.
                Object helper = PrivateFields.get(this.target, "mMenuHostHelper");
                if (!((Toolbar) this.target).isOverflowMenuShowing() && helper instanceof MenuHostHelper) {
                    ((MenuHostHelper) helper).onPrepareMenu(((Toolbar) this.target).getMenu());
                }
                Object callback = PrivateFields.get(this.target, "mMenuBuilderCallback");
                if (callback instanceof MenuCallback) {
                    ((MenuCallback) callback).onMenuChanged(menu);
                }
                return;
            }
        }
    }

    /**
     * Type 3 reads the target's click listener, which must be an x0_2. It then asks the menu host
     * helper and the item click listener of that object's b field, in that order, and returns true
     * only if one of them handles the item.
     */
    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        switch (this.type) {
            case 3: {
                Object listener = PrivateFields.get(this.target, "mOnMenuItemClickListener");
                if (listener instanceof x0_2) {
                    x0_2 wrapper = (x0_2) listener;
                    boolean handled;
                    // If a menu provider handles the item, the toolbar's click listener is never asked.
                    Object helper = PrivateFields.get(wrapper.b, "mMenuHostHelper");
                    if (helper instanceof MenuHostHelper && ((MenuHostHelper) helper).onMenuItemSelected(menuItem)) {
                        handled = true;
                    } else {
                        Object itemClickListener = PrivateFields.get(wrapper.b, "mOnMenuItemClickListener");
                        handled = itemClickListener instanceof Toolbar.OnMenuItemClickListener
                                && ((Toolbar.OnMenuItemClickListener) itemClickListener).onMenuItemClick(menuItem);
                    }
                    if (handled) {
                        return true;
                    }
                }
                return false;
            }
            // Returns false when no builder callback is set.
            default: {
                Object callback = PrivateFields.get(this.target, "mMenuBuilderCallback");
                return callback instanceof MenuCallback && ((MenuCallback) callback).onMenuItemSelected(menu, menuItem);
            }
        }
    }

    /**
     * Index 0 sets the style to "default" and 1 to "white". Any other index leaves it unchanged
     * but still shows the tip dialog, whose listener gets the raw index.
     */
    @Override
    public final void onItemSelected(int i) {
        if (i != 0) {
            if (i == 1) {
                ((EditorSettingActivity) this.target).styleType = "white";
            }
        } else {
            ((EditorSettingActivity) this.target).styleType = "default";
        }
        if (!((EditorSettingActivity) this.target).isFinishing() && !((EditorSettingActivity) this.target).isDestroyed()) {
            EditorSettingActivity editorSettingActivity = (EditorSettingActivity) this.target;
            int defaultPos = EditorSettingActivity.DEFAULT_MODE;
            EditorTipDialog editorTipDialog = new EditorTipDialog(editorSettingActivity, -1, -16777216, editorSettingActivity.getString(R.string.fenvaro_tooltip), editorSettingActivity.getString(R.string.editor_style_tip), false, false, "", -1, true);
            editorTipDialog.listener = new EditorTipListener(editorSettingActivity, editorTipDialog, i);
            editorTipDialog.show();
        }
    }

    /**
     * Always reports the result as not handled.
     */
    public boolean handleResult(int requestCode, int resultCode, Bundle data) {
        return false;
    }

    /**
     * Sends a message with no payload whose what value is i.
     */
    public final void sendMessage(int i) {
        ((Handler) this.target).sendEmptyMessage(i);
    }

    /**
     * Reads the argument rather than the target, so obj must be a ScreenDrawItem.
     */
    @Override
    public final int getPosition(Object obj) {
        return ((ScreenDrawItem) obj).position;
    }

    /**
     * Clears the image view's animating flag when its animation completes.
     */
    @Override
    public final void onComplete() {
        ((SubsamplingScaleImageView) this.target).animating = false;
    }

    @Override
    public final boolean isEnabledItem(Object obj) {
        return ((ScreenDrawItem) obj).enabled;
    }

    @Override
    public final boolean perform(View view, ActionArguments arguments) {
        // Closes the view when it is a drawer not locked open (lock mode 2).
        int gravity = ((DrawerLayout.LayoutParams) view.getLayoutParams()).gravity;
        // The view's layout params must be DrawerLayout.LayoutParams. Gravity.LEFT is 0x03 and
        // Gravity.RIGHT 0x05, which share bit 0x01, so this test passes for either resolved side
        // and fails only with no horizontal bits, such as gravity 0.
        boolean drawerView = (Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & Gravity.LEFT) != 0;
        if (drawerView && ((DrawerLayout) this.target).getDrawerLockMode(view) != 2) {
            ((DrawerLayout) this.target).closeDrawer(view, true);
            return true;
        }
        return false;
    }

    /**
     * The finished item is ignored, and the target animator applies its state.
     */
    @Override
    public final void onFinished(BaseItem baseItem) {
        ((PositionAnimator) this.target).apply();
    }

    /**
     * Only type 16 treats the target as a RequestFragment, and every other type prints the default
     * form.
     */
    @Override
    public final String toString() {
        switch (this.type) {
            case 16:
                return super.toString() + "{fragment=" + (RequestFragment) this.target + "}";
            default:
                return super.toString();
        }
    }
}
