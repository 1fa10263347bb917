package support

/** The countdown's callback until a caller sets one: nothing to do. */
object DefaultCountDownCallback : () -> Unit {
    override fun invoke() = Unit
}
