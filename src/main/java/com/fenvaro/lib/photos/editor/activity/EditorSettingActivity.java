/*
 * Shows the editor's save settings (quality, output format, resolution, save folder and colour
 * style), seeded from the launching intent and handed back when the user leaves. onCreate reads
 * the intent extras and builds one SettingItem list per option row. It wires each
 * EditorSettingFxAdapter's selection callback to update the matching field and write it to the
 * default SharedPreferences, then preselects rows from the incoming values. Choosing a folder goes
 * through StorageActivity with request code 33, and onActivityResult takes in the returned path.
 * onBackPressed returns the current values plus an isChange flag as RESULT_OK data.
 */
package com.fenvaro.lib.photos.editor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.insets.InsetsMarginListener;

import com.bumptech.glide.d_2;

import editor.adapter.EditorSettingFxAdapter;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

import app.editor.item.SettingItem;
import editor.adapter.ItemSelectListener;

public class EditorSettingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * One SettingItem per entry of qualityNames, in the same order, so an adapter position indexes
     * straight into this list.
     */
    public final ArrayList qualityItems = new ArrayList();

    public final ArrayList formatItems = new ArrayList();

    /**
     * Built from either the standard or the HD resolution table; the resolution callback picks its
     * table by the same isSingleEditor and deviceLevel test, so a position maps to the same value
     * that labelled the row.
     */
    public final ArrayList resolutionItems = new ArrayList();

    public AppCompatTextView savePathView;

    public AppCompatImageView backButton;

    public AppCompatImageView rightButton;

    public AppCompatTextView titleView;

    public RecyclerView qualityList;

    public EditorSettingFxAdapter qualityAdapter;

    public String[] qualityNames;

    public RecyclerView formatList;

    public EditorSettingFxAdapter formatAdapter;

    /**
     * Replaced by a single PNG entry when the caller asks for a transparent background, which
     * moves PNG to position 0.
     */
    public String[] formatNames = new String[]{"JPEG", "PNG", "WEBP"};

    public RecyclerView resolutionList;

    /**
     * Names and values are parallel arrays: index i of a name array labels index i of the matching
     * value array.
     */
    public final String[] resolutionNames = new String[]{"2048", "1920", "1660", "1080", "1024", "720"};

    /**
     * HD table, used for rows only by the single-image editor when deviceLevel is above 0; it puts
     * 4096 and 3200 first, so each shared size sits two positions later than in the standard
     * table.
     */
    public final String[] resolutionNamesHd = new String[]{"4096", "3200", "2048", "1920", "1660", "1080", "1024", "720"};

    public final int[] resolutionValues = new int[]{2048, 1920, 1660, 1080, 1024, 720};

    public final int[] resolutionValuesHd = new int[]{4096, 3200, 2048, 1920, 1660, 1080, 1024, 720};

    public EditorSettingFxAdapter resolutionAdapter;

    public String savePath;

    /**
     * Only 100, 60 and 30 map to a quality row when preselecting; any other value leaves the
     * quality row unselected.
     */
    public int imageQuality = 100;

    public String imageFormat = "JPEG";

    /**
     * Preselection marks a resolution row only when this equals one of the table values exactly.
     */
    public int imageSize = 1920;

    /**
     * Set by every selection callback and by a returned folder path, then sent back as isChange.
     */
    public boolean isChanged = false;

    public LinearLayout settingLayout;

    public LinearLayout globalLayout;

    public TextView qualityLabel;

    public TextView formatLabel;

    public TextView resolutionLabel;

    public TextView pathLabel;

    public TextView styleLabel;

    public AppCompatImageView pathButton;

    public RecyclerView styleList;

    public EditorSettingFxAdapter styleAdapter;

    public final ArrayList styleItems = new ArrayList();

    public String[] styleNames;

    /**
     * Either default or white after onCreate's style logic; anything other than default triggers
     * the recolouring at the end of onCreate.
     */
    public String styleType = "default";

    public static final int DEFAULT_MODE = 0;

    public int themeMode = DEFAULT_MODE;

    public boolean showStyle = false;

    public LinearLayout pathLayout;

    public boolean isSingleEditor = false;

    public boolean followSystem = false;

    /**
     * A value above 0 selects the HD resolution table, but only together with isSingleEditor.
     */
    public int deviceLevel = 2;

    public String settingTitle;

    public boolean transparentBackground = false;

    public SharedPreferences preferences;

    /**
     * primaryColor and backgroundColor are assigned only for the white style.
     */
    public int primaryColor;

    public int backgroundColor;


    /**
     * Builds the screen in one pass, and the order matters: the option lists must be filled before
     * the adapters are created, and the adapters must exist before the incoming values are
     * preselected.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d_2.S(this);
        setContentView(R.layout.activity_editor_settings);
        Intent intent = getIntent();
        if (intent != null) {
            savePath = intent.getStringExtra("save_path");
            imageQuality = intent.getIntExtra("save_image_quality", 100);
            imageFormat = intent.getStringExtra("save_image_format");
            imageSize = intent.getIntExtra("save_image_size", 1920);
            styleType = intent.getStringExtra("key_style_type");
            deviceLevel = intent.getIntExtra("key_device_level", 2);
            showStyle = intent.getBooleanExtra("key_show_style", false);
            isSingleEditor = intent.getBooleanExtra("key_is_single_editor", false);
            followSystem = intent.getBooleanExtra("key_follow_system", false);
            transparentBackground = intent.getBooleanExtra("isTransparentBackground", false);
            settingTitle = intent.getStringExtra("key_setting_title");
            // followSystem overrides whatever key_style_type carried, so the white-colour block
            // below sees the system-derived style.
            if (followSystem) {
                // Dark style in night mode, white style otherwise.
                int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                    styleType = "default";
                } else {
                    styleType = "white";
                }
            }
            // Colours are only loaded here; they are applied near the end of onCreate, once every
            // view has been looked up.
            if ("white".equals(styleType)) {
                primaryColor = getResources().getColor(R.color.editor_white_mode_color);
                backgroundColor = getResources().getColor(R.color.editor_white);
                themeMode = 1;
            }
        }
        qualityList = findViewById(R.id.editor_setting_quality);
        formatList = findViewById(R.id.editor_setting_format);
        resolutionList = findViewById(R.id.editor_setting_resolution);
        pathButton = findViewById(R.id.iv_setting_select_path);
        savePathView = findViewById(R.id.tv_setting_save_path);
        backButton = findViewById(R.id.iv_global_back);
        titleView = findViewById(R.id.tv_global_title);
        rightButton = findViewById(R.id.iv_global_right);
        settingLayout = findViewById(R.id.ll_setting);
        globalLayout = findViewById(R.id.ll_global);
        qualityLabel = findViewById(R.id.tv_setting_quality);
        formatLabel = findViewById(R.id.tv_setting_format);
        resolutionLabel = findViewById(R.id.tv_setting_resolution);
        pathLabel = findViewById(R.id.tv_setting_path);
        styleLabel = findViewById(R.id.tv_setting_style);
        styleList = findViewById(R.id.editor_setting_style);
        pathLayout = findViewById(R.id.ll_setting_path);
        rightButton.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        pathButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(settingTitle)) {
            titleView.setText(settingTitle);
        }
        // The single-image editor hides the resolution row, though its list is still built and
        // preselected below.
        if (isSingleEditor) {
            resolutionLabel.setVisibility(View.GONE);
            resolutionList.setVisibility(View.GONE);
        }

        // From API 30 on the folder-picker row is hidden, leaving the default or intent-supplied
        // path in place.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            pathLayout.setVisibility(View.GONE);
            pathLabel.setVisibility(View.GONE);
        }
        // Fetched before any adapter exists; both save helpers skip writing while preferences is
        // null.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (!showStyle) {
            styleLabel.setVisibility(View.GONE);
            styleList.setVisibility(View.GONE);
        }

        // Quality rows come in the order HD, ordinary, low; the preselection switch relies on
        // positions 0, 1 and 2 meaning 100, 60 and 30.
        qualityNames = new String[]{getString(R.string.editor_setting_hd), getString(R.string.editor_setting_ordinary), getString(R.string.editor_setting_low)};
        styleNames = new String[]{getString(R.string.fenvaro_music_eq_sensor),
                getString(R.string.editor_white)};
        for (String name : qualityNames) {
            SettingItem filterItem = new SettingItem();
            filterItem.name = name;
            qualityItems.add(filterItem);
        }
        if (transparentBackground) {
            formatNames = new String[]{"PNG"};
        }
        for (String formatName : formatNames) {
            SettingItem item1 = new SettingItem();
            item1.name = formatName;
            formatItems.add(item1);
        }
        // Example: the single editor with deviceLevel 1 gets eight rows starting 4096, 3200; every
        // other combination gets the six-row standard table starting 2048.
        if (isSingleEditor) {
            if (deviceLevel > 0) {
                for (int i = 0; i < resolutionNamesHd.length; i++) {
                    SettingItem item = new SettingItem();
                    item.name = resolutionNamesHd[i];
                    item.value = resolutionValuesHd[i];
                    resolutionItems.add(item);
                }
            } else {
                for (int i = 0; i < resolutionNames.length; i++) {
                    SettingItem item = new SettingItem();
                    item.name = resolutionNames[i];
                    item.value = resolutionValues[i];
                    resolutionItems.add(item);
                }
            }
        } else {
            for (int i = 0; i < resolutionNames.length; i++) {
                SettingItem item = new SettingItem();
                item.name = resolutionNames[i];
                item.value = resolutionValues[i];
                resolutionItems.add(item);
            }
        }

        for (String styleName : styleNames) {
            SettingItem item = new SettingItem();
            item.name = styleName;
            styleItems.add(item);
        }
        // Each adapter receives styleType so its rows draw in the current style, and each grid is
        // four columns wide.
        qualityAdapter = new EditorSettingFxAdapter(this, qualityItems, styleType);
        qualityList.setLayoutManager(new GridLayoutManager(this, 4));
        qualityList.setAdapter(qualityAdapter);

        // Matches on the row's displayed name rather than its position, so the case labels must
        // equal the localized strings loaded into qualityNames; a name that matches no case still
        // sets isChanged but leaves quality and preferences unchanged.
        qualityAdapter.extra = (ItemSelectListener) position -> {
            isChanged = true;
            switch (((SettingItem) qualityItems.get(position)).name) {
                case "HD": {
                    imageQuality = 100;
                    saveIntPreference(this, "save_image_quality", 100);
                    break;
                }
                case "普通":
                case "Normal": {
                    imageQuality = 60;
                    saveIntPreference(this, "save_image_quality", 60);
                    break;
                }
                case "低":
                case "Low": {
                    imageQuality = 30;
                    saveIntPreference(this, "save_image_quality", 30);
                    break;
                }
            }
        };
        formatAdapter = new EditorSettingFxAdapter(this, formatItems, styleType);
        formatList.setLayoutManager(new GridLayoutManager(this, 4));
        formatList.setAdapter(formatAdapter);

        // With a transparent background the only row is PNG, so position 0 resolves to PNG here.
        formatAdapter.extra = (ItemSelectListener) position -> {
            isChanged = true;
            switch (((SettingItem) formatItems.get(position)).name) {
                case "JPEG":
                    imageFormat = "JPEG";
                    saveStringPreference("save_image_format", "JPEG");
                    break;
                case "PNG":
                    imageFormat = "PNG";
                    saveStringPreference("save_image_format", "PNG");
                    break;
                case "WEBP":
                    imageFormat = "WEBP";
                    saveStringPreference("save_image_format", "WEBP");
                    break;
            }
        };

        resolutionAdapter = new EditorSettingFxAdapter(this, resolutionItems, styleType);
        resolutionList.setLayoutManager(new GridLayoutManager(this, 4));
        resolutionList.setAdapter(resolutionAdapter);
        // Reads the value from the same table used to build resolutionItems, so position 3 gives
        // 1080 from the standard table but 1920 from the HD one.
        resolutionAdapter.extra = (ItemSelectListener) position -> {
            isChanged = true;
            int item;
            if (isSingleEditor) {
                if (deviceLevel > 0) {
                    item = resolutionValuesHd[position];
                } else {
                    item = resolutionValues[position];
                }
            } else {
                item = resolutionValues[position];
            }
            imageSize = item;
            saveIntPreference(this, "save_image_size", item);
        };
        styleAdapter = new EditorSettingFxAdapter(this, styleItems, styleType);
        styleList.setLayoutManager(new GridLayoutManager(this, 4));
        styleList.setAdapter(styleAdapter);
        // Position 0 stores default and position 1 stores white; the choice is saved and returned,
        // but this screen keeps its current colours.
        styleAdapter.extra = (ItemSelectListener) position -> {
            isChanged = true;
            if (position == 0) {
                styleType = "default";
                saveStringPreference("save_style_type", "default");
            } else if (position == 1) {
                styleType = "white";
                saveStringPreference("save_style_type", "white");
            }
        };
        // A missing or empty path falls back to the public DCIM folder plus /Camera, so the path
        // view and the result get a usable folder.
        if (TextUtils.isEmpty(savePath)) {
            savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera";
        }
        savePathView.setText(savePath);
        // Maps the stored quality back to a row: 30 selects position 2, 60 position 1 and 100
        // position 0.
        switch (imageQuality) {
            case 30:
                qualityAdapter.setSelectedPosition(2);
                break;
            case 60:
                qualityAdapter.setSelectedPosition(1);
                break;
            case 100:
                qualityAdapter.setSelectedPosition(0);
                break;
        }
        // PNG is position 1 in the full list but position 0 when PNG is the only format offered.
        switch (imageFormat) {
            case "JPEG":
                formatAdapter.setSelectedPosition(0);
                break;
            case "PNG":
                formatAdapter.setSelectedPosition(transparentBackground ? 0 : 1);
                break;
            case "WEBP":
                formatAdapter.setSelectedPosition(2);
                break;
        }
        // Selects the first index whose value equals imageSize; for example 1920 is index 1 in the
        // standard table. If nothing matches, no row is selected.
        if (isSingleEditor) {
            for (int i = 0; i < resolutionValuesHd.length; i++) {
                if (imageSize == resolutionValuesHd[i]) {
                    resolutionAdapter.setSelectedPosition(i);
                    break;
                }
            }
        } else {
            for (int i = 0; i < resolutionValues.length; i++) {
                if (imageSize == resolutionValues[i]) {
                    resolutionAdapter.setSelectedPosition(i);
                    break;
                }
            }
        }

        getWindow().getDecorView().setOnApplyWindowInsetsListener(new InsetsMarginListener(this, 0));

        // For any non-default style, recolours backgrounds, labels and icons with the colours
        // loaded earlier and marks the second style row as selected.
        if (!"default".equals(styleType)) {
            d_2.R(this);
            settingLayout.setBackgroundColor(backgroundColor);
            globalLayout.setBackgroundColor(backgroundColor);
            formatList.setBackgroundColor(backgroundColor);
            qualityList.setBackgroundColor(backgroundColor);
            resolutionList.setBackgroundColor(backgroundColor);
            styleList.setBackgroundColor(backgroundColor);
            backButton.setColorFilter(primaryColor);
            titleView.setTextColor(primaryColor);
            qualityLabel.setTextColor(primaryColor);
            formatLabel.setTextColor(primaryColor);
            resolutionLabel.setTextColor(primaryColor);
            pathLabel.setTextColor(primaryColor);
            savePathView.setTextColor(primaryColor);
            pathButton.setColorFilter(primaryColor);
            styleLabel.setTextColor(primaryColor);
            styleAdapter.setSelectedPosition(1);
        }
    }

    /**
     * Handles only the folder picker's reply (request 33); a null storagePath leaves the path and
     * isChanged as they were.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 33) {
                String tempPath = data.getStringExtra("storagePath");
                if (tempPath != null) {
                    isChanged = true;
                    savePath = tempPath;
                    savePathView.setText(tempPath);
                    saveStringPreference("save_path", tempPath);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Packs the current settings into the result before default back handling finishes the
     * activity; the back icon also routes through here.
     */
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isChange", isChanged);
        intent.putExtra("save_path", savePath);
        intent.putExtra("save_image_format", imageFormat);
        intent.putExtra("save_image_quality", imageQuality);
        intent.putExtra("save_image_size", imageSize);
        intent.putExtra("key_style_type", styleType);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * The right-button branch writes path, format, quality and size in one apply call; the style
     * type is not part of that write.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_global_back) {
            onBackPressed();
        } else if (id == R.id.iv_setting_select_path) {
            // The picker gets the current style and followSystem flag, and its chosen folder comes
            // back through onActivityResult under request code 33.
            Intent intent = new Intent(EditorSettingActivity.this, StorageActivity.class);
            intent.putExtra("key_style_type", styleType);
            intent.putExtra("key_follow_system", followSystem);
            startActivityForResult(intent, 33);

        } else if (id == R.id.iv_global_right) {
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                if (editor != null) {
                    editor.putString("save_path", savePath);
                    editor.putString("save_image_format", imageFormat);
                    editor.putInt("save_image_quality", imageQuality);
                    editor.putInt("save_image_size", imageSize);
                    editor.apply();
                }
            }
            Toast.makeText(getApplication(), getResources().getString(R.string.fenvaro_results_page_save_complete), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * apply() commits the change to memory at once and writes to disk in the background; the call
     * does nothing while preferences is null.
     */
    public final void saveStringPreference(String key, String value) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putString(key, value);
                editor.apply();
            }
        }
    }

    /**
     * Int counterpart of saveStringPreference that takes the activity explicitly; the selection
     * lambdas pass this.
     */
    public static void saveIntPreference(EditorSettingActivity activity, String key, int value) {
        if (activity.preferences != null) {
            SharedPreferences.Editor editor = activity.preferences.edit();
            if (editor != null) {
                editor.putInt(key, value);
                editor.apply();
            }
        }
    }
}
