/*
 * A fragment that shows a two-column grid of downloadable free stickers, configured from its
 * arguments or saved state. onCreate restores the settings, and onCreateView picks a white or a
 * black layout by backgroundType. onViewCreated builds the adapter on the shared items list,
 * subscribes a mode 0 ShopItemsObserver to the view model's free stickers, and registers a
 * connectivity receiver that onDestroyView removes. Observers in this package change items,
 * adapter, progress, selectPosition and restartPending directly through the public fields.
 * onActivityResult hands a chosen sticker's local path back to the host activity and finishes it.
 */
package app.sticker;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.f0_2;
import androidx.fragment.app.g0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.z_2;
import androidx.work.WorkManager;

import app.cutout.db.DownloadDao;
import app.cutout.db.DownloadDatabaseHolder;
import app.cutout.db.StickerViewModel;
import app.sticker.ui.StickerBackgroundAdapter;
import app.sticker.ui.StickerShopListener;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

import androidx.lifecycle.ViewModelProvider;

public class StickerShopFragment extends g0_2 implements StickerShopListener {
    public int backgroundColor;
    public LinearLayout backgroundLayout;
    public int backgroundType;
    public StickerBackgroundAdapter adapter;
    public DownloadDao dataManager;
    public boolean fromEditor = false;
    public com.bumptech.glide.RequestManager requestManager;
    public RecyclerView recyclerView;
    public f0_2 networkReceiver;
    public boolean applied = false;
    /**
     * A value of -1 means nothing is selected. ShopItemsObserver compares this field with an index
     * plus one.
     */
    public int selectPosition = -1;
    public boolean showDownloadIcon = true;
    public int savedPosition = 0;
    public int imageSize = 2;
    public boolean immersiveStatusBar = false;
    /**
     * The adapter and the observers share this list. It is final, so observers clear and refill it
     * rather than replace it.
     */
    public final ArrayList items = new ArrayList();
    public int requestCode;
    public int resultPosition = 0;
    public String styleType;
    public WorkManager workManager;
    /**
     * A staging value that an observer uses while it updates one entry's progress. It is not kept
     * per entry.
     */
    public int progress = 0;
    public final ArrayList pendingItems = new ArrayList();
    public boolean restartPending = false;

    /**
     * New instances always store key_is_show_download_icon as false. No key_position is written,
     * so restoreArguments leaves savedPosition at 0.
     */
    public static StickerShopFragment newInstance(int backgroundType, int selectPosition, boolean fromEditor, int backgroundColor, int imageSize, String styleType, int requestCode, boolean immersiveStatusBar, boolean isFollowSystem) {
        StickerShopFragment fragment = new StickerShopFragment();
        Bundle args = new Bundle();

        args.putInt("key-background-type", backgroundType);
        args.putInt("selectPosition", selectPosition);
        args.putBoolean("key_is_from_editor", fromEditor);
        args.putInt("key_background_color", backgroundColor);
        args.putInt("shop_image_size", imageSize);
        args.putString("shop_style_type", styleType);
        args.putInt("shop_request_code", requestCode);
        args.putBoolean("isImmersiveStatusBar", immersiveStatusBar);
        args.putBoolean("key_is_show_download_icon", false);
        args.putBoolean("key_is_follow_system", isFollowSystem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // backgroundType is set in onCreate. Values other than 0 and 1 produce no view.
        if (backgroundType == 0) {
            return inflater.inflate(R.layout.sticker_free_fragment_shop_layout_white_bg, container, false);
        } else if (backgroundType == 1) {
            return inflater.inflate(R.layout.sticker_free_fragment_shop_layout_black_bg, container, false);
        }
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // This is skipped when no receiver was registered or when the fragment no longer has an
        // activity.
        if (networkReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(networkReceiver);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt("key-background-type", backgroundType);
        outState.putBoolean("key_is_from_editor", fromEditor);
        outState.putInt("key_background_color", backgroundColor);
        outState.putInt("shop_image_size", imageSize);
        outState.putString("shop_style_type", styleType);
        outState.putInt("shop_request_code", requestCode);
        outState.putBoolean("isImmersiveStatusBar", immersiveStatusBar);
        outState.putBoolean("key_is_show_download_icon", showDownloadIcon);
        outState.putBoolean("key_is_follow_system", false);
        outState.putInt("key_position", savedPosition);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.free_shop_recycler);
        requestManager = com.bumptech.glide.Glide.with(this);
        backgroundLayout = (LinearLayout) view.findViewById(R.id.ll_free_bg);

        recyclerView.addOnScrollListener(new z_2(this, 3));

        getActivity();
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter gets the same items list that ShopItemsObserver later clears and refills.
        adapter = new StickerBackgroundAdapter(getActivity(), requestManager, items, showDownloadIcon, 0);
        recyclerView.setAdapter(adapter);

        adapter.listener = this;

        if (getActivity() != null) {
            StickerViewModel viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()).create(StickerViewModel.class);
            // The object returned by n0() is passed to observe. ShopItemsObserver uses the same
            // object as the key for its set of paths.
            viewModel.getFreeStickers().observe(n0(), new ShopItemsObserver(this, 0));
        }

        dataManager = DownloadDatabaseHolder.getInstance(getActivity()).getStickerDao();
        workManager = WorkManager.getInstance(getActivity());

        if (getActivity() != null) {
            networkReceiver = new f0_2(this);

            IntentFilter filter = new IntentFilter();
            // CONNECTIVITY_CHANGE broadcasts reach networkReceiver until onDestroyView unregisters it.
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

            // The receiver stays registered until onDestroyView, which needs the activity to still
            // be present in order to unregister it.
            getActivity().registerReceiver(networkReceiver, filter);
        }

        // -1 is the default set by restoreArguments, and it leaves the layout's own background in
        // place.
        if (backgroundColor != -1 && backgroundLayout != null) {
            backgroundLayout.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Each absent key falls back to its own default. showDownloadIcon and savedPosition fall back
     * to their current values, so a bundle without those keys leaves them as they are. A null
     * bundle changes nothing.
     */
    public final void restoreArguments(Bundle bundle) {
        if (bundle != null) {
            backgroundType = bundle.getInt("key-background-type", 0);
            selectPosition = bundle.getInt("selectPosition", -1);
            fromEditor = bundle.getBoolean("key_is_from_editor", true);
            backgroundColor = bundle.getInt("key_background_color", -1);
            imageSize = bundle.getInt("shop_image_size", 2);
            styleType = bundle.getString("shop_style_type", "default");
            requestCode = bundle.getInt("shop_request_code", -1);
            immersiveStatusBar = bundle.getBoolean("isImmersiveStatusBar", false);
            showDownloadIcon = bundle.getBoolean("key_is_show_download_icon", showDownloadIcon);
            savedPosition = bundle.getInt("key_position", savedPosition);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK. Only results for the request code this fragment was configured
        // with are handled.
        if (resultCode == -1 && data != null && requestCode == this.requestCode) {
            String freePath = data.getStringExtra("key_local_path");

            if (getActivity() != null) {
                applied = true;

                Intent intent = new Intent();
                intent.putExtra("freePath", freePath);
                intent.putExtra("freePosition", resultPosition);

                getActivity().setResult(-1, intent);

                Toast.makeText(getActivity().getApplication(), getActivity().getResources().getString(R.string.sticker_shop_is_apply), Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        boolean needUpdate = prefs.getBoolean("needUpdate", false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            restoreArguments(savedInstanceState);

            // The saved styleType is replaced by com.bumptech.glide.c_2.i. backgroundType becomes
            // 0 or 1 only when that value is the very string object "white" or "default", because
            // == compares references. Otherwise the restored backgroundType stays.
            styleType = com.bumptech.glide.c_2.i;
            if (styleType == "white") {
                backgroundType = 0;
            } else if (styleType == "default") {
                backgroundType = 1;
            }
        } else {
            // On first creation the bundle built by newInstance is read instead. A null bundle
            // leaves the field defaults in place.
            Bundle args = getArguments();
            restoreArguments(args);
        }
    }
}
