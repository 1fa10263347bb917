/*
 * Short alias for the configuration passed to a support-SQLite open helper.
 */
package sqlitehelper

typealias OpenHelperConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
