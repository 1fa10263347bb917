/*
 * Shows custom stickers in a four-column grid backed by CutoutShapeAdapter, with this fragment set
 * as the adapter's listener. onCreate must run first, because it copies the style and dark color
 * from the arguments. onViewCreated then passes both into the adapter and uses the style to pick
 * the grid background. Touches on the grid flip the checked flag of every entry in itemListeners.
 * A successful pick result with request code 3 opens a CutoutDialogFragment on the first chosen
 * path.
 */
package app.sticker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.g0_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import app.cutout.ui.CutoutDialogFragment;
import app.cutout.ui.EditorTask;
import app.editor.adapter.CutoutShapeAdapter;
import app.layout.CustomStickerItem;
import app.media2.MultiWrapper;
import app.editor.host.EditorHost;
import app.sticker.ui.StickerPanelListener;

import com.fenvaro.lib.photos.stickershop.view.StickerRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.R.ViewIds;

public class StickerCustomFragment extends g0_2 implements StickerPanelListener {

    public StickerRecyclerView stickerRecyclerView;
    public CutoutShapeAdapter adapter;
    public com.bumptech.glide.RequestManager requestManager;
    public String styleType = "default";
    /**
     * Stays null unless the hosting activity implements EditorHost.
     */
    public EditorHost listener;
    public int darkColor = Color.BLACK;

    public final ArrayList itemListeners = new ArrayList();
    public boolean loaded = false;
    public boolean selectMode = false;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                         ViewGroup container,
                         Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sticker_fragment_custon_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        stickerRecyclerView = view.findViewById(ViewIds.sticker_custom_recycler);
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof EditorHost) {
            listener = (EditorHost) activity;
        }
        // Glide.with(this) ties image loads to this fragment's lifecycle, and the adapter below
        // shares this manager.
        requestManager = com.bumptech.glide.Glide.with(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 4);
        stickerRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new CutoutShapeAdapter(getActivity(), requestManager);
        stickerRecyclerView.setAdapter(adapter);
        adapter.listener = this;
        adapter.extra = styleType;
        // darkColor is handed to the adapter through its previousPosition field.
        adapter.previousPosition = darkColor;
        // ACTION_DOWN sets every item's checked flag and ACTION_UP or ACTION_CANCEL clears it, so
        // the flags are true only while a finger is on the grid.
        stickerRecyclerView.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                setListenersChecked(true);
            } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                setListenersChecked(false);
            }
            // Returning false leaves the event unconsumed, so the RecyclerView still scrolls and
            // dispatches item touches.
            return false;
        });
        // Started only after the adapter and its listener are in place.
        new EditorTask(this, 12).execute();

        // A null styleType also counts as non-default here and gets the fixed background color;
        // onCreate stores null when the arguments lack the key.
        if (!"default".equals(styleType)) {
            int defaultDarkColor = getResources().getColor(R.color.sticker_default_white_bg);
            stickerRecyclerView.setBackgroundColor(defaultDarkColor);
        }
    }

    // Sets the checked flag on every item in the list.
    public final void setListenersChecked(boolean checked) {
        if (itemListeners != null) {
            // Every element must be a CustomStickerItem, or the cast throws ClassCastException. An empty
            // list changes nothing.
            Iterator iterator = itemListeners.iterator();
            while (iterator.hasNext()) {
                ((CustomStickerItem) iterator.next()).checked = checked;
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, results without data and every request code other than 3 are ignored.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 3) {
            List<String> paths = data.getStringArrayListExtra("key-select-paths");
            if (paths != null) {
                // Only the first selected path is used, so a non-null list must hold at least one
                // entry.
                CutoutDialogFragment fragment = new CutoutDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("SaveType", 3);
                bundle.putString("SaveName", "stickerCustom");
                fragment.setArguments(bundle);
                // show commits its transaction asynchronously, so imagePath and editorBridge, set
                // right after, are in place before the dialog's own lifecycle runs.
                fragment.show(e0().m, "CutoutDialogFragment");
                fragment.imagePath = paths.get(0);
                fragment.editorBridge = new MultiWrapper(this, 19);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults "default" and Color.BLACK stay.
        if (getArguments() == null) {
            return;
        }
        BaseBundle arguments = getArguments();
        arguments.getString("groupName");
        styleType = arguments.getString("key_type_style");
        // getInt returns 0 for a missing key, so darkColor then becomes 0 instead of keeping
        // Color.BLACK.
        darkColor = arguments.getInt("key_dark_color");
        arguments.getInt("key_bright_color");
    }
}
