// Stand-in for Firebase Crashlytics' report model and its JSON encoders (Crashlytics is not served here): each type,
// its Data implementation, and an encoder that writes no fields.
package crashreport

import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ObjectEncoderContext

abstract class ReportEncoder<T : Any> : ObjectEncoder<T> {
    /**
     * Writes no fields, unlike Crashlytics' generated report encoders, which write each property
     * of the report value they are given.
     */
    override fun encode(value: T, context: ObjectEncoderContext) {}
}

/**
 * This type and each type below have no properties, where Crashlytics' report types expose the
 * values its encoders write.
 */
open class CrashReport
class CrashReportData : CrashReport()
class CrashReportEncoder : ReportEncoder<CrashReport>() { companion object { @JvmField val INSTANCE = CrashReportEncoder() } }

open class ReportSession
class ReportSessionData : ReportSession()
class ReportSessionEncoder : ReportEncoder<ReportSession>() { companion object { @JvmField val INSTANCE = ReportSessionEncoder() } }

open class SessionApp
class SessionAppData : SessionApp()
class SessionAppEncoder : ReportEncoder<SessionApp>() { companion object { @JvmField val INSTANCE = SessionAppEncoder() } }

open class AppOrganization
class AppOrganizationData : AppOrganization()
class AppOrganizationEncoder : ReportEncoder<AppOrganization>() { companion object { @JvmField val INSTANCE = AppOrganizationEncoder() } }

open class SessionUser
class SessionUserData : SessionUser()
class SessionUserEncoder : ReportEncoder<SessionUser>() { companion object { @JvmField val INSTANCE = SessionUserEncoder() } }

open class SessionOs
class SessionOsData : SessionOs()
class SessionOsEncoder : ReportEncoder<SessionOs>() { companion object { @JvmField val INSTANCE = SessionOsEncoder() } }

open class SessionDevice
class SessionDeviceData : SessionDevice()
class SessionDeviceEncoder : ReportEncoder<SessionDevice>() { companion object { @JvmField val INSTANCE = SessionDeviceEncoder() } }

open class SessionEvent
class SessionEventData : SessionEvent()
class SessionEventEncoder : ReportEncoder<SessionEvent>() { companion object { @JvmField val INSTANCE = SessionEventEncoder() } }

open class EventApp
class EventAppData : EventApp()
class EventAppEncoder : ReportEncoder<EventApp>() { companion object { @JvmField val INSTANCE = EventAppEncoder() } }

open class AppExecution
class AppExecutionData : AppExecution()
class AppExecutionEncoder : ReportEncoder<AppExecution>() { companion object { @JvmField val INSTANCE = AppExecutionEncoder() } }

open class ExecutionThread
class ExecutionThreadData : ExecutionThread()
class ExecutionThreadEncoder : ReportEncoder<ExecutionThread>() { companion object { @JvmField val INSTANCE = ExecutionThreadEncoder() } }

open class ThreadFrame
class ThreadFrameData : ThreadFrame()
class ThreadFrameEncoder : ReportEncoder<ThreadFrame>() { companion object { @JvmField val INSTANCE = ThreadFrameEncoder() } }

open class ExecutionError
class ExecutionErrorData : ExecutionError()
class ExecutionErrorEncoder : ReportEncoder<ExecutionError>() { companion object { @JvmField val INSTANCE = ExecutionErrorEncoder() } }

open class ExecutionSignal
class ExecutionSignalData : ExecutionSignal()
class ExecutionSignalEncoder : ReportEncoder<ExecutionSignal>() { companion object { @JvmField val INSTANCE = ExecutionSignalEncoder() } }

open class BinaryImage
class BinaryImageData : BinaryImage()
class BinaryImageEncoder : ReportEncoder<BinaryImage>() { companion object { @JvmField val INSTANCE = BinaryImageEncoder() } }

open class ExitInfo
class ExitInfoData : ExitInfo()
class ExitInfoEncoder : ReportEncoder<ExitInfo>() { companion object { @JvmField val INSTANCE = ExitInfoEncoder() } }

open class BuildIdMapping
class BuildIdMappingData : BuildIdMapping()
class BuildIdMappingEncoder : ReportEncoder<BuildIdMapping>() { companion object { @JvmField val INSTANCE = BuildIdMappingEncoder() } }

open class ReportAttribute
class ReportAttributeData : ReportAttribute()
class ReportAttributeEncoder : ReportEncoder<ReportAttribute>() { companion object { @JvmField val INSTANCE = ReportAttributeEncoder() } }

open class EventDevice
class EventDeviceData : EventDevice()
class EventDeviceEncoder : ReportEncoder<EventDevice>() { companion object { @JvmField val INSTANCE = EventDeviceEncoder() } }

open class EventLog
class EventLogData : EventLog()
class EventLogEncoder : ReportEncoder<EventLog>() { companion object { @JvmField val INSTANCE = EventLogEncoder() } }

open class FilesPayload
class FilesPayloadData : FilesPayload()
class FilesPayloadEncoder : ReportEncoder<FilesPayload>() { companion object { @JvmField val INSTANCE = FilesPayloadEncoder() } }

open class PayloadFile
class PayloadFileData : PayloadFile()
class PayloadFileEncoder : ReportEncoder<PayloadFile>() { companion object { @JvmField val INSTANCE = PayloadFileEncoder() } }
