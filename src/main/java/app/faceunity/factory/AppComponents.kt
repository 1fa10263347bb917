package app.faceunity.factory

import app.beauty.SessionStoreSupplier
import app.prop.PropContainer
import com.faceunity.core.avatar.control.b_2
import com.faceunity.core.controller.prop.k_2
import com.faceunity.core.model.d_2
import com.faceunity.core.model.makeup.a_2
import effect.MusicFilter

/**
 * The render kit: one instance holding the FaceUnity controllers (made on first use by the factories
 * beside this file), the prop container and the effect models currently applied.
 */
class AppComponents {
    val lazyAvatarController: Lazy<b_2> = lazy(AvatarControlFactory)
    val faceBeautyController = lazy(FaceBeautyControllerFactory)
    val makeupController = lazy(MakeupControllerFactory)
    val prop: Lazy<k_2> = lazy(PropControllerFactory)
    val propContainer: Lazy<PropContainer> = lazy(SessionStoreSupplier)
    var faceBeauty: d_2? = null
    var makeup: a_2? = null
    var kitModel: Any? = null
    val renderer by lazy(MusicFilterControllerFactory)
    var musicFilter: MusicFilter? = null

    fun propComponent(): AppComponents = this

    /** Makes the controllers if they are not made yet; the editor's render listeners call it when their GL surface goes. */
    fun prepare() {
        faceBeautyController.value
        makeupController.value
        prop.value
    }

    /** Drops the applied models and props, as the kit does when the GL surface goes away. */
    fun release() {
        if (propContainer.isInitialized()) propContainer.value.clearProps()
        faceBeauty = null
        makeup = null
        kitModel = null
    }

    companion object {
        @JvmField
        @Volatile
        var u: AppComponents? = null

        @JvmStatic
        fun getInstance(): AppComponents = u ?: synchronized(this) { u ?: AppComponents().also { u = it } }
    }
}
