/*
 * Binds one segment of a breadcrumb path bar and, on a tap, sends the StorageActivity to the
 * folder that ends at that segment. The adapter's items hold path segments in order. The segments
 * up to and including the tapped one are joined with "/" into an absolute path, which becomes the
 * adapter's path and is pushed onto the activity's navigation stack. Text and icon colors are
 * chosen once, in the constructor, from the adapter's titleKey and themeColor.
 */
package editor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.activity.StorageActivity;

import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

public final class PathViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView pathIcon;

    public final EditorMultiTypeAdapter editor;

    public TextView pathText;

    public PathViewHolder(EditorMultiTypeAdapter pathAdapter, View view) {
        super(view);
        this.editor = pathAdapter;
        this.pathText = view.findViewById(R.id.tv_path);
        this.pathIcon = view.findViewById(R.id.iv_path);
        // Only the text view takes clicks, so a tap on the icon does nothing.
        this.pathText.setOnClickListener(this);
        // For any titleKey other than "default", text and icon are tinted with themeColor.
        // "default" gives white text (-1 is 0xFFFFFFFF) and leaves the icon untinted.
        if (!"default".equals((String) pathAdapter.titleKey)) {
            int i = pathAdapter.themeColor;
            this.pathText.setTextColor(i);
            this.pathIcon.setColorFilter(i);
            return;
        }
        this.pathText.setTextColor(-1);
    }

    @Override
    public final void onClick(View view) {
        EditorMultiTypeAdapter editor = this.editor;
        int i = getAdapterPosition();
        if (i == RecyclerView.NO_POSITION) {
            return;
        }
        // subList's end index is exclusive, so i + 1 keeps the tapped segment. For example, items
        // ["storage","emulated","0","DCIM"] with index 2 tapped give "/storage/emulated/0".
        List tempPathList = editor.items.subList(0, i + 1);

        StringBuilder sb2 = new StringBuilder();
        for (int i2 = 0; i2 < tempPathList.size(); i2++) {
            sb2.append("/");
            sb2.append((String) tempPathList.get(i2));
        }
        String targetPath = sb2.toString();
        // Nothing happens if the target is the path already held in the adapter's loader field, or
        // if it is the /storage or /storage/emulated level.
        if (!targetPath.equals((String) editor.loader) && !"/storage/emulated".equals(targetPath) && !"/storage".equals(targetPath)) {
            editor.setPath(targetPath);
            // With no storageRef, only the breadcrumb adapter's path changes.
            if (editor.storageRef != null) {
                StorageActivity storageActivity = (StorageActivity) editor.storageRef;
                storageActivity.rootPath = targetPath;
                // The path is pushed and stackIndex is raised by one, so the breadcrumb scrolls to
                // the new top before navigateTo loads the folder.
                storageActivity.pathStack.add(targetPath);
                int i2 = storageActivity.stackIndex + 1;
                storageActivity.stackIndex = i2;
                storageActivity.pathScrollView.smoothScrollToPosition(i2);
                storageActivity.navigateTo(storageActivity.rootPath);
            }
        }
    }
}
