/*
 * Shows one sticker in detail and lets the user download it and then apply it. onCreate reads the
 * editor type, style, file name and other settings from the arguments only. onViewCreated wires
 * the views and, according to editorType, observes a Room query for one poster or splicing sticker
 * by fileName, or the free sticker list, each through a DetailObserver that fills posterSticker,
 * splicingSticker or freeSticker. A tap on download calls startDownload, which enqueues a
 * single-file download and watches it with a DetailObserver of kind 3; the downloading flag blocks
 * taps and freezes updateDownloadState until the work ends. Applying either returns key_local_path
 * to the opener or starts gallery selection.
 */
package app.sticker;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.f0_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.g0_2;
import androidx.room.RoomSQLiteQuery;
import androidx.work.WorkManager;
import androidx.work.impl.j0_2;

import app.cutout.db.DownloadDao;
import app.cutout.db.DownloadDatabaseHolder;
import app.cutout.db.StickerQueryCallable;
import app.cutout.db.StickerViewModel;
import app.download.model.MediaEntry;
import app.download.model.PhotoEntry;
import app.download.model.PlaylistEntry;
import app.download.model.ShareEntry;
import app.util.SharedUtils;
import config.AppConfig;

import com.fenvaro.lib.photos.download.remote.DownLoadSingleFileWork;
import com.fenvaro.lib.photos.stickershop.view.DownLoadProgressView;
import com.fenvaro.lib.photos.stickershop.view.DrawableCenterTextView;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;
import androidx.lifecycle.ViewModelProvider;

public class StickerDetailFragment extends g0_2 implements View.OnClickListener {
    //定义网络广播接收者
    public f0_2 networkReceiver;
    public ConstraintLayout rootLayout;
    public AppCompatImageView previewImage;
    public AppCompatImageView closeButton;
    public DownLoadProgressView progressView;
    public DrawableCenterTextView downloadButton;
    public final ArrayList posterList = new ArrayList();
    /**
     * Refilled by DetailObserver each time the free sticker list changes.
     */
    public final ArrayList stickerList = new ArrayList();
    /**
     * Index into the free sticker list. onCreate sets it to 0 when the key is absent.
     */
    public int selectPosition = -1;
    public int downloadProgress = 0;
    /**
     * True from startDownload until the download succeeds or fails; while it is set, onClick
     * ignores the download and apply taps and updateDownloadState changes nothing.
     */
    public boolean downloading = false;
    /**
     * Taken from AppConfig in onViewCreated; applySticker will not apply anything while it is
     * null.
     */
    public SharedUtils editorHelper;

    public StickerDetailFragment() {
    }

    /**
     * One of "poster", "splicing" or "free"; it selects the query in onViewCreated and the sticker
     * that onClick and applySticker use.
     */
    public String editorType = "free";
    public String styleType = "default";
    public int imageSize = 0;
    /**
     * Set in onViewCreated from fenvaro_apply and shown on the progress view once a sticker is
     * downloaded.
     */
    public String buttonText = "";
    public int requestCode = -1;

    public boolean immersiveStatusBar = false;
    public boolean fromEditor = false;
    public ShareEntry splicingSticker;
    public PlaylistEntry posterSticker;
    public PhotoEntry freeSticker;
    /**
     * Set by DetailObserver to a downloaded sticker's local path; applySticker reads the sticker's
     * localPath directly instead.
     */
    public String imagePath;

    /**
     * Loads a path or URL into previewImage through Glide, showing ic_no_date on error; null or
     * empty input returns early and leaves the old preview in place.
     */
    public static void loadImage(StickerDetailFragment shopDetailFragment, final String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        com.bumptech.glide.Glide.with(shopDetailFragment).asDrawable().load(s).error(R.drawable.ic_no_date).into(shopDetailFragment.previewImage);
    }

    /**
     * Switches between two button states: true hides the download button and shows the full
     * progress view labelled buttonText, which then acts as the apply button; false shows the
     * download button and hides the progress view reset to 0. While downloading it returns at
     * once, so the progress shown by the download observer is not overwritten.
     */
    public static void updateDownloadState(StickerDetailFragment stickerDetailFragment, boolean b) {
        if (stickerDetailFragment.downloading) {
            return;
        }
        if (b) {
            stickerDetailFragment.downloadButton.setVisibility(View.GONE);
            stickerDetailFragment.progressView.setProgress(100);
            stickerDetailFragment.progressView.setText(stickerDetailFragment.buttonText);
            stickerDetailFragment.progressView.setBackground(stickerDetailFragment.getResources().getDrawable(R.drawable.sticker_download_ripple));
            stickerDetailFragment.progressView.setVisibility(View.VISIBLE);
        } else {
            stickerDetailFragment.downloadButton.setVisibility(View.VISIBLE);
            stickerDetailFragment.progressView.setVisibility(View.GONE);
            stickerDetailFragment.progressView.setProgress(0);
            stickerDetailFragment.progressView.setBackground(stickerDetailFragment.getResources().getDrawable(R.drawable.sticker_download_ripple));
            stickerDetailFragment.progressView.setText(stickerDetailFragment.buttonText);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sticker_fragment_shop_detail, container, false);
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
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        previewImage = view.findViewById(R.ViewIds.shop_detail_image);
        closeButton = view.findViewById(R.ViewIds.shop_detail_close);
        progressView = view.findViewById(R.ViewIds.shop_detail_download_progress);
        downloadButton = view.findViewById(R.ViewIds.shop_detail_download);
        rootLayout = view.findViewById(R.ViewIds.shop_detail_main);
        // Without an immersive status bar the root layout fits system windows, so its content
        // stays clear of the system bars.
        if (!immersiveStatusBar) {
            rootLayout.setFitsSystemWindows(true);
        }
        closeButton.setOnClickListener(this);
        progressView.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        // Only "default" and "white" set a background colour; any other styleType, including null,
        // keeps the layout's own background.
        if ("default".equals(styleType)) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.sticker_shop_detail_default_bg_color));
        } else if ("white".equals(styleType)) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.sticker_shop_detail_white_bg_color));
        }
        if (getActivity() != null) {
            DownloadDao stickerDao = DownloadDatabaseHolder.getInstance(getActivity()).getStickerDao();
            //初始化工作管理器
            WorkManager workManager = WorkManager.getInstance(getActivity());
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

            // With no AppConfig available editorHelper stays null, and applySticker then only
            // restores the download button.
            AppConfig appConfig = j0_2.m();
            if (appConfig != null) {
                editorHelper = (SharedUtils) appConfig.helper;
            }
            buttonText = getResources().getString(R.string.fenvaro_apply);
            // One query starts for a known editorType; for any other value, including null, no
            // observer is attached and no preview is loaded.
            if ("poster".equals(editorType)) {
                StickerViewModel mViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()).create(StickerViewModel.class);
                String fName = fileName;
                DownloadDao sDao = mViewModel.getStickerDao();
                // The single placeholder is filled from fileName. A null name goes through bindNull(1),
                // not bindString.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PosterSticker WHERE fileName = ?", 1);
                if (fName == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, fName);
                }

                // The LiveData is tied to the PosterSticker table, so observer kind 1 receives the
                // row again whenever Room invalidates that table.
                sDao.database.getInvalidationTracker().createLiveData(new String[]{"PosterSticker"}, false, new StickerQueryCallable(sDao, query, 7)).observe(n0(), new DetailObserver(this, 1));
            } else if ("splicing".equals(editorType)) {
                StickerViewModel mViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()).create(StickerViewModel.class);
                String fName = fileName;
                DownloadDao sDao = mViewModel.getStickerDao();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SplicingSticker WHERE fileName = ?", 1);
                if (fName == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, fName);
                }
                // Same pattern for the SplicingSticker table, with observer kind 0.
                sDao.database.getInvalidationTracker().createLiveData(new String[]{"SplicingSticker"}, false, new StickerQueryCallable(sDao, query, 10)).observe(n0(), new DetailObserver(this, 0));
            } else if ("free".equals(editorType)) {
                // Free stickers arrive as a whole list, and observer kind 2 picks the entry at
                // selectPosition.
                ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()).create(StickerViewModel.class).getFreeStickers().observe(n0(), new DetailObserver(this, 2));
            }
        }

    }

    /**
     * Applies the sticker for the current editorType and expects the matching entry to have been
     * delivered already. It reads downloaded and localPath from that entry, then either returns
     * the path to the opener or starts gallery selection.
     */
    public final void applySticker() {
        boolean selected;
        String imagePath = "";
        if ("poster".equals(editorType)) {
            selected = posterSticker.downloaded;
            imagePath = posterSticker.localPath;
        } else if ("free".equals(editorType)) {
            selected = freeSticker.downloaded;
            imagePath = freeSticker.localPath;
        } else if ("splicing".equals(editorType)) {
            selected = splicingSticker.downloaded;
            imagePath = splicingSticker.localPath;
        } else
        {
            // An unknown editorType counts as not selected.
            selected = false;
        }

        // Without an editorHelper, without getActivity(), or with an unselected sticker, the view goes back
        // to the download button.
        if (editorHelper == null || getActivity() == null || !selected) {
            progressView.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            return;
        }
        // fromEditor chooses the exit: return the path to the opener and finish, or stay and
        // launch gallery selection with requestCode.
        if (fromEditor) {
            Intent resultData = new Intent();

            // key_local_path with result -1 is what PosterShopFragment.onActivityResult reads.
            resultData.putExtra("key_local_path", imagePath);
            getActivity().setResult(-1, resultData);
            getActivity().finish();
        } else {
            androidx.fragment.app.FragmentActivity requireActivity = getActivity();
            final String editorType = this.editorType;
            final int imageSize = this.imageSize;
            final int requestCode = this.requestCode;
            // Free stickers pass the fixed values 2 and 9; the other types pass imageSize twice.
            if ("free".equals(editorType)) {
                retrofit2.a_2.launchGallerySelect(requireActivity, requestCode, 2, 9, null);
            } else {
                retrofit2.a_2.launchGallerySelect(requireActivity, requestCode, imageSize, imageSize, null);
            }
        }

    }

    /**
     * Starts a download unless downloadState is 1, in which case only the Downloading toast
     * appears. downloading is set before the work is enqueued, so onClick ignores further taps
     * from that point.
     */
    public final void startDownload(int downloadState, MediaEntry model) {
        if (downloadState != 1) {
            downloading = true;
            if (model != null)
                DownLoadSingleFileWork.enqueueDownload(getActivity(), model).observe(n0(), new DetailObserver(this, 3));
        } else {
            Toast.makeText(getActivity(), "Downloading!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public final void onClick(View v) {
        int i = v.getId();

        // Download tap: swap the download button for the progress view, then start the download
        // for the sticker that matches editorType.
        if (i == R.ViewIds.shop_detail_download) {
            if (downloading) {
                return;
            }
            // When c_2.G(getActivity()) is false, the no-network toast is shown instead.
            if (com.bumptech.glide.c_2.G(getActivity())) {
                progressView.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.GONE);
                // Shows the last known downloadProgress, such as 0% before any download.
                progressView.setText(downloadProgress + "%");
                if (getActivity() != null) {
                    if ("poster".equals(editorType) && this.posterSticker != null) {
                        startDownload(this.posterSticker.downloadState, this.posterSticker);
                        return;
                    }
                    if ("splicing".equals(editorType) && this.splicingSticker != null) {
                        startDownload(this.splicingSticker.downloadState, this.splicingSticker);
                        return;
                    }
                    if ("free".equals(editorType) && this.freeSticker != null) {
                        startDownload(this.freeSticker.downloadState, freeSticker);
                        return;
                    }
                }
                // No matching sticker has arrived yet, or there is no activity, so both buttons go
                // back to the idle state.
                progressView.setVisibility(View.GONE);
                downloadButton.setVisibility(View.VISIBLE);
                return;
            }
            Toast.makeText(getActivity(), R.string.fenvaro_no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        if (i == R.ViewIds.shop_detail_close) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // Once a sticker is downloaded, the progress view serves as the apply button.
        if (i == R.ViewIds.shop_detail_download_progress) {
            if (downloading) {
                return;
            }
            // A true result from c_2.F(500L) drops the tap before anything is applied.
            if (com.bumptech.glide.c_2.F(500L)) {
                return;
            }
            applySticker();
        }

    }


    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        boolean needUpdate = preferences.getBoolean("needUpdate", false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings come only from the arguments, never from savedInstanceState. Missing editor or style keys
        // set those fields to null, and then onViewCreated starts no query.
        Bundle bundle = getArguments();
        if (bundle != null) {

            int backgroundType = bundle.getInt("key-background-type", 0);
            selectPosition = bundle.getInt("shop_select_position", 0);

            String groupName = bundle.getString("groupName");

            String stickerImagePath = bundle.getString("shop_image_path");
            boolean hasImgPath = TextUtils.isEmpty(stickerImagePath);

            editorType = bundle.getString("shop_editor_type");

            styleType = bundle.getString("shop_style_type");
            //用于裁切图片尺寸
            imageSize = bundle.getInt("shop_image_size", 2);

            requestCode = bundle.getInt("shop_request_code", -1);
            immersiveStatusBar = bundle.getBoolean("isImmersiveStatusBar", false);
            fileName = bundle.getString("shop_file_name");
            // Falls back to the field's current value, which is false on a new fragment.
            fromEditor = bundle.getBoolean("key_is_from_editor", fromEditor);


        }


    }

    /**
     * Filled in onCreate from shop_file_name and bound into the poster or splicing query in
     * onViewCreated.
     */
    public String fileName;

}
