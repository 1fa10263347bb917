package com.fenvaro.photos.gallery.simple.ui

/** An adapter whose holders PrefetchScrollListener inflates ahead of scrolling. */
interface PrefetchAdapter
