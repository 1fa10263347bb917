// Stand-in for Firebase Crashlytics' session event model (Crashlytics is not served here): the records its builders make.
package report

/**
 * Holders taking null for any field, unchecked; Crashlytics' report builders throw on a missing
 * required property.
 */
open class AppData
open class DeviceData
open class LogData
open class ExecutionData
open class ReportList
open class ExceptionData
open class ExitData
open class SignalData

class EventRecord(val timestamp: Long?, val type: String?, val app: AppData?, val device: DeviceData?, val log: LogData?)

class AppRecord(
    val execution: ExecutionData?,
    val customAttributes: ReportList?,
    val internalKeys: ReportList?,
    val background: Boolean?,
    val uiOrientation: Int?,
)

class ExecutionRecord(
    val threads: ReportList?,
    val exception: ExceptionData?,
    val appExitInfo: ExitData?,
    val signal: SignalData?,
    val binaries: ReportList?,
)

class ExceptionRecord(val type: String?, val reason: String?, val frames: ReportList?, val causedBy: ExceptionData?, val overflowCount: Int?)

class FrameRecord(val pc: Long?, val symbol: String?, val file: String?, val offset: Long?, val importance: Int?)
