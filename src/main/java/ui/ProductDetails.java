package ui;

// A product with its display entry; entries sort by order.
public final class ProductDetails {
    public Entry entry;

    public static final class Entry {
        public int order;
    }
}
