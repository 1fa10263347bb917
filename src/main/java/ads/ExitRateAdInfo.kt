package ads

/** An app promoted in the exit dialog; link is its store page. */
class ExitRateAdInfo(@JvmField val link: String)
