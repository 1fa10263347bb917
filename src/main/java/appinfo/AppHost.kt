package appinfo

/** Marks the application class of this app. */
interface AppHost
