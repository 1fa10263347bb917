// A node of the emoji lookup trie: children by code point, and the emoji that ends here.
package app.tasks;

import android.util.SparseArray;

public class BeautyMakeupAdapter {
    public final SparseArray<BeautyMakeupAdapter> children;
    public CodepointMetadata data;

    public BeautyMakeupAdapter(int capacity) {
        children = new SparseArray<>(capacity);
    }

    public void add(CodepointMetadata metadata, int start, int end) {
        int codepoint = ((emojimeta.CodepointTable) metadata.repo.store).codepoints[metadata.index][start];
        BeautyMakeupAdapter node = children.get(codepoint);
        if (node == null) {
            node = new BeautyMakeupAdapter(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.add(metadata, start + 1, end);
        } else {
            node.data = metadata;
        }
    }
}
