package pager

/** Callbacks of one page of the viewer's pager. */
interface PagerItemCallback
