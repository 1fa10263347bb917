package tabs

/** The album list's callbacks, handed to album jobs (AlbumDetailTask) that act on the list fragment. */
interface TabProvider
