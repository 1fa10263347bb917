package photos

import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosFragment

/** Photos tab of the file-manager gallery home; details open in the host's activity (its DetailActivityProvider). */
class FileManagerPhotosFragment : PhotosFragment()
