package callback

/** Host of SelectAlbumControlBar's rename/delete/pin buttons: the album list's AlbumFragmentCallbacks. */
interface SelectAlbumCallback
