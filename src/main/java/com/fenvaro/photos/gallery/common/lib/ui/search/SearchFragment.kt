/*
 * Builds its view in code: a single-line field above a result list. Each text change cancels the
 * running search, then either posts an empty result for blank text or launches SearchMediaTask in
 * the shared view model's scope. searchResults is copied into results, which backs the adapter. A
 * row click reaches openResult, which posts that group's media to SearchStoreHolder.store and adds
 * SearchFragment2 on the back stack.
 */
package com.fenvaro.photos.gallery.common.lib.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.gallery.common.lib.viewmodel.GalleryViewModel
import com.fenvaro.photos.gallery.common.lib.viewmodel.SearchMediaTask
import gallery.SearchResultGroupItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sweet.selfie.beauty.camera.ar.R

/** Searches the media index by date, place and label as the user types; a result opens its items. */
class SearchFragment : Fragment() {
    private val viewModel: GalleryViewModel by activityViewModels()
    private lateinit var editText: EditText
    /**
     * Shared by reference with the adapter, so it is refilled in place and the adapter notified.
     */
    private val results = ArrayList<SearchResultGroupItem>()
    private lateinit var adapter: SearchResultAdapter
    /**
     * Kept so the next keystroke can cancel the previous search.
     */
    private var searchJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        editText = EditText(context).apply {
            isSingleLine = true
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Runs on every edit, so every keystroke starts a new search.
                override fun afterTextChanged(s: Editable?) = search(s?.toString().orEmpty())
            })
        }
        adapter = SearchResultAdapter(inflater, results, SearchItemClickListener(0, this))
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SearchFragment.adapter
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // A clickable root takes touches itself instead of letting them reach the views
            // beneath it.
            isClickable = true
            addView(editText, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            addView(list, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Null, a non-list value, or entries of another type leave those entries out of the
        // results.
        viewModel.searchResults.observe(viewLifecycleOwner) { found ->
            results.clear()
            (found as? List<*>)?.filterIsInstanceTo(results)
            adapter.notifyDataSetChanged()
        }
        // Posted so focus and the keyboard request happen once the field is attached.
        editText.post { showKeyboard() }
    }

    private fun search(text: String) {
        // Cancelled before the blank check, so clearing the field also stops the last search.
        searchJob?.cancel()
        if (text.isBlank()) {
            viewModel.searchResults.value = emptyList<SearchResultGroupItem>()
            return
        }
        // In viewModelScope the search outlives this view; only the next search cancels it.
        searchJob = viewModel.viewModelScope.launch { SearchMediaTask(viewModel, text).run() }
    }

    /** Shows the items of one result in the album grid over the search. */
    fun openResult(position: Int) {
        // Stale or out-of-range positions are ignored.
        val item = results.getOrNull(position) ?: return
        // The media go through the shared holder, not arguments; postValue sets them
        // asynchronously.
        SearchStoreHolder.store.postValue(item.mediaList)
        // Skipped without an activity; the class's simple name serves as both tag and back stack
        // name.
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.child_fragment_container, SearchFragment2(), SearchFragment2::class.java.simpleName)
            ?.addToBackStack(SearchFragment2::class.java.simpleName)
            ?.commit()
    }

    fun showKeyboard() {
        // SHOW_IMPLICIT is a request; the system may not show the keyboard.
        editText.requestFocus()
        (requireContext().getSystemService(InputMethodManager::class.java))?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
