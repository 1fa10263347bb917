/*
 * Loads one numbered layout asset for an editor screen and emits its entries as a ComponentList
 * through an RxJava emitter. The mode picks the asset folder and how each entry of the file's
 * "Layout" array is parsed: 0 builds TabItem2 entries, 2 and 3 build free-layout templates or
 * poster layouts, and any other mode, including 1, builds Layout2 splicing entries. Each run emits
 * at most one list and never calls onComplete. A failure to open or read the asset emits nothing.
 * The view model supplies the application's assets.
 */
package layout;

import com.fenvaro.lib.photos.editor.view.ComponentList;

import android.content.res.AssetManager;
import android.util.Log;

import androidx.activity.h_2;
import androidx.lifecycle.AndroidViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.internal.consent_sdk.v_2;

import io.reactivex.ObservableOnSubscribe;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import splicing.model.Layout2;

import app.editor.tab.TabItem2;

import util.AssetReader;

public final class LayoutLoader implements ObservableOnSubscribe {
    public final int mode;
    public final LayoutViewModel viewModel;
    public final int index;

    /**
     * mode selects the branch in subscribe, and index selects the file inside the chosen folder.
     */
    public LayoutLoader(LayoutViewModel viewModel, int index, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        int mode = this.mode;
        // One counter serves whichever branch runs; it starts at 0 on each subscribe call.
        int i = 0;
        int index = this.index;
        ComponentList result = null;
        AndroidViewModel model = this.viewModel;
        switch (mode) {
            case 0:
                {
                    AssetManager assets = model.getApplication().getAssets();
                    if (assets != null) {
                        // The asset path comes from h_2.m and the index. assets.open throws
                        // IOException when no such file exists, and the catch below handles it.
                        String path = h_2.m("editor_layouts/layout", index, ".json");
                        // try-with-resources closes the stream on every path out of this block,
                        // including the fallback read.
                        try (InputStream stream = assets.open(path)) {
                            String text;
                            try {
                                text = AssetReader.readText(stream);
                            } catch (NoClassDefFoundError e) {
                                // Read the stream by hand when the reader helper is unavailable
                                ByteArrayOutputStream output = new ByteArrayOutputStream();
                                // Copies 1024-byte chunks until read returns -1; toString then
                                // decodes the bytes with the platform default charset.
                                byte[] buffer = new byte[1024];
                                while (true) {
                                    int read = stream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    output.write(buffer, 0, read);
                                }
                                text = output.toString();
                            }
                            // A null root or a missing "Layout" array leaves result null, so
                            // nothing is emitted.
                            JSONObject root = JSON.parseObject(text);
                            if (root != null) {
                                JSONArray jsonArray = root.getJSONArray("Layout");
                                if (jsonArray != null) {
                                    ComponentList list = new ComponentList();
                                    int size = jsonArray.size();
                                    for (; i < size; i++) {
                                        try {
                                            // Each entry is parsed on its own. A JSONException is
                                            // logged and skips only that entry, and a null from
                                            // e_2.h is dropped, so the list may hold fewer items
                                            // than the array.
                                            TabItem2 item = com.bumptech.glide.e_2.h(jsonArray.getJSONObject(i));
                                            if (item != null) {
                                                list.put(item.id, item);
                                            }
                                        } catch (JSONException e) {
                                            Log.e("LayoutHelper", e.getMessage());
                                        }
                                    }
                                    result = list;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // An empty "Layout" array still produces a list, so an empty list is emitted.
                    if (result != null) {
                        emitter.onNext(result);
                    }
                    return;
                }
            case 2:
            case 3:
                {
                    // Free layouts (2) and posters (3): editor_frees/layoutN.json and editor_poster/layoutN.json, read like the two
                    // above, each entry in the keys its model writes (Placement's for free layouts, CollageLayout's for posters).
                    com.alibaba.fastjson.JSONArray jsonArray = readLayouts(model, (mode == 2 ? "editor_frees/layout" : "editor_poster/layout") + index + ".json");
                    // An entry that fails to parse here throws out of subscribe, and
                    // Observable.create passes that to onError, so no list is emitted.
                    if (jsonArray != null) {
                        ComponentList list = new ComponentList();
                        for (; i < jsonArray.size(); i++) {
                            JSONObject entry = jsonArray.getJSONObject(i);
                            // getIntValue gives 0 when "Id" is absent, so such entries are put
                            // under key 0.
                            int id = entry.getIntValue("Id");
                            list.put(id, mode == 2 ? parseFree(entry) : parsePoster(entry));
                        }
                        emitter.onNext(list);
                    }
                    return;
                }
            // Mode 1, and any mode other than 0, 2 and 3, reads the splicing folder.
            default:
                {
                    AssetManager assets = model.getApplication().getAssets();
                    if (assets != null) {
                        String path = h_2.m("editor_splicing/layout", index, ".json");
                        try (InputStream stream = assets.open(path)) {
                            String text;
                            try {
                                text = AssetReader.readText(stream);
                            } catch (NoClassDefFoundError e) {
                                // Read the stream by hand when the reader helper is unavailable
                                ByteArrayOutputStream output = new ByteArrayOutputStream();
                                byte[] buffer = new byte[1024];
                                while (true) {
                                    int read = stream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    output.write(buffer, 0, read);
                                }
                                text = output.toString();
                            }
                            JSONObject root = JSON.parseObject(text);
                            if (root != null) {
                                JSONArray jsonArray = root.getJSONArray("Layout");
                                if (jsonArray != null) {
                                    ComponentList list = new ComponentList();
                                    int size = jsonArray.size();
                                    for (; i < size; i++) {
                                        try {
                                            // Follows the same per-entry rule as mode 0: a
                                            // JSONException is logged under its own tag and
                                            // skipped, and a null from v_2.e is dropped.
                                            Layout2 layout = v_2.e(jsonArray.getJSONObject(i));
                                            if (layout != null) {
                                                list.put(layout.id, layout);
                                            }
                                        } catch (JSONException e) {
                                            Log.e("SplicingHelper", e.getMessage());
                                        }
                                    }
                                    result = list;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (result != null) {
                        emitter.onNext(result);
                    }
                    return;
                }
        }
    }

    // The "Layout" array of an asset's JSON; null when the asset is missing or unreadable.
    static JSONArray readLayouts(AndroidViewModel model, String path) {
        // Only IOException is caught. JSON errors propagate to the caller, and through subscribe
        // they reach onError.
        try (InputStream stream = model.getApplication().getAssets().open(path)) {
            JSONObject root = JSON.parseObject(AssetReader.readText(stream));
            return root == null ? null : root.getJSONArray("Layout");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a free-layout template from the "FreeLayout" name, the "Thumbnail", and one Placement
     * for each JSONObject iterated from v_2.items(entry, "Placement").
     */
    static app.editor.layout.PlacementTemplate parseFree(JSONObject entry) {
        app.editor.layout.PlacementTemplate template = new app.editor.layout.PlacementTemplate();
        template.name = entry.getString("FreeLayout");
        template.thumbnail = entry.getString("Thumbnail");
        for (JSONObject item : v_2.items(entry, "Placement")) {
            template.placements.add(new app.editor.layout.Placement(item));
        }
        return template;
    }

    /**
     * Sets the poster's size and labels first, because the PathShape loop below passes
     * layout.width and layout.height; those assignments must stay before it. fastjson's
     * getIntValue, getFloatValue and getBooleanValue read missing keys as 0, 0 and false.
     */
    static v5.CollageLayout parsePoster(JSONObject entry) {
        v5.CollageLayout layout = new v5.CollageLayout(entry.getIntValue("Id"));
        layout.width = entry.getIntValue("Width");
        layout.height = entry.getIntValue("Height");
        layout.label = entry.getString("Label");
        layout.description = entry.getString("Description");
        for (JSONObject m : v_2.items(entry, "Image")) {
            // Image elements take id, X, Y, rotation, width and height, in that argument order.
            layout.images.add(new v5.ImageElement(m.getIntValue("Id"), m.getFloatValue("X"), m.getFloatValue("Y"), m.getFloatValue("Rotate"),
                    m.getFloatValue("Width"), m.getFloatValue("Height")));
        }
        for (JSONObject m : v_2.items(entry, "Text")) {
            // Text elements take seventeen values; when a key is added, keep the argument order
            // matched to the TextElement constructor.
            layout.texts.add(new v5.TextElement(m.getIntValue("Id"), m.getFloatValue("X"), m.getFloatValue("Y"), m.getFloatValue("Rotate"),
                    m.getFloatValue("Width"), m.getFloatValue("Height"), m.getIntValue("Size"), m.getString("Color"), m.getString("TextFont"),
                    m.getString("Content"), m.getIntValue("ContentType"), m.getString("TimeType"), m.getIntValue("TextLong"), m.getString("Align"),
                    m.getBooleanValue("IsEdit"), m.getBooleanValue("IsChange"), m.getIntValue("MaxWidth")));
        }
        for (JSONObject m : v_2.items(entry, "PathShape")) {
            layout.paths.add(new v5.PathShape(m.getIntValue("Id"), layout.width, layout.height, m.getString("Path")));
        }
        return layout;
    }
}
