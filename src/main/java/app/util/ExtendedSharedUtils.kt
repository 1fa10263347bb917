package app.util

// The helper variant that isExtended() tells apart.
open class ExtendedSharedUtils : SharedUtils()
