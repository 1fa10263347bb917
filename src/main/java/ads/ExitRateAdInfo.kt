package ads

/** An app promoted in the exit dialog and the gift list; link is its store page. */
class ExitRateAdInfo(
    @JvmField val link: String,
    @JvmField val title: String = "",
    @JvmField val description: String = "",
    @JvmField val packageName: String = "",
    @JvmField val iconUrl: String = ""
)
