// Observer under its shortened name: puts a sticker group's rows into the sticker grid of StickerShowFragment.
package androidx.lifecycle;

import androidx.recyclerview.widget.RecyclerView;

import app.sticker.ui.StickerAdapter;

import java.util.List;

public final class v1_2 implements Observer<Object> {
    private final StickerAdapter adapter;

    public v1_2(Object owner, RecyclerView recyclerView, StickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(Object items) {
        adapter.items = (List<?>) items;
        adapter.notifyDataSetChanged();
    }
}
