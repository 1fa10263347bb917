package app.media.process;

import app.compare.CompareCallback;

import java.util.Comparator;
import java.util.List;

// Diff of two lists sorted by the same comparator: items on both sides are matched, new ones inserted, gone ones removed.
public final class MediaListDiff {
    private MediaListDiff() {
    }

    public static void dispatch(List oldList, List newList, Comparator comparator, CompareCallback callback) {
        int i = 0;
        int j = 0;
        while (i < oldList.size() || j < newList.size()) {
            if (j >= newList.size()) {
                callback.onRemoved(oldList.get(i++));
            } else if (i >= oldList.size()) {
                callback.onInserted(newList.get(j++));
            } else {
                int order = comparator.compare(oldList.get(i), newList.get(j));
                if (order == 0) {
                    callback.onMatched(oldList.get(i++));
                    j++;
                } else if (order < 0) {
                    callback.onRemoved(oldList.get(i++));
                } else {
                    callback.onInserted(newList.get(j++));
                }
            }
        }
    }
}
