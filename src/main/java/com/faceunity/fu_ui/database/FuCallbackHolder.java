/*
 * Holds the callback that the HTTP clients require at class load, reached through a lazily created
 * instance, and the fixed path segment they append to their base URLs.
 */
package com.faceunity.fu_ui.database;

import app.config.FuCallback;
import lazyinit.LazyValue;
import lazyutil.LazyUtils;

public final class FuCallbackHolder {

	public static final LazyValue callbackLazy = LazyUtils.lazy(DatabaseRepositoryFactory.INSTANCE);

	public static final String resourcePath;

	public FuCallback callback;

	static {
		resourcePath = "sticker";
	}
}
