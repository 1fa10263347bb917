/*
 * Short alias for the support-SQLite compiled statement type.
 */
package sqlite

typealias SqlStatement = androidx.sqlite.db.SupportSQLiteStatement
