/*
 * Short alias for the factory that creates support-SQLite open helpers.
 */
package sqlitehelper

typealias OpenHelperFactory = androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
