// Stand-in for Firebase Crashlytics' session application record (Crashlytics is not served here).
package records

open class RecordDetails
open class RecordExtras

class AccountRecord(
    val identifier: String?,
    val version: String?,
    val displayVersion: String?,
    val organization: RecordDetails?,
    val installationUuid: RecordExtras?,
)
