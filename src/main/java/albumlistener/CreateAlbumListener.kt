package albumlistener

import callback.NameInputListener

/** The create-album dialog's confirm: a non-blank name goes on to the album picker. */
class CreateAlbumListener(private val onName: (String) -> Unit) : NameInputListener {
    override fun validate(s: String): Boolean = s.isNotBlank()

    override fun applyName(name: String) = onName(name.trim())
}
