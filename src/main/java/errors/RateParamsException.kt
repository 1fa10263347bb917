package errors

/** Thrown when AbstractApplication.rateParams() gives no package name or no e-mail. */
class RateParamsException(message: String) : RuntimeException(message)
