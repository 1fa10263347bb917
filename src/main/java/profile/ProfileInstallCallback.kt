package profile

// ProfileInstaller's diagnostics callback as the code calls it.
interface ProfileInstallCallback {
    fun onDiagnosticReceived()

    fun onResultReceived(requestId: Int, data: Any?)
}
