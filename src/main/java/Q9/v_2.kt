package Q9

import androidx.activity.SystemBarStyle

/** Edge-to-edge bar styles, as androidx.activity's SystemBarStyle companion makes them. */
object v_2 {
    /** A bar style that follows the dark mode, with these scrims in light and dark mode (0, 0: transparent). */
    @JvmStatic
    fun b(lightScrim: Int, darkScrim: Int): SystemBarStyle = SystemBarStyle.auto(lightScrim, darkScrim)
}
