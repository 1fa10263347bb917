/*
 * Holds four untyped slots (store, context, pending and listener) whose meaning is fixed by the
 * kind value each constructor sets. This lets one class serve as a media mover, an address
 * resolver, a fragment registry, a scoped variable table, a preference-backed bundle, a stroke
 * smoother, an action-mode adapter and a progress relay. Most methods cast the slots to the types
 * their matching constructor stores, so calling one on an instance built by a different
 * constructor ends in a ClassCastException or NullPointerException. The media batch methods reset
 * or fill result lists, pick a free file name for each item, and hand it to copyItemToMediaStore
 * or duplicateItem, which write through the ContentResolver and MediaDao. Scopes chain through the
 * parent held in store, so reads and writes walk upward until some scope holds the name.
 */
package app.gallery;

import actions.PostedAction;
import adapters.ObserverAdapter;
import analytics.AnalyticsLogger;
import analytics.AnalyticsService;
import analytics.PreferenceSource;
import app.api.util.ApiLog;
import app.listener.MenuItemWrapper;
import app.listener.MenuModel;
import app.listener.MenuWrapper;
import app.pool.ObjectPool;
import app.pool.PoolEntry;
import app.tasks.BeautyMakeupAdapter;
import app.tasks.CodepointMetadata;
import app.util.SharedUtils;
import app.work.CarouselBinding;
import binding.CountDownBinding;
import checks.Checks;
import collections.IntMap;
import collections.LongMap;
import collections.SimpleMap;
import util.CollectionUtils;
import connection.ConnectionHolder;
import reflect.CoroutineUtils;
import emojimeta.CodepointTable;
import fileops.FileOps;
import mime.MimeHelper;
import gallery.ImageItemCursorMapper;
import gallery.VideoItemCreator;
import geometry.Vector3;
import inflate.AsyncInflater;
import inflate.BasicInflater;
import inflate.InflateCallback;
import inflate.InflateRequest;
import inflate.MessageCallback;
import c7.MediaDao;
import c7.MediaDaoImpl;
import mediastore.MediaStoreUtil;
import menuitem.ExtendedMenuItem;
import observers.ObserverWrapper;
import prompt.PromptListener;
import scaler.ScaleCallback;
import scaling.ScaleTarget;
import splitcopy.SplitCopier;
import splitcopy.SplitFiles;
import splitcopy.ZipScanCallback;
import splitinstall.InstallCallback;
import splitinstall.ProgressCallback;
import splitinstall.ProgressSource;
import splitinstall.StatementParser;
import com.fenvaro.photos.util.ApiLevelUtil;
import ziptasks.ZipEntryHandler;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.Path;
import android.graphics.Typeface;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStoreAccess;
import androidx.lifecycle.r0_2;

import com.faceunity.camera4.ServiceCImpl;
import com.faceunity.camera4.SingletonCImpl;
import com.fenvaro.lib.photos.editor.activity.StorageActivity;
import com.fenvaro.lib.photos.editor.view.EditorTipDialog;
import com.fenvaro.lib.photos.editor.view.TipDialogListener;
import com.fenvaro.photos.gallery.data.LoadProgressListener;
import com.fenvaro.photos.gallery.data.MediaDataObserver;
import com.fenvaro.photos.gallery.data.bean.AlbumItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.fenvaro.photos.gallery.data.store.MediaObserver;
import com.google.android.gms.internal.ads.gg1;
import com.google.android.gms.internal.ads.wk_2;
import com.google.android.gms.internal.measurement.c1_2;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.measurement.va_2;
import com.google.android.gms.internal.play_billing.n0_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sweet.selfie.beauty.camera.ar.R;

// Shared holder whose four object fields take a different meaning for each value of kind.
public final class MediaImporter implements BrushListener, TipDialogListener, PromptListener, ZipScanCallback, InstallCallback {
   public static MediaImporter instance;
   /**
    * Chooses which meaning the four object slots carry; each constructor assigns it, and toString
    * switches on it, so value 11 prints the three stroke paths.
    */
   public int kind;
   /**
    * The four slots below have no fixed type: each method casts them to what its constructor put
    * there, for example a MediaDao in store for kinds 12 to 14 but a parent scope for kind 22.
    */
   public Object store;
   public Object context;
   public Object pending;
   public Object listener;


   /**
    * Kind 12, used by resolveAddresses: the resolver sits in pending for EXIF reads, the Context
    * in context for geocoding, the dao in store for writes, and the observer in listener for the
    * final notification.
    */
   public MediaImporter(Context context, MediaDao store, ContentResolver resolver, MediaDataObserver dataSourceContract) {
      this.kind = 12;
      this.context = context;
      this.store = store;
      this.pending = resolver;
      this.listener = dataSourceContract;
   }


   /**
    * Kind 13, used by the duplicate methods: the resolver is in context, the observer in pending,
    * and listener starts as the list that duplicateItem appends every recorded copy to.
    */
   public MediaImporter(MediaDao store, ContentResolver resolver, MediaDataObserver dataSourceContract) {
      this.kind = 13;
      this.store = store;
      this.context = resolver;
      this.pending = dataSourceContract;
      this.listener = new ArrayList<>();
   }


   /**
    * The flags argument is not read; the result is the same kind-17 holder that the two-argument
    * constructor builds.
    */
   public MediaImporter(SingletonCImpl singleton, ServiceCImpl service, int flags) {
      this(singleton, service);
   }


   /**
    * Generic form in which the caller picks kind and every slot; onConfirm, onCancel and process
    * rely on this form, because no other constructor stores a StorageActivity, SplitCopier or
    * SplitFiles.
    */
   public MediaImporter(Object listener, Object store, Serializable context, Object pending, int kind) {
      this.kind = kind;
      this.listener = listener;
      this.store = store;
      this.context = context;
      this.pending = pending;
   }


   /**
    * Kind 27, the install progress relay: onVerificationDone re-broadcasts the Intent in pending
    * through the Context, and onFailed and onInstalled post to the callback in listener.
    */
   public MediaImporter(ProgressCallback callback, ProgressSource source, Intent intent, Context context) {
      this.kind = 27;
      this.listener = callback;
      this.store = source;
      this.pending = intent;
      this.context = context;
   }


   /**
    * Kind 28: the adapter is bound to this instance and registered on the observable before the
    * set in store exists, so the observable holds a reference to this object from construction on.
    */
   public MediaImporter(ObserverWrapper observable, CountDownBinding binding) {
      this.kind = 28;
      this.context = binding;
      this.pending = observable;
      ObserverAdapter adapter = new ObserverAdapter(this, 0);
      this.listener = adapter;
      observable.addObserver(adapter);
      this.store = new HashSet<>();
   }


   /**
    * Kind 23, the preference-backed bundle: store is the preference key, checked non-empty first,
    * context is an empty Bundle that loadBundle falls back to, and pending stays null until the
    * first load or save.
    */
   public MediaImporter(PreferenceSource source) {
      this.kind = 23;
      this.listener = source;
      ApiLog.checkNotEmpty("default_event_parameters");
      this.store = "default_event_parameters";
      this.context = new Bundle();
   }


   /**
    * Kind 22, one variable scope: store is the parent scope (null for a root), context is the
    * evaluator shared along the chain, pending maps names to values, and listener holds names that
    * declare and assign leave untouched.
    */
   public MediaImporter(MediaImporter parent, CarouselBinding evaluator) {
      this.kind = 22;
      this.pending = new HashMap<>();
      this.listener = new HashMap<>();
      this.store = parent;
      this.context = evaluator;
   }


   /**
    * Kind 8 keeps two scale targets and two scale callbacks in the four slots, in argument order.
    */
   public MediaImporter(ScaleTarget store, ScaleTarget context, ScaleCallback pending, ScaleCallback listener) {
      this.kind = 8;
      this.store = store;
      this.context = context;
      this.pending = pending;
      this.listener = listener;
   }


   /**
    * Builds the kinds whose slots need no outside arguments; any kind value not listed in the
    * branches below falls through to the pool layout at the end.
    */
   public MediaImporter(int kind) {
      this.kind = kind;
      if(kind == 4) {
         // Kind 4: listener is the dependency map that visitDependencies walks, keyed by node,
         // each value being the list of that node's dependencies.
         this.store = new ObjectPool(10, 1);
         this.listener = new SimpleMap();
         this.pending = new ArrayList<>();
         this.context = new HashSet<>();
      } else if(kind == 21) {
         // Kind 21 wires a small interpreter: one evaluator in store, a root scope in pending, a
         // child of that root in context and a registry in listener.
         CarouselBinding evaluator = new CarouselBinding(19);
         this.store = evaluator;
         MediaImporter root = new MediaImporter((MediaImporter)null, evaluator);
         this.pending = root;
         // Because the child's parent is the root, names bound in the root below stay visible when
         // code is evaluated in the child.
         this.context = root.createChild();
         r0_2 registry = new r0_2(2);
         this.listener = registry;
         ((MediaImporter)this.pending).assign("require", new va_2(registry));
         // The platform entry is written straight into the registry's own map rather than into a
         // scope, so lookup cannot reach it by name.
         r0_2 platformRegistry = (r0_2)this.listener;
         c1_2 platform = c1_2.a;
         platformRegistry.a.put("internal.platform", platform);
         ((MediaImporter)this.pending).assign("runtime.counter", new com.google.android.gms.internal.measurement.g_2(0.0));
      } else if(kind == 6) {
         this.pending = new ArrayList<>();
         this.store = new HashMap<>();
         this.context = new HashMap<>();
      } else if(kind == 7) {
         this.store = new IntMap();
         this.context = new SparseArray<>();
         this.pending = new LongMap();
         this.listener = new IntMap();
      } else if(kind == 10) {
         // Kind 10, the stroke smoother used by addPoint and getPointAt: listener is the curve
         // start, store the control point, context the curve end and pending the last raw point.
         this.store = new Vector3();
         this.context = new Vector3();
         this.pending = new Vector3();
         this.listener = new Vector3();
      } else if(kind == 11) {
         // Kind 11: toString reports store as the whole path, context as the left path and pending
         // as the right path; listener is not printed.
         this.store = new Path();
         this.context = new Path();
         this.pending = new Path();
         this.listener = new Path();
      } else if(kind == 18) {
         this.store = null;
         this.context = new ArrayList<>();
         this.pending = null;
         this.listener = "";
      } else if(kind == 19) {
         this.listener = Collections.emptyList();
      } else if(kind == 24) {
         // Kind 24: pending collects the tuples that addColorAnimator builds, and listener is the
         // single animator listener attached to each animator it receives.
         this.pending = new ArrayList<>();
         this.store = null;
         this.context = null;
         this.listener = new androidx.appcompat.widget.d_2(this, 9);
      } else if(kind == 25) {
         // Kind 25: the handler runs its callback on the main thread whichever thread constructs
         // the instance, because it is bound to the main looper explicitly.
         this.store = new Object();
         this.context = new Handler(Looper.getMainLooper(), new MessageCallback(this, 6));
      } else {
         // Default layout: three pools of 256 plus a 32-slot entry array.
         this.store = new ObjectPool(256, 0);
         this.context = new ObjectPool(256, 0);
         this.pending = new ObjectPool(256, 0);
         this.listener = new PoolEntry[32];
      }
   }


   /**
    * Kind 14, used by the copy-to-album methods: pending gathers the items that now exist at the
    * target and listener the items they replaced; copyItemsToAlbum and copyItemsToNamedAlbum clear
    * both lists at the start.
    */
   public MediaImporter(ContentResolver resolver, MediaDao store) {
      this.kind = 14;
      this.store = store;
      this.context = resolver;
      this.pending = new ArrayList<>();
      this.listener = new ArrayList<>();
   }


   /**
    * Kind 2 stores an owner, a connection holder, the component to reach and the Context in the
    * four slots.
    */
   public MediaImporter(gg1 owner, ConnectionHolder holder, ComponentName component, Context context) {
      this.kind = 2;
      this.listener = owner;
      this.store = holder;
      this.pending = component;
      this.context = context;
   }


   /**
    * Kind 1, the async inflater: the handler uses the callback in listener and, built without a
    * looper, binds to the calling thread's looper, so it must be created on a thread that has one.
    */
   public MediaImporter(Context context) {
      this.kind = 1;
      this.listener = new MessageCallback(this, 0);
      this.store = new BasicInflater(context);
      this.context = new Handler((Handler.Callback)this.listener);
      this.pending = AsyncInflater.INSTANCE;
   }


   /**
    * Kind 5 builds a lookup over the codepoint table: for entry i, context receives the UTF-16
    * form at offsets 2i and 2i+1, and pending receives the metadata over 0 to count-1.
    */
   public MediaImporter(Typeface typeface, CodepointTable table) {
      this.kind = 5;
      this.listener = typeface;
      this.store = table;
      this.pending = new BeautyMakeupAdapter(1024);
      // Two chars are reserved per entry because a codepoint needs one or two UTF-16 units; with 3
      // entries the array has 6 chars and entry 1 starts at offset 2, and a one-unit codepoint
      // leaves its second slot as zero.
      this.context = new char[((CodepointTable)this.store).getCount() * 2];
      int count = ((CodepointTable)this.store).getCount();
      for(int i = 0; i < count; ++i) {
         CodepointMetadata metadata = new CodepointMetadata(this, i);
         Character.toChars(metadata.getCodepoint(), (char[])this.context, i * 2);
         // Entries whose codepoint count is zero or less stop construction here, before they reach
         // pending with a negative end index.
         Checks.require("invalid metadata codepoint length", metadata.getCodepointCount() > 0);
         ((BeautyMakeupAdapter)this.pending).add(metadata, 0, metadata.getCodepointCount() - 1);
      }
   }


   /**
    * Kind 0, the action-mode adapter: store is the platform callback, pending the list of mode
    * wrappers, and listener the per-menu wrapper cache.
    */
   public MediaImporter(Context context, ActionMode.Callback callback) {
      this.kind = 0;
      this.context = context;
      this.store = callback;
      this.pending = new ArrayList<>();
      this.listener = new SimpleMap();
   }


   /**
    * Kind 17 keeps only the singleton and the service; pending and listener stay null.
    */
   public MediaImporter(SingletonCImpl singleton, ServiceCImpl service) {
      this.kind = 17;
      this.store = singleton;
      this.context = service;
   }


   /**
    * Sums in double so that large inputs do not overflow float: with 3e38 and 3e38, a float sum
    * would be infinity, but here the result is 3e38.
    */
   public static float average(float first, float second) {
      return (float)(((double)first + (double)second) / 2.0D);
   }


   // Moves the item to target: a MediaStore copy on scoped storage, otherwise a file copy whose source is deleted afterwards.
   public static void copyItemToMediaStore(MediaImporter importer, File target, MediaItem item, String path) throws FileNotFoundException {
      // For a featured row, original is swapped for the base image or video row from the dao, and
      // featured keeps the featured row; for a plain row, its featured row, if any, is looked up
      // by the same id.
      MediaItem original = item;
      String sourcePath = item.path;
      // An item without a path is skipped entirely, so it appears in neither result list.
      if(sourcePath != null) {
         File source = new File(sourcePath);
         MediaItem featured;
         if(item instanceof FeaturedImageItem) {
            featured = original;
            original = ((MediaDaoImpl)importer.store).getImage(item.id);
         } else if(item instanceof FeaturedVideoItem) {
            featured = original;
            original = ((MediaDaoImpl)importer.store).getVideo(item.id);
         } else if(item instanceof ImageItem) {
            featured = ((MediaDaoImpl)importer.store).getFeaturedImage(item.id);
         } else if(item instanceof VideoItem) {
            featured = ((MediaDaoImpl)importer.store).getFeaturedVideo(item.id);
         } else {
            featured = null;
         }

         // If the dao has no base row for a featured item, nothing is moved or recorded.
         if(original != null) {
            // The move works on a duplicate so that original keeps its old id, path and uri for
            // the deletes and for the replaced list.
            MediaItem moved = original.duplicate();
            File parentFile = target.getParentFile();
            // The bucket name comes from the target's parent folder name: a target of
            // /x/Camera/a.jpg gives "Camera", and a target with no parent gives null.
            moved.bucketName = parentFile != null ? parentFile.getName() : null;
            moved.displayName = target.getName();
            moved.path = path;
            ContentValues values = moved.toContentValues();
            // The old row id and bucket are dropped from the values used by the non-scoped insert
            // or update; the new ones are read back from the provider afterwards.
            values.remove("_id");
            values.remove("bucket_id");
            // Under scoped storage a fresh MediaStore row is inserted with only date taken,
            // display name, title and relative path, and the content is streamed from the old uri
            // into the new one.
            if(ApiLevelUtil.isScopedStorage()) {
               ContentValues insertValues = new ContentValues();
               boolean isImage = moved instanceof ImageItem;
               // A null relative path means no row is inserted, so the item is left where it is
               // and not recorded.
               String relativePath = kotlin.reflect.jvm.internal.impl.builtins.jvm.p_2.C0(target, "", isImage);
               if(isImage) {
                  insertValues.put("datetaken", Long.valueOf(moved.dateTaken));
                  insertValues.put("_display_name", moved.displayName);
                  insertValues.put("title", moved.title);
                  if(relativePath != null) {
                     insertValues.put("relative_path", relativePath);
                     // A null uri from insert skips this item without recording it.
                     Uri uri = ((ContentResolver)importer.context).insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insertValues);
                     if(uri != null) {
                        InputStream stream = ((ContentResolver)importer.context).openInputStream(moved.getUri());
                        try {
                           // Only when P0 returns true is the new row read back and the dao
                           // updated; otherwise the new MediaStore row stays but nothing else
                           // changes.
                           if(kotlin.reflect.jvm.internal.impl.builtins.jvm.p_2.P0((ContentResolver)importer.context, uri, stream)) {
                              Cursor cursor = ((ContentResolver)importer.context).query(uri, ImageItem.PROJECTION, null, null, null);
                              // For images the old dao row is deleted as soon as the new row can
                              // be read, before mapping; the video branch below deletes only after
                              // the mapper returns an item.
                              if(cursor != null && cursor.moveToFirst()) {
                                 ((MediaDaoImpl)importer.store).deleteImage((ImageItem)original);
                                 ImageItem inserted = ImageItemCursorMapper.fromCursor(cursor, false);
                                 if(inserted != null) {
                                    // Label and location fields are not taken from the new
                                    // MediaStore row, so they are carried over from the moved copy
                                    // before the dao insert.
                                    inserted.label = moved.label;
                                    inserted.address = moved.address;
                                    inserted.admin = moved.admin;
                                    inserted.locality = moved.locality;
                                    inserted.thoroughfare = moved.thoroughfare;
                                    inserted.countryName = moved.countryName;
                                    inserted.extra = moved.extra;
                                    ((MediaDaoImpl)importer.store).insertImage(inserted);
                                    // The old MediaStore entry is deleted only after the dao holds
                                    // the new row, which completes the move.
                                    MediaStoreUtil.delete((ContentResolver)importer.context, original.getUri());
                                    ((List)importer.pending).add(inserted);
                                    ((List)importer.listener).add(original);
                                    // The old featured row is always deleted. A replacement
                                    // pointing at the new item is inserted only when Intrinsics.areEqual holds
                                    // for the old key and the new media key.
                                    if(featured != null && featured instanceof FeaturedImageItem) {
                                       ((MediaDaoImpl)importer.store).deleteFeaturedImage((FeaturedImageItem)featured);
                                       String featuredKey = ((FeaturedImageItem)featured).featuredKey;
                                       if(Intrinsics.areEqual(featuredKey, inserted.mediaKey)) {
                                          FeaturedImageItem replacement = new FeaturedImageItem(inserted);
                                          replacement.featuredKey = featuredKey;
                                          ((MediaDaoImpl)importer.store).insertFeaturedImage(replacement);
                                       }
                                    }
                                 }
                              }
                              // The cursor is closed whether or not it had a first row.
                              if(cursor != null) {
                                 cursor.close();
                              }
                           }
                        } catch(Throwable error) {
                           // The same helper closes the stream on both paths: with the error
                           // before rethrowing, and with null after success.
                           com.google.android.gms.internal.consent_sdk.d_2.e(stream, error);
                           throw error;
                        }
                        com.google.android.gms.internal.consent_sdk.d_2.e(stream, null);
                     }
                  }
               } else if(moved instanceof VideoItem) {
                  insertValues.put("datetaken", Long.valueOf(moved.dateTaken));
                  insertValues.put("_display_name", moved.displayName);
                  insertValues.put("title", moved.title);
                  if(relativePath != null) {
                     insertValues.put("relative_path", relativePath);
                     Uri uri = ((ContentResolver)importer.context).insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, insertValues);
                     if(uri != null) {
                        InputStream stream = ((ContentResolver)importer.context).openInputStream(moved.getUri());
                        try {
                           if(kotlin.reflect.jvm.internal.impl.builtins.jvm.p_2.P0((ContentResolver)importer.context, uri, stream)) {
                              Cursor cursor = ((ContentResolver)importer.context).query(uri, VideoItem.PROJECTION, null, null, null);
                              // On a freshly opened cursor, moveToNext lands on the first row,
                              // just as moveToFirst does in the image branch.
                              if(cursor != null && cursor.moveToNext()) {
                                 VideoItem inserted = VideoItemCreator.fromCursor(cursor, false);
                                 if(inserted != null) {
                                    inserted.label = moved.label;
                                    inserted.address = moved.address;
                                    inserted.admin = moved.admin;
                                    inserted.locality = moved.locality;
                                    inserted.thoroughfare = moved.thoroughfare;
                                    inserted.countryName = moved.countryName;
                                    inserted.extra = moved.extra;
                                    ((MediaDaoImpl)importer.store).deleteVideo((VideoItem)original);
                                    ((MediaDaoImpl)importer.store).insertVideo(inserted);
                                    MediaStoreUtil.delete((ContentResolver)importer.context, original.getUri());
                                    ((List)importer.pending).add(inserted);
                                    ((List)importer.listener).add(original);
                                    if(featured != null && featured instanceof FeaturedVideoItem) {
                                       ((MediaDaoImpl)importer.store).deleteFeaturedVideo((FeaturedVideoItem)featured);
                                       String featuredKey = ((FeaturedVideoItem)featured).featuredKey;
                                       if(Intrinsics.areEqual(featuredKey, inserted.mediaKey)) {
                                          FeaturedVideoItem replacement = new FeaturedVideoItem(inserted);
                                          replacement.featuredKey = featuredKey;
                                          ((MediaDaoImpl)importer.store).insertFeaturedVideo(replacement);
                                       }
                                    }
                                 }
                              }
                              if(cursor != null) {
                                 cursor.close();
                              }
                           }
                        } catch(Throwable error) {
                           com.google.android.gms.internal.consent_sdk.d_2.e(stream, error);
                           throw error;
                        }
                        com.google.android.gms.internal.consent_sdk.d_2.e(stream, null);
                     }
                  }
               }
            } else {
               // Without scoped storage the bytes are copied on disk first, a row is inserted for
               // the new file, and the source is deleted only after that succeeds.
               try {
                  // On R and later, Files.copy is tried first; because it throws an IOException
                  // when the target exists or the copy fails, FileOps.copy then makes a second
                  // attempt.
                  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                     try {
                        Files.copy(source.toPath(), target.toPath());
                     } catch(IOException e) {
                        FileOps.copy(source, target);
                     }
                  } else {
                     FileOps.copy(source, target);
                  }

                  // The insert carries the moved path and the remaining columns of the original.
                  Uri uri = ((ContentResolver)importer.context).insert(moved.getCollectionUri(), values);
                  if(uri != null) {
                     // The new id is written into moved before getItemUri, so the uri points at
                     // the new row; the int cast truncates ids beyond int range.
                     int newId = moved.id = (int)ContentUris.parseId(uri);
                     Uri movedUri = moved.getItemUri();
                     Intrinsics.checkNotNull(movedUri);
                     // bucket_id was stripped from the values, so it is read back from the new
                     // row.
                     Cursor cursor = ((ContentResolver)importer.context).query(movedUri, new String[]{"bucket_id"}, null, null, null);
                     if(cursor != null && cursor.moveToFirst()) {
                        moved.bucketId = cursor.getInt(cursor.getColumnIndex("bucket_id"));
                        cursor.close();
                     }

                     // A new id means the dao row is replaced by a delete and an insert; the same
                     // id means the existing dao row is updated in place.
                     if(newId != original.id) {
                        if(original instanceof ImageItem) {
                           ((MediaDaoImpl)importer.store).deleteImage((ImageItem)original);
                           ((MediaDaoImpl)importer.store).insertImage((ImageItem)moved);
                        } else if(original instanceof VideoItem) {
                           ((MediaDaoImpl)importer.store).deleteVideo((VideoItem)original);
                           ((MediaDaoImpl)importer.store).insertVideo((VideoItem)moved);
                        }
                     } else if(original instanceof ImageItem) {
                        ((MediaDaoImpl)importer.store).updateImage((ImageItem)moved);
                     } else if(original instanceof VideoItem) {
                        ((MediaDaoImpl)importer.store).updateVideo((VideoItem)moved);
                     }

                     ((List)importer.pending).add(moved);
                     ((List)importer.listener).add(original);
                     // The old MediaStore row is deleted, and then the source file is deleted if
                     // it still exists.
                     Uri originalUri = original.getItemUri();
                     Intrinsics.checkNotNull(originalUri);
                     ((ContentResolver)importer.context).delete(originalUri, null, null);
                     if(source.exists()) {
                        FileOps.delete(source);
                     }
                  } else {
                     // If the insert returned null, moved still carries the original id, so the
                     // original row is updated to the new path instead of a new row being created.
                     try {
                        Uri movedUri = moved.getItemUri();
                        Intrinsics.checkNotNull(movedUri);
                        ((ContentResolver)importer.context).update(movedUri, values, null, null);
                        Uri queryUri = moved.getItemUri();
                        Intrinsics.checkNotNull(queryUri);
                        Cursor cursor = ((ContentResolver)importer.context).query(queryUri, new String[]{"bucket_id"}, null, null, null);
                        if(cursor != null && cursor.moveToFirst()) {
                           moved.bucketId = cursor.getInt(cursor.getColumnIndex("bucket_id"));
                           cursor.close();
                        }

                        if(original instanceof ImageItem) {
                           ((MediaDaoImpl)importer.store).updateImage((ImageItem)moved);
                        } else if(original instanceof VideoItem) {
                           ((MediaDaoImpl)importer.store).updateVideo((VideoItem)moved);
                        }

                        ((List)importer.pending).add(moved);
                        ((List)importer.listener).add(original);
                     } catch(SQLiteConstraintException e) {
                        // A constraint violation during the update is printed, and the item is
                        // kept out of both result lists.
                        e.printStackTrace();
                     }
                  }

                  // Unlike the scoped branch, any featured row is always replaced here, and the
                  // replacement keeps the old featured key without any key comparison.
                  if(featured != null) {
                     if(featured instanceof FeaturedImageItem) {
                        String featuredKey = ((FeaturedImageItem)featured).featuredKey;
                        FeaturedImageItem replacement = new FeaturedImageItem((ImageItem)moved);
                        replacement.featuredKey = featuredKey;
                        ((MediaDaoImpl)importer.store).deleteFeaturedImage((FeaturedImageItem)featured);
                        ((MediaDaoImpl)importer.store).insertFeaturedImage(replacement);
                     } else if(featured instanceof FeaturedVideoItem) {
                        String featuredKey = ((FeaturedVideoItem)featured).featuredKey;
                        FeaturedVideoItem replacement = new FeaturedVideoItem((VideoItem)moved);
                        replacement.featuredKey = featuredKey;
                        ((MediaDaoImpl)importer.store).deleteFeaturedVideo((FeaturedVideoItem)featured);
                        ((MediaDaoImpl)importer.store).insertFeaturedVideo(replacement);
                     }
                  }
               } catch(IOException e) {
                  // A failed copy removes the partly written target; the source is untouched
                  // because it is deleted only after a successful insert.
                  e.printStackTrace();
                  if(target.exists()) {
                     FileOps.delete(target);
                  }
               }
            }
         }
      }
   }


   public final Menu getMenuWrapper(MenuModel menu) {
      // Wrappers are cached per menu in listener, so each callback for the same menu receives the
      // same wrapper object.
      Menu wrapper = (Menu)((SimpleMap)this.listener).getOrDefault(menu, null);
      if(wrapper == null) {
         wrapper = new MenuWrapper((Context)this.context, menu);
         ((SimpleMap)this.listener).put(menu, wrapper);
      }
      return wrapper;
   }


   // Quadratic Bézier between listener (start), store (control) and context (end); width is interpolated linearly.
   public final Vector3 getPointAt(double t) {
      Object start = this.listener;
      double startX = ((Vector3)start).x;
      Object control = this.store;
      double controlX = ((Vector3)control).x;
      Object end = this.context;
      // The quadratic Bézier is written as 2(c-s)t + (e-2c+s)t² + s. With s.x=0, c.x=10, e.x=10
      // and t=0.5, this gives 10 - 2.5 = 7.5, which matches 0.25·0 + 0.5·10 + 0.25·10.
      float x = (float)((controlX - startX) * 2.0 * t + (((Vector3)end).x - controlX * 2.0 + startX) * t * t + startX);
      double startY = ((Vector3)start).y;
      double controlY = ((Vector3)control).y;
      float y = (float)((controlY - startY) * 2.0 * t + (((Vector3)end).y - controlY * 2.0 + startY) * t * t + startY);
      double startWidth = ((Vector3)start).width;
      // Width ignores the control point: halfway between widths 2 and 6 it is 4.
      float width = (float)((((Vector3)end).width - startWidth) * t + startWidth);
      Vector3 point = new Vector3();
      point.set(x, y, width);
      return point;
   }


   public final void inflateAsync(int resId, ViewGroup parent, InflateCallback callback) {
      // A pooled request is reused when the pool has one; otherwise a new request is allocated.
      InflateRequest request = ((AsyncInflater)this.pending).requestPool.acquire();
      if(request == null) {
         request = new InflateRequest();
      }

      request.inflater = this;
      request.resId = resId;
      request.parent = parent;
      request.callback = callback;
      AsyncInflater inflater = (AsyncInflater)this.pending;
      try {
         // put blocks while the queue is full; an interrupt during that wait becomes an unchecked
         // RuntimeException for the caller.
         inflater.queue.put(request);
      } catch(InterruptedException e) {
         throw new RuntimeException("Failed to enqueue async inflate request", e);
      }
   }


   public final void addActiveFragment(Object stateManager) {
      Fragment fragment = FragmentStoreAccess.fragmentOf(stateManager);
      String who = FragmentStoreAccess.who(fragment);
      // The first manager stored under a who key wins, and a later add with the same key is
      // ignored while the entry is non-null.
      if(((HashMap)this.store).get(who) != null) {
         return;
      }

      ((HashMap)this.store).put(who, stateManager);
      if(FragmentManager.isLoggingEnabled(2)) {
         Log.v("FragmentManager", "Added fragment to active set " + fragment);
      }
   }


   public final void removeActiveFragment(Object stateManager) {
      Fragment fragment = FragmentStoreAccess.fragmentOf(stateManager);
      String who = FragmentStoreAccess.who(fragment);
      // Retained fragments are removed from the retained set in listener even when the active-set
      // check below returns early.
      if(FragmentStoreAccess.retainsInstance(fragment)) {
         FragmentStoreAccess.removeRetained(this.listener, fragment);
      }

      // Removal happens only if the stored manager is this exact instance, so a stale manager
      // cannot evict a newer one under the same key.
      if(((HashMap)this.store).get(who) != stateManager) {
         return;
      }

      // The key is kept with a null value rather than removed: getFragmentList reports it as null,
      // and compactActive later drops it.
      if(((HashMap)this.store).put(who, null) == null) {
         return;
      }

      if(FragmentManager.isLoggingEnabled(2)) {
         Log.v("FragmentManager", "Removed fragment from active set " + fragment);
      }
   }


   public final ArrayList copyItemsToAlbum(List mUpdatedMediaItems, AlbumItem mAlbumItem, LoadProgressListener progress) {
      ((List)this.pending).clear();
      ((List)this.listener).clear();
      // Empty input skips all work, and the method returns the cleared lists concatenated, which
      // is an empty result.
      if(!((Collection)mUpdatedMediaItems).isEmpty()) {
         boolean wasSuppressed = MediaObserver.suppressed;
         // The media observer is muted during the batch only without scoped storage; with scoped
         // storage the flag is set to false.
         MediaObserver.suppressed = !ApiLevelUtil.isScopedStorage();
         if(ApiLevelUtil.isScopedStorage()) {
            // This reverses the caller's list in place, so the caller sees the new order
            // afterwards.
            Collections.reverse(mUpdatedMediaItems);
         }

         int size = mUpdatedMediaItems.size();
         if(progress != null) {
            // onProgress receives the total item count before any item is processed.
            progress.onProgress(size);
         }

         try {
            for(int i = 0; i < size; ++i) {
               this.copyItemToAlbum(mAlbumItem, (MediaItem)mUpdatedMediaItems.get(i));
               if(progress != null) {
                  // The call runs after each item whose copy returned normally, passing that
                  // item's index, so its name does not match when it fires.
                  progress.onItemFailed(i);
               }
            }
         } catch(Exception e) {
            // The first exception ends the loop, leaves later items unprocessed and is only
            // printed; the items done so far stay in the lists.
            e.printStackTrace();
         } finally {
            if(progress != null) {
               progress.onComplete();
            }
         }
      }

      // The reset sits outside the non-empty block, so it also runs for an empty list.
      if(!ApiLevelUtil.isScopedStorage()) {
         MediaObserver.suppressed = false;
      }

      // Replaced items come first, then the items now in the album; an item already in the album
      // appears in both halves.
      return CollectionUtils.concat(new List[]{(List)this.listener, (List)this.pending});
   }


   public final void copyItemToAlbum(AlbumItem album, MediaItem item) throws FileNotFoundException {
      // An item already in the album's bucket is not copied and is recorded as both replaced and
      // new.
      if(album.bucketId == item.bucketId) {
         ((List)this.pending).add(item);
         ((List)this.listener).add(item);
         return;
      }

      String path = wk_2.x(album.path, File.separator, item.displayName);
      File file = new File(path);
      // On a name clash, the index is appended to the unchanged base name until a free path is
      // found: photo.jpg becomes photo(1).jpg, then photo(2).jpg, and so on.
      if(file.exists()) {
         String name = item.displayName;
         int index = 1;

         do {
            String albumPath = album.path;
            String separator = File.separator;
            String baseName = MimeHelper.getBaseName(name);
            String extension = MimeHelper.getExtension(name);
            // The base name and extension always come from the original display name, so indices
            // never nest, as in photo(1)(2).jpg.
            path = wk_2.n(new StringBuilder().append(albumPath).append(separator).append(baseName).append("(").append(index), ").", extension);
            file = new File(path);
            ++index;
         } while(file.exists());
      }

      copyItemToMediaStore(this, file, item, path);
   }


   public final ArrayList copyItemsToNamedAlbum(LoadProgressListener progress, String mAlbumName, List mUpdatedMediaItems) {
      ((List)this.pending).clear();
      ((List)this.listener).clear();
      if(!((Collection)mUpdatedMediaItems).isEmpty()) {
         boolean wasSuppressed = MediaObserver.suppressed;
         MediaObserver.suppressed = !ApiLevelUtil.isScopedStorage();
         if(ApiLevelUtil.isScopedStorage()) {
            Collections.reverse(mUpdatedMediaItems);
         }

         int size = mUpdatedMediaItems.size();
         if(progress != null) {
            progress.onProgress(size);
         }

         try {
            for(int i = 0; i < size; ++i) {
               this.copyItemToNamedAlbum((MediaItem)mUpdatedMediaItems.get(i), mAlbumName);
               if(progress != null) {
                  progress.onItemFailed(i);
               }
            }
         } catch(Exception e) {
            e.printStackTrace();
         } finally {
            if(progress != null) {
               progress.onComplete();
            }
         }

         // Here the observer flag is reset only inside the non-empty block, unlike in
         // copyItemsToAlbum.
         if(!ApiLevelUtil.isScopedStorage()) {
            MediaObserver.suppressed = false;
         }
      }

      return CollectionUtils.concat(new List[]{(List)this.listener, (List)this.pending});
   }


   public final void copyItemToNamedAlbum(MediaItem item, String albumName) throws FileNotFoundException {
      String rootDir = ApiLevelUtil.rootDir;
      String separator = File.separator;
      // The target folder is the shared root directory plus the album name, for example
      // root/Trips/a.jpg.
      String path = rootDir + separator + albumName + separator + item.displayName;
      File file = new File(path);
      if(file.exists()) {
         String name = item.displayName;
         int index = 1;

         do {
            String root = ApiLevelUtil.rootDir;
            String fileSeparator = File.separator;
            path = root + fileSeparator + albumName + fileSeparator + MimeHelper.getBaseName(name) + "(" + index + ")." + MimeHelper.getExtension(name);
            file = new File(path);
            ++index;
         } while(file.exists());
      }

      copyItemToMediaStore(this, file, item, path);
   }


   public final Bundle putSavedState(String who, Bundle state) {
      if(state != null) {
         // A non-null state replaces the stored bundle and returns the previous one; a null state
         // removes the entry and returns what was removed.
         return (Bundle)((HashMap)this.context).put(who, state);
      }
      return (Bundle)((HashMap)this.context).remove(who);
   }


   public final Bundle loadBundle() {
      // The parsed bundle is cached in pending, so preferences are read only until the first load
      // succeeds or a save fills the cache.
      if((Bundle)this.pending == null) {
         String string = ((PreferenceSource)this.listener).getPreferences().getString((String)this.store, null);
         if(string != null) {
            try {
               Bundle bundle = new Bundle();
               // The stored form is a JSON array of objects with name n, type t and string value
               // v; for example {"n":"k","t":"l","v":"5"} becomes putLong("k", 5).
               JSONArray array = new JSONArray(string);
               for(int i = 0; i < array.length(); ++i) {
                  // A bad entry, such as a non-numeric v for type d or l, is logged and dropped
                  // alone, and the remaining entries still load.
                  try {
                     JSONObject jsonObject = array.getJSONObject(i);
                     String name = jsonObject.getString("n");
                     String type = jsonObject.getString("t");
                     if(type.equals("s")) {
                        bundle.putString(name, jsonObject.getString("v"));
                     } else if(type.equals("d")) {
                        bundle.putDouble(name, Double.parseDouble(jsonObject.getString("v")));
                     } else if(type.equals("l")) {
                        bundle.putLong(name, Long.parseLong(jsonObject.getString("v")));
                     } else {
                        AnalyticsLogger logger = ((PreferenceSource)this.listener).service.logger;
                        AnalyticsService.checkInitialized(logger);
                        logger.error.logValue(type, "Unrecognized persisted bundle type. Type");
                     }
                  } catch(JSONException | NumberFormatException e) {
                     AnalyticsLogger logger = ((PreferenceSource)this.listener).service.logger;
                     AnalyticsService.checkInitialized(logger);
                     logger.error.log("Error reading value from SharedPreferences. Value dropped");
                  }
               }

               this.pending = bundle;
            } catch(JSONException e) {
               AnalyticsLogger logger = ((PreferenceSource)this.listener).service.logger;
               AnalyticsService.checkInitialized(logger);
               logger.error.log("Error loading bundle from SharedPreferences. Values will be lost");
            }
         }

         if((Bundle)this.pending == null) {
            // The default is the shared empty bundle from context, so later calls return that same
            // object until saveBundle replaces it.
            this.pending = (Bundle)this.context;
         }
      }

      return (Bundle)this.pending;
   }


   public final com.google.android.gms.internal.measurement.n_2 evaluateAll(MediaImporter scope, com.google.android.gms.internal.measurement.d3_2... statements) {
      // With no statements, the initial S constant is returned unchanged.
      com.google.android.gms.internal.measurement.n_2 result = com.google.android.gms.internal.measurement.n_2.S;
      for(com.google.android.gms.internal.measurement.d3_2 statement : statements) {
         // Each statement is parsed in turn, and only the last statement's result is returned.
         result = StatementParser.parse(statement);
         CoroutineUtils.ensureNotNull((MediaImporter)this.pending);
         // Only o_2 and m_2 results are evaluated, in the given scope and with the evaluator in
         // store; any other parse result is returned as parsed.
         if(result instanceof com.google.android.gms.internal.measurement.o_2 || result instanceof com.google.android.gms.internal.measurement.m_2) {
            result = ((CarouselBinding)this.store).evaluate(scope, result);
         }
      }
      return result;
   }


   public final MediaImporter createChild() {
      // The child's parent is this scope and it shares the same evaluator, so names it cannot find
      // locally are resolved up the chain.
      return new MediaImporter(this, (CarouselBinding)this.context);
   }


   public final com.google.android.gms.internal.measurement.n_2 evaluate(com.google.android.gms.internal.measurement.n_2 value) {
      // Evaluates in this scope, so declarations made during evaluation land here.
      return ((CarouselBinding)this.context).evaluate(this, value);
   }


   public final void saveBundle(Bundle bundle) {
      // A null bundle is treated as empty, which removes the stored key.
      if(bundle == null) {
         bundle = new Bundle();
      }

      SharedPreferences.Editor editor = ((PreferenceSource)this.listener).getPreferences().edit();
      if(bundle.size() == 0) {
         editor.remove((String)this.store);
      } else {
         String key = (String)this.store;
         JSONArray array = new JSONArray();
         // Each value is stored as a string with a type tag; for example Long 5 becomes
         // {"n":"k","v":"5","t":"l"}, and Double uses d.
         for(String name : bundle.keySet()) {
            Object value = bundle.get(name);
            if(value != null) {
               try {
                  JSONObject object = new JSONObject();
                  object.put("n", name);
                  object.put("v", value.toString());
                  if(value instanceof String) {
                     object.put("t", "s");
                  } else if(value instanceof Long) {
                     object.put("t", "l");
                  } else {
                     // Any other type, even Integer, is logged and left out of the array, and the
                     // loop moves on to the next key.
                     if(!(value instanceof Double)) {
                        AnalyticsLogger logger = ((PreferenceSource)this.listener).service.logger;
                        AnalyticsService.checkInitialized(logger);
                        logger.error.logValue(value.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                        continue;
                     }
                     object.put("t", "d");
                  }
                  array.put(object);
               } catch(JSONException e) {
                  AnalyticsLogger logger = ((PreferenceSource)this.listener).service.logger;
                  AnalyticsService.checkInitialized(logger);
                  logger.error.logValue(e, "Cannot serialize bundle value to SharedPreferences");
               }
            }
         }
         editor.putString(key, array.toString());
      }

      // apply writes asynchronously, and the bundle is cached at once, so loadBundle returns it
      // without a parse.
      editor.apply();
      this.pending = bundle;
   }


   public final com.google.android.gms.internal.measurement.n_2 evaluateBlock(com.google.android.gms.internal.measurement.d_2 block) {
      com.google.android.gms.internal.measurement.n_2 result = com.google.android.gms.internal.measurement.n_2.S;
      // The block yields indices, and each indexed element is evaluated in order in this scope.
      Iterator iterator = block.n();
      while(iterator.hasNext()) {
         int index = (Integer)iterator.next();
         result = ((CarouselBinding)this.context).evaluate(this, block.k(index));
         // An f_2 result stops the block early and is returned as the block's result.
         if(result instanceof com.google.android.gms.internal.measurement.f_2) {
            break;
         }
      }
      return result;
   }


   public final com.google.android.gms.internal.measurement.n_2 lookup(String name) {
      // A name found locally shadows the same name in any ancestor.
      if(((Map)this.pending).containsKey(name)) {
         return (com.google.android.gms.internal.measurement.n_2)((Map)this.pending).get(name);
      }

      MediaImporter parent = (MediaImporter)this.store;
      if(parent == null) {
         // Reaching the root without a match throws, for example "x is not defined".
         throw new IllegalArgumentException(String.format("%s is not defined", name));
      }
      return parent.lookup(name);
   }


   public final void declare(String name, com.google.android.gms.internal.measurement.n_2 value) {
      // Names listed in listener are left untouched, so declare silently does nothing for them.
      if(((Map)this.listener).containsKey(name)) {
         return;
      }

      // A null value unbinds the name in this scope only; a parent's binding becomes visible
      // again.
      if(value == null) {
         ((Map)this.pending).remove(name);
         return;
      }

      ((Map)this.pending).put(name, value);
   }


   public final void assign(String name, com.google.android.gms.internal.measurement.n_2 value) {
      // If the name is not local but an ancestor defines it, the write goes up the chain:
      // assigning x in a child whose root holds x updates the root.
      if(!((Map)this.pending).containsKey(name)) {
         MediaImporter parent = (MediaImporter)this.store;
         if(parent != null && parent.isDefined(name)) {
            ((MediaImporter)this.store).assign(name, value);
            return;
         }
      }

      // The guard check applies only to this scope; a guarded name in an ancestor is handled when
      // that ancestor's assign runs.
      if(((Map)this.listener).containsKey(name)) {
         return;
      }

      // Otherwise, null removes the local binding and any other value creates or overwrites it
      // here.
      if(value == null) {
         ((Map)this.pending).remove(name);
         return;
      }

      ((Map)this.pending).put(name, value);
   }


   public final boolean isDefined(String name) {
      // Checks only value maps, so a name present solely in the guard map counts as undefined.
      if(((Map)this.pending).containsKey(name)) {
         return true;
      }

      MediaImporter parent = (MediaImporter)this.store;
      if(parent != null) {
         return parent.isDefined(name);
      }
      return false;
   }


   @Override
   public final boolean onActionItemClicked(ActionModeHandle mode, MenuItem item) {
      // The mode wrapper is reused through getActionModeWrapper, while a new item wrapper is
      // created on every click.
      return ((ActionMode.Callback)this.store).onActionItemClicked(this.getActionModeWrapper(mode), new MenuItemWrapper((Context)this.context, (ExtendedMenuItem)item));
   }


   @Override
   public final void onVerificationDone() {
      // The flag is written into the stored Intent itself, so the first call broadcasts it and any
      // later call on the same instance only logs an error.
      if(!((Intent)this.pending).getBooleanExtra("triggered_from_app_after_verification", false)) {
         ((Intent)this.pending).putExtra("triggered_from_app_after_verification", true);
         ((Context)this.context).sendBroadcast((Intent)this.pending);
         return;
      }

      ((ProgressCallback)this.listener).logger.error("Splits copied and verified more than once.");
   }


   @Override
   public final boolean onPrepareActionMode(ActionModeHandle mode, MenuModel menu) {
      // Both wrappers come from the caches, so the callback sees the same mode and menu objects
      // that onCreateActionMode passed.
      return ((ActionMode.Callback)this.store).onPrepareActionMode(this.getActionModeWrapper(mode), this.getMenuWrapper(menu));
   }


   @Override
   public final void onCancel() {
      ((StorageActivity)this.listener).finish();
   }


   @Override
   public final void process(ZipFile file, HashSet entries) throws IOException {
      // The zip file argument is not passed on; the copier receives the split files, the entry set
      // and a handler bound back to this instance.
      SplitCopier copier = (SplitCopier)this.listener;
      SplitFiles files = (SplitFiles)this.store;
      ZipEntryHandler handler = new ZipEntryHandler(this, 10);
      Pattern splitPattern = SplitCopier.SPLIT_PATTERN;
      copier.copySplits(files, entries, handler);
   }


   @Override
   public final void onDestroyActionMode(ActionModeHandle mode) {
      ((ActionMode.Callback)this.store).onDestroyActionMode(this.getActionModeWrapper(mode));
   }


   @Override
   public final void onConfirm() {
      // A non-empty store means the path in context is returned; otherwise the activity's root
      // path is returned, and both branches use result code -1, the value of RESULT_OK.
      if(!TextUtils.isEmpty((String)this.store)) {
         Activity activity = (StorageActivity)this.listener;
         String storagePath = (String)this.context;
         Intent intent = new Intent();
         intent.putExtra("storagePath", storagePath);
         activity.setResult(-1, intent);
      } else {
         StorageActivity activity = (StorageActivity)this.listener;
         String storagePath = activity.rootPath;
         Intent intent = new Intent();
         intent.putExtra("storagePath", storagePath);
         activity.setResult(-1, intent);
      }

      ((EditorTipDialog)this.pending).dismiss();
      ((StorageActivity)this.listener).finish();
      ((StorageActivity)this.listener).overridePendingTransition(0, R.anim.editor_slide_right_out);
   }


   @Override
   public final boolean onCreateActionMode(ActionModeHandle mode, MenuModel menu) {
      // Create, prepare, click and destroy all share the cached mode wrapper for a given mode.
      return ((ActionMode.Callback)this.store).onCreateActionMode(this.getActionModeWrapper(mode), this.getMenuWrapper(menu));
   }


   public final void addFragment(Fragment fragment) {
      // The duplicate check runs outside the lock, while the add runs inside the same lock that
      // getFragmentSnapshot copies under.
      if(((ArrayList)this.pending).contains(fragment)) {
         throw new IllegalStateException("Fragment already added: " + fragment);
      }

      synchronized((ArrayList)this.pending) {
         ((ArrayList)this.pending).add(fragment);
      }

      // The fragment is marked added only after it is in the list, so a failed duplicate check
      // leaves its flag unchanged.
      FragmentStoreAccess.setAdded(fragment, true);
   }


   public final void addPoint(Vector3 point) {
      // The new point's values are read before any held vector is changed.
      float x = point.x;
      float y = point.y;
      float width = point.width;
      ((Vector3)this.listener).set((Vector3)this.context);
      ((Vector3)this.store).set((Vector3)this.pending);
      ((Vector3)this.context).set(average(((Vector3)this.pending).x, x), average(((Vector3)this.pending).y, y), average(((Vector3)this.pending).width, width));
      ((Vector3)this.pending).set(x, y, width);
   }


   public final void addColorAnimator(int[] specs, ValueAnimator animator) {
      // Each animator gets the same shared listener, and its specs are kept beside it in pending.
      SharedUtils tuple = new SharedUtils(specs, animator);
      animator.addListener((Animator.AnimatorListener)this.listener);
      ((ArrayList)this.pending).add(tuple);
   }


   public final void compactActive() {
      ((HashMap)this.store).values().removeAll(Collections.singleton(null));
   }


   // Copies the item to target, leaving the source in place.
   public final void duplicateItem(MediaItem item, File target, File source, String path) {
      try {
         // Works on a duplicate, so the caller's item keeps its fields.
         MediaItem copy = item.duplicate();
         File parentFile = target.getParentFile();
         Cursor cursor = null;
         copy.bucketName = parentFile != null ? parentFile.getName() : null;
         copy.path = path;
         copy.displayName = target.getName();
         // Unlike a move, the copy drops extra, and the values also lose display bucket and title,
         // leaving the provider to fill them.
         copy.extra = null;
         ContentValues values = copy.toContentValues();
         values.remove("_id");
         values.remove("bucket_id");
         values.remove("bucket_display_name");
         values.remove("title");
         // With scoped storage the copy is handed to D0 for images or E0 for videos, and the
         // method returns without adding to listener or the dao.
         if(ApiLevelUtil.isScopedStorage()) {
            ContentValues insertValues = new ContentValues();
            String relativePath = kotlin.reflect.jvm.internal.impl.builtins.jvm.p_2.C0(target, "", copy instanceof ImageItem);
            if(copy instanceof ImageItem) {
               insertValues.put("datetaken", Long.valueOf(copy.dateTaken));
               insertValues.put("_display_name", copy.displayName);
               insertValues.put("title", copy.title);
               if(relativePath != null) {
                  ContentResolver resolver = (ContentResolver)this.context;
                  String sourcePath = item.path;
                  Intrinsics.checkNotNull(sourcePath);
                  kotlin.reflect.jvm.internal.impl.builtins.jvm.p_2.D0(resolver, sourcePath, relativePath, insertValues);
               }
               // Images return here even when the relative path is null, in which case nothing is
               // copied.
               return;
            }

            if(copy instanceof VideoItem) {
               insertValues.put("datetaken", Long.valueOf(copy.dateTaken));
               insertValues.put("_display_name", copy.displayName);
               insertValues.put("title", copy.title);
               if(relativePath != null) {
                  ContentResolver resolver = (ContentResolver)this.context;
                  String sourcePath = item.path;
                  Intrinsics.checkNotNull(sourcePath);
                  kotlin.reflect.jvm.internal.impl.builtins.jvm.p_2.E0(resolver, sourcePath, relativePath, insertValues);
                  return;
               }
            }
            return;
         }

         // Same copy order as in a move: Files.copy on R and later, then FileOps.copy as the
         // fallback on an IOException.
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
               Files.copy(source.toPath(), target.toPath());
            } catch(IOException e) {
               FileOps.copy(source, target);
            }
         } else {
            FileOps.copy(source, target);
         }

         // The row goes into the source item's collection, with the new path from values.
         Uri uri = ((ContentResolver)this.context).insert(item.getCollectionUri(), values);
         if(uri != null) {
            // The int cast truncates ids beyond int range; the new id makes getItemUri point at
            // the new row.
            copy.id = (int)ContentUris.parseId(uri);
            try {
               Uri itemUri = copy.getItemUri();
               if(itemUri != null) {
                  // Bucket id and display bucket name are read back because both were stripped
                  // from the inserted values.
                  cursor = ((ContentResolver)this.context).query(itemUri, new String[]{"bucket_id", "bucket_display_name"}, null, null, null);
               }

               if(cursor != null && cursor.moveToFirst()) {
                  int bucketId = cursor.getInt(cursor.getColumnIndex("bucket_id"));
                  String bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                  copy.bucketId = bucketId;
                  copy.bucketName = bucketName;
                  cursor.close();
               }
            } catch(Exception e) {
               e.printStackTrace();
            }
         }

         ((List)this.listener).add(copy);
         if(copy instanceof ImageItem) {
            ((MediaDaoImpl)this.store).insertImage((ImageItem)copy);
            return;
         }

         if(copy instanceof VideoItem) {
            ((MediaDaoImpl)this.store).insertVideo((VideoItem)copy);
         }
      } catch(IOException e) {
         // A failed copy deletes the partial target, and the copy is neither recorded nor stored.
         e.printStackTrace();
         if(target.exists()) {
            FileOps.delete(target);
         }
      }
   }


   public final void duplicateItemsToAlbum(List mUpdatedMediaItems, AlbumItem mAlbumItem, LoadProgressListener progress) {
      if(!((Collection)mUpdatedMediaItems).isEmpty()) {
         boolean wasSuppressed = MediaObserver.suppressed;
         MediaObserver.suppressed = !ApiLevelUtil.isScopedStorage();
         if(ApiLevelUtil.isScopedStorage()) {
            Collections.reverse(mUpdatedMediaItems);
         }

         int size = mUpdatedMediaItems.size();
         if(progress != null) {
            progress.onProgress(size);
         }

         ((List)this.listener).clear();
         try {
            for(int i = 0; i < size; ++i) {
               this.duplicateItemToAlbum(mAlbumItem, (MediaItem)mUpdatedMediaItems.get(i));
               if(progress != null) {
                  progress.onItemFailed(i);
               }
            }

            // Only after a loop that finishes without throwing is the observer passed the
            // collected copies through removeItems.
            if(((List)this.listener).size() > 0) {
               ((MediaDataObserver)this.pending).removeItems((List)this.listener);
            }
         } catch(Exception e) {
            e.printStackTrace();
         } finally {
            if(progress != null) {
               progress.onComplete();
            }
         }

         // The observer flag is reset inside the non-empty block, matching the named-album
         // variant.
         if(!ApiLevelUtil.isScopedStorage()) {
            MediaObserver.suppressed = false;
         }
      }
   }


   public final void duplicateItemToAlbum(AlbumItem album, MediaItem item) {
      String sourcePath = item.path;
      // An item with no file path is skipped without a log or progress effect beyond the caller's
      // count.
      if(sourcePath == null) {
         return;
      }

      File source = new File(sourcePath);
      String path = wk_2.x(album.path, File.separator, item.displayName);
      File target = new File(path);
      // Clashes are resolved the same way as in copyItemToAlbum: photo.jpg becomes photo(1).jpg,
      // then photo(2).jpg.
      if(target.exists()) {
         String name = item.displayName;
         int index = 1;

         do {
            String albumPath = album.path;
            String separator = File.separator;
            String baseName = MimeHelper.getBaseName(name);
            String extension = MimeHelper.getExtension(name);
            path = wk_2.n(new StringBuilder().append(albumPath).append(separator).append(baseName).append("(").append(index), ").", extension);
            target = new File(path);
            ++index;
         } while(target.exists());
      }

      this.duplicateItem(item, target, source, path);
   }


   public final void duplicateItemsToNamedAlbum(LoadProgressListener progress, String mAlbumName, List mUpdatedMediaItems) {
      if(!((Collection)mUpdatedMediaItems).isEmpty()) {
         boolean wasSuppressed = MediaObserver.suppressed;
         MediaObserver.suppressed = !ApiLevelUtil.isScopedStorage();
         if(ApiLevelUtil.isScopedStorage()) {
            Collections.reverse(mUpdatedMediaItems);
         }

         int size = mUpdatedMediaItems.size();
         if(progress != null) {
            progress.onProgress(size);
         }

         ((List)this.listener).clear();
         try {
            for(int i = 0; i < size; ++i) {
               this.duplicateItemToNamedAlbum((MediaItem)mUpdatedMediaItems.get(i), mAlbumName);
               if(progress != null) {
                  progress.onItemFailed(i);
               }
            }

            if(((List)this.listener).size() > 0) {
               ((MediaDataObserver)this.pending).removeItems((List)this.listener);
            }
         } catch(Exception e) {
            e.printStackTrace();
         } finally {
            if(progress != null) {
               progress.onComplete();
            }
         }

         if(!ApiLevelUtil.isScopedStorage()) {
            MediaObserver.suppressed = false;
         }
      }
   }


   public final void duplicateItemToNamedAlbum(MediaItem item, String albumName) {
      String sourcePath = item.path;
      if(sourcePath == null) {
         return;
      }

      File source = new File(sourcePath);
      String rootDir = ApiLevelUtil.rootDir;
      String separator = File.separator;
      // The target is the shared root plus album name plus display name, with the same index
      // suffix rule on a clash.
      String path = rootDir + separator + albumName + separator + item.displayName;
      File target = new File(path);
      if(target.exists()) {
         String name = item.displayName;
         int index = 1;

         do {
            String root = ApiLevelUtil.rootDir;
            String fileSeparator = File.separator;
            path = root + fileSeparator + albumName + fileSeparator + MimeHelper.getBaseName(name) + "(" + index + ")." + MimeHelper.getExtension(name);
            target = new File(path);
            ++index;
         } while(target.exists());
      }

      this.duplicateItem(item, target, source, path);
   }


   // Reads EXIF coordinates where possible, then fills in address fields through the geocoder.
   public final void resolveAddresses(List imageItems, List videoItems) {
      ArrayList updatedImages = new ArrayList<>();
      ArrayList updatedItems = new ArrayList<>();
      // After the first UnsupportedOperationException this becomes false, so the remaining images
      // skip the EXIF read and use only the coordinates they already have.
      boolean canReadOriginal = true;
      for(ImageItem item : (List<ImageItem>)imageItems) {
         // On Q and later, MediaStore may redact EXIF location unless the original is requested,
         // which is why setRequireOriginal is used below.
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && canReadOriginal) {
            String mimeType = item.mimeType;
            // Only MIME types that ExifInterface can parse are opened.
            if(mimeType != null && ExifInterface.isSupportedMimeType(mimeType)) {
               Uri uri = item.getItemUri();
               if(uri != null) {
                  try {
                     Uri originalUri = MediaStore.setRequireOriginal(uri);
                     InputStream stream = ((ContentResolver)this.pending).openInputStream(originalUri);
                     if(stream != null) {
                        try {
                           // The array is latitude then longitude; a hit is written to the dao
                           // straight away, one row at a time.
                           double[] latLong = new ExifInterface(stream).getLatLong();
                           stream.close();
                           if(latLong != null) {
                              item.latitude = latLong[0];
                              item.longitude = latLong[1];
                              ((MediaDaoImpl)this.store).updateImage(item);
                           }
                        } catch(Throwable error) {
                           com.google.android.gms.internal.consent_sdk.d_2.e(stream, error);
                           throw error;
                        }
                        com.google.android.gms.internal.consent_sdk.d_2.e(stream, null);
                     }
                  } catch(Exception e) {
                     if(e instanceof UnsupportedOperationException) {
                        // The logged text is an info message; the flag change on the next line is
                        // what matters for later items.
                        Log.i("GeoProcessor", "\u6ca1\u6709\u540e\u53f0\u8bfb\u53d6\u4f4d\u7f6e\u7684\u6743\u9650");
                        canReadOriginal = false;
                     }
                     wk_2.u("decode exception ", e.getMessage(), "msg");
                  }
               }
            }
         }

         double latitude = item.latitude;
         // A zero in either coordinate counts as no location, so a point exactly on the equator or
         // on the prime meridian is never geocoded.
         if(latitude != 0.0) {
            double longitude = item.longitude;
            // Items that already have an address are not geocoded again.
            if(longitude != 0.0 && item.address == null) {
               Address address = n0_2.g((Context)this.context, latitude, longitude);
               if(address != null) {
                  item.address = address.getAddressLine(0);
                  item.admin = address.getAdminArea();
                  String locality = address.getLocality();
                  // For images a missing locality falls back to the admin area; the video loop
                  // below keeps a null locality.
                  if(locality == null) {
                     locality = item.admin;
                  }
                  item.locality = locality;
                  item.thoroughfare = address.getThoroughfare();
                  item.countryName = address.getCountryName();
                  // Geocoded images are collected for one batch dao update instead of one write
                  // per item.
                  updatedImages.add(item);
               }
            }
         }
      }

      if(!updatedImages.isEmpty()) {
         ((MediaDaoImpl)this.store).updateImages(updatedImages);
         updatedItems.addAll(updatedImages);
      }

      ArrayList updatedVideos = new ArrayList<>();
      Iterator iterator = videoItems.iterator();
      while(iterator.hasNext()) {
         MediaItem item = (VideoItem)iterator.next();
         double latitude = item.latitude;
         if(latitude != 0.0) {
            double longitude = item.longitude;
            if(longitude != 0.0 && item.address == null) {
               Address address = n0_2.g((Context)this.context, latitude, longitude);
               if(address != null) {
                  item.address = address.getAddressLine(0);
                  item.admin = address.getAdminArea();
                  item.locality = address.getLocality();
                  item.thoroughfare = address.getThoroughfare();
                  item.countryName = address.getCountryName();
                  updatedVideos.add(item);
               }
            }
         }
      }

      if(!updatedVideos.isEmpty()) {
         ((MediaDaoImpl)this.store).updateVideos(updatedVideos);
         updatedItems.addAll(updatedVideos);
      }

      // The observer gets a single call covering both images and videos, and only when something
      // changed.
      if(!updatedItems.isEmpty()) {
         ((MediaDataObserver)this.listener).updateItems(updatedItems);
      }
   }


   // Depth-first walk that appends every node after its dependencies.
   public final void visitDependencies(Object node, ArrayList result, HashSet visiting) {
      // Nodes already emitted are skipped, so shared dependencies appear once: if A needs B and C,
      // and C needs B, the result is B, C, A.
      if(result.contains(node)) {
         return;
      }

      // visiting holds the current path, so a chain such as A to B to A meets A again and throws.
      if(visiting.contains(node)) {
         throw new RuntimeException("This graph contains cyclic dependencies");
      }

      visiting.add(node);
      ArrayList dependencies = (ArrayList)((SimpleMap)this.listener).getOrDefault(node, null);
      if(dependencies != null) {
         int size = dependencies.size();
         for(int i = 0; i < size; ++i) {
            this.visitDependencies(dependencies.get(i), result, visiting);
         }
      }

      // The node leaves the path before it is emitted, so a later visit from another branch takes
      // the early return above.
      visiting.remove(node);
      result.add(node);
   }


   public final Fragment getFragmentByTag(String who) {
      // Returns null both for an unknown key and for a key kept with a null value after removal.
      Object stateManager = ((HashMap)this.store).get(who);
      if(stateManager != null) {
         return FragmentStoreAccess.fragmentOf(stateManager);
      }
      return null;
   }


   @Override
   public final String toString() {
      switch(this.kind) {
      case 11:
         return "StrokePath{wholePath=" + (Path)this.store + ", leftPath=" + (Path)this.context + ", rightPath=" + (Path)this.pending + "}";
      default:
         return super.toString();
      }
   }


   public final Fragment findFragmentByWho(String who) {
      // Each active fragment is checked first, then searched through its children; the first hit
      // follows HashMap order, which is unspecified.
      for(Object stateManager : ((HashMap)this.store).values()) {
         if(stateManager != null) {
            Fragment fragment = FragmentStoreAccess.fragmentOf(stateManager);
            if(!who.equals(FragmentStoreAccess.who(fragment))) {
               fragment = FragmentStoreAccess.findChildByWho(fragment, who);
            }

            if(fragment != null) {
               return fragment;
            }
         }
      }
      return null;
   }


   public final ActionModeWrapper getActionModeWrapper(ActionModeHandle mode) {
      int size = ((ArrayList)this.pending).size();
      for(int i = 0; i < size; ++i) {
         ActionModeWrapper existing = (ActionModeWrapper)((ArrayList)this.pending).get(i);
         // Wrappers are matched by identity of the wrapped mode; a miss creates and stores a new
         // wrapper for later calls.
         if(existing != null && existing.wrappedMode == mode) {
            return existing;
         }
      }

      ActionModeWrapper wrapper = new ActionModeWrapper((Context)this.context, mode);
      ((ArrayList)this.pending).add(wrapper);
      return wrapper;
   }


   public final ArrayList getActiveFragments() {
      ArrayList list = new ArrayList<>();
      // Keys kept with null values are skipped, so the list holds only live managers.
      for(Object stateManager : ((HashMap)this.store).values()) {
         if(stateManager != null) {
            list.add(stateManager);
         }
      }
      return list;
   }


   @Override
   public final void onFailed(int errorCode) {
      ProgressCallback callback = (ProgressCallback)this.listener;
      ProgressSource source = (ProgressSource)this.store;
      // The failure is posted to the callback's handler with code 6 and the error code, so it runs
      // on that handler's thread, not the caller's.
      callback.handler.post(new PostedAction(callback, source, 6, errorCode));
   }


   public final ArrayList getFragmentList() {
      ArrayList list = new ArrayList<>();
      // Unlike getActiveFragments, a null slot is kept as a null element, so the size equals the
      // number of keys.
      for(Object stateManager : ((HashMap)this.store).values()) {
         if(stateManager != null) {
            list.add(FragmentStoreAccess.fragmentOf(stateManager));
            continue;
         }
         list.add(null);
      }
      return list;
   }


   public final List getFragmentSnapshot() {
      // The empty check runs without the lock; the copy is taken under the lock that addFragment
      // uses, so the snapshot is never a half-added state.
      if(((ArrayList)this.pending).isEmpty()) {
         return Collections.emptyList();
      }

      synchronized((ArrayList)this.pending) {
         return new ArrayList<>((ArrayList)this.pending);
      }
   }


   @Override
   public final void onInstalled() {
      ProgressCallback callback = (ProgressCallback)this.listener;
      ProgressSource source = (ProgressSource)this.store;
      // Success is posted with code 5 and a zero argument through the same handler as failures.
      callback.handler.post(new PostedAction(callback, source, 5, 0));
   }
}
