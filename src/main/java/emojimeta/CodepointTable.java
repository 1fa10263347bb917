// An emoji font's metadata list: the code points of each emoji.
package emojimeta;

public class CodepointTable {
    public final int[][] codepoints;

    public CodepointTable(int[][] codepoints) {
        this.codepoints = codepoints;
    }

    public int getCount() {
        return codepoints.length;
    }
}
