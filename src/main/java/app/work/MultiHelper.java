/*
 * Packs many unrelated helpers into one class. The int type chosen by a constructor decides what
 * the two Object fields target and extra hold, and each method casts them to the types it needs,
 * so a method works only on an instance built for that role. Roles shown include a media search
 * over a sorted item list plus a DAO, a keyed pool of value stacks kept in a circular linked list
 * behind a sentinel node, and a cross-process file lock. Others are dependency queries on a Room
 * database, handler-posting dispatchers, an EditText helper, a resource-string lookup and a
 * type-binding registry. A mismatched pairing of constructor and method fails with a
 * ClassCastException.
 */
package app.work;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.appcompat.app.x0_2;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import click.ClickConfig;
import click.MoreItemClickListener;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper;
import com.google.android.exoplayer2.Format;
import com.google.android.gms.internal.ads.jq;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.v_2;

import toolbar.ToolbarInflateListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.text.StringsKt;

import reflect.CoroutineUtils;

import actions.ActionRunnable;
import api.ApiUtil;
import attrs.StyleableAttrs;
import coder.EncodeStrategy;
import coder.ResourceCoder;
import coder.ResourceEncoder;
import coder.StreamDecoder;
import coder.TransformOptions;
import com.fenvaro.lib.photos.editor.view.ComponentList;
import c7.MediaDao;
import c7.MediaDaoImpl;
import app.media3.DispatchTask;
import edit.EditTextHelper;
import gallery.MediaItem2;
import gallery.SearchResultGroupItem;
import global.GlobalRegistry;
import holder.Holder;
import app.gallery.MediaImporter;
import listeners.Callback;
import listeners.ListenerHub;
import listeners.Subscription;
import app.model.TypeBinding;
import paths.PathChecker;
import pool.ArrayPool;
import pool.BitmapPool;
import pool.Key;
import pool.LinkedNode;
import progress.DetailUpdater;
import progress.ProgressPoster;
import refresh.DetailRefresher;
import resource.DrawableWrapper;
import resource.StreamWrapper;
import scoped.ScopedRegistry;
import services.ServiceRegistry;
import sink.ResultSink;
import app.tasks2.SwitchRunnable;
import tasks.TaskResult;
import app.util.SharedUtils;

import org.json.JSONException;
import org.json.JSONObject;

import sweet.selfie.beauty.camera.ar.R;

import engine.Image;

public final class MultiHelper implements ResourceCoder, ResourceEncoder, ResultSink, jq, v_2, PathChecker, ListenerHub {

    // Selects which of the merged behaviours this instance provides.
    public final int type;
    /**
     * Main object of the role, for example a Handler, RoomDatabase, MediaDao, sentinel LinkedNode,
     * FileChannel, Resources or key list, depending on the constructor.
     */
    public Object target;
    /**
     * Object paired with target, for example a node map, sorted media list, FileLock, package
     * name, encoder or EditTextHelper.
     */
    public Object extra;

    public MultiHelper(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Same fields as the previous constructor, with extra and target given in the other order; the
     * different parameter order is what lets the two overloads coexist.
     */
    public MultiHelper(Object extra, Object target, int type) {
        this.type = type;
        this.extra = extra;
        this.target = target;
    }

    /**
     * Keeps the string as target for getStringValue; extra stays null.
     */
    public MultiHelper(String value) {
        this.type = 23;
        this.target = value;
    }

    /**
     * Copies image and video items into one new list sorted by MediaItem.COMPARATOR, which
     * searchMedia and searchSummary iterate; later changes to the input lists are not seen here.
     */
    public MultiHelper(List imageItems, List videoItems, MediaDao mediaDao) {
        this.type = 11;
        Intrinsics.checkNotNullParameter(imageItems, "mImageItems");
        Intrinsics.checkNotNullParameter(videoItems, "mVideoItems");
        Intrinsics.checkNotNullParameter(mediaDao, "mAppMediaDao");
        this.target = mediaDao;
        ArrayList arrayList = new ArrayList();
        this.extra = arrayList;
        arrayList.addAll(imageItems);
        ((List) this.extra).addAll(videoItems);
        Collections.sort((List) this.extra, MediaItem.COMPARATOR);
    }

    /**
     * For any type other than 27, validates the context and keeps its Resources plus the package
     * name that owns a known string resource; getResourceString searches that package by name.
     * Type 27 keeps only the context.
     */
    public MultiHelper(Context context, int type) {
        this.type = type;
        if (type != 27) {
            ApiUtil.validate(context);
            Resources resources = context.getResources();
            this.target = resources;
            this.extra = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } else {
            this.target = context;
            this.extra = null;
        }
    }

    /**
     * Type 3 pairs the database with an identity-based set, so entries are matched by reference
     * rather than equals. Every other type pairs it with a BrushListener built over this instance
     * and the database.
     */
    public MultiHelper(RoomDatabase database, int type) {
        this.type = type;
        if (type != 3) {
            this.target = database;
            this.extra = new BrushListener(this, database, 0);
        } else {
            Intrinsics.checkNotNullParameter(database, "database");
            this.target = database;
            Set newSetFromMap = Collections.newSetFromMap(new IdentityHashMap());
            Intrinsics.checkNotNullExpressionValue(newSetFromMap, "newSetFromMap(IdentityHashMap())");
            this.extra = newSetFromMap;
        }
    }

    /**
     * Allocates an empty Holder array with one slot per list element.
     */
    public MultiHelper(List list) {
        this.type = 17;
        this.target = list;
        this.extra = new Holder[list.size()];
    }

    /**
     * filterKeyListener, applyAttributes and wrapInputConnection all delegate to the sharedUtils
     * of the EditTextHelper built here.
     */
    public MultiHelper(EditText editText) {
        this.type = 1;
        this.target = editText;
        this.extra = new EditTextHelper(editText);
    }

    /**
     * Types 16 and 18 both hold a possibly null Handler and a listener. The post methods pick
     * their runnable variant by comparing type with 16.
     */
    public MultiHelper(Handler handler, ToolbarInflateListener listener) {
        this.type = 16;
        this.target = handler;
        this.extra = listener;
    }

    /**
     * The int argument only tells this overload apart; its value is ignored and type is always 18.
     */
    public MultiHelper(Handler handler, ToolbarInflateListener listener, int unused) {
        this.type = 18;
        this.target = handler;
        this.extra = listener;
    }

    /**
     * getString throws JSONException if rentalPeriod is absent. optString returns an empty string
     * when the key is missing, and that is stored as null.
     */
    public MultiHelper(JSONObject json) throws JSONException {
        this.type = 5;
        this.target = json.getString("rentalPeriod");
        String optString = json.optString("rentalExpirationPeriod");
        this.extra = true == optString.isEmpty() ? null : optString;
    }

    /**
     * Type 9 gets a key list and a map of lists for getOrCreateList and findAssignable. Type 28
     * gets two atomic counters, and types 15 and 20 leave both fields null. Any other type gets a
     * sentinel LinkedNode and a key-to-node map for takeEntry, putEntry, removeEldest and the
     * type-7 toString.
     */
    public MultiHelper(int type) {
        this.type = type;
        if (type != 9) {
            if (type != 15) {
                if (type != 20) {
                    if (type != 28) {
                        this.target = new LinkedNode(null);
                        this.extra = new HashMap();
                        return;
                    }
                    this.target = new AtomicInteger();
                    this.extra = new AtomicInteger();
                    return;
                }
                return;
            }
            return;
        }
        this.target = new ArrayList();
        this.extra = new HashMap();
    }

    // Takes an exclusive lock on a file shared between processes; returns null if that fails.
    public static MultiHelper acquireLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            // Every process using the same files directory contends for this one file.
            // channel.lock() blocks until the exclusive lock is granted.
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            lock = channel.lock();
            // Type 29 keeps the channel as target and the lock as extra, the layout releaseLock
            // expects.
            return new MultiHelper(29, channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // Frees whatever was obtained before the failure, ignoring secondary IOExceptions, so
            // neither the lock nor the descriptor stays open.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * Valid whenever target holds a String, as after the String constructor or the JSON
     * constructor (rentalPeriod).
     */
    public final String getStringValue() {
        return (String) this.target;
    }

    /**
     * Extra is a map after the int constructor for types other than 15, 20 and 28.
     */
    public final Map getMap() {
        return (Map) this.extra;
    }

    @Override
    public void accept(Object item) {
        ComponentList componentList = (ComponentList) item;
        ((MutableLiveData) this.target).setValue(componentList);
    }

    /**
     * Type 16 posts a ProgressPoster with variant 0 and every other type variant 1. With a null
     * handler the update is dropped without notice.
     */
    public void postProgress(long firstTime, long secondTime, String name) {
        switch (this.type) {
            case 16:
                Handler handler = (Handler) this.target;
                if (handler != null) {
                    handler.post(new ProgressPoster(this, name, firstTime, secondTime, 0));
                    break;
                }
                break;
            default:
                Handler otherHandler = (Handler) this.target;
                if (otherHandler != null) {
                    otherHandler.post(new ProgressPoster(this, name, firstTime, secondTime, 1));
                    break;
                }
                break;
        }
    }

    /**
     * Type 16 posts a DetailUpdater and other types a DetailRefresher, both with variant 0;
     * nothing is posted when the handler is null.
     */
    public void postDetailUpdate(DetailHelper detailHelper) {
        switch (this.type) {
            case 16:
                // Entering and leaving the detail's monitor waits until any thread currently
                // holding it lets go before the post happens.
                synchronized (detailHelper) {
                }
                Handler handler = (Handler) this.target;
                if (handler != null) {
                    handler.post(new DetailUpdater(this, detailHelper, 0));
                }
                return;
            default:
                synchronized (detailHelper) {
                }
                Handler otherHandler = (Handler) this.target;
                if (otherHandler != null) {
                    otherHandler.post(new DetailRefresher(this, detailHelper, 0));
                }
                return;
        }
    }

    /**
     * Builds result groups in three passes and appends them in this order: name groups, then
     * location groups, then album groups. Matching is a case-insensitive substring test against
     * searchText.
     */
    public ArrayList searchMedia(String searchText) {
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        ArrayList results = new ArrayList();
        ArrayList nameGroups = new ArrayList();
        HashMap nameGroupMap = new HashMap();
        Iterator it = ((List) this.extra).iterator();
        while (it.hasNext()) {
            MediaItem2 mediaItem = (MediaItem) it.next();
            String path = mediaItem.path;
            // An item whose path and bucketName both match is added to two groups. Path and bucket
            // groups share one map, so a bucket name equal to some path joins that same group.
            if (path != null && StringsKt.contains(path, searchText, true)) {
                SearchResultGroupItem pathGroup = (SearchResultGroupItem) nameGroupMap.get(path);
                if (pathGroup == null) {
                    pathGroup = new SearchResultGroupItem(searchText, path, 0, 124);
                    nameGroups.add(pathGroup);
                    nameGroupMap.put(path, pathGroup);
                }
                // Counts are kept by hand: count rises for every item, plus imageCount or
                // videoCount by runtime type. An item of neither type raises only count.
                pathGroup.count++;
                if (mediaItem instanceof ImageItem) {
                    pathGroup.imageCount++;
                } else if (mediaItem instanceof VideoItem) {
                    pathGroup.videoCount++;
                }
                pathGroup.mediaList.add(mediaItem);
            }
            String bucketName = mediaItem.bucketName;
            if (bucketName != null && StringsKt.contains(bucketName, searchText, true)) {
                SearchResultGroupItem bucketGroup = (SearchResultGroupItem) nameGroupMap.get(bucketName);
                if (bucketGroup == null) {
                    bucketGroup = new SearchResultGroupItem(searchText, bucketName, 0, 124);
                    nameGroups.add(bucketGroup);
                    nameGroupMap.put(bucketName, bucketGroup);
                }
                bucketGroup.count++;
                if (mediaItem instanceof ImageItem) {
                    bucketGroup.imageCount++;
                } else if (mediaItem instanceof VideoItem) {
                    bucketGroup.videoCount++;
                }
                bucketGroup.mediaList.add(mediaItem);
            }
        }
        results.addAll(nameGroups);
        List<MediaItem> locatedItems = new ArrayList();
        // The cast requires the DAO passed to the constructor to be a MediaDaoImpl. Both queries'
        // results are merged and sorted before grouping.
        locatedItems.addAll(((MediaDaoImpl) ((MediaDao) this.target)).getImagesWithAddress());
        locatedItems.addAll(((MediaDaoImpl) ((MediaDao) this.target)).getGeotaggedVideosWithAddress());
        Collections.sort(locatedItems, MediaItem.COMPARATOR);
        HashMap locationGroupMap = new HashMap();
        ArrayList locationGroups = new ArrayList();
        for (MediaItem locatedItem : locatedItems) {
            if (locatedItem.address != null) {
                // Joins the non-null parts as country, admin, locality, thoroughfare. For example,
                // country France, admin null and locality Paris give "France, Paris"; a null
                // country with a set admin gives a string starting with ", ".
                StringBuilder builder = new StringBuilder();
                String country = locatedItem.countryName;
                if (country != null) {
                    builder.append(country);
                }
                String province = locatedItem.admin;
                if (province != null) {
                    builder.append(", ");
                    builder.append(province);
                }
                String city = locatedItem.locality;
                if (city != null) {
                    builder.append(", ");
                    builder.append(city);
                }
                String district = locatedItem.thoroughfare;
                if (district != null) {
                    builder.append(", ");
                    builder.append(district);
                }
                String location = builder.toString();
                Intrinsics.checkNotNull(location);
                if (StringsKt.contains(location, searchText, true)) {
                    SearchResultGroupItem locationGroup = (SearchResultGroupItem) locationGroupMap.get(location);
                    if (locationGroup == null) {
                        locationGroup = new SearchResultGroupItem(searchText, location, 1, 60);
                        locationGroups.add(locationGroup);
                        locationGroupMap.put(location, locationGroup);
                    }
                    locationGroup.count++;
                    locationGroup.mediaList.add(locatedItem);
                    if (locatedItem instanceof ImageItem) {
                        locationGroup.imageCount++;
                    } else if (locatedItem instanceof VideoItem) {
                        locationGroup.videoCount++;
                    }
                }
            }
        }
        results.addAll(locationGroups);
        HashMap albumGroupMap = new HashMap();
        ArrayList albumGroups = new ArrayList();
        // Album pass groups by bucketName again, so a matching bucket also appears among the first
        // pass's groups, but with a separate group object.
        for (MediaItem item : (List<MediaItem>) this.extra) {
            String albumName = item.bucketName;
            if (albumName != null && StringsKt.contains(albumName, searchText, true)) {
                SearchResultGroupItem albumGroup = (SearchResultGroupItem) albumGroupMap.get(albumName);
                if (albumGroup == null) {
                    albumGroup = new SearchResultGroupItem(searchText, albumName, 2, 60);
                    albumGroupMap.put(albumName, albumGroup);
                    albumGroups.add(albumGroup);
                }
                albumGroup.count++;
                albumGroup.mediaList.add(item);
                if (item instanceof ImageItem) {
                    albumGroup.imageCount++;
                } else if (item instanceof VideoItem) {
                    albumGroup.videoCount++;
                }
            }
        }
        results.addAll(albumGroups);
        return results;
    }

    @Override
    public int readFrom(StreamDecoder streamDecoder) throws IOException {
        StreamWrapper streamWrapper = null;
        int result;
        try {
            streamWrapper = new StreamWrapper(new FileInputStream(((ParcelFileDescriptorRewinder) this.target).rewindAndGet().getFileDescriptor()), (ArrayPool) this.extra);
            result = streamDecoder.decode(streamWrapper, (ArrayPool) this.extra);
        } catch (Throwable throwable) {
            if (streamWrapper != null) {
                streamWrapper.release();
            }
            ((ParcelFileDescriptorRewinder) this.target).rewindAndGet();
            throw throwable;
        }
        streamWrapper.release();
        ((ParcelFileDescriptorRewinder) this.target).rewindAndGet();
        return result;
    }

    @Override
    public void onComplete(Subscription subscription) {
        switch (this.type) {
            case 25:
                ScopedRegistry scopedRegistry = (ScopedRegistry) this.target;
                Callback callback = (Callback) this.extra;
                synchronized (scopedRegistry.lock) {
                    scopedRegistry.listeners.remove(callback);
                }
                return;
            default:
                GlobalRegistry registry = (GlobalRegistry) this.target;
                Callback globalCallback = (Callback) this.extra;
                synchronized (registry.lock) {
                    registry.listeners.remove(globalCallback);
                }
                return;
        }
    }

    @Override
    public boolean g(String value) {
        ClickConfig config = MoreItemClickListener.config;
        MoreItemClickListener clickListener = ServiceRegistry.instance.clickListener;
        MoreItemClickListener.apply((Context) this.target, (String) this.extra, value);
        return true;
    }

    @Override
    public MediaImporter h(n_2 tag) {
        ((MediaImporter) this.target).declare((String) this.extra, tag);
        return (MediaImporter) this.target;
    }

    @Override
    public EncodeStrategy getEncodeStrategy(TransformOptions transformOptions) {
        return ((ResourceEncoder) this.extra).getEncodeStrategy(transformOptions);
    }

    /**
     * Same dispatch as postDetailUpdate, but with variant 1 and without first taking the detail's
     * monitor.
     */
    public void postDetailRefresh(DetailHelper detail) {
        switch (this.type) {
            case 16:
                Handler handler = (Handler) this.target;
                if (handler != null) {
                    handler.post(new DetailUpdater(this, detail, 1));
                }
                return;
            default:
                Handler otherHandler = (Handler) this.target;
                if (otherHandler != null) {
                    otherHandler.post(new DetailRefresher(this, detail, 1));
                }
                return;
        }
    }

    /**
     * Finds or creates the node for key, moves it to the front and pops its last value, or returns
     * null if it has none. For an existing node the passed key is released and the stored key
     * kept; a new node keeps this key instance. Unlinking relies on node.prev and node.next being
     * set, even on a freshly built node.
     */
    public Object takeEntry(Key key) {
        LinkedNode node = (LinkedNode) ((Map) this.extra).get(key);
        if (node == null) {
            LinkedNode newNode = new LinkedNode(key);
            ((Map) this.extra).put(key, newNode);
            node = newNode;
        } else {
            key.release();
        }
        // Unlink the node and move it right after the head.
        node.prev.next = node.next;
        node.next.prev = node.prev;
        // The front of the list holds the keys most recently read here. putEntry adds new keys at
        // the back, and removeEldest scans from the back.
        node.next = ((LinkedNode) this.target).next;
        node.prev = (LinkedNode) this.target;
        node.prev.next = node;
        node.next.prev = node;
        // Values act as a stack. For example, putEntry(k, a), then putEntry(k, b), then
        // takeEntry(k) returns b.
        int size = node.values != null ? node.values.size() : 0;
        if (size > 0) {
            return node.values.remove(size - 1);
        }
        return null;
    }

    /**
     * A null id is bound as SQL NULL, which matches no row under "=", so the result is empty. The
     * cursor and query are released in finally even if reading fails.
     */
    public final ArrayList getDependentWorkSpecIds(String prerequisiteId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        if (prerequisiteId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, prerequisiteId);
        }
        ((RoomDatabase) this.target).assertNotMainThread();
        Cursor query = CoroutineUtils.query((RoomDatabase) this.target, acquire, false);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // A NULL column becomes a null list element rather than being skipped.
                arrayList.add(query.isNull(0) ? null : query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public boolean encode(Object data, File file, TransformOptions transformOptions) {
        return ((ResourceEncoder) this.extra).encode(new DrawableWrapper(((BitmapDrawable) ((Image) data).get()).getBitmap(), (BitmapPool) this.target), file, transformOptions);
    }

    /**
     * A NumberKeyListener is returned unchanged. Any other listener, including null, is wrapped by
     * the helper's SharedUtils.
     */
    public KeyListener filterKeyListener(KeyListener keyListener) {
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        return ((SharedUtils) ((EditTextHelper) this.extra).sharedUtils).wrapKeyListener(keyListener);
    }

    /**
     * Synchronized on this instance, like findAssignable, so the key list and the map change
     * together. A key is appended only once, which keeps first-registration order. The returned
     * list is the one stored in the map, so adding to it registers bindings.
     */
    public synchronized List getOrCreateList(String key) {
        if (!((List) this.target).contains(key)) {
            ((List) this.target).add(key);
        }
        List list = (List) ((Map) this.extra).get(key);
        if (list == null) {
            list = new ArrayList();
            ((Map) this.extra).put(key, list);
        }
        return list;
    }

    /**
     * Walks keys in registration order and collects each targetType whose rawType is a supertype
     * of fromClass and which is itself a subtype of toClass. Duplicates are skipped, so first-seen
     * order is kept. For example, a binding Object to String matches fromClass Integer with
     * toClass CharSequence.
     */
    public synchronized ArrayList findAssignable(Class fromClass, Class toClass) {
        ArrayList arrayList = new ArrayList();
        for (String key : (List<String>) this.target) {
            List bindings = (List) ((Map) this.extra).get(key);
            if (bindings == null) {
                continue;
            }
            for (TypeBinding typeBinding : (List<TypeBinding>) bindings) {
                if (typeBinding.rawType.isAssignableFrom(fromClass) && toClass.isAssignableFrom(typeBinding.targetType) && !arrayList.contains(typeBinding.targetType)) {
                    arrayList.add(typeBinding.targetType);
                }
            }
        }
        return arrayList;
    }

    /**
     * Merges every group's items into one summary sorted by MediaItem.COMPARATOR, inserting each
     * item at its binary-search position. An item the comparator finds equal to one already
     * present is counted once, even if it matched several groups.
     */
    public SearchResultGroupItem searchSummary(String searchText) {
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        ArrayList groups = searchMedia(searchText);
        SearchResultGroupItem summary = new SearchResultGroupItem(null, searchText, -1, 61);
        Iterator it = groups.iterator();
        while (it.hasNext()) {
            SearchResultGroupItem group = (SearchResultGroupItem) it.next();
            Iterator itemIterator = group.mediaList.iterator();
            while (itemIterator.hasNext()) {
                MediaItem mediaItem = (MediaItem) itemIterator.next();
                int binarySearch = Collections.binarySearch(summary.mediaList, mediaItem, MediaItem.COMPARATOR);
                if (binarySearch < 0) {
                    // binarySearch returns -(insertion point) - 1 when the item is absent, so -r -
                    // 1 recovers the index; for example, r = -3 gives index 2.
                    summary.mediaList.add((-binarySearch) - 1, mediaItem);
                    summary.count++;
                    if (mediaItem instanceof ImageItem) {
                        summary.imageCount++;
                    } else if (mediaItem instanceof VideoItem) {
                        summary.videoCount++;
                    }
                }
            }
        }
        return summary;
    }

    /**
     * getIdentifier returns 0 when the package has no string of that name, and that case maps to
     * null.
     */
    public final String getResourceString(String name) {
        String packageName = (String) this.extra;
        int identifier = ((Resources) this.target).getIdentifier(name, "string", packageName);
        if (identifier == 0) {
            return null;
        }
        return ((Resources) this.target).getString(identifier);
    }

    /**
     * The query yields 1 when the work spec has no prerequisite whose workspec state differs from
     * 2, and 0 otherwise. The method returns true only for a non-zero first row, so an empty
     * cursor gives false. A null id is bound as NULL, matches nothing, gives a count of 0 and so
     * returns true.
     */
    public final boolean hasNoUnfinishedPrerequisites(String workSpecId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)", 1);
        if (workSpecId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, workSpecId);
        }
        ((RoomDatabase) this.target).assertNotMainThread();
        Cursor query = CoroutineUtils.query((RoomDatabase) this.target, acquire, false);
        try {
            boolean result = false;
            if (query.moveToFirst()) {
                if (query.getInt(0) != 0) {
                    result = true;
                }
            }
            return result;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Posts a DispatchTask carrying the format, with first argument 8 for type 16 and 11 for other
     * types; nothing is posted without a handler.
     */
    public final void postFormat(Format format) {
        switch (this.type) {
            case 16:
                Handler handler = (Handler) this.target;
                if (handler != null) {
                    handler.post(new DispatchTask(8, this, format));
                    return;
                }
                return;
            default:
                Handler otherHandler = (Handler) this.target;
                if (otherHandler != null) {
                    otherHandler.post(new DispatchTask(11, this, format));
                    return;
                }
                return;
        }
    }

    @Override
    public final String toString() {
        // Only type 7 has a custom form, which walks from head.next back round to the sentinel and
        // prints each key with its value count. Two entries give "GroupedLinkedMap( {a:2}, {b:0}
        // )" once the last ", " is deleted; an empty list gives "GroupedLinkedMap(  )".
        switch (this.type) {
            case 7:
                StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                boolean hasEntries = false;
                for (LinkedNode linkedNode = ((LinkedNode) this.target).next; !linkedNode.equals((LinkedNode) this.target); linkedNode = linkedNode.next) {
                    hasEntries = true;
                    builder.append('{');
                    builder.append(linkedNode.key);
                    builder.append(':');
                    builder.append(linkedNode.values != null ? linkedNode.values.size() : 0);
                    builder.append("}, ");
                }
                if (hasEntries) {
                    builder.delete(builder.length() - 2, builder.length());
                }
                return builder.append(" )").toString();
            default:
                return super.toString();
        }
    }

    public final void applyAttributes(AttributeSet attributeSet, int defStyleAttr) {
        boolean enabled = true;
        // Reads the boolean at styleable index 14, defaulting to true when it is absent, and
        // passes it to setEnabled. The TypedArray is recycled in finally even if reading throws.
        TypedArray obtainStyledAttributes = ((EditText) this.target).getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.attributes, defStyleAttr, 0);
        try {
            if (obtainStyledAttributes.hasValue(14)) {
                enabled = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        ((SharedUtils) ((EditTextHelper) this.extra).sharedUtils).setEnabled(enabled);
    }

    public final InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EditTextHelper helper = (EditTextHelper) this.extra;
        if (inputConnection == null) {
            // getClass throws if the helper in extra is null, even though a null connection is
            // answered with null.
            helper.getClass();
            return null;
        }
        return ((SharedUtils) helper.sharedUtils).wrapInputConnection(inputConnection, editorInfo);
    }

    /**
     * Code 0 posts a SwitchRunnable carrying the result value; any other code posts an
     * ActionRunnable with that code. Either way the work runs on the handler's thread rather than
     * the caller's.
     */
    public void postResult(TaskResult task) {
        int code = task.code;
        if (code == 0) {
            x0_2 owner = (x0_2) this.target;
            ((Handler) this.extra).post(new SwitchRunnable(this, 0, owner, task.value));
            return;
        }
        x0_2 failedOwner = (x0_2) this.target;
        ((Handler) this.extra).post(new ActionRunnable(this, failedOwner, code, 5));
    }

    /**
     * Adds value to the key's stack, creating its node at the back of the list on first use. For
     * an existing key the incoming Key is released and the stored one kept. Unlike takeEntry, an
     * existing node is not moved.
     */
    public void putEntry(Key key, Object value) {
        LinkedNode node = (LinkedNode) ((Map) this.extra).get(key);
        if (node == null) {
            LinkedNode newNode = new LinkedNode(key);
            // Unlink the node and move it right before the head.
            newNode.prev.next = newNode.next;
            newNode.next.prev = newNode.prev;
            newNode.prev = ((LinkedNode) this.target).prev;
            newNode.next = (LinkedNode) this.target;
            newNode.next.prev = newNode;
            newNode.prev.next = newNode;
            ((Map) this.extra).put(key, newNode);
            node = newNode;
        } else {
            key.release();
        }
        // Lists are created only when needed, so nodes made by takeEntry may still have null
        // values.
        if (node.values == null) {
            node.values = new ArrayList();
        }
        node.values.add(value);
    }

    /**
     * Meant only for an instance from acquireLock. The lock is released before its channel is
     * closed, and IOExceptions are logged rather than thrown.
     */
    public void releaseLock() {
        try {
            ((FileLock) this.extra).release();
            ((FileChannel) this.target).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Scans from the back toward the head and returns the last value of the first node that has
     * one. Each empty node passed on the way is unlinked, removed from the map and has its key
     * released; null comes back once only the sentinel is left. For example, with back nodes a
     * (empty) then b [x, y], it drops a and returns y.
     */
    public Object removeEldest() {
        LinkedNode linkedNode = ((LinkedNode) this.target).prev;
        while (true) {
            if (linkedNode.equals((LinkedNode) this.target)) {
                return null;
            }
            int size = linkedNode.values != null ? linkedNode.values.size() : 0;
            Object value = null;
            if (size > 0) {
                value = linkedNode.values.remove(size - 1);
            }
            if (value != null) {
                return value;
            }
            linkedNode.prev.next = linkedNode.next;
            linkedNode.next.prev = linkedNode.prev;
            ((Map) this.extra).remove(linkedNode.key);
            ((Key) linkedNode.key).release();
            // After unlinking, the node's prev still points at its old neighbour, so the walk
            // continues toward the head.
            linkedNode = linkedNode.prev;
        }
    }
}
