/*
 * Abstract base that gives every subclass instance its own MediaLock pair, built with 1 and 2.
 */
package com.fenvaro.photos.gallery.data;

import lock.MediaLock;

public abstract class MediaLockHolder {

    public final MediaLock readLock =
            new MediaLock(1);

    public final MediaLock writeLock =
            new MediaLock(2);
}
