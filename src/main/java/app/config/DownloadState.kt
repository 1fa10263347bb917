package app.config

/** Download state of a language pack: ParamValue while downloading, or one of the two final states. */
abstract class DownloadState

object InstalledState : DownloadState()

object NotInstalledState : DownloadState()
