/*
 * Shows one sticker group, identified by groupName, and lets the user download it or put it to
 * use. onAttach must come first, because it fetches the WorkManager and registers a connectivity
 * receiver that onDestroy later removes. onCreate reads the background type and group name, and
 * onCreateView picks a white or black layout from the type. onViewCreated wires the close,
 * download and use buttons, and observes two live queries on the group's StickerGroup row plus the
 * work tagged with the group name. A download click enqueues a DownLoadStickerWork job carrying
 * the group name, while a use click either starts the image-pick path or hands the group name back
 * to the calling activity.
 */
package app.sticker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.f0_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.g0_2;
import androidx.lifecycle.m_2;
import androidx.room.RoomSQLiteQuery;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.j0_2;
import androidx.work.m0_2;

import androidx.lifecycle.ViewModelProvider;
import config.AppConfig;
import app.cutout.db.DownloadDao;
import app.cutout.db.DownloadDatabaseHolder;
import app.cutout.db.StickerQueryCallable;
import app.cutout.db.StickerViewModel;
import app.editor.callbacks.EditorBuilder;
import callbacks.ShopBackListener;
import app.util.SharedUtils;

import com.fenvaro.lib.photos.download.remote.DownLoadStickerWork;
import com.fenvaro.lib.photos.editor.view.ChangeObserver;
import com.fenvaro.lib.photos.stickershop.activity.StickerShowActivity;
import com.fenvaro.lib.photos.stickershop.view.DownLoadProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.q0_2;

import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.R.ViewIds;

public class StickerDetailFragment2 extends g0_2 implements View.OnClickListener {

    public static final int DEFAULT_MODE = 0;

    private static final int TYPE_BACKGROUND_DEFAULT = 0;
    private static final int TYPE_BACKGROUND_BLACK = 1;

    public int backgroundType = TYPE_BACKGROUND_DEFAULT;
    public String groupName;
    /**
     * onClick starts a download only while this is STATE_IDLE or 3, and sets it to
     * STATE_DOWNLOADING at that moment.
     */
    public int downloadState = STATE_IDLE;
    private static final int STATE_IDLE = 0;
    private static final int STATE_DOWNLOADING = 1;
    public int lastProgress = 0;

    public ShopBackListener callback;
    public AppCompatTextView titleView;
    public AppCompatTextView useButton;
    public DownLoadProgressView downloadProgress;
    public WorkManager workManager;
    /**
     * Created and registered in onAttach, unregistered in onDestroy.
     */
    public f0_2 networkReceiver;

    /**
     * onCreate reads back only the background type and the group name from these arguments.
     */
    public static StickerDetailFragment2 newInstance(int backgroundType, String groupName, boolean isFromEditor, boolean isImmersiveStatusBar) {

        StickerDetailFragment2 fragment = new StickerDetailFragment2();
        Bundle args = new Bundle();
        args.putInt("key-background-type", backgroundType);
        args.putString("key-group-name", groupName);
        args.putBoolean("key_is_from_editor", isFromEditor);
        args.putBoolean("isImmersiveStatusBar", isImmersiveStatusBar);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater,
                         ViewGroup container,
                         Bundle savedInstanceState) {

        View detailView = null;
        // Any other backgroundType leaves detailView null, so the fragment gets no view and
        // onViewCreated is never called.
        if (backgroundType == TYPE_BACKGROUND_DEFAULT) {
            detailView = inflater.inflate(R.layout.sticker_fragment_detail_layout_white_bg, container, false);
        } else if (backgroundType == TYPE_BACKGROUND_BLACK) {
            detailView = inflater.inflate(R.layout.sticker_fragment_detail_layout_black_bg, container, false);
        }
        if (detailView != null) {
            // Setting a click listener makes the root clickable, so taps on its empty areas are
            // consumed here instead of falling through to views behind it.
            detailView.setOnClickListener(this);
        }
        return detailView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Context context = getContext();
        if (context != null) {
            // The receiver must have been registered in onAttach first, since unregistering an unknown
            // receiver throws IllegalArgumentException.
            context.unregisterReceiver(networkReceiver);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The warning does not stop setup; the rest of the view is still wired.
        if (!isNetworkAvailable()) {
            Toast.makeText(view.getContext(), R.string.sticker_network_tips, Toast.LENGTH_SHORT).show();
        }

        AppCompatTextView detailTitle = view.findViewById(ViewIds.sticker_detail_title);
        AppCompatTextView detailIntro = view.findViewById(ViewIds.sticker_detail_introduction);
        ImageView groupImage = view.findViewById(ViewIds.sticker_group_display);
        ImageView groupModel = view.findViewById(ViewIds.sticker_group_model);

        AppCompatImageView closeButton = view.findViewById(ViewIds.sticker_detail_close);
        titleView = view.findViewById(ViewIds.sticker_detail_download);
        titleView.setOnClickListener(this);

        downloadProgress = view.findViewById(ViewIds.sticker_detail_download_progress);
        closeButton.setOnClickListener(this);
        useButton = view.findViewById(ViewIds.sticker_detail_use);
        useButton.setOnClickListener(this);

        Context context = getContext();
        // Without a context only the raw group name is shown, and no query or back callback is set
        // up.
        if (null == context) {
            detailTitle.setText(groupName);
        } else {
            com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context)
                    .asDrawable();

            // Close taps reach the host only when the activity implements ShopBackListener.
            if (context instanceof ShopBackListener) {
                callback = (ShopBackListener) context;
            }

            q0_2 contextHelper = q0_2.y(context, Boolean.FALSE);
            DownloadDatabaseHolder database = DownloadDatabaseHolder.getInstance(context);
            DownloadDao stickerDao = database.getStickerDao();
            // A null groupName is bound as SQL NULL, and since fileName = NULL is never true, no
            // row is found for it.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM StickerGroup WHERE fileName = ?", 1);
            if (groupName == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, groupName);
            }
            // Room reruns the callable whenever the StickerGroup table is invalidated and delivers
            // each result to StickerDetailObserver while the owner from n0() is active.
            stickerDao.database.getInvalidationTracker().createLiveData(new String[]{"StickerGroup"}, false, new StickerQueryCallable(stickerDao, query, 0))
                    .observe(n0(), new StickerDetailObserver(this, contextHelper, detailTitle, detailIntro, requestBuilder, groupImage, groupModel));
        }

        Activity activity = getActivity();
        if (activity != null) {
            // Calling create on the factory directly builds a new StickerViewModel each time
            // rather than one kept in a ViewModelStore.
            StickerViewModel stickerViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication()).create(StickerViewModel.class);
            DownloadDao viewModelDao = stickerViewModel.getStickerDao();
            RoomSQLiteQuery groupQuery = RoomSQLiteQuery.acquire("SELECT * FROM StickerGroup WHERE fileName = ?", 1);
            if (groupName == null) {
                groupQuery.bindNull(1);
            } else {
                groupQuery.bindString(1, groupName);
            }
            // This second live query on the same row uses the view model's DAO and variant 1 of
            // the callable, feeding a different observer; both rerun on every StickerGroup change.
            viewModelDao.database.getInvalidationTracker().createLiveData(new String[]{"StickerGroup"}, false, new StickerQueryCallable(viewModelDao, groupQuery, 1))
                    .observe(n0(), new m_2(this, 4));
        }

        // workManager stays null until onAttach has run.
        if (workManager != null) {
            // Work tagged with groupName is observed from the start, so a download enqueued before
            // this view existed still reports to ChangeObserver.
            workManager.getWorkInfosByTagLiveData(groupName).observe(n0(), new ChangeObserver(this, 3));
        }

    }

    /**
     * Reports true when the fragment has no context and false when no ConnectivityManager is
     * available. Otherwise it reports whether an active network exists and is available, so a
     * detached fragment, for example, counts as online.
     */
    public final boolean isNetworkAvailable() {
        Context context = getContext();
        if (null != context) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            } else {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                return activeNetwork != null && activeNetwork.isAvailable();
            }
        }
        return true;
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ViewIds.sticker_detail_close) {
            if (null != callback) {
                callback.onBack();
            }
        } else if (viewId == ViewIds.sticker_detail_download) {
            // The tap is dropped when c_2.F(500L) returns true; the use button applies the same
            // check.
            boolean isFastClick = com.bumptech.glide.c_2.F(500L);
            if (isFastClick) {
                return;
            }

            Context context = getContext();
            if (null != context) {
                if (!isNetworkAvailable()) {
                    Toast.makeText(context, R.string.sticker_network_tips, Toast.LENGTH_SHORT).show();
                    return;
                }

                // While a download is running in STATE_DOWNLOADING, further taps do nothing.
                if (downloadState == STATE_IDLE || downloadState == 3) {
                    downloadState = STATE_DOWNLOADING;
                    // The download label is swapped for the progress view, reset to 0% for the new
                    // run.
                    titleView.setVisibility(View.GONE);
                    downloadProgress.setVisibility(View.VISIBLE);
                    downloadProgress.setText("0%");

                    // Enqueue a one-time download job for this group that needs a connected network.
                    Context applicationContext = context.getApplicationContext();
                    // The empty set means no content-URI triggers, so only the connected-network
                    // requirement applies.
                    LinkedHashSet triggers = new LinkedHashSet<>();
                    androidx.work.NetworkType networkType = androidx.work.NetworkType.CONNECTED;
                    Set contentUriTriggers = kotlin.collections.CollectionsKt.toSet(triggers);
                    androidx.work.Constraints constraints = new androidx.work.Constraints(networkType, false, false, false, false, -1L, -1L, contentUriTriggers);
                    HashMap map = new HashMap<>();
                    // The group name is the only input value given to the job.
                    map.put("groupName", groupName);
                    androidx.work.Data inputData = new androidx.work.Data(map);
                    androidx.work.Data.toByteArrayInternalV1(inputData);
                    m0_2 requestBuilder = new androidx.work.z_2(DownLoadStickerWork.class);
                    requestBuilder.c.j = constraints;
                    m0_2 taggedBuilder = (androidx.work.z_2) requestBuilder.a(groupName);
                    taggedBuilder.c.e = inputData;
                    OneTimeWorkRequest request = taggedBuilder.b();
                    WorkManager.getInstance(applicationContext).enqueue(request);

                    // Each start attaches another observer, in addition to the one added in onViewCreated.
                    if (workManager != null) {
                        workManager.getWorkInfosByTagLiveData(groupName).observe(n0(), new ChangeObserver(this, 3));
                    }
                }
            }
        } else if (viewId == ViewIds.sticker_detail_use) {
            boolean isFastClick = com.bumptech.glide.c_2.F(500L);
            if (isFastClick) {
                return;
            }
            Activity activity = getActivity();
            if (null != activity) {
                // Inside StickerShowActivity the user goes on to pick an image. Any other host is
                // finished with RESULT_OK and the group name under "key-group-name".
                if (activity instanceof StickerShowActivity) {
                    getImage();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("key-group-name", groupName);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        }
    }

    /**
     * Requests an image that is then opened in the editor.
     */
    private void getImage() {

        boolean isPurchase = false;
        AppConfig accountInfo = j0_2.m();
        // isPurchase becomes true only when j0_2.m() returns an AppConfig whose helper is
        // non-null; otherwise the method returns without doing anything.
        if (accountInfo != null && accountInfo.helper != null) {
            isPurchase = true;
        }

        if (!isPurchase) {
            return;
        }

        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (null != activity) {
            SharedUtils.requestPermissionsOrRationale(activity, this, 1);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No request code is checked, so any successful result carrying data is handled, behind
        // the same AppConfig gate as getImage.
        if (resultCode == Activity.RESULT_OK && data != null) {
            boolean isPurchase = false;
            AppConfig accountInfo = j0_2.m();
            if (accountInfo != null && accountInfo.helper != null) {
                isPurchase = true;
            }

            if (!isPurchase) {
                return;
            }
            androidx.fragment.app.FragmentActivity activity = getActivity();
            if (null != activity) {

                ArrayList<Uri> uris = new ArrayList<>();
                // The "key-select-uris" list is copied when present; a missing or null list leaves
                // uris empty, and nothing is launched.
                if (data.hasExtra("key-select-uris")) {
                    ArrayList<Uri> selected = data.getParcelableArrayListExtra("key-select-uris");
                    if (selected != null) {
                        uris.addAll(selected);
                    }
                }
                if (!uris.isEmpty()) {
                    // Only the first URI is opened, in the editor with this group preselected and
                    // the "default" style.
                    Uri uri = uris.get(0);
                    EditorBuilder editorBuilder = new EditorBuilder(activity);
                    editorBuilder.imageUri = uri;
                    editorBuilder.stickerGroupName = groupName;
                    editorBuilder.editorStyle = "default";
                    editorBuilder.build().launch();
                }

            }
        }

    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The receiver registered here is removed in onDestroy.
        workManager = WorkManager.getInstance(context);
        networkReceiver = new f0_2(this);
        IntentFilter filter = new IntentFilter();
        // The receiver hears each connectivity change broadcast for as long as it stays
        // registered.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(networkReceiver, filter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        if (null != arguments) {
            // A missing key falls back to TYPE_BACKGROUND_DEFAULT, the white layout.
            backgroundType = arguments.getInt("key-background-type", TYPE_BACKGROUND_DEFAULT);
            // May be null, which the queries in onViewCreated bind as SQL NULL.
            groupName = arguments.getString("key-group-name");
            arguments.getBoolean("key_is_from_editor");
            arguments.getBoolean("isImmersiveStatusBar");
        }
    }
}
