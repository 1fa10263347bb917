/*
 * Short alias for the support-SQLite open helper type.
 */
package sqlitehelper

typealias OpenHelper = androidx.sqlite.db.SupportSQLiteOpenHelper
