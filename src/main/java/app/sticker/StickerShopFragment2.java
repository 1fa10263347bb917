/*
 * Hosts the shop screen: a vertical pager of four child pages (poster, filmstrip, background,
 * sticker text) with a matching tab strip, plus two horizontal option lists for the poster and
 * filmstrip pages. onCreate reads arguments and saved state and derives styleType and themeMode;
 * onViewCreated then styles the layouts, builds both option adapters, creates or reuses the child
 * fragments and restores the selected page. onPageSelected switches which option list is shown,
 * animating heights through showAnimated, while updateRecyclerHeights and hideAnimated measure and
 * collapse the lists. The page index and list selections live in fields that onSaveInstanceState
 * writes and onCreate reads back.
 */
package app.sticker;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.g0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.ViewAnimatorListener;
import app.layout.ImageStyle;
import app.layout.MultiPicItem;
import app.layout.PicCountItem;
import app.layout.StyleOption;
import app.pager.PageChangeListener;
import app.sticker.decoration.SpacingItemDecoration;
import app.sticker.ui.CollagePagerAdapter;
import app.sticker.ui.PosterCallback;
import app.sticker.ui.SplicingCallback;

import com.fenvaro.lib.photos.stickershop.view.VerticalViewPager;
import com.google.android.material.tabs.TabLayout;

import editor.adapter.EditorMultiTypeAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import sweet.selfie.beauty.camera.ar.R;

public class StickerShopFragment2 extends g0_2
        implements PosterCallback, SplicingCallback, CoolBanner.EventListener, PageChangeListener {
    /**
     * Read from the arguments and passed to every child fragment.
     */
    public boolean immersiveStatusBar;
    public VerticalViewPager viewPager;
    public RecyclerView posterRecyclerView, splicingRecyclerView;
    public TabLayout tabLayout;
    public ConstraintLayout mainLayout, shopLayout;

    /**
     * posterAdapter lists PicCountItem entries and splicingAdapter MultiPicItem entries; both
     * report taps through the callback interfaces this fragment implements.
     */
    public EditorMultiTypeAdapter posterAdapter, splicingAdapter;
    /**
     * Tab labels and page styles in pager order; onPageSelected looks up the selected index here,
     * so the order must match fragmentList.
     */
    public ArrayList<StyleOption> tabItems;

    public CollagePagerAdapter pagerAdapter;
    /**
     * Set from c_2.i in onCreate and possibly replaced by the night-mode check; it decides the
     * colors, the tab item layout and the style the children receive.
     */
    public String styleType = "default";
    public int themeMode = 1;// 0 for the white style, 1 for the default style
    /**
     * Poster group handed to PosterShopFragment; restored from key-group-name.
     */
    public String groupName = "";
    public int posterImageSize = 0;
    public int splicingImageSize = 0;
    public int currentPosition = 0;               //当前选中
    /**
     * Full heights of the two option lists, captured once by updateRecyclerHeights; while still 0,
     * showAnimated animates from 0 to 0.
     */
    public int posterHeight;
    public int splicingHeight;
    public String splicingGroupName = "";
    /**
     * Passed to PosterShopFragment and kept across recreation under isHotPoster.
     */
    public boolean isHotPoster = true;
    public int currentPage;
    /**
     * Index of the last selected page, saved under key_pager_position; onViewCreated also uses it as the
     * offscreen page limit and to pick which list gets its saved selection back.
     */
    public int pagerPosition = 1;
    public boolean followSystem = false;
    /**
     * Selection pushed back into posterAdapter whenever the poster page is shown.
     */
    public int lastPosition = 0;               //当前选中
    public boolean restoredState = false;
    /**
     * Page opened by setCurrentItem in onViewCreated; taken from the arguments and overridden by
     * saved state.
     */
    public int initSelectPosition = 0;

    public StickerShopFragment2() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sticker_fragment_shop, container, false);
    }

    /**
     * Key names must match the ones onCreate reads back; a renamed key silently restores its default.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString("key-group-name", this.groupName);
        outState.putInt("key_poster_image_size", this.posterImageSize);
        outState.putInt("key_splicing_image_size", this.splicingImageSize);
        outState.putString("key_splicing_group_name", this.splicingGroupName);
        outState.putBoolean("isHotPoster", this.isHotPoster);
        outState.putInt("key_pager_position", this.pagerPosition);
        outState.putBoolean("key_is_follow_system", this.followSystem);
        outState.putInt("key_last_position", this.lastPosition);
        outState.putInt("key_current_position", this.currentPosition);
        outState.putInt("key_init_select_position", this.initSelectPosition);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.mainLayout = (ConstraintLayout) view.findViewById(R.id.main_layout);
        this.posterRecyclerView = (RecyclerView) view.findViewById(R.id.edit_poster_recycle_view);
        this.splicingRecyclerView = (RecyclerView) view.findViewById(R.id.edit_splicing_recycle_view);
        this.tabLayout = (TabLayout) view.findViewById(R.id.edit_center_tab_layout);
        this.viewPager = (VerticalViewPager) view.findViewById(R.id.edit_view_page);
        this.shopLayout = (ConstraintLayout) view.findViewById(R.id.sticker_shop_layout);
        // Only "default" and "white" are styled; any other styleType leaves the layout backgrounds
        // and themeMode unchanged.
        if ("default".equals(this.styleType)) {
            this.themeMode = 1;
            this.mainLayout.setBackgroundColor(this.getResources().getColor(R.color.sticker_shop_background_default_color));
            this.tabLayout.setBackgroundColor(this.getResources().getColor(R.color.sticker_shop_background_default_color));
            this.shopLayout.setBackgroundColor(this.getResources().getColor(R.color.sticker_shop_background_default_color));
        } else if ("white".equals(this.styleType)) {
            this.themeMode = 0;
            this.mainLayout.setBackgroundResource(R.drawable.shape_edit_main_back_ground);
            this.tabLayout.setBackgroundResource(R.drawable.shape_edit_main_back_ground);
            this.shopLayout.setBackgroundColor(this.getResources().getColor(R.color.sticker_shop_background_color));
        }

        this.requireActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Both option lists use the same spacing dimension.
        int decorationSize = (int) this.getContext().getResources().getDimension(R.dimen.sticer_poster_decoration);
        this.posterRecyclerView.addItemDecoration(new SpacingItemDecoration(decorationSize));
        this.posterRecyclerView.setLayoutManager(layoutManager);
        this.posterAdapter = new EditorMultiTypeAdapter(this.getContext(), PicCountItem.createCountItems(), (PosterCallback) this, this.styleType);
        this.posterRecyclerView.setAdapter(this.posterAdapter);
        this.requireActivity();
        layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        decorationSize = (int) this.getContext().getResources().getDimension(R.dimen.sticer_poster_decoration);
        this.splicingRecyclerView.addItemDecoration(new SpacingItemDecoration(decorationSize));
        this.splicingRecyclerView.setLayoutManager(layoutManager);
        this.splicingAdapter = new EditorMultiTypeAdapter(this.getContext(), MultiPicItem.createMultiPicItems(), (SplicingCallback) this, this.styleType);
        this.splicingRecyclerView.setAdapter(this.splicingAdapter);
        ArrayList<StyleOption> configTabItems = new ArrayList();
        configTabItems.add(new StyleOption(R.string.intl_function_name_poster, ImageStyle.poster));
        configTabItems.add(new StyleOption(R.string.intl_function_name_filmstrip, ImageStyle.filmstrip));
        configTabItems.add(new StyleOption(R.string.store_background, ImageStyle.background));
        configTabItems.add(new StyleOption(R.string.sticker_text, ImageStyle.sticker));
        this.tabItems = configTabItems;
        ArrayList<g0_2> fragmentList = new ArrayList();
        // A second item list is built only to read the selected item's count, so it must line up
        // index for index with the list given to splicingAdapter.
        ArrayList multiPicItems = MultiPicItem.createMultiPicItems();
        // Group and size follow the adapter's current selection: a selected item with count 3
        // gives "splicingCollage3" and size 3, replacing any restored values.
        this.splicingGroupName = "splicingCollage" + ((MultiPicItem) multiPicItems.get(this.splicingAdapter.selectedPosition)).count;
        this.splicingImageSize = ((MultiPicItem) multiPicItems.get(this.splicingAdapter.selectedPosition)).count;
        // Each child is first created from the current fields. themeMode becomes
        // SplicingShopFragment's background type, where 0 picks the white layout and 1 the black
        // one, and 6 is the request code that fragment matches in onActivityResult.
        PosterShopFragment posterFragment = PosterShopFragment.newInstance(this.themeMode, -1, this.styleType, 4, this.isHotPoster, this.immersiveStatusBar, false, this.groupName, this.posterImageSize, followSystem);
        SplicingShopFragment splicingFragment = SplicingShopFragment.newInstance(this.themeMode, this.splicingGroupName, false, -1, this.splicingImageSize, this.styleType, 6, this.immersiveStatusBar);
        StickerShopFragment stickerFragment = StickerShopFragment.newInstance(this.themeMode, -1, false, -1, 2, this.styleType, 5, this.immersiveStatusBar, followSystem);
        StickerShopFragment3 stickerFragment3 = StickerShopFragment3.newInstance(this.themeMode, this.styleType, false, false, this.immersiveStatusBar);

        // after a restore, reuse the child fragments the fragment manager already holds
        if (savedInstanceState != null) {
            List<g0_2> fragments = this.e0().N();
            Iterator<g0_2> iterator = fragments.iterator();

            while (iterator.hasNext()) {
                g0_2 fragment = iterator.next();
                // If several fragments of one kind are present, the last one found replaces the
                // newly created instance.
                if (fragment instanceof PosterShopFragment) {
                    posterFragment = (PosterShopFragment) fragment;
                } else if (fragment instanceof SplicingShopFragment) {
                    splicingFragment = (SplicingShopFragment) fragment;
                } else if (fragment instanceof StickerShopFragment) {
                    stickerFragment = (StickerShopFragment) fragment;
                } else if (fragment instanceof StickerShopFragment3) {
                    stickerFragment3 = (StickerShopFragment3) fragment;
                }
            }
        }

        // This order fixes page indices 0 to 3 and must match tabItems.
        fragmentList.add(posterFragment);
        fragmentList.add(splicingFragment);
        fragmentList.add(stickerFragment);
        fragmentList.add(stickerFragment3);
        this.pagerAdapter = new CollagePagerAdapter(this.e0(), fragmentList, 0);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.addOnPageChangeListener(this);
        // setupWithViewPager builds the tabs from the pager adapter, so the loop below runs once
        // per page.
        this.tabLayout.setupWithViewPager(this.viewPager);

        // tabItems.get(i) requires no more tabs than the four tabItems entries.
        for (int i = 0; i < this.tabLayout.getTabCount(); ++i) {
            View tabView;
            if ("default".equals(this.styleType)) {
                tabView = LayoutInflater.from(this.getContext()).inflate(R.layout.sticker_edit_center_tab_item_view_default, (ViewGroup) null);
            } else {
                tabView = LayoutInflater.from(this.getContext()).inflate(R.layout.sticker_edit_center_tab_item_view, (ViewGroup) null);
            }

            TextView titleView = (TextView) tabView.findViewById(R.id.edit_tab_item_tx);
            // layoutId holds the string resource given to StyleOption above.
            titleView.setText(this.tabItems.get(i).layoutId);
            TabLayout tabs = this.tabLayout;
            TabLayout.Tab tab = tabs.getTabAt(i);
            Objects.requireNonNull(tab);
            tab.setCustomView(tabView);
            // A color of 0 is fully transparent, so the tab shows only its custom view over the
            // tab layout background.
            tab.view.setBackgroundColor(0);
        }

        // pagerPosition, 1 by default or the restored page, also sets how many pages stay alive on
        // each side of the current one.
        this.viewPager.setOffscreenPageLimit(this.pagerPosition);
        // Only pages 0 and 1 have an option list; restoredState decides whether the saved
        // selection is set with setSelectedPosition before updateSelection runs.
        switch (this.pagerPosition) {
            case 0:
                if (this.restoredState == true) {
                    this.posterAdapter.setSelectedPosition(this.lastPosition);
                }
                this.posterAdapter.updateSelection(lastPosition);
                break;

            case 1:
                if (this.restoredState == true) {
                    this.splicingAdapter.setSelectedPosition(this.currentPosition);
                }
                this.splicingAdapter.updateSelection(this.currentPosition);
                break;

            case 2:
                break;

            default:
                break;
        }
        // initSelectPosition may differ from the pagerPosition used above for the offscreen limit
        // and the restored list.
        this.viewPager.setCurrentItem(initSelectPosition);

    }

    /**
     * Stores the page so onSaveInstanceState saves it; clears running list animations before switching which list
     * is visible.
     */
    @Override
    public final void onPageSelected(int index) {
        this.pagerPosition = index;
        this.viewPager.refreshCurrentItem();
        this.currentPage = index;
        this.posterRecyclerView.clearAnimation();
        this.splicingRecyclerView.clearAnimation();
        // On the poster page the splicing list is hidden at once with GONE, while on the filmstrip
        // page the poster list becomes INVISIBLE and keeps its space; every other page hides both
        // lists.
        if (this.tabItems.get(index).style == ImageStyle.poster) {
            if (this.restoredState == true) {
                this.posterAdapter.setSelectedPosition(this.lastPosition);
            }
            this.posterAdapter.updateSelection(lastPosition);
            showAnimated(this.posterRecyclerView, this.posterHeight, View.VISIBLE);
            this.splicingRecyclerView.setVisibility(View.GONE);
        } else if (this.tabItems.get(index).style == ImageStyle.filmstrip) {
            if (this.restoredState == true) {
                this.splicingAdapter.setSelectedPosition(this.currentPosition);
            }
            this.splicingAdapter.updateSelection(this.currentPosition);
            showAnimated(this.posterRecyclerView, this.posterHeight, View.INVISIBLE);
            showAnimated(this.splicingRecyclerView, this.splicingHeight, View.VISIBLE);
        } else {
            this.posterRecyclerView.setVisibility(View.GONE);
            this.splicingRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the list already has the requested visibility, so selecting a page again
     * does not restart the animation. Otherwise it sets the visibility first and runs an int
     * animation from 0 to containerHeight whose values go to RecyclerHeightAnimatorListener.
     */
    public final void showAnimated(RecyclerView recyclerView, int containerHeight, int visibility) {
        if (recyclerView.getVisibility() != visibility) {
            recyclerView.setVisibility(visibility);
            ValueAnimator animator = ValueAnimator.ofInt(0, containerHeight);
            animator.addUpdateListener(new RecyclerHeightAnimatorListener(recyclerView, 0));
            animator.start();
        }
    }

    /**
     * Measures each list once, only while its stored height is still 0, so it must run after
     * layout to get nonzero heights. It then posts a VisibilityRunnable of kind 1 to the UI thread
     * and needs an attached activity.
     */
    public final void updateRecyclerHeights() {
        if (this.posterHeight == 0) {
            this.posterHeight = this.posterRecyclerView.getHeight();
        }

        if (this.splicingHeight == 0) {
            this.splicingHeight = this.splicingRecyclerView.getHeight();
        }

        Activity activity = this.getActivity();
        Runnable runnable = new VisibilityRunnable(this, 1);
        activity.runOnUiThread(runnable);
    }

    /**
     * Animates from containerHeight down to 0 with a ViewAnimatorListener of kind 1 attached, and
     * is skipped when the list is already GONE; unlike showAnimated it does not set the visibility
     * itself.
     */
    public final void hideAnimated(RecyclerView recyclerView, int containerHeight) {
        if (recyclerView.getVisibility() != View.GONE) {
            ValueAnimator animator = ValueAnimator.ofInt(containerHeight, 0);
            animator.addUpdateListener(new RecyclerHeightAnimatorListener(recyclerView, 0));
            animator.addListener(new ViewAnimatorListener(1, this, recyclerView));
            animator.start();
        }
    }

    @Override
    public final void onItemSelected(int position, float value) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.immersiveStatusBar = arguments.getBoolean("isImmersiveStatusBar", false);
            // Missing keys read as false and 0.
            this.followSystem = arguments.getBoolean("key_is_follow_system");
            this.initSelectPosition = arguments.getInt("key_init_select_position");
        }
        // styleType is replaced from c_2.i here whether or not there is saved state.
        this.styleType = com.bumptech.glide.c_2.i;
        if (savedInstanceState != null) {
            // Makes onViewCreated and onPageSelected push the saved selection into the adapters with
            // setSelectedPosition.
            this.restoredState = true;
            this.posterImageSize = savedInstanceState.getInt("key_poster_image_size");
            this.groupName = savedInstanceState.getString("key_poster_group_name");
            this.splicingImageSize = savedInstanceState.getInt("key_splicing_image_size");
            this.splicingGroupName = savedInstanceState.getString("key_splicing_group_name");
            this.groupName = savedInstanceState.getString("key-group-name");
            this.isHotPoster = savedInstanceState.getBoolean("isHotPoster");
            this.pagerPosition = savedInstanceState.getInt("key_pager_position");
            this.followSystem = savedInstanceState.getBoolean("key_is_follow_system");
            this.lastPosition = savedInstanceState.getInt("key_last_position");
            this.currentPosition = savedInstanceState.getInt("key_current_position");
            this.initSelectPosition = savedInstanceState.getInt("key_init_select_position");
            this.styleType = com.bumptech.glide.c_2.i;

            // With followSystem on, the night-mode bits of the current configuration choose the
            // style: UI_MODE_NIGHT_YES gives "default", anything else "white".
            if (this.followSystem) {
                int mode = this.getResources().getConfiguration().uiMode;
                mode &= Configuration.UI_MODE_NIGHT_MASK;
                if (mode == Configuration.UI_MODE_NIGHT_YES) {
                    this.styleType = "default";
                } else {
                    this.styleType = "white";
                }
            }
            // themeMode is recomputed only on restore; otherwise it keeps its default of 1 until
            // onViewCreated sets it from styleType.
            if (this.styleType == "white") {
                themeMode = 0;
            } else if (this.styleType == "default") {
                themeMode = 1;
            }
        }

    }
}
