/*
 * Shows the stickers of one group in a four-column grid. onCreate reads the group name from the
 * arguments and creates the Glide request manager. onViewCreated builds the adapter with both
 * values, then observes a Room LiveData query filtered by that group. Each result is passed to a
 * v1_2 observer created with this fragment, the list and the adapter.
 */
package app.sticker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.g0_2;
import androidx.lifecycle.v1_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import app.cutout.db.DownloadDao;
import app.cutout.db.StickerQueryCallable;
import app.cutout.db.StickerViewModel;
import app.sticker.ui.StickerAdapter;

import app.editor.host.EditorHost;
import sweet.selfie.beauty.camera.ar.R;

import androidx.lifecycle.ViewModelProvider;

public class StickerShowFragment extends g0_2 {
    public String groupName;
    public com.bumptech.glide.RequestManager requestManager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sticker_fragment_show_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.sticker_show_list);
        Context context = getContext();
        if (context != null) {
            // Without a context no layout manager is set, and the adapter still receives the null
            // context.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        }
        StickerAdapter adapter = new StickerAdapter(context, requestManager);
        recyclerView.setAdapter(adapter);
        Activity activity = getActivity();
        if (activity != null) {
            // The activity becomes the adapter's listener only if it implements EditorHost;
            // otherwise the listener is left unchanged.
            if (activity instanceof EditorHost) {
                adapter.listener = (EditorHost) activity;
            }
            StickerViewModel stickerViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication()).create(StickerViewModel.class);
            DownloadDao stickerDao = stickerViewModel.getStickerDao();
            String str = groupName;
            // The single placeholder binds groupName. A null name binds SQL NULL, which "=" never
            // matches, so the query returns no rows.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Sticker WHERE groupName = ?", 1);
            if (str == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, str);
            }
            // The LiveData watches the Sticker table, so it re-runs the query whenever that table
            // changes.
            stickerDao.database.getInvalidationTracker().createLiveData(new String[]{"Sticker"}, false, new StickerQueryCallable(stickerDao, query, 2)).observe(n0(), new v1_2(this, recyclerView, adapter));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // groupName stays null when there are no arguments or no such key.
            groupName = bundle.getString("groupName");
        }
        // onCreate runs before onViewCreated, so the adapter built there receives this manager.
        requestManager = com.bumptech.glide.Glide.with(this);
    }
}
