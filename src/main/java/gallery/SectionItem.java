/*
 * Section entry holding a start index, an end index and an expanded flag, all fixed at
 * construction, on top of MediaItem2's date ordering.
 */
package gallery;

public final class SectionItem extends MediaItem2 {
    public final int endIndex;
    public final boolean expanded;
    public final int startIndex;

    public SectionItem(int startIndex, int endIndex, boolean expanded) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.expanded = expanded;
    }
}
