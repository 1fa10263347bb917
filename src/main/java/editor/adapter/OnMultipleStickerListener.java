package editor.adapter;

public interface OnMultipleStickerListener {
}
