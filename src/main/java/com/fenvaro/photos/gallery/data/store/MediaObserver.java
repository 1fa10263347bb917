/*
 * Content observer that collapses bursts of change notifications into one delayed reload of the
 * media data source, handled on the main looper by StoreMessageCallback.
 */
package com.fenvaro.photos.gallery.data.store;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fenvaro.photos.gallery.data.MediaDataObserver;

public final class MediaObserver extends ContentObserver {
    public static boolean suppressed;
    public final MediaDataObserver dataSource;
    public final Handler handler;
    private static final int MESSAGE_WHAT = 134;

    public MediaObserver(MediaDataObserver mediaDataObserver, Handler handler) {
        super(handler);
        this.dataSource = mediaDataObserver;
        // The handler argument goes only to ContentObserver; the stored handler is a new
        // main-looper one, so the reload runs on the main thread.
        this.handler = new Handler(Looper.getMainLooper(), new StoreMessageCallback(this, 0));
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        Handler handler = this.handler;
        // Debounce bursts of changes into one reload a second later
        handler.removeMessages(MESSAGE_WHAT);
        // Changes at 0, 300 and 900 ms each cancel the pending message, leaving one reload near
        // 1900 ms.
        handler.sendEmptyMessageDelayed(MESSAGE_WHAT, 1000L);
    }
}
