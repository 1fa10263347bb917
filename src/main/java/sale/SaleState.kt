package sale

import kotlinx.coroutines.flow.MutableStateFlow

/** The VIP sale that sale banners show: none, or a discount with its end time. */
open class SaleState {
    object None : SaleState()
}

class CountdownSaleState(val text: String, val endTime: Long?, val showCountdown: Boolean) : SaleState() {
    fun displayText(): String = text

    fun isCountdownEnabled(): Boolean = showCountdown
}

object SaleStateHolder {
    val state = MutableStateFlow<SaleState>(SaleState.None)
}
