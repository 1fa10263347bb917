/*
 * Lets the user browse folders under external storage, starting at its root. rootPath holds the
 * folder being shown and pathStack the folders visited, with index 0 as the start. listSubfolders
 * fills folderList, and navigateTo reloads it in place for a given path. The folder list uses
 * EditorListAdapter, and a horizontal list uses EditorMultiTypeAdapter, updated through setPath;
 * both receive this activity as their StorageListener. Back handling either steps up pathStack or,
 * at the root, opens a create-folder EditorTipDialog whose listener is a MediaImporter.
 */
package com.fenvaro.lib.photos.editor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.fenvaro.lib.photos.editor.view.EditorTipDialog;

import app.gallery.MediaImporter;

import editor.adapter.StorageListener;
import editor.adapter.EditorListAdapter;
import editor.adapter.EditorMultiTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

public class StorageActivity extends AppCompatActivity implements View.OnClickListener, StorageListener {
    public TextView currentPathView;

    public ImageView backButton;

    public RecyclerView folderRecycler;

    /**
     * Starts as the external storage root and is replaced, on back navigation, by the pathStack
     * entry at stackIndex.
     */
    public String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    public final ArrayList folderList = new ArrayList<>();

    public RecyclerView pathScrollView;

    public final ArrayList pathStack = new ArrayList<>();

    public int stackIndex = 0;

    public RelativeLayout rootLayout;

    public EditorMultiTypeAdapter pathAdapter;

    public EditorListAdapter folderAdapter;

    public String styleType = "default";

    public static final int DEFAULT_MODE = 0;

    public int primaryColor;

    public int backgroundColor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d_2.S(this);
        setContentView(R.layout.editor_preference_storage_dialog);
        Intent intent = getIntent();
        if (intent != null) {
            styleType = intent.getStringExtra("key_style_type");
            if ("white".equals(styleType)) {
                primaryColor = getResources().getColor(R.color.editor_white_mode_color);
                backgroundColor = getResources().getColor(R.color.editor_white);
            }
        }
        backButton = findViewById(R.id.storage_return);
        currentPathView = findViewById(R.id.storage_current_path);
        // Replacing the whole root string shows the starting folder as /sdcard.
        currentPathView.setText(rootPath.replace(rootPath, "/sdcard"));
        ImageView saveButton = findViewById(R.id.storage_background);
        folderRecycler = findViewById(R.id.storage_list);
        rootLayout = findViewById(R.id.rl_storage_dialog);
        pathStack.add(rootPath);
        // The root's subfolders are loaded before the adapter is created with this same list
        // instance.
        folderList.addAll(listSubfolders(rootPath));
        folderRecycler.setLayoutManager(new LinearLayoutManager(this));
        folderAdapter = new EditorListAdapter(this, folderList);
        // The adapter's arg1, selectedIndex and previousIndex fields carry the style name and the
        // two colours, which are 0 unless the style is white.
        folderAdapter.arg1 = styleType;
        folderAdapter.selectedIndex = primaryColor;
        folderAdapter.previousIndex = backgroundColor;
        folderRecycler.setAdapter(folderAdapter);
        folderAdapter.extra = this;

        backButton.setOnClickListener(this);

        pathScrollView = findViewById(R.id.scroll_path);
        LinearLayoutManager scrollManager = new LinearLayoutManager(this);
        scrollManager.setOrientation(RecyclerView.HORIZONTAL);
        pathScrollView.setLayoutManager(scrollManager);
        pathAdapter = new EditorMultiTypeAdapter();
        pathAdapter.storageRef = this;
        pathAdapter.titleKey = styleType;
        pathAdapter.themeColor = primaryColor;
        pathScrollView.setAdapter(pathAdapter);
        pathAdapter.setPath(rootPath);

        if (!"default".equals(styleType)) {
            d_2.R(this);
            backButton.setColorFilter(primaryColor);
            currentPathView.setTextColor(primaryColor);
            rootLayout.setBackgroundColor(backgroundColor);
        }
    }

    public final void navigateTo(String path) {
        // Rejects null and any path shorter than four characters, the length of DIRECTORY_DCIM;
        // otherwise the list is refilled and handed back to the adapter.
        if (path == null || path.length() < Environment.DIRECTORY_DCIM.length()) return;
        String suffix = path.substring(Environment.DIRECTORY_DCIM.length());
        boolean isRoot = "".equals(suffix);
        folderList.clear();
        // For a path that is not a directory, listSubfolders returns that path alone, so the list
        // shows a single entry.
        List children = listSubfolders(path);
        folderList.addAll(children);
        folderAdapter.setItems(folderList);
    }

    public final void showCreateFolderDialog() {
        // folderAdapter.style is read as the chosen folder's name and resolved under the current
        // rootPath.
        String folderName = (String) folderAdapter.style;
        String folderPath = rootPath + "/" + folderName;
        // The dialog falls back to the current folder when the selection is not a directory.
        String dialogPath = folderPath;
        File file = new File(folderPath);
        if (!file.isDirectory()) {
            dialogPath = rootPath;
        }

        int controlColor;
        int textColor;
        if ("white".equals(styleType)) {
            controlColor = backgroundColor;
            textColor = primaryColor;
        } else {
            controlColor = getResources().getColor(R.color.editor_colorBackground);
            textColor = Color.WHITE;
        }
        // Checked after the colours are chosen but before the dialog is built, so no dialog is
        // attached to a finishing or destroyed activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        EditorTipDialog dialog = new EditorTipDialog(this, controlColor, textColor, "", dialogPath, false, false, "", -1, true);
        dialog.listener = new MediaImporter(this,
                folderName, folderPath, dialog, 9);
        dialog.show();
    }

    /**
     * Steps back through pathStack when its first entry differs from rootPath; when they are
     * equal, back opens the create-folder dialog instead of leaving.
     */
    @Override
    public final void onBackPressed() {
        String root = (String) pathStack.get(0);
        boolean isRoot = rootPath.equals(root);
        if (!isRoot) {
            pathStack.remove(stackIndex);
            stackIndex--;
            // Clamps at 0 so the index used for scrolling and for get() stays valid.
            if (stackIndex < 0) {
                stackIndex = 0;
            }
            pathScrollView.smoothScrollToPosition(stackIndex);
            rootPath = (String) pathStack.get(stackIndex);
            navigateTo(rootPath);
            // Replaces the storage-root prefix with /sdcard, so a folder such as root/DCIM shows
            // as /sdcard/DCIM.
            currentPathView.setText(rootPath.replace(Environment.getExternalStorageDirectory().getAbsolutePath(), "/sdcard"));
            pathAdapter.setPath(rootPath);
        }

        if (isRoot) {
            showCreateFolderDialog();
        }
    }

    /**
     * Only the return arrow is handled, and it finishes without setting a result.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.storage_return) {
            finish();
        }
    }


    /**
     * Returns the absolute paths of directories directly under parentPath. listFiles returns null
     * on an I/O error, which yields an empty list. A path that is not a directory comes back as
     * its own single entry.
     */
    public static ArrayList listSubfolders(String parentPath) {
        ArrayList result = new ArrayList();
        File dir = new File(parentPath);
        if (dir.isDirectory()) {
            File[] list = dir.listFiles();
            if (list != null) {
                for (File file : list) {
                    if (file.isDirectory() && file.exists()) {
                        result.add(file.getAbsolutePath());
                    }
                }
            }
        } else {
            result.add(dir.getAbsolutePath());
        }
        return result;
    }
}
