package config

/** Settings an edit session is opened with (EditFragment.editConfig). */
class EditConfig
