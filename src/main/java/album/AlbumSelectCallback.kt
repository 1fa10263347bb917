package album

/** Marks the router that answers which albums are selected (CallbackRouter.isSelected). */
interface AlbumSelectCallback
