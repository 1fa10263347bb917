package selection

import album.AlbumSelectCallback

/** A child fragment of the album list that takes the list's album-selection callback (FragmentConfigCallback). */
interface SelectionFragment {
    var selectCallback: AlbumSelectCallback?
}
