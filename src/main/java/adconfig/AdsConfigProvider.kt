package adconfig

/** An application that supplies its own ads configuration; the ads start checks for it. */
interface AdsConfigProvider
