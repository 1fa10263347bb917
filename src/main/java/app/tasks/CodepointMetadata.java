// One emoji of a code point table: its first code point and how many it has.
package app.tasks;

import app.gallery.MediaImporter;
import emojimeta.CodepointTable;

public class CodepointMetadata {
    public final MediaImporter repo;
    public final int index;

    public CodepointMetadata(MediaImporter repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    public int getCodepoint() {
        return ((CodepointTable) repo.store).codepoints[index][0];
    }

    public int getCodepointCount() {
        return ((CodepointTable) repo.store).codepoints[index].length;
    }
}
