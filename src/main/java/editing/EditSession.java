package editing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.pipeline.PipelineFragmentBase;
import filter.FilterOptions;
import history.EditRecord;

/**
 * The images an editor works on and the edits applied to them. Image lists hold one Bitmap per
 * source image.
 */
public interface EditSession {
    /** The images as they are before any edit. */
    List collectTextures();

    /** The images with the committed edits and then the given filters applied. */
    List processList(List filters, boolean logging);

    /** One render task per source image, carrying the given filters. */
    List buildTasks(List filters, FilterOptions filterOptions);

    default List getSources() {
        return collectTextures();
    }

    default List getItems() {
        return processList(null, false);
    }

    default List getFilters() {
        return getItems();
    }

    default List applyFilters(List filters, FilterOptions filterOptions) {
        return processList(filters, false);
    }

    default List updateFilters(List filters, FilterOptions filterOptions) {
        return applyFilters(filters, filterOptions);
    }

    @SuppressWarnings("unchecked")
    default List<PipelineFragmentBase> buildPipeline(List filters, FilterOptions filterOptions) {
        List tasks = buildTasks(filters, filterOptions);
        return tasks == null ? new ArrayList<>() : tasks;
    }

    default List<EditRecord> getRecords() {
        return Collections.emptyList();
    }

    default List<EditRecord> mergeRecords(ArrayList<EditRecord> records, boolean replace) {
        return getRecords();
    }

    default List getEditList() {
        return new ArrayList();
    }
}
