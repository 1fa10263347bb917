/*
 * Applies a makeup choice made in BeautyCategoryFragment to the render operations and to the
 * makeup panel views. updateSelectionUi pushes a bean's parameter and color entries into
 * MakeupOperations and applies the class's sub option through the view model. It then chooses
 * whether the panel's option list or hint text is visible. selectSubOption handles a direct sub
 * option pick. Both finish by refreshing the fragment's buttons and seek bar and rebinding the
 * affected row in makeupClassAdapter.
 */
package com.faceunity.fu_ui.view.beauty;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.view.EditorListAdapter2;
import com.faceunity.fu_ui.adapter.LipstickAdapter;
import com.faceunity.fu_ui.adapter.MakeupItemAdapter;
import com.faceunity.fu_ui.adapter.SkinBeautyAdapter;
import com.faceunity.fu_ui.operations.MakeupOperations;
import com.faceunity.fu_ui.view.BeautyViewModel2;
import kotlin.jvm.internal.Intrinsics;

import app.support.MultiHolder;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.makeup.MakeupBase;
import app.makeup.MakeupBean;
import app.makeup.MakeupClassBean;
import app.makeup.MakeupSubOption;

/**
 * Holds no state of its own; every view and adapter is read from the fragment at call time. A
 * missing MultiHolder slot just skips that view update, but makeupClassAdapter must already be
 * initialized.
 */
public final class MakeupOptionHandler {
    public final BeautyCategoryFragment fragment;

    public MakeupOptionHandler(BeautyCategoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * makeupClassBean may be null, but makeupBean may not, since its fields are read at once.
     */
    public void updateSelectionUi(MakeupClassBean makeupClassBean, MakeupBean makeupBean) {
        BeautyCategoryFragment fragment = this.fragment;
        BeautyViewModel2 viewModel = fragment.getViewModel();
        MakeupOperations operations = (MakeupOperations) viewModel.getFuRenderRepository().makeupOperation;
        MakeupSubOption beanSubOption = makeupBean.subOption;
        // Each extraEntries pair is passed as putValue(value, key), with the value first.
        for (Map.Entry entry : (Set<Map.Entry>) makeupBean.extraEntries.entrySet()) {
            String key = (String) entry.getKey();
            operations.putValue(entry.getValue(), key);
        }
        // Color entries go in after extraEntries, so for a key present in both, the colorMap value
        // is the one passed last.
        if (beanSubOption != null) {
            LinkedHashMap colorMap = beanSubOption.colorMap;
            if (colorMap != null) {
                for (Map.Entry entry : (Set<Map.Entry>) colorMap.entrySet()) {
                    String key = (String) entry.getKey();
                    operations.putValue(entry.getValue(), key);
                }
            }
        }
        if (makeupClassBean != null) {
            MakeupSubOption classSubOption = makeupClassBean.subOption;
            if (classSubOption != null) {
                // When the class's sub option is enabled, the first entry of subOptions whose flag
                // is off is applied. For example, flags [true, true, false] give index 2, while
                // all true give -1 and nothing is applied.
                if (classSubOption.enabled) {
                    // Find the first sub option whose flag is off.
                    Iterator iterator = makeupClassBean.subOptions.iterator();
                    int index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (!((MakeupSubOption) iterator.next()).enabled) {
                            break;
                        }
                        index++;
                    }
                    if (index >= 0) {
                        fragment.getViewModel().applyMakeup((MakeupSubOption) makeupClassBean.subOptions.get(index));
                        // For the STICK class, the lipstick list in the panel's third slot moves
                        // its selection to that index. Both the old and new positions are
                        // notified, so each row rebinds.
                        if (Intrinsics.areEqual(makeupClassBean.getKey(), "STICK")) {
                            MultiHolder panel = fragment.getMakeupPanel();
                            RecyclerView classList;
                            RecyclerView.Adapter adapter;
                            if (panel != null && (classList = (RecyclerView) panel.getThird()) != null) {
                                adapter = classList.getAdapter();
                            } else {
                                adapter = null;
                            }
                            LipstickAdapter lipstickAdapter;
                            if (adapter instanceof LipstickAdapter) {
                                lipstickAdapter = (LipstickAdapter) adapter;
                            } else {
                                lipstickAdapter = null;
                            }
                            if (lipstickAdapter != null) {
                                int previousPosition = lipstickAdapter.selectedIndex;
                                lipstickAdapter.selectedIndex = index;
                                lipstickAdapter.notifyItemChanged(previousPosition);
                                lipstickAdapter.notifyItemChanged(lipstickAdapter.selectedIndex);
                            }
                        }
                    }
                } else {
                    // A class sub option that is not enabled is applied as is.
                    fragment.getViewModel().applyMakeup(classSubOption);
                }
            }
        }

        // Three cases follow: the bean has its own sub options, the class has none, or the class
        // has some while the bean has none.
        if (!((Collection) makeupBean.subOptions).isEmpty()) {
            MultiHolder panel = fragment.getMakeupPanel();
            RecyclerView optionList;
            if (panel != null) {
                optionList = (RecyclerView) panel.getFourth();
            } else {
                optionList = null;
            }
            if (optionList != null) {
                // A fresh EditorListAdapter2 is built on each call from the bean and the
                // fragment's tick listener.
                optionList.setAdapter(new EditorListAdapter2(fragment.requireContext(), makeupBean, fragment.getTickListener()));
            }
            MultiHolder textPanel = fragment.getMakeupPanel();
            View hintText;
            if (textPanel != null) {
                hintText = (AppCompatTextView) textPanel.getFifth();
            } else {
                hintText = null;
            }
            if (hintText != null) {
                hintText.setVisibility(View.GONE);
            }
            MultiHolder listPanel = fragment.getMakeupPanel();
            View optionView;
            if (listPanel != null) {
                optionView = (RecyclerView) listPanel.getFourth();
            } else {
                optionView = null;
            }
            if (optionView != null) {
                optionView.setVisibility(View.VISIBLE);
            }
        } else if (makeupClassBean != null && !makeupClassBean.hasSubOptions()) {
            MultiHolder panel = fragment.getMakeupPanel();
            RecyclerView optionList;
            if (panel != null) {
                optionList = (RecyclerView) panel.getFourth();
            } else {
                optionList = null;
            }
            if (optionList != null) {
                optionList.setAdapter(null);
            }
            MultiHolder textPanel = fragment.getMakeupPanel();
            View hintText;
            if (textPanel != null) {
                hintText = (AppCompatTextView) textPanel.getFifth();
            } else {
                hintText = null;
            }
            if (hintText != null) {
                hintText.setVisibility(View.VISIBLE);
            }
        } else if (makeupClassBean != null && makeupClassBean.hasSubOptions()) {
            MultiHolder panel = fragment.getMakeupPanel();
            View optionView;
            if (panel != null) {
                optionView = (RecyclerView) panel.getFourth();
            } else {
                optionView = null;
            }
            // Visibility here follows makeupBean.enabled, not the class's flag.
            boolean enabled = makeupBean.enabled;
            if (optionView != null) {
                // An enabled bean hides the list and shows
                // the hint, and a disabled one does the reverse.
                optionView.setVisibility(!enabled ? View.VISIBLE : View.GONE);
            }
            MultiHolder textPanel = fragment.getMakeupPanel();
            View hintText;
            if (textPanel != null) {
                hintText = (AppCompatTextView) textPanel.getFifth();
            } else {
                hintText = null;
            }
            if (hintText != null) {
                hintText.setVisibility(!enabled ? View.GONE : View.VISIBLE);
            }
        }

        fragment.updateButtonStates();
        fragment.updateSeekBarVisibility();
        SkinBeautyAdapter classAdapter = fragment.makeupClassAdapter;
        // Throws Kotlin's uninitialized-property exception if the class adapter was never set,
        // after the earlier UI work has already run.
        if (classAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("makeupClassAdapter");
            throw null;
        }
        // indexOf returns -1 when makeupClassBean is null or absent from the current list, and
        // then no row is notified.
        int index = classAdapter.getCurrentList().indexOf(makeupClassBean);
        if (index != -1) {
            classAdapter.notifyItemChanged(index);
        }
    }

    /**
     * The choice is stored on the host before it is applied, so later reads of host.subOption see
     * it.
     */
    public void selectSubOption(MakeupBase host, MakeupSubOption subOption) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(subOption, "subOption");
        host.subOption = subOption;
        BeautyCategoryFragment fragment = this.fragment;
        fragment.getViewModel().applyMakeup(subOption);
        if (host instanceof MakeupClassBean) {
            MakeupClassBean classBean = (MakeupClassBean) host;
            // Only a STICK class updates panel views here; any other host just gets the button and
            // seek bar refresh at the end.
            if (Intrinsics.areEqual(classBean.getKey(), "STICK")) {
                MultiHolder panel = fragment.getMakeupPanel();
                View optionView;
                if (panel != null) {
                    optionView = (RecyclerView) panel.getFourth();
                } else {
                    optionView = null;
                }
                int hidden = View.GONE;
                boolean enabled = subOption.enabled;
                if (optionView != null) {
                    // Same rule as in updateSelectionUi: an enabled option hides the option list
                    // and shows the hint.
                    optionView.setVisibility(!enabled ? View.VISIBLE : View.GONE);
                }

                MultiHolder textPanel = fragment.getMakeupPanel();
                View hintText;
                if (textPanel != null) {
                    hintText = (AppCompatTextView) textPanel.getFifth();
                } else {
                    hintText = null;
                }
                if (hintText != null) {
                    hintText.setVisibility(enabled ? View.VISIBLE : hidden);
                }

                // An enabled option passes -1, a position no row has, to the color adapter. A
                // disabled one selects the first color, but only when the class has no bean.
                if (enabled) {
                    MakeupItemAdapter colorAdapter = fragment.getMakeupColorAdapter();
                    if (colorAdapter != null) {
                        colorAdapter.selectPosition(-1);
                    }
                } else if (classBean.getBean() == null) {
                    MakeupItemAdapter colorAdapter = fragment.getMakeupColorAdapter();
                    if (colorAdapter != null) {
                        colorAdapter.selectPosition(0);
                    }
                }

                SkinBeautyAdapter classAdapter = fragment.makeupClassAdapter;
                if (classAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("makeupClassAdapter");
                    throw null;
                }

                int index = classAdapter.getCurrentList().indexOf(classBean);
                if (index != -1) {
                    classAdapter.notifyItemChanged(index);
                }
            }
        }

        // Runs for every host type, after any STICK-specific view work.
        fragment.updateButtonStates();
        fragment.updateSeekBarVisibility();
    }
}
