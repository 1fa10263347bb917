package app.beauty

import face.types.AiType
import face.types.ImageVideoType
import face.types.MediaInputType

/**
 * The AI side of the render kit: which media kind is processed, which AI models are loaded, and what was tracked
 * in the last frame. Without the native SDK nothing is tracked, so the counts stay 0.
 */
class ResourceLoader {
    val loadedModels: MutableSet<AiType> = LinkedHashSet()

    fun load(type: AiType) {
        loadedModels += type
    }

    fun release(type: AiType) {
        loadedModels -= type
    }

    companion object {
        @Volatile
        @JvmField
        var instance: ResourceLoader? = null

        @Volatile
        var currentImageType: ImageVideoType = ImageVideoType.VIDEO

        @Volatile
        var currentInputType: MediaInputType = MediaInputType.VIDEO

        @JvmStatic
        fun getInstance(): ResourceLoader = instance ?: synchronized(this) { instance ?: ResourceLoader().also { instance = it } }

        @JvmStatic
        fun setImageType(type: ImageVideoType) {
            currentImageType = type
        }

        @JvmStatic
        fun setInputType(type: MediaInputType) {
            currentInputType = type
        }

        @JvmStatic
        fun applyImageVideoType(type: ImageVideoType) = setImageType(type)

        @JvmStatic
        fun applyMediaInputType(type: MediaInputType) = setInputType(type)

        @JvmStatic
        fun getFaceCount(): Int = 0

        @JvmStatic
        fun getHandCount(): Int = 0

        @JvmStatic
        fun getHumanCount(): Int = 0

        /** How capable the device is, on the SDK's scale: ten points a processor core. */
        @JvmStatic
        fun getDeviceScore(): Float = Runtime.getRuntime().availableProcessors() * 10f
    }
}
