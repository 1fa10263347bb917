package filter;

/** How a list of filters is rendered: as one combined pass or one image per filter. */
public final class FilterOptions {
    public int filterType;
    public boolean combined;
    public boolean preview;
    public boolean finalPass;

    public FilterOptions(int filterType) {
        this.filterType = filterType;
        this.combined = true;
    }

    public FilterOptions(boolean combined, boolean preview, boolean finalPass) {
        this.combined = combined;
        this.preview = preview;
        this.finalPass = finalPass;
    }

    public final void setCombined(boolean combined) {
        this.combined = combined;
    }
}
