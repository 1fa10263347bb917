package androidx.activity

// FullyDrawnReporter's posted report under its shortened name: a() reports fully drawn once.
class q_2(@JvmField val reporter: FullyDrawnReporter) {
    companion object {
        @JvmStatic
        fun a(report: q_2) {
            if (!report.reporter.isFullyDrawnReported) report.reporter.fullyDrawnReported()
        }
    }
}
