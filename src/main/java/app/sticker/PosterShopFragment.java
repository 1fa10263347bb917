/*
 * Shows a two-column staggered grid of poster backgrounds, fed by one Room LiveData at a time. The
 * source is either the query over every PosterSticker row (observeStickers) or the view model's
 * list for one group (loadGroup), and the single observer field is moved from the old source to
 * the new one on each switch. Settings come from the newInstance arguments, read by restoreState
 * in onCreate, and onSaveInstanceState writes the same keys back for recreation. onViewCreated
 * builds the adapter over the items list, registers a connectivity receiver that onDestroyView
 * unregisters, and starts whichever query hotPoster selects. hasApplied, set once onActivityResult
 * has returned a poster, stops finishWithResult from replacing that result.
 */
package app.sticker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.work.WorkManager;

import app.cutout.db.DownloadDao;
import app.cutout.db.DownloadDatabaseHolder;
import app.cutout.db.StickerQueryCallable;
import app.cutout.db.StickerViewModel;
import app.sticker.ui.BackgroundCallback;
import app.sticker.ui.StickerBackgroundAdapter;

import com.fenvaro.lib.photos.stickershop.view.RawYRecyclerView;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;
import androidx.lifecycle.ViewModelProvider;

/**
 * Poster background shop grid. It shows either every poster sticker (hot mode) or the posters of
 * one group. The chosen path goes back through finishWithResult or onActivityResult.
 */
public class PosterShopFragment extends g0_2 implements BackgroundCallback {


    /**
     * Created in onViewCreated; observeStickers and loadGroup return early while it is null, so
     * neither starts a query before the view exists.
     */
    public StickerBackgroundAdapter adapter;

    //数据容器
    public final ArrayList items = new ArrayList();
    public final ArrayList cachedItems = new ArrayList();
    public int cachedCount = 0;
    //背景色
    public int backgroundColor;
    //请求码
    public int requestCode;

    public DownloadDao stickerDao;
    /**
     * The LiveData currently feeding the grid; each observeStickers or loadGroup call detaches the
     * observer from it before replacing it.
     */
    public LiveData stickerLiveData;
    //定义网络广播接收者
    public f0_2 networkReceiver;
    public com.bumptech.glide.RequestManager requestManager;
    public RawYRecyclerView recyclerView;
    public String styleType;

    public WorkManager workManager;

    //是否使用应用后结束前一个界面
    public boolean hasApplied = false;
    /**
     * restoreState reads this from the key selectPosition, which neither newInstance nor
     * onSaveInstanceState writes, so it stays -1 unless the bundle supplies that key.
     */
    public int selectPosition = -1;
    //是否使用下载图标
    public boolean showDownloadIcon = true;

    /**
     * The group shown when hotPoster is false; loadGroup overwrites it and starts no query when it
     * is null or empty.
     */
    public String groupName;




    /**
     * The key names here must stay in step with restoreState, because onCreate passes the arguments to restoreState
     * when there is no saved state. fromEditor and isRecycleSetLocation are always stored as
     * false.
     */
    public static PosterShopFragment newInstance(int backgroundType, int backgroundColor, String shop_style_type, int shop_request_code,
                                                 boolean isHotPoster, boolean isImmersiveStatusBar, boolean isShowDownloadIcon, String groupName, int imageSize, boolean followSystem
    ) {

        PosterShopFragment fragment = new PosterShopFragment();
        Bundle args = new Bundle();
        args.putInt("key-background-type", backgroundType);
        args.putBoolean("key_is_from_editor", false);
        args.putInt("key_background_color", backgroundColor);
        args.putString("shop_style_type", shop_style_type);
        args.putInt("shop_request_code", shop_request_code);
        args.putBoolean("isRecycleSetLocation", false);
        args.putBoolean("isHotPoster", isHotPoster);
        args.putBoolean("isImmersiveStatusBar", isImmersiveStatusBar);
        args.putBoolean("key_is_show_download_icon", isShowDownloadIcon);
        // Used only when isHotPoster is false; a null or empty name leaves the grid without data
        // because loadGroup returns before querying.
        args.putString("key-group-name", groupName);
        args.putInt("shop_image_size", imageSize);
        args.putBoolean("key_is_follow_system", followSystem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 0 inflates the white-background layout and 1 the black one; any other value makes
     * onCreateView return null.
     */
    public int backgroundType;
    public boolean fromEditor = false;
    //图片尺寸
    public int imageSize = 2;
    public boolean recycleSetLocation = false;
    public boolean hotPoster = false;
    public boolean immersiveStatusBar = false;
    /**
     * Saved and restored under key_position; loadGroup resets it to 0 whenever the group changes.
     */
    public int position = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        if (backgroundType == 0) {
            rootView = inflater.inflate(R.layout.sticker_poster_fragment_shop_layout_white_bg, container, false);
        } else if (backgroundType == 1) {
            rootView = inflater.inflate(R.layout.sticker_poster_fragment_shop_layout_black_bg, container, false);
        }
        return rootView;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {

        super.onDestroyView();
        //取消注册广播接收者
        if (networkReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(networkReceiver);
        }

    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // These keys match the ones restoreState reads, so onCreate can rebuild every field after
        // recreation. The follow-system flag is always saved as false.
        outState.putInt("key-background-type", backgroundType);
        outState.putString("key-group-name", groupName);
        outState.putInt("shop_image_size", imageSize);
        outState.putBoolean("key_is_from_editor", fromEditor);
        outState.putInt("key_background_color", backgroundColor);
        outState.putString("shop_style_type", styleType);
        outState.putInt("shop_request_code", requestCode);
        outState.putBoolean("isRecycleSetLocation", recycleSetLocation);
        outState.putBoolean("isHotPoster", hotPoster);
        outState.putBoolean("isImmersiveStatusBar", immersiveStatusBar);
        outState.putBoolean("key_is_show_download_icon", showDownloadIcon);
        // newInstance does not write key_position, so a new fragment keeps position at its default
        // of 0.
        outState.putInt("key_position", position);
        outState.putBoolean("key_is_follow_system", false);

    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        recyclerView = view.findViewById(R.ViewIds.poster_shop_recycler);
        requestManager = com.bumptech.glide.Glide.with(this);

        LinearLayout linearLayout = view.findViewById(R.ViewIds.ll_poster_bg);
        recyclerView.addOnScrollListener(new androidx.recyclerview.widget.z_2(PosterShopFragment.this, 4));
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the fragment's items list and the showDownloadIcon setting; this
        // fragment then becomes its BackgroundCallback listener.
        adapter = new StickerBackgroundAdapter(getActivity(), requestManager, items, showDownloadIcon, 1);
        recyclerView.setAdapter(adapter);
        adapter.listener = this;

        recyclerView.setSetLocation(recycleSetLocation);
        if (getActivity() != null) {
            // stickerDao is stored here, while the queries below take their DAO from
            // StickerViewModel instead.
            stickerDao = DownloadDatabaseHolder.getInstance(getActivity()).getStickerDao();
            //初始化工作管理器
            workManager = WorkManager.getInstance(getActivity());
            //初始化广播接收者
            if (getActivity() != null) {
                networkReceiver = new f0_2(this);
                //定义IntentFilter（过滤器）
                IntentFilter intent = new IntentFilter();
                //添加接收广播的类型
                intent.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                //注册receiver
                getActivity().registerReceiver(networkReceiver, intent);
            }
            // hotPoster, restored in onCreate, picks the first query: every poster, or only
            // groupName with the stored imageSize.
            if (hotPoster) {
                observeStickers();
            } else {
                loadGroup(imageSize, groupName);
            }
        }

    }

    /**
     * Copies every setting from a bundle, which is either the arguments or the saved state. Where
     * a key is absent, some defaults differ from the field initialisers: fromEditor becomes true,
     * and backgroundColor and requestCode become -1, while showDownloadIcon and position keep
     * their current values. A null bundle changes nothing.
     */
    public final void restoreState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {

            backgroundType = savedInstanceState.getInt("key-background-type", 0);
            selectPosition = savedInstanceState.getInt("selectPosition", -1);
            groupName = savedInstanceState.getString("key-group-name");
            fromEditor = savedInstanceState.getBoolean("key_is_from_editor", true);
            backgroundColor = savedInstanceState.getInt("key_background_color", -1);
            imageSize = savedInstanceState.getInt("shop_image_size", 2);
            styleType = savedInstanceState.getString("shop_style_type", "default");
            requestCode = savedInstanceState.getInt("shop_request_code", -1);
            recycleSetLocation = savedInstanceState.getBoolean("isRecycleSetLocation", false);
            hotPoster = savedInstanceState.getBoolean("isHotPoster", false);
            immersiveStatusBar = savedInstanceState.getBoolean("isImmersiveStatusBar", false);
            showDownloadIcon = savedInstanceState.getBoolean("key_is_show_download_icon", showDownloadIcon);
            position = savedInstanceState.getInt("key_position", position);
        }

    }

    //返回app
    public final void finishWithResult(String selectedPath, boolean selected) {

        // When detached, nothing is set and nothing is finished.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        // The result is only set when something was selected and onActivityResult has not already applied one.
        // Otherwise the screen finishes without a result from here.
        if (!hasApplied && selected) {
            intent.putExtra("selectPath", selectedPath);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        // Every attached call finishes the activity, whether or not a result was set above.
        getActivity().finish();
    }

    //热门贴纸
    public final void observeStickers() {
        // Set before the early returns, so the mode is recorded even when no query can start yet.
        hotPoster = true;
        // Returns the grid to the top because its source is about to change.
        if (items != null && items.size() > 0) {
            recyclerView.smoothScrollToPosition(0);
        }
        if (adapter == null) {
            return;
        }
        // The same observer instance is reused for every source, so it is removed from the
        // previous LiveData first; otherwise both queries would keep delivering into the grid.
        if (stickerLiveData != null && observer != null) {
            stickerLiveData.removeObservers(n0());
            stickerLiveData.removeObserver(observer);
        }

        // AndroidViewModelFactory.create builds a new StickerViewModel on each call rather than
        // fetching one from a ViewModelStore.
        StickerViewModel mViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()).create(StickerViewModel.class);

        // every poster sticker, ordered by position
        DownloadDao dao = mViewModel.getStickerDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PosterSticker ORDER BY position", 0);
        // The LiveData is tied to the PosterSticker table, so Room reruns the query whenever that
        // table is invalidated; the false flag means the query does not run inside a transaction.
        stickerLiveData = dao.database.getInvalidationTracker().createLiveData(new String[]{"PosterSticker"}, false, new StickerQueryCallable(dao, query, 8));

        stickerLiveData.observe(n0(), observer);

    }

    /**
     * Shared by observeStickers and loadGroup, which move it from one LiveData to the next.
     */
    public final BackgroundItemsObserver observer = new BackgroundItemsObserver(this, 0);

    /**
     * Switches the grid to one group's posters. The arguments and mode are stored before the early
     * return, so loadGroup(2, "") records imageSize 2 and an empty group but leaves the previous
     * LiveData attached and still feeding the grid.
     */
    public final void loadGroup(int imageSize, String group) {
        this.imageSize = imageSize;
        this.groupName = group;
        hotPoster = false;
        position = 0;
        if (items != null && items.size() > 0) {
            recyclerView.smoothScrollToPosition(0);
        }
        if (TextUtils.isEmpty(group) || adapter == null) {
            return;
        }
        if (stickerLiveData != null && observer != null) {
            stickerLiveData.removeObservers(n0());
            stickerLiveData.removeObserver(observer);
        }
        StickerViewModel mViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()).create(StickerViewModel.class);
        // The view model supplies the LiveData for the named group.
        stickerLiveData = mViewModel.getPosterStickers(group);
        stickerLiveData.observe(n0(), observer);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) with data for this fragment's own requestCode is handled; other
        // results reach only the superclass.
        if (resultCode == -1 && data != null && requestCode == this.requestCode) {
            Intent intent = data;
            // The same extra that StickerDetailFragment.applySticker returns when it was opened
            // from the editor.
            String path = intent.getStringExtra("key_local_path");

            // tong hop ket qua
            if (getActivity() == null) {
                return;
            }
            // Set before finishing, so a later finishWithResult call cannot replace this result.
            hasApplied = true;
            intent = new Intent();
            intent.putExtra("posterPath", path);
            // The result carries the path as posterPath together with posterPosition.
            intent.putExtra("posterPosition", this.posterPosition);
            getActivity().setResult(Activity.RESULT_OK, intent);
            Toast.makeText(getActivity().getApplication(), getActivity().getResources().getString(R.string.sticker_shop_is_apply), Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }


    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        boolean needUpdate = preferences.getBoolean("needUpdate", false);
    }

    public int posterPosition = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment restores from savedInstanceState; otherwise it restores from the arguments.
        // After recreation, styleType is taken from c_2.i instead of the bundle.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
            styleType = com.bumptech.glide.c_2.i;
            // Only "white" and "default" change backgroundType; any other styleType keeps the
            // value restoreState read.
            if (styleType == "white") {
                backgroundType = 0;
            } else if (styleType == "default") {
                backgroundType = 1;
            }
        } else if (getArguments() != null) {
            restoreState(getArguments());
        }

    }

}
