package editor.adapter;

public interface PreViewPurchaseCallback {
}
