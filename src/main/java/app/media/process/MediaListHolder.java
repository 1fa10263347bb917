/*
 * Holds a list of thumbnail loaders next to the media DAO. deactivate runs once, marking every
 * loader not ready, and later calls do nothing.
 */
package app.media.process;

import c7.MediaDao;
import app.thumb.ThumbnailLoader;

import com.fenvaro.photos.gallery.data.MediaLockHolder;

import java.util.ArrayList;
import java.util.Iterator;

public final class MediaListHolder extends MediaLockHolder {
	public boolean loaded;
	public boolean deactivated;
	public final MediaDao repository;
	public final ArrayList items;

	public MediaListHolder(MediaDao repository) {
		this.repository = repository;
		this.items = new ArrayList();
	}

	public final void deactivate() {
		if (!this.deactivated) {
			this.deactivated = true;
			Iterator iterator = this.items.iterator();
			// Each element must be a ThumbnailLoader, or the cast throws.
			while (iterator.hasNext()) {
				((ThumbnailLoader) iterator.next()).ready = false;
			}
		}
	}
}
