// Stands in for the FaceUnity SDK's device performance grade (2 = mid-range, the app's default level).
package core

object DevicePerformance {
    var level: Int = 2
}
