/*
 * Binds one folder row of the storage browser, with a name, an icon and a checkbox whose changes
 * go to a StorageCheckListener. Tapping the row opens that folder in the StorageActivity held in
 * the adapter's extra field. The folder path is pushed onto the activity's path stack and set on
 * the breadcrumb adapter. The activity then scrolls to the new stack entry, loads the folder and
 * shows a shortened form of its path.
 */
package editor.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.activity.StorageActivity;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public final class StorageItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView text;

    public final CheckBox checkBox;

    public final EditorListAdapter adapter;

    public StorageItemViewHolder(EditorListAdapter editorListAdapter, View view) {
        super(view);
        this.adapter = editorListAdapter;
        AppCompatImageView appCompatImageView = view.findViewById(R.id.iv_storage_list_icon);
        this.text = view.findViewById(R.id.storage_list_item_text);
        this.checkBox = view.findViewById(R.id.storage_list_item_checkbox);
        // The checkbox has its own listener, so ticking it does not open the folder; only a tap on
        // the row itself does.
        this.checkBox.setOnCheckedChangeListener(new StorageCheckListener(this));
        view.setOnClickListener(this);
        // For a theme other than "default", text and icon are tinted with the adapter's
        // selectedIndex value used as a color, and the checkbox gets a white drawable. All of this
        // is skipped when the adapter has no context.
        if (!"default".equals((String) editorListAdapter.arg1)) {
            Context context = (Context) editorListAdapter.context;
            if (context != null) {
                this.text.setTextColor(editorListAdapter.selectedIndex);
                appCompatImageView.setColorFilter(editorListAdapter.selectedIndex);
                this.checkBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.editor_pref_checkbox_white));
            }
        }
    }

    @Override
    public final void onClick(View view) {
        StorageListener storageListener = (StorageListener) this.adapter.extra;
        if (storageListener != null) {
            int pathPos = getAdapterPosition();
            StorageActivity storageActivity = (StorageActivity) storageListener;
            ArrayList<String> pathList = storageActivity.folderList;
            // The position is checked against folderList bounds, so a tap on an unbound row (-1)
            // or a stale row is ignored.
            if (pathList != null && pathPos >= 0 && pathPos < pathList.size()) {
                storageActivity.rootPath = pathList.get(pathPos);
                storageActivity.pathStack.add(storageActivity.rootPath);
                // stackIndex is raised after the push so that it points at the new top entry,
                // which the path bar then scrolls to.
                storageActivity.stackIndex = storageActivity.stackIndex + 1;
                storageActivity.pathAdapter.setPath(storageActivity.rootPath);
                storageActivity.pathScrollView.smoothScrollToPosition(storageActivity.stackIndex);
                storageActivity.navigateTo(storageActivity.rootPath);
                // The external storage root is replaced with "/sdcard". For example, if the root
                // is /storage/emulated/0, the path /storage/emulated/0/DCIM is shown as
                // /sdcard/DCIM.
                storageActivity.currentPathView.setText(storageActivity.rootPath.replace(Environment.getExternalStorageDirectory().getAbsolutePath(), "/sdcard"));
            }
        }
    }
}
