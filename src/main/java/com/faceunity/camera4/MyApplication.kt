/*
 * Sets the app up at process start in two phases. attachBaseContext prepares MMKV storage and
 * split loading before anything else runs. onCreate then injects components, builds the split
 * manager, records which language splits are present, queues resource preloads and config
 * downloads, and wires media-store observers. It also initializes the gallery when read
 * permissions are held and sets up the beauty SDK. Several steps fill shared static holders such
 * as LanguageSplitInstaller, RecentMediaTracker and SdkCallbackHolder, which are read after
 * startup.
 */
package com.faceunity.camera4

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.UriMatcher
import android.os.Build
import android.os.HandlerThread
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import app.config.InstalledState
import app.config.LanguageSplitInstaller
import app.config.LanguageStateListener
import app.config.MmkvStore
import app.config.NotInstalledState
import app.cutout.ui.EditorTask
import app.inject.InstanceProvider
import app.media3.RecentMediaTracker
import app.split.SplitLoader
import app.tasks2.SwitchRunnable
import androidx.core.content.ContextCompat
import appconfig.AppInitializer
import appinfo.AppHost
import com.fenvaro.lib.photos.download.remote.DownLoadConfigFileWorker
import com.fenvaro.lib.photos.stickershop.prepare.CutoutBackgroundConfigParserWorker
import com.fenvaro.lib.photos.stickershop.prepare.CutoutStencilConfigParserWorker
import com.fenvaro.lib.photos.stickershop.prepare.MosaicConfigParserWorker
import com.fenvaro.photos.gallery.simple.GalleryInitializer
import com.faceunity.fu_ui.database.FuCallbackHolder
import com.faceunity.fu_ui.database.InitConfigCoroutine
import com.faceunity.wrapper.faceunity
import com.google.android.gms.internal.ads.kh1
import com.tencent.mmkv.MMKV
import components.ComponentManager
import contact.ContactInfo
import flavor.FlavorConfig
import fulog.FuLog
import injection.ComponentProvider
import java.util.Locale
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import media.MediaSaveHandler
import net.fenvaro.android.xmlparser.application.AbstractApplication
import okhttp3.q0_2
import preload.PreloadTask
import sdk.SdkController
import setup.SdkCallbackHolder
import split.SplitManager
import split.SplitManagerFactory
import splitcomponent.SplitComponent
import splitdi.SplitComponentBuilder
import suppliers.ComponentSupplier

open class MyApplication : AbstractApplication(), AppHost, ComponentProvider {
    /**
     * Guards only the injection step in ensureInitialized; the super.onCreate call there runs on
     * every call.
     */
    var initialized = false

    val component = ComponentManager(ComponentSupplier(this, 22))

    final override fun onAppReady() {
    }

    final override fun attachBaseContext(base: Context?) {
        // A null base returns before MMKV, super.attachBaseContext and split installation, leaving
        // all three undone.
        val applicationContext = base ?: return
        // MMKV must be initialized before defaultMMKV is requested, so these two steps cannot
        // swap.
        MMKV.initialize(applicationContext)
        //初始化kv
        MmkvStore.mmkv = MMKV.defaultMMKV()
        super.attachBaseContext(applicationContext)
        // 安装拆分
        SplitLoader.install(this, false)
    }

    final override fun contactInfo(): ContactInfo {
        return ContactInfo("beauty.camera.example", "support@app.example")
    }

    fun ensureInitialized() {
        if (!initialized) {
            // The flag is set before the cast below, so a failing cast still leaves later calls
            // skipping this step; the cast result itself is discarded and the call is kept for its
            // side effect.
            initialized = true
            // 触发组件注入
            provideComponent() as ApplicationInjector
        }
        super.onCreate()
    }

    final override fun provideComponent(): Any {
        return component.provideComponent()
    }

    @OptIn(DelicateCoroutinesApi::class)
    override fun onCreate() {
        // Runs first so injection and the framework's onCreate happen before any initializer
        // below.
        ensureInitialized()
        AppInitializer.instance.init(this)
        //分包加载
        val splitComponent: SplitComponent = synchronized(SplitManagerFactory::class.java) {
            if (SplitManagerFactory.component == null) {
                val builder = SplitComponentBuilder()
                val moduleContext = kh1(applicationContext ?: this)
                builder.moduleContext = moduleContext
                SplitManagerFactory.component = SplitComponent(moduleContext)
            }
            SplitManagerFactory.component
        }
        // Assumes managerProvider is an InstanceProvider whose product is a SplitManager; either
        // cast failing throws at startup.
        LanguageSplitInstaller.splitManager =
            (splitComponent.managerProvider as InstanceProvider).get() as SplitManager
        // Every listed language code starts as NotInstalledState; the loop below then marks the
        // ones already present.
        LanguageSplitInstaller.languageMap.put("zh",NotInstalledState)
        LanguageSplitInstaller.languageMap.put("ar",NotInstalledState)
        LanguageSplitInstaller.languageMap.put("bn",NotInstalledState)
        LanguageSplitInstaller.languageMap.put("de",NotInstalledState)
        LanguageSplitInstaller.languageMap.put("es",NotInstalledState)
        LanguageSplitInstaller.languageMap.put("fr",NotInstalledState)
        LanguageSplitInstaller.languageMap.put("hi",NotInstalledState)
        LanguageSplitInstaller.languageMap.put("in",NotInstalledState)
        LanguageSplitInstaller.languageMap.put("it",NotInstalledState)
        LanguageSplitInstaller.languageMap.put("ja",NotInstalledState)
        LanguageSplitInstaller.languageMap.put("ko",NotInstalledState)
        LanguageSplitInstaller.languageMap.put("ms",NotInstalledState)
        LanguageSplitInstaller.languageMap.put("pt",NotInstalledState)
        LanguageSplitInstaller.languageMap.put("ru",NotInstalledState)
        LanguageSplitInstaller.languageMap.put("th",NotInstalledState)
        LanguageSplitInstaller.languageMap.put("tr",NotInstalledState)
        LanguageSplitInstaller.languageMap.put("en",NotInstalledState)
        LanguageSplitInstaller.languageMap.put("fil",NotInstalledState)
        LanguageSplitInstaller.languageMap.put("ur",NotInstalledState)
        LanguageSplitInstaller.languageMap.put("vi",NotInstalledState)


        Log.e("AppConfiguration", "mSplitManager.installedLanguages=" + LanguageSplitInstaller.splitManager.installedLanguages)

        //将已下载的语言添加到map
         for(value in LanguageSplitInstaller.splitManager.installedLanguages){
             LanguageSplitInstaller.languageMap.put(value,InstalledState)
         }
        LanguageSplitInstaller.splitManager.registerListener(LanguageStateListener(this))

        //预备下载在线资源
        val resourceHelper = q0_2.y(this, false)
        // the editor library's config: the host helper its shops and panels ask for before opening the photo picker
        androidx.work.impl.j0_2.appConfig = config.AppConfig().apply { helper = app.util.SharedUtils() }
        EditorTask(resourceHelper, 13, 0).execute()
        PreloadTask(resourceHelper).execute()
        PreloadTask(resourceHelper, 0).execute()
        PreloadTask(resourceHelper, null).execute()
        //背景模版json 下载
        DownLoadConfigFileWorker.enqueueDownload(
            q0_2.b,
            "https://primary-storage.example/photolib/background_cutout/cutout_background_1.json",
            "https://mirror-storage.example/photolib/background_cutout/cutout_background_1.json",
            "cutout_background",
            CutoutBackgroundConfigParserWorker::class.java
        )
        //镂空模版json 下载
        DownLoadConfigFileWorker.enqueueDownload(
            q0_2.b,
            "https://primary-storage.example/photolib/cutout_stencil/cutout_stencil_1.json",
            "https://mirror-storage.example/photolib/cutout_stencil/cutout_stencil_1.json",
            "cutout_stencil",
            CutoutStencilConfigParserWorker::class.java
        )
        //马赛克json 下载
        DownLoadConfigFileWorker.enqueueDownload(
            q0_2.b,
            "https://primary-storage.example/photolib/mosaic/mosaic.json",
            "https://mirror-storage.example/photolib/mosaic/mosaic.json",
            "mosaic",
            MosaicConfigParserWorker::class.java
        )

        //字符串下载
        var isAppLanguage = false

        //判断是否是简体或繁体字
        val country = Locale.getDefault().country

        // Only these four country codes of the default locale enable the string download. For
        // example, a TW locale sets the flag, while US leaves it false and skips the block.
        if (TextUtils.equals(country, "CN") ||
            TextUtils.equals(country, "HK") ||
            TextUtils.equals(country, "MO") ||
            TextUtils.equals(country, "TW")
        ) {
            isAppLanguage = true
        }
        if (isAppLanguage) {
            var requestURL    = ""
            var urlResPrefix: String?
            urlResPrefix = if (FlavorConfig.isDomestic) {
                "https://regional-storage.example/photolib/string/"
            } else {
                "https://primary-storage.example/photolib/string/"
            }
            val urlResSuffix = "/strings.xml"
            // Joins the flavor-chosen prefix, the country code and the fixed suffix, so each of
            // the four regions gets its own strings file path.
            requestURL = urlResPrefix + country + urlResSuffix
            // Runs on a new plain thread rather than a coroutine or worker, so onCreate does not
            // wait for the download.
            Thread(SwitchRunnable(q0_2.b, requestURL, country)).start()
        }
        // Fills RecentMediaTracker's fields in place. Both observers are registered with
        // descendants included because the second argument is true.
        RecentMediaTracker.run {
            mContext = baseContext
            mResolver = contentResolver
            mResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true,
                mImageObserver
            )
            mResolver.registerContentObserver(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                true,
                mVideoObserver
            )
            // The thread is started before its looper is read, since HandlerThread returns a null
            // looper while the thread is not alive.
            val handlerThread = HandlerThread("MediaSaveViewModel")
            handlerThread.start()
            mHandler = MediaSaveHandler(handlerThread.looper)

            // Unmatched URIs return -1 and the bare external root returns 0. List paths on
            // external and external_primary share CODE_IMAGES or CODE_VIDEOS, while single-item
            // paths get separate codes, so callers can tell the volume only for items.
            mUriMatcher = UriMatcher(-1)
            mUriMatcher.addURI("media", "/external", 0)
            mUriMatcher.addURI("media", "/external/images/media/#", CODE_IMAGE_ID)
            mUriMatcher.addURI("media", "/external_primary/images/media/#", CODE_PRIMARY_IMAGE_ID)
            mUriMatcher.addURI("media", "/external/images/media", CODE_IMAGES)
            mUriMatcher.addURI("media", "/external_primary/images/media", CODE_IMAGES)

            mUriMatcher.addURI("media", "/external/video/media/#", CODE_VIDEO_ID)
            mUriMatcher.addURI("media", "/external_primary/video/media/#", CODE_PRIMARY_VIDEO_ID)
            mUriMatcher.addURI("media", "/external/video/media", CODE_VIDEOS)
            mUriMatcher.addURI("media", "/external_primary/video/media", CODE_VIDEOS)

        }

        // checkSelfPermission returns 0 when granted and -1 when denied, so the sum stays 0 only
        // if every listed permission is held. For example, on Android 13 with images granted and
        // video denied, it is -1 and the gallery is not set up.
        var isPermission = 0
        val permissionList = arrayListOf<String>().apply {
            // Android 13 and up checks the split media permissions, versions 11 and 12 check only
            // read access, and older versions also check write access.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(READ_MEDIA_IMAGES)
                add(READ_MEDIA_VIDEO)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                add(READ_EXTERNAL_STORAGE)
            } else {
                add(READ_EXTERNAL_STORAGE)
                add(WRITE_EXTERNAL_STORAGE)
            }
        }
        for (permission in permissionList) {
            val state =
                ContextCompat.checkSelfPermission(this, permission)
            isPermission += state
        }
        if (isPermission == 0)
            // Skipped when any permission is missing; nothing else in this method initializes the
            // gallery in that case.
            GalleryInitializer.lock.getGalleryInstance().run {
                GalleryInitializer.initialize(
                    this,
                    this@MyApplication
                )
            }

        (FuCallbackHolder.callbackLazy.value as FuCallbackHolder).apply {
            // GlobalScope ties the config coroutine to no lifecycle; it runs on the IO pool and
            // onCreate continues without waiting for it.
            GlobalScope.launch(Dispatchers.IO) {
                InitConfigCoroutine(this@MyApplication, this@apply)()
            }
        }

        // 初始化美颜 SDK
        val authPack = com.bumptech.glide.e_2.a()
        val sdkCallback = kh1(this)
        // Stored before setup so the success message below can reach it through the holder.
        SdkCallbackHolder.callback = sdkCallback
        // A result of 1 means the library is already set up, so setup is skipped and the callback
        // is told only "setup".
        val fuIsLibraryInit = faceunity.fuIsLibraryInit()
        FuLog.debug(
            "KIT_SDKController",
            "fuIsLibraryInit  res:" + fuIsLibraryInit + "  return:" + (fuIsLibraryInit == 1)
        )
        if (fuIsLibraryInit != 1) {
            val version = faceunity.fuGetVersion()
            FuLog.debug("KIT_SDKController", "fuGetVersion  res:" + version + "  ")
            FuLog.info("KIT_SDKController", "fuSetup    auth:1275")
            // A zero return from fuSetup takes the failure path and resets SdkController; any
            // other value counts as success.
            if (faceunity.fuSetup(ByteArray(0), authPack) == 0) {
                if (SdkCallbackHolder.callback != null) {
                    kh1.e("setup failed")
                }
                SdkController.reset()
            } else {
                SdkCallbackHolder.callback?.f("setup success")
            }
        } else {
            sdkCallback.f("setup")
        }
    }
}
