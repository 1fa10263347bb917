/*
 * Describes one makeup category read from XML attributes, holding a chosen MakeupBean. It reports
 * whether the bean's intensity extras differ from its stored values or are all positive. The
 * constructor needs a key attribute and fails inflation without one. equals also compares those
 * two derived flags, so instances with the same key and title can still differ through their
 * beans' state; hashCode uses key and title alone.
 */
package app.makeup

import android.content.Context
import android.util.AttributeSet
import android.view.InflateException
import com.fenvaro.camera.beauty.fu.data.base.Styleables

class MakeupClassBean : MakeupBase {

    var bean: MakeupBean? = null
    /**
     * Alias of bean through property delegation, so reading or writing style reads or writes bean.
     */
    var style: MakeupBean? by this::bean
    var options: List<MakeupBean> = emptyList()
    val key: String
    val title: String?
    val resourceId: Int

    constructor(context: Context, attrs: AttributeSet) : super() {
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.makeupClassBean, 0, 0)

        // The typed array is recycled before throwing, because it must be returned on every path.
        if (!typedArray.hasValue(1)) {
            typedArray.recycle()
            throw InflateException("MakeupClassBean need a [key]!!")
        }

        // A key that resolves to null becomes an empty string, and a missing resource gives
        // resourceId 0.
        key = typedArray.getString(1) ?: ""
        title = typedArray.getString(3)
        resourceId = typedArray.getResourceId(0, 0)

        typedArray.recycle()
    }

    fun hasChangedProperties(): Boolean {
        var condition = false
        bean?.let {
            val floatPropertyMap = it.extras.filterKeys { key -> key in MakeupBean.INTENSITY_KEYS }

            // True when any intensity extra differs from the matching value. It counts only if the
            // bean, and then this class, each either has no sub-options or has one chosen.
            val propertyChanged = floatPropertyMap.keys.any { key -> it.extras[key] != it.values[key] }
            condition = if (it.hasSubOptions() && it.subOption != null) propertyChanged
            else if (!it.hasSubOptions()) propertyChanged else false
        }
        return (hasSubOptions() && subOption != null) && condition || (!hasSubOptions()) && condition
    }

    fun hasPositiveFloats(): Boolean {
        var condition = false
        bean?.let {
            // Checked only for a disabled bean. all() makes an empty set of intensity keys count
            // as true, and a missing or non-Float extra makes the cast throw.
            if (!it.enabled) {
                val floatPropertyMap =
                    it.extras.filterKeys { key -> key in MakeupBean.INTENSITY_KEYS }

                val propertyBigToZero = floatPropertyMap.keys.all { key -> it.extras[key] as Float > 0f }
                condition =
                    if (it.hasSubOptions() && it.subOption != null) propertyBigToZero else !it.hasSubOptions() && propertyBigToZero
            }
        }
        return hasSubOptions() && subOption != null && condition || !hasSubOptions() && condition
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MakeupClassBean

        return (key == other.key &&
                title == other.title &&
                bean == other.bean &&
                hasChangedProperties() == other.hasChangedProperties() &&
                hasPositiveFloats() == other.hasPositiveFloats())
    }

    /**
     * Uses only key and title, both of which equals also compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }
}
