package callbacks;

/** A shop screen whose fragment asks it to go back. */
public interface ShopBackListener {
    void onBack();
}
