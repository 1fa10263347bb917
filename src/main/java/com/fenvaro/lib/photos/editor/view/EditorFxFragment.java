/*
 * Fragment panel that lets the user pick a photo filter from grouped lists and previews it through
 * the host's edit session. onCreate reads the host activity, theme, edit mode and history.
 * onViewCreated builds up to twelve groups from the FilterIcons tables, restores any earlier
 * selection from history and wires a category row and an item row. Tapping a category either shows
 * the source images (position 0) or opens a detail list. Picking an item copies its values into
 * workingFilter, merges it into appliedFilters through upsertFilter and rebuilds the pipeline. OK
 * records a FILTERS entry only when workingFilter differs from originalFilter; cancel or
 * destroying the view restores the source images and closes the panel.
 */
package com.fenvaro.lib.photos.editor.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.g0_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import app.editor.callbacks.EditorHolder;
import editor.adapter.EditorAdapter;
import editor.adapter.EditorSettingFxAdapter;
import editor.adapter.ItemClickListener;
import editor.adapter.OnItemSelectedListener;
import filter.FilterBase;
import filter.FilterParams;
import filter.FilterOptions;
import effect.EffectId;
import operation.FilterOperation;
import app.editor.mode.EditMode;
import app.editor.host.EditorHost;
import app.editor.ui.EditorMode;
import editing.EditSession;
import icons.FilterIcons;
import history.EditHistory;
import history.EditRecord;
import history.EditRecordType;
import model.FilterGroup;
import model.FilterItem;
import app.pipeline.PipelineFragmentBase;
import java.util.ArrayList;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

/**
 * Listens to three sources: clicks on its own buttons, category taps from EditorAdapter
 * (onItemClick) and item picks from EditorSettingFxAdapter (onItemSelected). onViewCreated
 * registers this object with both adapters.
 */
public class EditorFxFragment extends g0_2 implements View.OnClickListener, ItemClickListener, OnItemSelectedListener {
    /**
     * Set by cancel and OK so that onDestroyView does not call dismissEditor a second time.
     */
    public boolean dismissed = false;
    public EditorAdapter categoryAdapter;
    /**
     * Shows the items of one group at a time. onItemClick refills this adapter's own items list
     * rather than creating a new adapter.
     */
    public EditorSettingFxAdapter itemAdapter;
    /**
     * Set in onCreate only when the activity implements EditorHost. Every call through it casts to
     * PhotoEditorActivity, so the host must be that class.
     */
    public EditorHost editorHost;
    /**
     * The host's editorHolder, taken in onViewCreated. It gets progress and control-state updates
     * and is cleared in onDestroy.
     */
    public EditorHolder toolbarController;
    /**
     * Groups in display order. A position in this list is the category index stored in history, so
     * when the origin-art group is skipped outside Single mode, any group after it moves down one
     * place.
     */
    public final ArrayList<FilterGroup> categories = new ArrayList<>();
    public FilterItem selectedFilter;
    /**
     * Category of the last picked or restored item. Back uses it to restore the category
     * highlight, and onItemClick uses it to decide whether to mark selectedIndex again.
     */
    public int savedCategory = 0;
    /**
     * Position of the chosen item inside its group list, or -1 when nothing is chosen. Position 0
     * is the default item inserted at the front of each group.
     */
    public int selectedIndex = -1;
    /**
     * Category last tapped or restored; written into the FilterOperation on OK.
     */
    public int categoryIndex = 0;
    /**
     * Normally 1.0. It becomes 0.5 when the origin-art group opens and returns to 1.0 when
     * category 0 is tapped.
     */
    public float intensity = 1.0f;
    public EditorMode uiTheme = EditorMode.DEFAULT;
    /**
     * Single mode combines the LUT with other effects and offers the origin-art group. Other modes
     * also point editHistory.filters at appliedFilters.
     */
    public EditMode editMode;
    public int accentColor = Color.BLACK;
    public int backgroundColor = Color.WHITE;
    public boolean isDetailAnimating;
    /**
     * Set true by applySketch and never cleared here. It is passed to the toolbar as its third
     * control flag and as the activity's sketchMode.
     */
    public boolean hasSketch = false;
    public boolean isOriginArt = false;
    public boolean needsRefresh = false;
    /**
     * Filters handed to buildPipeline. They are seeded from the current history record;
     * upsertFilter adds or overwrites entries, and resetFilterFlags zeroes others without removing
     * them.
     */
    public final ArrayList<FilterParams> appliedFilters = new ArrayList<>();
    /**
     * The one mutable parameter set that every apply path edits. On OK it is compared with
     * originalFilter and then stored in the new record as the same object.
     */
    public final FilterParams workingFilter = new FilterParams();
    /**
     * Values the panel opened with. When history holds no filter operation, both this and
     * workingFilter stay as fresh FilterParams.
     */
    public final FilterParams originalFilter = new FilterParams();
    /**
     * These view references are found in onViewCreated, so the click and animation code that uses
     * them needs the view to exist.
     */
    public ConstraintLayout rootLayout;
    public ImageButton cancelButton;
    public ImageButton okButton;
    public RecyclerView filterRecycler;
    public TextView titleView;
    public RelativeLayout detailLayout;
    public RecyclerView categoryRecycler;
    public ImageView detailBack;
    public EditHistory editHistory;
    /**
     * Null until a category other than 0 is opened, and onItemSelected applies nothing while it is
     * null.
     */
    public List<FilterItem> selectedItems;
    /**
     * Shared options object. Each apply path sets its combined flag just before calling
     * buildPipeline.
     */
    public final FilterOptions filterOptions = new FilterOptions(1);

    /**
     * Effects put into the host pipeline, in this order, when the origin-art group opens.
     */
    public final EffectId[] originFilterTypes = {
            EffectId.SKETCH,
            EffectId.FOGGED
    };
    /**
     * Category of the detail list now open, or -1 before any has been opened. It becomes
     * savedCategory when an item in that list is picked.
     */
    public int pendingCategory = -1;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.editor_fragment_fx, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        rootLayout = view.findViewById(R.id.editor_fx_main);
        cancelButton = view.findViewById(R.id.editor_fxCancel);
        okButton = view.findViewById(R.id.editor_fxOk);
        filterRecycler = view.findViewById(R.id.editor_fxRecyclerView);
        titleView = view.findViewById(R.id.editor_fxTitle);

        getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        filterRecycler.setLayoutManager(layoutManager);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        categoryRecycler = view.findViewById(R.id.editor_fxRecyclerView_cover);
        detailLayout = view.findViewById(R.id.editor_rl_detail);
        detailBack = view.findViewById(R.id.editor_detail_back);
        detailBack.setOnClickListener(this);

        int[] categoryIcons = FilterIcons.categoryIcons;
        int[][] categoryItemIds = FilterIcons.categoryItemIds;
        int[] categoryTitles = FilterIcons.titles;
        int[] categoryColors = FilterIcons.categoryColors;

        String[] categoryPrefixes = FilterIcons.categoryPrefixes;
        String[][] categoryItemNames = FilterIcons.categoryItemNames;
        int[][] categoryItemLuts = FilterIcons.categoryItemLuts;

        // Reads twelve groups from the FilterIcons tables, so each per-group table needs at least
        // twelve entries. In every group the names and LUT arrays must be at least as long as the
        // id array.
        for (int groupIndex = 0; groupIndex < 12; groupIndex++) {
            FilterGroup filterGroup = new FilterGroup();
            filterGroup.iconRes = categoryIcons[groupIndex];
            filterGroup.titleRes = categoryTitles[groupIndex];
            filterGroup.color = categoryColors[groupIndex];

            ArrayList<FilterItem> filterItems = new ArrayList<>();
            for (int itemIndex = 0; itemIndex < categoryItemIds[groupIndex].length; itemIndex++) {
                FilterItem filterItem = new FilterItem();
                filterItem.itemId = categoryItemIds[groupIndex][itemIndex];
                String iconName;

                // Icon names are the prefix plus a number built from itemIndex + 1. Index 0 gives
                // prefix+"101", index 8 gives "109", index 9 gives "110" and index 12 gives "113".
                if (itemIndex < 9) {
                    iconName = categoryPrefixes[groupIndex] + "10" + (itemIndex + 1);
                } else {
                    iconName = categoryPrefixes[groupIndex] + "1" + (itemIndex + 1);
                }
                filterItem.iconName = iconName;

                filterItem.name = categoryItemNames[groupIndex][itemIndex];
                filterItem.lutIndex = categoryItemLuts[groupIndex][itemIndex];
                filterItem.color = categoryColors[groupIndex];
                filterItem.enabled = true;

                filterItems.add(filterItem);
            }

            int color = categoryColors[groupIndex];
            // A default item in the group colour goes to position 0, so table item i ends up at
            // list position i+1. selectedIndex counts from this entry.
            FilterItem normalItem = new FilterItem(color);
            filterItems.add(0, normalItem);

            filterGroup.items = filterItems;

            int[] categoryIds = categoryItemIds[groupIndex];
            // The group titled with the origin-art string is added only in Single mode. editMode
            // is already set here because onCreate runs before the view is created.
            if (categoryTitles[groupIndex] == R.string.filter_origin_art) {
                if (editMode == EditMode.Single) {
                    categories.add(filterGroup);
                }
            } else {
                categories.add(filterGroup);
            }
        }

        if (editorHost != null) {
            EditHistory history = ((PhotoEditorActivity) editorHost).getEditHistory();
            if (history != null) {
                EditRecord filterResults = history.getCurrent();

                // The current record must exist. Its filters seed appliedFilters, so new choices
                // are built on top of what is already applied.
                appliedFilters.addAll(filterResults.filters);

                EditRecord filterChanges = history.getRecord(EditRecordType.FILTERS);
                FilterOperation operation = filterChanges.operation;
                // When an earlier filter operation exists, its category and index restore the
                // selection. Its params go into both originalFilter and workingFilter, so OK
                // without further changes compares equal.
                if (operation != null) {
                    savedCategory = categoryIndex = operation.getCategory();
                    selectedIndex = operation.index;

                    FilterParams params = filterChanges.params;
                    if (params != null) {
                        copyFilterFields(params, originalFilter);
                        copyFilterFields(params, workingFilter);
                    }

                    // The bounds checks keep a stale category or index from throwing. In that case
                    // selectedFilter simply stays null.
                    if (categoryIndex >= 0 && categoryIndex < categories.size()) {
                        FilterGroup currentGroup = categories.get(categoryIndex);
                        if (currentGroup != null && currentGroup.items != null) {
                            if (selectedIndex >= 0 && selectedIndex < currentGroup.items.size()) {
                                selectedFilter = currentGroup.items.get(selectedIndex);
                            }
                        }
                    }
                } else {
                    // With no earlier filter operation, the host pipeline is reset to a single LUT
                    // entry with default params.
                    ArrayList<FilterBase> fullyAppliedFilters = new ArrayList<>();
                    FilterParams origin = new FilterParams();
                    origin.setFilterId(EffectId.LUT);
                    fullyAppliedFilters.add(origin);
                    EditSession editSession = ((PhotoEditorActivity)editorHost).getEditSession();
                    List<PipelineFragmentBase> fragments = editSession.buildPipeline(fullyAppliedFilters, filterOptions);
                    ((PhotoEditorActivity)editorHost).setPipeline(fragments, fullyAppliedFilters);
                }

            }
        }

        getActivity();
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        categoryAdapter = new EditorAdapter(getContext(), categories);
        categoryRecycler.setAdapter(categoryAdapter);
        categoryAdapter.listener = this;

        // The item row starts on group 0's items, which needs categories to be non-empty.
        itemAdapter = new EditorSettingFxAdapter(getActivity(), categories.get(0).items);
        itemAdapter.theme = uiTheme;
        itemAdapter.textColor = accentColor;
        itemAdapter.whiteColor = backgroundColor;
        filterRecycler.setAdapter(itemAdapter);
        itemAdapter.extra = this;

        if (editorHost != null) {
            toolbarController = ((PhotoEditorActivity)editorHost).editorHolder;
        }
        // Full progress matches the default intensity of 1.0. The first flag tells the toolbar
        // whether a restored item is selected.
        if (toolbarController != null) {
            toolbarController.updateControls(selectedIndex != -1, false, hasSketch);
            needsRefresh = true;
            toolbarController.setProgress(100);
        }

        categoryAdapter.setSelectedPosition(categoryIndex);

        // Only non-DEFAULT themes recolour the views, using the colours chosen in onCreate.
        if (uiTheme != EditorMode.DEFAULT) {
            rootLayout.setBackgroundColor(backgroundColor);
            cancelButton.setColorFilter(accentColor);
            okButton.setColorFilter(accentColor);
            titleView.setTextColor(accentColor);
            detailBack.setImageResource(R.mipmap.ic_style_default_filter_back_white);
        }

    }

    @Override
    public final void onItemSelected(int position, FilterItem filterItem) {
        selectedIndex = position;
        selectedFilter = filterItem;

        // Progress 50 in the origin-art group matches the 0.5 intensity set when it opened; other
        // groups show 100.
        if (toolbarController != null) {
            if (isOriginArt) {
                toolbarController.setProgress(50);
            } else {
                toolbarController.setProgress(100);
            }
            toolbarController.updateControls(selectedIndex != -1, false, hasSketch);
        }

        // Picking an item records its group as savedCategory. Nothing is applied before any detail
        // list has been opened.
        if (selectedItems != null) {
            savedCategory = pendingCategory;

            if (isOriginArt) {
                applyFilterByName(filterItem);
            } else {
                if (editorHost == null || filterItem == null) return;

                selectedFilter = filterItem;
                String filterItemName = filterItem.name;

                // An item named ORIGIN shows the untouched source images without building a
                // pipeline, so appliedFilters and workingFilter keep their earlier values.
                if (filterItemName != null && filterItemName.equals("ORIGIN")) {
                    EditSession editSession = ((PhotoEditorActivity)editorHost).getEditSession();
                    if (editSession != null) {
                        List displayedImage = editSession.getSources();
                        ((PhotoEditorActivity)editorHost).showImages(displayedImage, true);
                    }
                } else {
                    EditSession editSession = ((PhotoEditorActivity)editorHost).getEditSession();
                    if (editSession != null) {
                        // The LUT and intensity go into workingFilter. In Single mode any FOGGED
                        // and SKETCH entries are first set to zero intensity and the pipeline is
                        // combined; other modes build it uncombined.
                        workingFilter.lutIndex = filterItem.lutIndex;
                        workingFilter.intensity = intensity;
                        workingFilter.setFilterId(EffectId.LUT);
                        if (editMode == EditMode.Single) {
                            resetFilterFlags(
                                    EffectId.FOGGED,
                                    EffectId.SKETCH,
                                    false
                            );
                            filterOptions.setCombined(true);
                        } else {
                            filterOptions.setCombined(false);
                        }

                        upsertFilter(EffectId.LUT, workingFilter);

                        // A single resulting fragment goes to applyPipeline and several go to
                        // applyPipelines. An empty result changes nothing on screen.
                        List<PipelineFragmentBase> result = editSession.buildPipeline(appliedFilters, filterOptions);

                        if (result.size() == 1) {
                            ((PhotoEditorActivity) editorHost).applyPipeline(result.get(0));
                        } else if (result.size() > 1) {
                            ((PhotoEditorActivity) editorHost).applyPipelines(result);
                        }
                    }
                }
            }
        }
    }

    /** Leaving the panel from the layouts page: confirm keeps the filter as OK does, otherwise as cancel. */
    public final void finishEffect(boolean confirm) {
        // Acts as a tap on the real button. If the view or button is missing, nothing happens,
        // dismissed stays false, and onDestroyView will later dismiss the panel.
        View root = getView();
        View button = root == null ? null : root.findViewById(confirm ? R.id.editor_fxOk : R.id.editor_fxCancel);
        if (button != null) {
            onClick(button);
        }
    }

    /**
     * Shows the source images again and closes this fragment. Without a host it does nothing.
     */
    public final void dismissEditor() {
        if (editorHost != null) {
            EditSession editSession = ((PhotoEditorActivity)editorHost).getEditSession();
            if (editSession != null) {
                List displayedImage = editSession.getSources();
                ((PhotoEditorActivity)editorHost).showImages(displayedImage, true);
            }
            ((PhotoEditorActivity)editorHost).closeFragment(this);
        }
    }

    /**
     * Handles the origin-art group by item name. ART_1 applies a colour sketch, ART_2 a plain
     * sketch and ART_3 the FOGGED effect; any other name only records the item as selected.
     */
    public final void applyFilterByName(FilterItem filterItem) {
        selectedFilter = filterItem;
        if (filterItem == null) return;
        String filterItemName = filterItem.name;

        switch (filterItemName) {
            case "ART_1":
                applySketch(true);
                break;

            case "ART_2":
                applySketch(false);
                break;

            case "ART_3":
                // The activity's sketchMode is set from whether a sketch was applied earlier, and
                // its adjust view is shown.
                if (toolbarController != null) {
                    boolean flag = hasSketch;
                    toolbarController.activity.sketchMode = flag;
                    toolbarController.activity.adjustView.setVisibility(View.VISIBLE);
                }

                if (editorHost != null) {
                    EditSession editSession = ((PhotoEditorActivity)editorHost).getEditSession();
                    if (editSession != null) {
                        // FOGGED clears useSketch, zeroes any LUT and SKETCH entries and always
                        // builds a combined pipeline, whatever the edit mode.
                        workingFilter.intensity = intensity;
                        workingFilter.useSketch = false;
                        workingFilter.setFilterId(EffectId.FOGGED);

                        resetFilterFlags(
                                EffectId.LUT,
                                EffectId.SKETCH,
                                false
                        );

                        upsertFilter(EffectId.FOGGED, workingFilter);

                        filterOptions.setCombined(true);

                        List<PipelineFragmentBase> result = editSession.buildPipeline(appliedFilters, filterOptions);

                        if (result.size() == 1) {
                            ((PhotoEditorActivity) editorHost).applyPipeline(result.get(0));
                        } else if (result.size() > 1) {
                            ((PhotoEditorActivity) editorHost).applyPipelines(result);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Applies the selected item's LUT again at the current intensity. It needs a host, a chosen
     * index and a selected item, and unlike onItemSelected it also clears useSketch.
     */
    public final void applyCurrentFilter() {
        if (editorHost != null && selectedIndex != -1 && selectedFilter != null) {
            EditSession editSession = ((PhotoEditorActivity)editorHost).getEditSession();
            if (editSession != null) {
                workingFilter.lutIndex = selectedFilter.lutIndex;
                workingFilter.intensity = intensity;
                workingFilter.useSketch = false;
                workingFilter.setFilterId(EffectId.LUT);

                if (editMode == EditMode.Single) {
                    resetFilterFlags(
                            EffectId.FOGGED,
                            EffectId.SKETCH,
                            false
                    );

                    filterOptions.setCombined(true);
                } else {
                    filterOptions.setCombined(false);
                }

                upsertFilter(EffectId.LUT, workingFilter);

                List<PipelineFragmentBase> result = editSession.buildPipeline(appliedFilters, filterOptions);

                if (result.size() == 1) {
                    ((PhotoEditorActivity) editorHost).applyPipeline(result.get(0));
                } else if (result.size() > 1) {
                    ((PhotoEditorActivity) editorHost).applyPipelines(result);
                }
            }
        }
    }

    /**
     * For every applied entry whose id matches either argument, sets intensity to 0 and useSketch
     * to the given value. The entries stay in the list.
     */
    public final void resetFilterFlags(EffectId first, EffectId second, boolean useSketch) {
        for (FilterParams filterParams : appliedFilters) {
            if (filterParams.filterId == first || filterParams.filterId == second) {
                filterParams.intensity = 0.0f;
                filterParams.useSketch = useSketch;
            }
        }
    }

    /**
     * When the first call returns true, the first entry with the same filterId is overwritten
     * field by field and the loop stops. Otherwise a copy of params is appended, so later changes
     * to workingFilter do not reach that list entry.
     */
    public final void upsertFilter(EffectId effectId, FilterParams params) {
        if (com.bumptech.glide.d_2.A(effectId, appliedFilters)) {
            for (FilterParams filterParams : appliedFilters) {
                if (filterParams.filterId == effectId) {
                    copyFilterFields(params, filterParams);
                    // The id is assigned again after the copy, though copyFilterFields has already
                    // set it from params.
                    filterParams.filterId = effectId;
                    break;
                }
            }
        } else {
            FilterParams copy = new FilterParams();
            copyFilterFields(params, copy);
            appliedFilters.add(copy);
        }

        // Outside Single mode the history's filter list becomes appliedFilters itself, so later
        // edits here are visible through it.
        if (editorHost != null) {
            if (editHistory != null && ((PhotoEditorActivity)editorHost).editMode != EditMode.Single) {
                editHistory.filters = appliedFilters;
            }
        }
    }

    /** Copies the fields this panel edits: the filter, its LUT, both sketch flags and the intensity. */
    private static void copyFilterFields(FilterParams from, FilterParams to) {
        to.setFilterId(from.filterId);
        to.lutIndex = from.lutIndex;
        to.useSketch = from.useSketch;
        to.colorSketch = from.colorSketch;
        to.intensity = from.intensity;
    }

    /**
     * Shows or hides the detail panel with a 250 ms fade plus a horizontal scale about its centre.
     * Showing grows the width from 30% to full; hiding shrinks it to zero, and DetailHideListener
     * handles the end of the scale.
     */
    public final void animateDetail(boolean visible) {
        // The toolbar is marked active even when the animation is skipped.
        if (toolbarController != null) toolbarController.setActive(true);
        if (isDetailAnimating) return;

        AnimationSet animationSet = new AnimationSet(true);
        if (visible) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(250);
            animationSet.addAnimation(alphaAnimation);

            ScaleAnimation scaleAnimation = new ScaleAnimation(0.3f, 1.0f, 1.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(250);
            animationSet.addAnimation(scaleAnimation);

            detailLayout.startAnimation(animationSet);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(250);
            animationSet.addAnimation(alphaAnimation);

            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(250);
            animationSet.addAnimation(scaleAnimation);
            scaleAnimation.setAnimationListener(new DetailHideListener(this, 0));

            detailLayout.startAnimation(animationSet);
        }
    }

    /**
     * Applies SKETCH, in colour when the argument is true, after zeroing any LUT and FOGGED
     * entries with useSketch set true. The toolbar is told a selection and sketch exist even
     * without a host.
     */
    public final void applySketch(boolean color) {
        hasSketch = true;
        if (toolbarController != null) {
            toolbarController.updateControls(true, false, true);
        }
        if (editorHost != null) {
            EditSession editSession = ((PhotoEditorActivity)editorHost).getEditSession();
            if (editSession != null) {
                workingFilter.intensity = intensity;
                workingFilter.useSketch = true;
                workingFilter.setFilterId(EffectId.SKETCH);
                workingFilter.colorSketch = color;

                resetFilterFlags(
                        EffectId.LUT,
                        EffectId.FOGGED,
                        true
                );

                upsertFilter(EffectId.SKETCH, workingFilter);

                filterOptions.setCombined(true);

                List<PipelineFragmentBase> result = editSession.buildPipeline(appliedFilters, filterOptions);
                if (result.size() == 1) {
                    ((PhotoEditorActivity) editorHost).applyPipeline(result.get(0));
                } else if (result.size() > 1) {
                    ((PhotoEditorActivity) editorHost).applyPipelines(result);
                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        // Cancel and OK both set dismissed first, so onDestroyView does not dismiss the panel a
        // second time.
        if (viewId == R.id.editor_fxCancel) {
            dismissed = true;
            if (editorHost != null) {
                dismissEditor();
            }
        } else if (viewId == R.id.editor_fxOk) {
            dismissed = true;
            if (editorHost != null) {
                EditSession editSession = ((PhotoEditorActivity)editorHost).getEditSession();
                if (editSession != null) {
                    FilterParams params = workingFilter;
                    FilterParams originalParams = originalFilter;
                    // Compares the five fields that copyFilterFields copies. For example,
                    // reopening with a restored filter and pressing OK at once finds no
                    // difference, so the source images are shown and no record is added.
                    boolean changed =
                            originalParams != null
                            && params != null
                            && (originalParams.intensity != params.intensity
                            || originalParams.filterId != params.filterId
                            || originalParams.lutIndex != params.lutIndex
                            || originalParams.colorSketch != params.colorSketch
                            || originalParams.useSketch != params.useSketch);

                    if (changed) {
                        if (editorHost != null) {
                            EditRecord editEvent = new EditRecord();
                            editEvent.type = EditRecordType.FILTERS;

                            // The new record carries workingFilter as both its operation params
                            // and its own params, together with the applied list and the category
                            // and index to restore next time.
                            FilterOperation filterChanges = new FilterOperation(3);
                            filterChanges.effectId = params.filterId;
                            filterChanges.setCategory(categoryIndex);
                            filterChanges.index = selectedIndex;
                            filterChanges.params = params;

                            editEvent.operation = filterChanges;
                            editEvent.params = params;
                            editEvent.setFilters(appliedFilters);

                            ((PhotoEditorActivity)editorHost).addRecord(editEvent);
                        }

                        // Changed images are committed through the host; unchanged ones are only
                        // shown again.
                        List displayedImage = editSession.getSources();
                        ((PhotoEditorActivity)editorHost).commitImages(displayedImage);

                    } else {
                        List displayedImage = editSession.getSources();
                        ((PhotoEditorActivity)editorHost).showImages(displayedImage, true);
                    }
                }

                ((PhotoEditorActivity)editorHost).closeFragment(this);
            }
        } else if (viewId == R.id.editor_detail_back) {
            // Back restores the highlight to the category of the last picked item and resets the
            // title. If nothing was picked and that category is 0, it also shows the source images
            // before hiding the detail panel.
            if (categoryAdapter != null && categoryAdapter.selectedPosition != savedCategory) {
                categoryAdapter.setSelectedPosition(savedCategory);
            }

            titleView.setText(getResources().getString(R.string.fenvaro_filters));

            if (savedCategory == 0 && selectedIndex == -1) {
                if (editorHost != null) {
                    EditSession editSession = ((PhotoEditorActivity)editorHost).getEditSession();
                    if (editSession != null) {
                        List images = editSession.getSources();
                        ((PhotoEditorActivity)editorHost).showImages(images, true);
                    }
                }
            }

            animateDetail(false);
        }
    }

    @Override
    public final void onItemClick(int position) {
        categoryIndex = position;

        // Position 0 shows the source images and never opens the detail list. When a toolbar
        // exists it also clears the selection and resets intensity and progress to full.
        if (position == 0) {
            EditSession editSession = ((PhotoEditorActivity)editorHost).getEditSession();
            if (editSession != null) {
                List displayedImage = editSession.getSources();
                ((PhotoEditorActivity)editorHost).showImages(displayedImage, true);
            }

            if (toolbarController != null) {
                selectedIndex = -1;
                needsRefresh = true;
                intensity = 1.0f;
                toolbarController.updateControls(false, false, hasSketch);
                toolbarController.setProgress(100);
                itemAdapter.updateSelection(-1);
            }
        } else {
            // Any other position hides the category row, shows the detail panel and copies the
            // group's items into the item adapter. An empty group leaves the previous items
            // showing.
            categoryRecycler.setVisibility(View.INVISIBLE);
            detailLayout.setVisibility(View.VISIBLE);
            filterRecycler.scrollToPosition(0);

            animateDetail(true);
            if (categories != null) {
                FilterGroup filterGroup = categories.get(position);
                List<FilterItem> images = filterGroup.items;
                selectedItems = images;
                EditorSettingFxAdapter adapter = itemAdapter;
                if (images != null && images.size() > 0) {
                    adapter.items.clear();
                    adapter.items.addAll(images);
                    adapter.notifyDataSetChanged();
                }
            }

            if (itemAdapter != null) {
                // The earlier selection is highlighted only when returning to the category it came
                // from.
                if (position == savedCategory) {
                    itemAdapter.updateSelection(selectedIndex);
                } else {
                    itemAdapter.updateSelection(-1);
                }
            }

            pendingCategory = position;

            String title = getResources().getString(categories.get(position).titleRes);
            // A group whose title string is "BW" shows a different resource string as its title.
            if ("BW".equals(title)) {
                titleView.setText(getResources().getString(R.string.editor_fx_black_white));
            } else {
                titleView.setText(title);
            }

            String originArtTitle = getResources().getString(R.string.filter_origin_art);
            // Opening the origin-art group switches intensity to 0.5 and resets the host pipeline
            // to default SKETCH and FOGGED params. Any other group clears isOriginArt.
            if (!TextUtils.isEmpty(originArtTitle) && originArtTitle.equals(title)) {
                isOriginArt = true;
                intensity = 0.5f;

                ArrayList<FilterBase> filters = new ArrayList<>();
                for (EffectId filterType : originFilterTypes) {
                    FilterParams params = new FilterParams();
                    params.setFilterId(filterType);
                    filters.add(params);
                }

                EditSession editSession = ((PhotoEditorActivity)editorHost).getEditSession();
                List<PipelineFragmentBase> fragments = editSession.buildPipeline(filters, filterOptions);
                ((PhotoEditorActivity)editorHost).setPipeline(fragments, filters);
            } else {
                isOriginArt = false;
            }
        }
    }

    /**
     * Runs before the view is created, so the host, theme, edit mode and history are ready when
     * the lists are built. If the activity is not an EditorHost, they keep their defaults.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity instanceof EditorHost) {
            editorHost = (EditorHost) activity;
        }

        if (editorHost != null) {
            uiTheme = ((PhotoEditorActivity)editorHost).editorMode;
            editMode = ((PhotoEditorActivity)editorHost).editMode;
            editHistory = ((PhotoEditorActivity)editorHost).getEditHistory();
        }

        // Only the WHITE theme reads the two colours from resources. Other themes keep black on
        // white, and onViewCreated applies colours only when the theme is not DEFAULT.
        if (uiTheme == EditorMode.WHITE) {
            accentColor = getResources().getColor(R.color.editor_white_mode_color);
            backgroundColor = getResources().getColor(R.color.editor_white);
        }
    }

    @Override
    public final void onDestroy() {
        // onDestroyView has already deactivated the toolbar by the time this runs; here only the
        // reference is dropped.
        super.onDestroy();

        if (toolbarController != null) {
            toolbarController = null;
        }
    }

    @Override
    public final void onDestroyView() {
        // Deactivates the toolbar. If neither cancel nor OK ran, it restores the source images and
        // closes the fragment through dismissEditor.
        super.onDestroyView();
        if (toolbarController != null) toolbarController.setActive(false);


        if (!dismissed) {
            dismissEditor();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Like onPause, this only calls the superclass.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }
}
