package pager;

// A pager page's slot.
public final class PageInfo {
    public int position;
}
