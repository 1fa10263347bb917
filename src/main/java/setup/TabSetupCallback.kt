package setup

/** Sets up the gallery home's tab bar once the home fragment's pager exists. */
interface TabSetupCallback {
    fun setupTabs()
}
