package action

/** Marks the viewer's router as the listener of its more-menu actions. */
interface MenuActionListener
