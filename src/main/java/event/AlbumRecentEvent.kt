/*
 * An event class without fields; only its type distinguishes it.
 */
package event

class AlbumRecentEvent
