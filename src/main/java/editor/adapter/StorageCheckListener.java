/*
 * Reacts to a storage row's checkbox by keeping at most one checked tag, stored in the list
 * adapter's style field. When the toggled tag is the checked one, it opens the StorageActivity's
 * create-folder dialog. It does nothing while the adapter's extra field holds no listener.
 */
package editor.adapter;

import android.widget.CompoundButton;

import com.fenvaro.lib.photos.editor.activity.StorageActivity;

public final class StorageCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final StorageItemViewHolder holder;
    
    public StorageCheckListener(StorageItemViewHolder viewHolder) {
        this.holder = viewHolder;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        StorageItemViewHolder storageViewHolder = this.holder;
        StorageListener storageListener = (StorageListener) storageViewHolder.adapter.extra;
        if (storageListener != null) {
            // The button's tag identifies the row and must be a String.
            String str2 = (String) compoundButton.getTag();
            if (z) {
                storageViewHolder.adapter.style = str2;
            } else {
                String str = (String) storageViewHolder.adapter.style;
                if (str != null && str.equals(str2)) {
                    storageViewHolder.adapter.style = null;
                }
            }
            String str5 = (String) storageViewHolder.adapter.style;
            // This holds only after a check with a non-null tag. An uncheck either clears style or
            // leaves it at another tag, so no dialog opens.
            if (str5 != null && str5.equals(str2)) {
                storageViewHolder.getAdapterPosition();
                ((StorageActivity) storageListener).showCreateFolderDialog();
            }
        }
    }
}
