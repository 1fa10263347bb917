/*
 * Holds an integer type code and supplies process-wide services for the detail and promotion code.
 * The type code picks which ad cache createTypeMap builds, and the two-argument constructor
 * normalises it first so unknown codes become 0. The remaining methods lazily create shared
 * instances kept in static fields of other classes, most of them guarding creation with a check, a
 * lock and a second check. A factory method wraps a media item in the arguments of the detail
 * dialog.
 */
package com.fenvaro.photos.gallery.simple.ui.detail;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.promotion.statistics.db.StatisticsDatabase;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import ads.cache.AdCacheClearable;
import ads.cache.BannerCache;
import ads.cache.InterstitialCache;
import ads.cache.NativeAdCache;
import ads.cache.RewardCache;
import ads.cache.SplashCache;
import app.ads.rule2.AdRuleAdapter;
import app.ads.rule2.AdRuleBaseAdapter;
import cache400.Cache400;
import cache400.Cache400Entry;
import androidx.room.Room;
import factory.InstanceFactory;
import holder.SingletonHolder;
import keyedcache.KeyedCache;
import keyedcache.KeyedCacheEntry;
import app.mediadetail.MediaDetailDialog;
import ads.nativead.AdLoaderDefaults;
import ads.nativead.AdErrorTextProvider;
import ads.nativead.NativeAdProvider;
import ui.sheet.CollapsibleSheetProvider;
import ui.sheet.NoopSheetProvider;
import prefs.SharePreferenceManager;
import app.beauty.ResourceLoader;
import shared.SharedHelper;
import theme.ThemeHelper;

public final class DetailHelper {
   /**
    * Type code that selects the branch taken in createTypeMap.
    */
   public int type;

   public DetailHelper(int type) {
      this.setType(type);
   }

   /**
    * Unlike the one-argument constructor, this one maps any code outside 1–11 and 18–29 to 0.
    */
   public DetailHelper(int type, int flag) {
      this.initFromTypeAndFlag(type, flag);
   }

   /**
    * Creates the shared theme helper on first use, reading the stored theme from the "key_theme"
    * preference (-1 when absent); later calls only swap in the new context. The context is held
    * through a WeakReference, so the helper does not keep it reachable.
    */
   public static ThemeHelper getThemeHelper(Context context) {
      ThemeHelper current = ThemeHelper.instance;
      if (current == null) {
         ThemeHelper helper = new ThemeHelper();
         helper.type = SharePreferenceManager.Companion.getInstance(context).preferences.getInt("key_theme", -1);
         helper.contextRef = new WeakReference(context);
         ThemeHelper.instance = helper;
      } else {
         current.contextRef = new WeakReference(context);
      }

      ThemeHelper result = ThemeHelper.instance;
      Intrinsics.checkNotNull(result);
      return result;
   }

   // Lazily creates the shared instance, checking again under the holder's lock.
   public static AdsHelper getAdsHelper(Application application) {
      SingletonHolder holder = AdsHelper.holder;
      Object instance;
      if (holder.instance != null) {
         instance = holder.instance;
         Intrinsics.checkNotNull(instance);
      } else {
         synchronized (holder) {
            if (holder.instance != null) {
               instance = holder.instance;
               Intrinsics.checkNotNull(instance);
            } else {
               InstanceFactory creator = (InstanceFactory) holder.creator;
               Intrinsics.checkNotNull(creator);
               instance = creator.invoke(application);
               holder.instance = instance;
               // The creator is dropped once used, so later calls rely on the stored instance
               // alone and the factory is not invoked again.
               holder.creator = null;
            }
         }
      }
      return (AdsHelper) instance;
   }

   /**
    * Builds a fresh cache for the current type on each call, filling its SparseArray with handlers
    * keyed by code. Codes 13 to 16 pick the splash, native, interstitial and reward caches; every
    * other code, including 0 after normalisation, gets the banner cache with a single entry under
    * key 400. For example type 7 returns a Cache400 holding one Cache400Entry.
    */
   public final AdCacheClearable createTypeMap() {
      switch (this.type) {
         case 13: {
            SplashCache cache = new AdRuleBaseAdapter();
            AdRuleAdapter entry = new AdRuleAdapter();
            cache.entries.put(500, entry);
            return cache;
         }
         case 14: {
            NativeAdCache cache = new NoopSheetProvider();
            SparseArray entries = cache.entries;
            // Keys 200 to 206 map to sheet providers; 205 and 206 both take argument 1 but get
            // separate instances.
            entries.put(200, new CollapsibleSheetProvider(0));
            entries.put(201, new CollapsibleSheetProvider(5));
            entries.put(202, new CollapsibleSheetProvider(4));
            entries.put(203, new CollapsibleSheetProvider(2));
            entries.put(204, new CollapsibleSheetProvider(3));
            entries.put(205, new CollapsibleSheetProvider(1));
            entries.put(206, new CollapsibleSheetProvider(1));
            return cache;
         }
         case 15: {
            InterstitialCache cache = new KeyedCache();
            // Each entry supplies its own key through getKey, so the keys follow the entries
            // rather than fixed constants; an entry returning a key already used would replace the
            // earlier one.
            KeyedCacheEntry first = new KeyedCacheEntry(0);
            SparseArray entries = cache.entries;
            entries.put(first.getKey(), first);
            KeyedCacheEntry second = new KeyedCacheEntry(1);
            entries.put(second.getKey(), second);
            KeyedCacheEntry third = new KeyedCacheEntry(2);
            entries.put(third.getKey(), third);
            return cache;
         }
         case 16: {
            RewardCache cache = new AdLoaderDefaults();
            AdErrorTextProvider entry4 = new AdErrorTextProvider(4);
            SparseArray entries = cache.entries;
            // Error text providers are keyed by their own getErrorCode, with a native ad provider
            // at key 305 among them; insertion order does not matter because a SparseArray keeps
            // its keys sorted.
            entries.put(entry4.getErrorCode(), entry4);
            AdErrorTextProvider entry5 = new AdErrorTextProvider(5);
            entries.put(entry5.getErrorCode(), entry5);
            AdErrorTextProvider entry1 = new AdErrorTextProvider(1);
            entries.put(entry1.getErrorCode(), entry1);
            AdErrorTextProvider entry6 = new AdErrorTextProvider(6);
            entries.put(entry6.getErrorCode(), entry6);
            AdErrorTextProvider entry0 = new AdErrorTextProvider(0);
            entries.put(entry0.getErrorCode(), entry0);
            AdErrorTextProvider entry2 = new AdErrorTextProvider(2);
            entries.put(entry2.getErrorCode(), entry2);
            entries.put(305, new NativeAdProvider());
            AdErrorTextProvider entry3 = new AdErrorTextProvider(3);
            entries.put(entry3.getErrorCode(), entry3);
            return cache;
         }
         default: {
            BannerCache cache = new Cache400();
            Cache400Entry entry = new Cache400Entry();
            cache.entries.put(400, entry);
            return cache;
         }
      }
   }

   /**
    * Returns the existing database without locking when one is set; otherwise it re-reads under
    * the lock, so a database built by a thread that held the lock first is reused instead of
    * opening a second Room instance on the "promotion_statistics" file.
    */
   public final StatisticsDatabase getStatisticsDatabase(Context context) {
      StatisticsDatabase current = StatisticsDatabase.instance;
      if (current != null) {
         return current;
      }

      StatisticsDatabase database;
      synchronized (this) {
         database = StatisticsDatabase.instance;
         if (database == null) {
            database = Room.databaseBuilder(context, StatisticsDatabase.class, "promotion_statistics").build();
            DetailHelper companion = StatisticsDatabase.Companion;
            StatisticsDatabase.instance = database;
         }
      }
      return database;
   }

   /**
    * Same double-checked pattern as the database getter, locking on this helper; the trailing null
    * check turns an unexpected null into a NullPointerException instead of returning it.
    */
   public final ResourceLoader getResourceLoader() {
      if (ResourceLoader.instance == null) {
         synchronized (this) {
            if (ResourceLoader.instance == null) {
               ResourceLoader.instance = new ResourceLoader();
            }
         }
      }

      ResourceLoader loader = ResourceLoader.instance;
      if (loader == null) {
         Intrinsics.throwJavaNpe();
         throw null;
      }
      return loader;
   }

   /**
    * Same pattern as getResourceLoader, applied to SharedHelper.instance.
    */
   public final SharedHelper getSharedHelper() {
      if (SharedHelper.instance == null) {
         synchronized (this) {
            if (SharedHelper.instance == null) {
               SharedHelper.instance = new SharedHelper();
            }
         }
      }

      SharedHelper helper = SharedHelper.instance;
      if (helper == null) {
         Intrinsics.throwJavaNpe();
         throw null;
      }
      return helper;
   }

   /**
    * Puts the item in the dialog's arguments under "media_item", so the dialog must read that
    * exact key; arguments survive fragment recreation, unlike constructor parameters.
    */
   public static MediaDetailDialog newDetailFragment(MediaItem item) {
      MediaDetailDialog dialog = new MediaDetailDialog();
      Bundle bundle = new Bundle();
      bundle.putParcelable("media_item", item);
      dialog.setArguments(bundle);
      return dialog;
   }

   private final void setType(int type) {
      this.type = type;
   }

   // Known type codes are kept as they are; any other value falls back to 0.
   private void initFromTypeAndFlag(int type, int flag) {
      // This first write is overwritten on every path below, each of which ends in setType.
      this.type = type;
      switch (type) {
         case 1:
            this.setType(1);
            return;
         case 2:
            this.setType(2);
            return;
         case 3:
            this.setType(3);
            return;
         case 4:
            this.setType(4);
            return;
         case 5:
            this.setType(5);
            return;
         case 6:
            this.setType(6);
            return;
         case 7:
            this.setType(7);
            return;
         case 8:
            this.setType(8);
            return;
         case 9:
            this.setType(9);
            return;
         case 10:
            this.setType(10);
            return;
         case 11:
            this.setType(11);
            return;
         default:
            // Codes 12 to 17, anything above 29 and anything below 1 land here and become 0; for
            // instance 15 becomes 0, so createTypeMap then builds the banner cache instead of the
            // interstitial one.
            switch (type) {
               case 18:
                  this.setType(18);
                  return;
               case 19:
                  this.setType(19);
                  return;
               case 20:
                  this.setType(20);
                  return;
               case 21:
                  this.setType(21);
                  return;
               case 22:
                  this.setType(22);
                  return;
               case 23:
                  this.setType(23);
                  return;
               case 24:
                  this.setType(24);
                  return;
               case 25:
                  this.setType(25);
                  return;
               case 26:
                  this.setType(26);
                  return;
               case 27:
                  this.setType(27);
                  return;
               case 28:
                  this.setType(28);
                  return;
               case 29:
                  this.setType(29);
                  return;
               default:
                  this.setType(0);
                  return;
            }
      }
   }
}
