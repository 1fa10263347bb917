/*
 * Sticker picker panel for the photo editor. onCreate reads the arguments first. onViewCreated
 * then wires the buttons, gives the ViewPager a GroupPagerAdapter on the child fragment manager,
 * sets up a horizontal tab list and observes a Room LiveData of downloaded sticker groups through
 * ChangeObserver. selectGroup keeps the pager page and the tab highlight on the same index, and
 * the stretch button slides the pager out of view or back in. The shop button opens
 * StickerShopActivity with request code 2, and the group name it returns is then selected; request
 * code 1 with returned paths adds a sticker through the editor host.
 */
package app.sticker;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.g0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.viewpager.widget.ViewPager;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.view.ChangeObserver;
import com.fenvaro.lib.photos.stickershop.activity.StickerShopActivity;
import com.fenvaro.lib.photos.stickershop.view.StickerRecyclerView;

import java.util.List;

import app.cutout.db.DownloadDao;
import app.cutout.db.StickerQueryCallable;
import app.cutout.db.StickerViewModel;
import app.download.model.CacheEntry;
import app.download.model.TrashEntry;
import app.sticker.ui.GroupPagerAdapter;
import app.editor.host.EditorHost;
import callback.StickerListener;
import androidx.lifecycle.ViewModelProvider;

import sweet.selfie.beauty.camera.ar.R;

public class StickerFragment extends g0_2 implements View.OnClickListener, StickerListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Read from "key-stretch-image-visible" in onCreate; false hides the stretch button in
     * onViewCreated.
     */
    public boolean stretchVisible = true;
    /**
     * True while the sticker pager is shown; each stretch click flips it, and updateStretchIcon
     * picks the icon from it.
     */
    public boolean expanded = true;
    /**
     * Passed on to the shop activity as "isImmersiveStatusBar".
     */
    public boolean immersiveStatusBar = false;
    /**
     * When true, the shop is always opened with background type 0, whatever the style.
     */
    public boolean fromEditor = false;
    public String groupName;
    public RelativeLayout tabLayout;
    public AppCompatImageButton shopButton;
    public AppCompatImageButton confirmButton;
    public AppCompatImageButton cancelButton;
    public AppCompatTextView titleView;
    public ConstraintLayout bottomTab;
    public RecyclerView tabList;
    public ViewPager viewPager;
    public AppCompatImageView stretchButton;
    public EditorHost editorCallback;
    public GroupPagerAdapter tabAdapter;
    public StickerTabAdapter stickerAdapter;
    public List stickerGroups;
    /**
     * "default" keeps the layout's own colours; any other value recolours the panel in
     * onViewCreated and makes the shop open with background type 0.
     */
    public String shopStyle = "default";
    /**
     * Together with backgroundColor, applied to buttons and title only when shopStyle is not
     * "default", and always copied to the pager adapter as its dark and bright colours.
     */
    public int textColor = Color.BLACK;
    public int backgroundColor = Color.WHITE;
    public boolean visibleFlag = true;

    /**
     * The null check lets this run before onViewCreated has bound the button; call it after
     * expanded changes so the icon matches the new state.
     */
    public final void updateStretchIcon() {
        if (stretchButton != null) {
            stretchButton.setImageResource(expanded ? R.mipmap.sticker_ic_1 : R.mipmap.editor_ic_2);
        }
    }

    /**
     * Finds the first group whose groupName equals the argument and moves both the pager and the
     * tab highlight there; with no match the index falls back to 1, not 0. Example: groups [A, B,
     * C] with "C" gives 2, and with "Z" gives 1. A null list or null name leaves everything as it
     * is; otherwise viewPager and stickerAdapter must already be set.
     */
    public final void selectGroup(String group) {
        int index;
        if (stickerGroups != null && group != null) {
            index = 1;
            for (int i = 0; i < stickerGroups.size(); i++) {
                if (group.equals(((TrashEntry) stickerGroups.get(i)).groupName)) {
                    index = i;
                    break;
                }
            }
            // false jumps straight to the page without a smooth scroll.
            viewPager.setCurrentItem(index, false);
            // Keeps the highlighted tab in step with the page just shown.
            stickerAdapter.setSelectedPosition(index);
        }
    }

    /**
     * Animates a value from 0 up to the pager's current height over 500 ms and hands each frame to
     * TranslationAnimatorListener with flag 0; a height of 600 runs from 0 to 600. An unmeasured
     * pager has height 0, so nothing moves.
     */
    public final void hideStickerPanel() {
        if (viewPager == null) {
            return;
        }
        int height = viewPager.getHeight();
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1.0f * height);
        animator.setDuration(500);
        animator.addUpdateListener(new TranslationAnimatorListener(this, 0));
        animator.start();
        // expanded changes as soon as the animation starts, so a second click during the animation
        // starts the reverse run.
        expanded = false;
    }

    /**
     * Reverse of hideStickerPanel: runs from the height, for example 600, back to 0 over 500 ms,
     * with flag 1 for the listener.
     */
    public final void showStickerPanel() {
        if (viewPager == null) {
            return;
        }
        int height = viewPager.getHeight();
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f * height, 0);
        animator.setDuration(500);
        animator.addUpdateListener(new TranslationAnimatorListener(this, 1));
        animator.start();
        expanded = true;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.sticker_fragment_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        shopButton = view.findViewById(R.id.sticker_shop);
        shopButton.setOnClickListener(this);

        cancelButton = view.findViewById(R.id.sticker_cancel);
        cancelButton.setOnClickListener(this);

        confirmButton = view.findViewById(R.id.sticker_confirm);
        confirmButton.setOnClickListener(this);

        tabLayout = view.findViewById(R.id.sticker_tab_layout);
        titleView = view.findViewById(R.id.editor_sticker_title);
        bottomTab = view.findViewById(R.id.editor_sticker_bottom_tab);
        tabList = view.findViewById(R.id.sticker_tab_list);
        stretchButton = view.findViewById(R.id.sticker_stretch);
        stretchButton.setOnClickListener(this);

        StickerRecyclerView customRecyclerView = view.findViewById(R.id.sticker_custom_recycler);
        // stretchVisible was already set from the arguments in onCreate, which runs before this
        // method.
        if (!stretchVisible)
            stretchButton.setVisibility(View.GONE);
        viewPager = view.findViewById(R.id.sticker_view_pager);
        viewPager.addOnPageChangeListener(new StickerPageChangeListener(this));

        // Pages use the child fragment manager, so their fragments are nested in this one.
        tabAdapter = new GroupPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(tabAdapter);

        RecyclerView.ItemAnimator itemAnimator = tabList.getItemAnimator();
        // Turns off change animations so that the notifyItemChanged calls made when the selected
        // tab moves redraw the rows without a cross-fade; the cast assumes the default animator,
        // which is a SimpleItemAnimator.
        if (itemAnimator != null) {
            ((androidx.recyclerview.widget.SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        getContext();
        tabList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));

        Activity activity = getActivity();
        if (activity != null) {
            // Cancel and confirm work only when the host activity implements EditorHost; otherwise
            // editorCallback stays null and those clicks do nothing.
            if (activity instanceof EditorHost) {
                editorCallback = (EditorHost) activity;
            }
            DownloadDao stickerDao = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication()).create(StickerViewModel.class).getStickerDao();
            // Only downloaded groups, sorted by type, then position, then most recent download
            // first; the 0 means the query takes no bind arguments.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM StickerGroup WHERE downloaded = 1 ORDER BY type , position, downloadTime DESC", 0);
            // The LiveData reruns the query whenever the StickerGroup table is invalidated, and
            // each result goes to ChangeObserver with the owner returned by n0().
            stickerDao.database.getInvalidationTracker().createLiveData(new String[]{"StickerGroup"}, false, new StickerQueryCallable(stickerDao, query, 4))
                    .observe(n0(), new ChangeObserver(this, 4));
        }

        // Any non-default style tints the icons and the title with textColor and sets fixed light
        // backgrounds on the tab area, the pager and the bottom bar.
        if (!"default".equals(shopStyle)) {
            int defaultColor = getResources().getColor(R.color.sticker_default_white_bg);

            confirmButton.setColorFilter(textColor);
            cancelButton.setColorFilter(textColor);
            shopButton.setColorFilter(textColor);
            shopButton.setBackgroundColor(backgroundColor);
            titleView.setTextColor(textColor);
            stretchButton.setBackgroundColor(backgroundColor);
            stretchButton.setColorFilter(textColor);
            tabLayout.setBackgroundColor(defaultColor);
            viewPager.setBackgroundColor(defaultColor);

            bottomTab.setBackgroundColor(getResources().getColor(R.color.sticker_top_page_white_default_color));
            tabList.setBackgroundColor(getResources().getColor(R.color.sticker_top_page_white_default_color));
        }

        // Done last, so the pager adapter gets the style and colours even when the default style
        // skipped the recolouring above.
        GroupPagerAdapter pagerAdapter = tabAdapter;
        String style = shopStyle;
        int darkColor = textColor;
        int brightColor = backgroundColor;
        pagerAdapter.styleType = style;
        pagerAdapter.darkColor = darkColor;
        pagerAdapter.brightColor = brightColor;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sticker_shop) {
            Context context = getContext();
            if (context != null) {

                Intent intent = new Intent(context, StickerShopActivity.class);
                intent.putExtra("isImmersiveStatusBar", immersiveStatusBar);

                // Background type is 0 when opened from the editor; otherwise it is 1 for the
                // "default" style and 0 for any other style. Example: fromEditor false and
                // shopStyle "default" gives 1.
                if(fromEditor){
                    intent.putExtra("key-background-type", 0);
                }else{
                    if("default".equals(shopStyle)){
                        intent.putExtra("key-background-type", 1);
                    }else{
                        intent.putExtra("key-background-type", 0);
                    }
                }

                intent.putExtra("key_shop_style_type", shopStyle);
                intent.putExtra("key_is_from_editor", fromEditor);
                // Request code 2 is the one onActivityResult treats as a group choice.
                startActivityForResult(intent, 2, null);
            }
        } else if (id == R.id.sticker_stretch) {
            // Toggle first, then refresh the icon, since updateStretchIcon reads the flag the
            // toggle has just changed.
            if (expanded) {
                hideStickerPanel();
            } else {
                showStickerPanel();
            }
            updateStretchIcon();
        } else if (id == R.id.sticker_cancel) {
            if (editorCallback != null) {
                // The host must be a PhotoEditorActivity here; the editor goes back to its
                // lastState before this fragment is removed.
                PhotoEditorActivity editorActivity = (PhotoEditorActivity) editorCallback;
                editorActivity.restoreState(editorActivity.lastState);
                ((PhotoEditorActivity) editorCallback).removeFragment(this);
            }
        } else if (id == R.id.sticker_confirm) {
            if (editorCallback != null) {
                // Confirm runs the same restore and remove steps as cancel.
                PhotoEditorActivity editorActivity = (PhotoEditorActivity) editorCallback;
                editorActivity.restoreState(editorActivity.lastState);
                ((PhotoEditorActivity) editorCallback).removeFragment(this);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent bundle) {
        super.onActivityResult(requestCode, resultCode, bundle);
        // -1 is Activity.RESULT_OK; cancelled results and results without data are ignored.
        if (resultCode == -1 && bundle != null) {
            List paths;
            // Request code 1 carries picked file paths; only the first one becomes a sticker, of
            // type 2, with its localPath set to that path.
            if (requestCode == 1) {
                paths = bundle.getStringArrayListExtra("key-select-paths");
                if (paths != null && !paths.isEmpty()) {
                    String path = (String) paths.get(0);
                    CacheEntry item = new CacheEntry(0L, "sticker", path);
                    item.type = 2;
                    item.localPath = path;
                    if (editorCallback != null) {
                        ((PhotoEditorActivity) editorCallback).addSticker(item, 0);
                    }
                }
            } else if (requestCode == 2) {
                // The returned name is kept in groupName; a null name makes selectGroup do
                // nothing.
                groupName = bundle.getStringExtra("key-group-name");
                selectGroup(groupName);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments the field defaults stay: stretch button shown, not immersive, not from
        // the editor.
        Bundle args = getArguments();
        if (args != null) {
            stretchVisible = args.getBoolean("key-stretch-image-visible", true);
            groupName = args.getString("key-group-name");
            immersiveStatusBar = args.getBoolean("isImmersiveStatusBar", false);
            fromEditor = args.getBoolean("key_is_from_editor", false);
        }
    }
}
