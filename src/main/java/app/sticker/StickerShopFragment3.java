/*
 * Sticker shop screen as a fragment. Settings arrive through the arguments built by newInstance
 * or, on recreation, through the saved state, and onCreate reads them with readArguments; onAttach
 * has already read the needUpdate preference by then. backgroundType picks one of two layouts.
 * onViewCreated then sets up the toolbar, a ShopAdapter that loads images with Glide, a grid or
 * linear layout chosen by screen width, and a Room LiveData of all sticker groups passed to
 * StickerGroupObserver. When needUpdate is set, it also opens an update dialog that cannot be
 * cancelled.
 */
package app.sticker;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.j0_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import androidx.appcompat.app.AlertDialog;
import app.cutout.db.DownloadDao;
import app.cutout.db.StickerQueryCallable;
import app.cutout.db.StickerViewModel;
import app.sticker.ui.ShopAdapter;
import app.sticker.ui.StickerSelectListener;
import app.util.SharedUtils;
import config.AppConfig;
import androidx.lifecycle.ViewModelProvider;

import sweet.selfie.beauty.camera.ar.R;

public class StickerShopFragment3 extends androidx.fragment.app.g0_2 {
    /**
     * false hides the toolbar in onViewCreated.
     */
    public boolean needToolbar = true;
    /**
     * When state is restored and this is false, onCreate takes the style from c_2.i instead of the
     * saved one.
     */
    public boolean fromEditor = true;
    /**
     * Set in onAttach from the "needUpdate" preference, default false.
     */
    public boolean needUpdate;
    /**
     * Saved as "key_position" and read back by readArguments; StickerGroupObserver scrolls the
     * list to it on each data change.
     */
    public int scrollPosition = 0;
    /**
     * Chooses the layout in onCreateView and is passed to ShopAdapter as themeStyle.
     */
    public int backgroundType;
    public String styleType = "default";

    public StickerShopFragment3() {

    }

    /**
     * Puts each value under the key that readArguments reads; the style goes under
     * "key_shop_style_type", which readArguments uses only when "shop_style_type" is absent.
     */
    public static StickerShopFragment3 newInstance(int backgroundType, String styleStyle, boolean needToolbar, boolean fromEditor, boolean isImmersiveStatusBar) {
        StickerShopFragment3 shopFragment = new StickerShopFragment3();
        Bundle bundle = new Bundle();
        bundle.putInt("key-background-type", backgroundType);
        bundle.putBoolean("key-need-toolbar", needToolbar);
        bundle.putBoolean("key_is_from_editor", fromEditor);
        bundle.putBoolean("isImmersiveStatusBar", isImmersiveStatusBar);
        bundle.putString("key_shop_style_type", styleStyle);
        shopFragment.setArguments(bundle);
        return shopFragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View rootView = null;
        // 0: white background, 1: black background
        if (backgroundType == 0) {
            rootView = inflater.inflate(R.layout.sticker_fragment_shop_layout_white_bg, container, false);
        } else if (backgroundType == 1) {
            rootView = inflater.inflate(R.layout.sticker_fragment_shop_layout_black_bg, container, false);
        }
        // Any backgroundType other than 0 or 1 returns null, and the fragment then has no view.
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Saved under the keys readArguments reads, with the style under "shop_style_type" so that
        // on restore it wins over the argument key.
        bundle.putInt("key_position", scrollPosition);
        bundle.putBoolean("key_is_follow_system", false);
        bundle.putString("shop_style_type", styleType);
        bundle.putInt("key-background-type", backgroundType);
        bundle.putBoolean("key-need-toolbar", needToolbar);
        bundle.putBoolean("key_is_from_editor", fromEditor);
    }


    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        RecyclerView shopList = view.findViewById(R.id.sticker_shop_list);
        ConstraintLayout mainLayout = view.findViewById(R.id.sticker_shop_main);
        Toolbar toolbar = view.findViewById(R.id.sticker_shop_toolbar);
        toolbar.setTitle(R.string.sticker_shop);
        toolbar.setNavigationOnClickListener(new androidx.appcompat.app.b_2(this, 5));
        shopList.addOnScrollListener(new androidx.recyclerview.widget.z_2(this, 6));

        if (!needToolbar) {
            toolbar.setVisibility(View.GONE);
        }
        AppCompatTextView emptyTipView = view.findViewById(R.id.sticker_shop_tips);

        Activity activity = getActivity();
        RequestManager glide = Glide.with(this);
        ShopAdapter shopAdapter = new ShopAdapter(getContext(), glide);
        // The adapter gets a selection listener only when the host activity implements
        // StickerSelectListener.
        if (activity instanceof StickerSelectListener) {
            shopAdapter.listener = (StickerSelectListener) activity;
        }
        shopAdapter.themeStyle = backgroundType;
        shopList.setAdapter(shopAdapter);
        Context context = getContext();
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            // Screens wider than 1920 pixels get a two-column grid and others a single column; for
            // example, 2560 gives the grid and 1080 the list. Without a context, no layout manager
            // is set.
            if (screenWidth > 1920) {
                shopList.setLayoutManager(new GridLayoutManager(context, 2));
            } else {
                shopList.setLayoutManager(new LinearLayoutManager(context));
            }
        }

        if (activity != null) {
            DownloadDao stickerDao = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication()).create(StickerViewModel.class).getStickerDao();
            // Unlike the editor panel, this lists every group, downloaded or not, in shopPosition
            // order.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM StickerGroup ORDER BY shopPosition", 0);
            stickerDao.database.getInvalidationTracker().createLiveData(new String[]{"StickerGroup"}, false, new StickerQueryCallable(stickerDao, query, 3))
                    .observe(n0(), new StickerGroupObserver(this, emptyTipView, shopAdapter, shopList));
        }
        // The dialog appears only when onAttach found the preference set and the config exposes a
        // SharedUtils helper.
        if (needUpdate) {
            AppConfig config = j0_2.m();
            if (config != null) {
                SharedUtils updateInfo = (SharedUtils) config.helper;
                if (updateInfo != null && context != null) {
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.sticker_dialog_update_app, null);
                    AppCompatImageView updateIcon = dialogView.findViewById(R.id.sticker_shop_update_icon);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // Not cancelable, so back presses and outside touches do not close it.
                    builder.setCancelable(false);
                    AlertDialog mDialog = builder.create();
                    mDialog.show();
                    // The inflated layout replaces the dialog's whole content, so the builder
                    // needs no title or buttons.
                    mDialog.setContentView(dialogView);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
                    // densityDpi holds the screen width in pixels here.
                    int densityDpi = displayMetrics.widthPixels;
                    int pixelHeight = displayMetrics.heightPixels;
                    Window window = mDialog.getWindow();
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    window.setGravity(Gravity.CENTER);
                    // The window takes 90% of the screen width and 30% of its height; a 1080 by
                    // 2340 screen gives 972 by 702 pixels.
                    layoutParams.width = (int) ((double) densityDpi * 0.9D);
                    layoutParams.height = (int) ((double) pixelHeight * 0.3D);
                    mDialog.getWindow().setAttributes(layoutParams);
                    dialogView.findViewById(R.id.sticker_shop_update_cancel).setOnClickListener(new androidx.appcompat.widget.c_2(5, this, mDialog));
                    // The update button gets the SharedUtils helper found above.
                    dialogView.findViewById(R.id.sticker_shop_update).setOnClickListener(new ShopUpdateClickListener(updateInfo, context));
                }
            }
        }
    }

    /**
     * Missing keys fall back to backgroundType 0, false for both flags and position 0, so
     * needToolbar becomes false when its key is absent even though the field starts true. The
     * style prefers "shop_style_type", then "key_shop_style_type", then the current value. A null
     * bundle changes nothing.
     */
    public final void readArguments(Bundle bundle) {
        if (bundle != null) {
            backgroundType = bundle.getInt("key-background-type", 0);
            needToolbar = bundle.getBoolean("key-need-toolbar");
            fromEditor = bundle.getBoolean("key_is_from_editor");
            bundle.getBoolean("isImmersiveStatusBar");
            scrollPosition = bundle.getInt("key_position");
            styleType = bundle.getString("shop_style_type", bundle.getString("key_shop_style_type", styleType));

        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Reads a private preferences file named after the package; onAttach runs before onCreate
        // and onViewCreated, so needUpdate is set before the dialog check.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        needUpdate = preferences.getBoolean("needUpdate", false);
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle is read as saved state. Without one, the values come from the fields
        // held in the arguments.
        if (bundle != null) {
            readArguments(bundle);
            // On restore outside the editor, the style comes from c_2.i, and when it is the
            // "white" or "default" literal it replaces the restored background type with 0 or 1.
            if (!fromEditor) {
                styleType = com.bumptech.glide.c_2.i;
                if (styleType == "white") {
                    backgroundType = 0;
                } else if (styleType == "default") {
                    backgroundType = 1;
                }
            }
        } else {
            readArguments(getArguments());
        }
    }
}
