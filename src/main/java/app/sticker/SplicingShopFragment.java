/*
 * Shows a two-column grid of splicing stickers for one group and hands the user's choice back to
 * the hosting activity. Arguments from newInstance, or the saved bundle, pass through restoreState
 * in onCreate; onViewCreated then builds the grid and calls loadStickers, which observes the
 * group's LiveData with downloadObserver. That observer, a StickerDataObserver of kind 0, refills
 * stickerList, pushes it to stickerAdapter and adds kind 1 observers that copy download progress
 * into entries. The activity is finished either through finishWithResult or when onActivityResult
 * gets a result for requestCode.
 */
package app.sticker;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.f0_2;
import androidx.fragment.app.g0_2;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.lifecycle.LiveData;
import androidx.work.WorkManager;

import app.cutout.db.DownloadDao;
import app.cutout.db.StickerViewModel;
import app.cutout.db.DownloadDatabaseHolder;
import app.download.model.ShareEntry;
import app.sticker.ui.StickerBackgroundAdapter;
import app.sticker.ui.StickerItemListener;
import androidx.lifecycle.ViewModelProvider;

import com.fenvaro.lib.photos.stickershop.view.RawYRecyclerView;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public class SplicingShopFragment extends g0_2 implements StickerItemListener {
    public StickerBackgroundAdapter stickerAdapter;
    /**
     * Owned by this fragment but also handed to stickerAdapter in onViewCreated; downloadObserver
     * clears and refills this same instance on each data change, then passes it to the adapter
     * again.
     */
    public final ArrayList<ShareEntry> stickerList = new ArrayList();
    public final ArrayList pendingList = new ArrayList();
    public RawYRecyclerView recyclerView;
    public String groupName;
    public DownloadDao stickerRepository;
    /**
     * Compared with the incoming code in onActivityResult; StickerShopFragment2 passes 6, and
     * restoreState falls back to -1 when the key is missing.
     */
    public int requestCode;

    public f0_2 networkReceiver;
    public com.bumptech.glide.RequestManager glideManager;

    /**
     * The group LiveData currently observed; loadStickers detaches downloadObserver from it before
     * switching to another group.
     */
    public LiveData downloadLiveData;
    /**
     * When true, finishWithResult sets a result even if nothing was selected or a result was
     * already applied.
     */
    public boolean keepOpen = false;
    public WorkManager workManager;
    /**
     * 0 inflates the white background layout and 1 the black one in onCreateView; any other value
     * leaves the fragment without a view.
     */
    public int backgroundType;
    public String styleType;
    /**
     * -1 means no color, and onViewCreated paints bgLayout only for other values.
     */
    public int backgroundColor;
    public int imageSize = 2;
    public LinearLayout bgLayout;
    public boolean fromEditor = false;
    /**
     * A single kind 0 observer kept across group switches, so the same instance can be removed
     * from the old LiveData and attached to the new one.
     */
    public final StickerDataObserver downloadObserver = new StickerDataObserver(this, 0);
    public boolean setLocation = false;
    public boolean immersiveStatusBar = false;
    public boolean shuffle = false;
    /**
     * Adapter position the observer scrolls to after each data change; saved with the state and
     * reset to 0 by loadStickers.
     */
    public int position = 0;
    /**
     * -1 means no selection; the observer compares it with index + 1, so a value of 3 is cleared
     * when the entry at index 2 loses its file.
     */
    public int selectPosition = -1;
    public boolean showDownloadIcon = true;
    /**
     * Set by onActivityResult; once true, finishWithResult no longer sets a result for a plain
     * selection.
     */
    public boolean applied = false;
    public int posterPosition = 0;
    public boolean followSystem = false;
    public int pendingCount = 0;

    /**
     * These arguments are read back by restoreState in onCreate when there is no saved state; the key
     * names match those of onSaveInstanceState. The download icon is always off here.
     */
    public static SplicingShopFragment newInstance(int backgroundType, String groupName, boolean fromEditor, int backgroundColor, int imageSize, String styleType, int requestCode, boolean immersiveStatusBar) {
        SplicingShopFragment fragment = new SplicingShopFragment();
        Bundle args = new Bundle();
        args.putInt("key-background-type", backgroundType);
        args.putString("key-group-name", groupName);
        args.putBoolean("key_is_from_editor", fromEditor);
        args.putInt("key_background_color", backgroundColor);
        args.putInt("shop_image_size", imageSize);
        args.putString("shop_style_type", styleType);
        args.putInt("shop_request_code", requestCode);
        args.putBoolean("isImmersiveStatusBar", immersiveStatusBar);
        args.putBoolean("key_is_show_download_icon", false);
        fragment.setArguments(args);
        return fragment;
    }

    public SplicingShopFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView;
        if (this.backgroundType == 0) {
            contentView = inflater.inflate(R.layout.sticker_splicing_fragment_shop_layout_white_bg, container, false);
        } else if (this.backgroundType == 1) {
            contentView = inflater.inflate(R.layout.sticker_splicing_fragment_shop_layout_black_bg, container, false);
        } else {
            // With a null view the fragment has no view, so onViewCreated does not run and no
            // grid, receiver or observer is set up.
            contentView = null;
        }
        return contentView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.recyclerView = view.findViewById(R.id.splicing_shop_recycler);
        this.glideManager = com.bumptech.glide.Glide.with(this);
        this.bgLayout = view.findViewById(R.id.ll_splicing_bg);
        this.recyclerView.addOnScrollListener(new androidx.recyclerview.widget.z_2(this, 5));
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same stickerList instance and the showDownloadIcon value restored
        // in onCreate.
        this.stickerAdapter = new StickerBackgroundAdapter(this.getActivity(), this.glideManager, this.stickerList, this.showDownloadIcon, 2);
        this.recyclerView.setAdapter(this.stickerAdapter);
        // Item events come back through the StickerItemListener methods this fragment implements.
        this.stickerAdapter.listener = this;
        this.recyclerView.setSetLocation(this.setLocation);
        if (this.getActivity() != null) {
            // The DAO and WorkManager both need an attached activity; without one loadStickers is
            // never called and the grid stays empty.
            this.stickerRepository = DownloadDatabaseHolder.getInstance(this.getActivity()).getStickerDao();
            this.workManager = WorkManager.getInstance(this.getActivity());
            if (this.getActivity() != null) {
                this.networkReceiver = new f0_2(this);
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // Registered once per view creation and unregistered in onDestroyView, so each registration
                // has a matching unregister.
                this.getActivity().registerReceiver(this.networkReceiver, filter);
            }

            // Uses the size and group restored in onCreate; shuffle is off, so hot entries are
            // sorted to the front.
            this.loadStickers(this.imageSize, this.groupName, false);
            if (this.backgroundColor != -1 && this.bgLayout != null) {
                this.bgLayout.setBackgroundColor(this.backgroundColor);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view created without an activity, where no receiver was made or
        // registered.
        if (this.networkReceiver != null && this.getActivity() != null) {
            this.getActivity().unregisterReceiver(this.networkReceiver);
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Writes the keys restoreState reads, plus isRecycleSetLocation, key_position and
        // key_is_follow_system, which newInstance does not set.
        outState.putInt("key-background-type", this.backgroundType);
        outState.putString("key-group-name", this.groupName);
        outState.putBoolean("key_is_from_editor", this.fromEditor);
        outState.putInt("key_background_color", this.backgroundColor);
        outState.putInt("shop_image_size", this.imageSize);
        outState.putString("shop_style_type", this.styleType);
        outState.putInt("shop_request_code", this.requestCode);
        outState.putBoolean("isRecycleSetLocation", this.setLocation);
        outState.putBoolean("isImmersiveStatusBar", this.immersiveStatusBar);
        outState.putBoolean("key_is_show_download_icon", this.showDownloadIcon);
        outState.putInt("key_position", this.position);
        outState.putBoolean("key_is_follow_system", this.followSystem);
    }

    /**
     * A null bundle, such as absent arguments, leaves every field at its declared default. Missing
     * keys fall back per field: fromEditor to true, backgroundColor and requestCode to -1,
     * imageSize to 2, styleType to "default", showDownloadIcon to true, position to 0 and
     * followSystem to its current value.
     */
    public final void restoreState(Bundle state) {
        if (state != null) {
            this.backgroundType = state.getInt("key-background-type", 0);
            this.selectPosition = state.getInt("selectPosition", -1);
            this.groupName = state.getString("key-group-name");
            this.fromEditor = state.getBoolean("key_is_from_editor", true);
            this.backgroundColor = state.getInt("key_background_color", -1);
            this.imageSize = state.getInt("shop_image_size", 2);
            this.styleType = state.getString("shop_style_type", "default");
            this.requestCode = state.getInt("shop_request_code", -1);
            this.setLocation = state.getBoolean("isRecycleSetLocation", false);
            this.immersiveStatusBar = state.getBoolean("isImmersiveStatusBar", false);
            this.showDownloadIcon = state.getBoolean("key_is_show_download_icon", true);
            this.position = state.getInt("key_position");
            this.followSystem = state.getBoolean("key_is_follow_system", this.followSystem);
        }

    }

    /**
     * Finishes the activity whenever one is attached, but sets a RESULT_OK (-1) result only if
     * keepOpen is true, or selected is true and applied is false. For example, selected true with
     * applied false puts selectPath in the result; once onActivityResult has applied a poster, the
     * same call finishes without replacing that earlier result.
     */
    public final void finishWithResult(String path, boolean selected) {
        if (this.getActivity() != null) {
            Intent result = new Intent();
            if (!this.applied && selected || this.keepOpen) {
                result.putExtra("selectPath", path);
                result.putExtra("splicingClick", false);
                this.getActivity().setResult(-1, result);
            }

            this.getActivity().finish();
        }

    }

    /**
     * Stores size, group and shuffle flag, which the observer reads from the owner when data
     * arrives, and resets the scroll target to 0. Needs onViewCreated to have run: a non-empty
     * list is scrolled through recyclerView, and with no adapter nothing is observed. An empty
     * group name keeps the previous LiveData attached.
     */
    public final void loadStickers(int imageSize, final String groupName, boolean shuffle) {
        this.shuffle = shuffle;
        this.imageSize = imageSize;
        this.groupName = groupName;
        this.position = 0;
        if (this.stickerList != null && this.stickerList.size() > 0) {
            this.recyclerView.smoothScrollToPosition(0);
        }

        if (!TextUtils.isEmpty(groupName) && this.stickerAdapter != null) {
            // detach the observer from the previous group's data
            if (this.downloadLiveData != null && this.downloadObserver != null) {
                // Removes every observer registered under the same owner argument that observe
                // uses below, then downloadObserver itself, so the old group can no longer
                // overwrite stickerList.
                this.downloadLiveData.removeObservers(this.n0());
                this.downloadLiveData.removeObserver(this.downloadObserver);
            }

            // AndroidViewModelFactory.create makes a new StickerViewModel on every call rather
            // than fetching one from a store; getActivity() must be non-null here.
            this.downloadLiveData = ViewModelProvider.AndroidViewModelFactory.getInstance(this.getActivity().getApplication()).create(StickerViewModel.class).getSplicingStickers(groupName);
            this.downloadLiveData.observe(this.n0(), this.downloadObserver);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        boolean needUpdate = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("needUpdate", false);
    }

    @Override
    public final void onActivityResult(int code, int resultCode, Intent data) {
        super.onActivityResult(code, resultCode, data);
        if (resultCode == -1 && data != null) {
            int expectedCode = this.requestCode;
            if (code == expectedCode) {
                String localPath = data.getStringExtra("key_local_path");
                if (this.getActivity() != null) {
                    // Setting applied before finishing keeps a later finishWithResult call from
                    // replacing this result with a plain selection.
                    this.applied = true;
                    Intent result = new Intent();
                    result.putExtra("splicingPath", localPath);
                    result.putExtra("posterPosition", this.posterPosition);
                    result.putExtra("splicingClick", this.applied);
                    this.getActivity().setResult(-1, result);
                    Toast.makeText(this.getActivity().getApplication(), (CharSequence) this.getActivity().getResources().getString(R.string.sticker_shop_is_apply), Toast.LENGTH_SHORT).show();
                    this.getActivity().finish();
                }
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.restoreState(savedInstanceState);
            this.followSystem = false;
            this.styleType = com.bumptech.glide.c_2.i;

            if (this.styleType == "white") {
                this.backgroundType = 0;
            } else if (this.styleType == "default") {
                this.backgroundType = 1;
            }

        } else {
            // Without saved state the values come from the bundle built by newInstance.
            Bundle arguments = getArguments();
            this.restoreState(arguments);
        }
    }
}
