/*
 * Reads and writes download-related rows in a Room database, one table per content kind:
 * CutoutBackground, CutoutStencil, Font, FreeGroup, FreeSticker, Mosaic, PosterGroup,
 * PosterSticker, SplicingGroup, SplicingSticker, Sticker and StickerGroup. Every read method
 * follows the same path. It acquires a pooled RoomSQLiteQuery and binds one key. It runs the query
 * through CoroutineUtils.query, copies the first row, or every row, into a new entry object, and
 * closes the cursor and releases the statement in a finally block. Every insert method wraps a
 * single call on one adapter field in a begin, setTransactionSuccessful, endTransaction sequence,
 * so an exception thrown by the adapter rolls that call's rows back. The adapters are built from
 * the constructor's database before __db is set, and deleteStickers alone writes through the raw
 * writable database.
 */
package app.cutout.db

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.download.model.CacheEntry
import app.download.model.DocumentEntry
import app.download.model.DocumentRef
import app.download.model.FolderRef
import app.download.model.GifEntry
import app.download.model.ImageEntry
import app.download.model.PhotoEntry
import app.download.model.PlaylistEntry
import app.download.model.PlaylistRef
import app.download.model.ShareEntry
import app.download.model.TrashEntry
import app.download.model.VideoEntry
import com.fenvaro.lib.photos.download.data.DownLoadDatabase
import kotlin.jvm.internal.j_2
import reflect.CoroutineUtils

/**
 * Holds one RoomDatabase and a fixed set of insert adapters created in the constructor, all from
 * the same database object and told apart only by the integer passed with it. Which adapter an
 * insert method uses is fixed inside that method. For example, insertCutoutBackground goes through
 * cutoutBackgroundWriter2 (built with 11), not cutoutBackgroundDao (built with 0) or
 * cutoutBackgroundWriter (built with 10). When changing an insert path, follow the field the
 * method actually calls rather than the field names.
 */
class DownloadDao(@JvmField val database: DownLoadDatabase) {
	/**
	 * Declared without an initializer and assigned in the last init block, after every adapter
	 * above has been built. The adapter initializers therefore take the constructor parameter
	 * database directly; an initializer that read __db before that block would see it unassigned.
	 */
	val __db: RoomDatabase
	
	/**
	 * insertGroups hands this adapter the whole ArrayList at once, so all rows from one call are
	 * written under a single transaction; the integer 8 is the only argument that sets it apart
	 * from the other ListInsertAdapter fields.
	 */
	val freeGroupInserter = ListInsertAdapter(database, 8)
	
	val freeGroupInserter2 = ListInsertAdapter(database, 9)
	
	val fontInserter = ListInsertAdapter(database, 10)
	
	val cutoutStencilInserter = ListInsertAdapter(database, 11)
	
	val freeStickerInserter = ListInsertAdapter(database, 12)
	
	val mosaicInserter = ListInsertAdapter(database, 13)
	
	val posterGroupInserter = ListInsertAdapter(database, 14)
	
	val posterStickerInserter = ListInsertAdapter(database, 15)
	
	val splicingGroupInserter = ListInsertAdapter(database, 16)
	
	val splicingStickerInserter = ListInsertAdapter(database, 0)
	
	@JvmField val stickerInserter = ListInsertAdapter(database, 1)
	
	val stickerGroupInserter = ListInsertAdapter(database, 2)
	
	val stickerGroupInserter2 = ListInsertAdapter(database, 3)
	
	val stickerGroupByFileNameInserter = ListInsertAdapter(database, 4)
	
	val stickersInserter = ListInsertAdapter(database, 5)
	
	// Created without being kept
	init {
  ListInsertAdapter(database, 6)
}
	
	init {
  ListInsertAdapter(database, 7)
}
	
	/**
	 * EntityInsertAdapter fields built with 0 to 17. insert is called on them with both single
	 * entities and lists, as insertSticker and insertStickers show on stickerDao.
	 */
	val cutoutBackgroundDao = EntityInsertAdapter(database, 0)
	
	val cutoutStencilDao = EntityInsertAdapter(database, 1)
	
	/**
	 * Shared by insertSticker, which passes one CacheEntry, and insertStickers, which passes a
	 * List<CacheEntry>, so any change to this adapter affects both paths.
	 */
	val stickerDao = EntityInsertAdapter(database, 2)
	
	@JvmField val stickerGroupDao = EntityInsertAdapter(database, 3)
	
	val freeStickerDao = EntityInsertAdapter(database, 4)
	
	/**
	 * insertFreeSticker writes through this adapter (built with 5), not through freeStickerDao
	 * (built with 4).
	 */
	val freeStickerWriter = EntityInsertAdapter(database, 5)
	
	val mosaicDao = EntityInsertAdapter(database, 6)
	
	/**
	 * insertPosterSticker writes through this adapter; no other member here calls it.
	 */
	val posterStickerDao = EntityInsertAdapter(database, 7)
	
	val splicingGroupDao = EntityInsertAdapter(database, 8)
	
	/**
	 * insertSplicingSticker writes through this adapter (built with 9).
	 */
	val splicingStickerDao = EntityInsertAdapter(database, 9)
	
	val cutoutBackgroundWriter = EntityInsertAdapter(database, 10)
	
	/**
	 * insertCutoutBackground writes through this adapter, built with 11, not through the similarly
	 * named cutoutBackgroundWriter built with 10.
	 */
	val cutoutBackgroundWriter2 = EntityInsertAdapter(database, 11)
	
	val fontDao = EntityInsertAdapter(database, 12)
	
	/**
	 * insertCutoutStencil writes through this adapter (built with 13), not through
	 * cutoutStencilDao (built with 1).
	 */
	val cutoutStencilWriter = EntityInsertAdapter(database, 13)
	
	val freeGroupDao = EntityInsertAdapter(database, 14)
	
	/**
	 * insertMosaic writes through this adapter (built with 15), not through mosaicDao (built with
	 * 6).
	 */
	val mosaicWriter = EntityInsertAdapter(database, 15)
	
	init {
  EntityInsertAdapter(database, 16)
}
	
	val fontWriter = EntityInsertAdapter(database, 17)
	
	/**
	 * Built from the same database as the insert adapters. deleteStickers does not go through it;
	 * it issues its own delete calls on the writable database.
	 */
	val groupScalarAdapter = DeleteStickerQuery(database, 0)
	
	init {
  DeleteStickerQuery(database, 1)
}
	
	init {
  // Kotlin runs property initializers and init blocks in declaration order, so this assignment
  // runs after all the adapter fields above have been created.
  __db = database
}
	
	/**
	 * Read-only accessor for callers. It returns __db, which is the constructor's database once
	 * construction has finished.
	 */
	val db: RoomDatabase get() = __db
	
	/**
	 * Stores the whole list through freeGroupInserter inside one transaction. If insert throws,
	 * setTransactionSuccessful is skipped and endTransaction in the finally block rolls back every
	 * row of this call, so a list of 5 groups ends up stored as all 5 or none. An empty list still
	 * begins and ends a transaction.
	 */
	fun insertGroups(freeGroups: ArrayList<DocumentRef>) {
  // Room's guard fails before any transaction is begun when this thread is inside a suspending
  // transaction; the same check opens every read and insert method in this class.
  __db.assertNotSuspendingTransaction()
  __db.beginTransaction()
  try {
    freeGroupInserter.insert(freeGroups)
    // Marking success must come after insert returns. Only then does endTransaction commit instead
    // of rolling back.
    __db.setTransactionSuccessful()
  } finally {
    __db.endTransaction()
  }
}
	
	/**
	 * Returns the CutoutBackground row whose id equals the argument, or null when no row matches.
	 * If several rows matched, only the first row the cursor yields would be mapped. The entry is
	 * constructed from id, the downloadType column and fileName; every other column is then copied
	 * onto it by setter.
	 */
	fun getCutoutBackground(id: Long): ImageEntry? {
  val _sql: String = "SELECT * FROM CutoutBackground WHERE id = ?"
  // acquire takes a statement from Room's pool prepared for 1 bind argument. The release in the
  // finally block hands it back once the cursor is closed.
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
  // SQLite bind positions start at 1, so the single ? is position 1. Calling
  // getCutoutBackground(42) runs the query with id = 42.
  val _argIndex: Int = 1
  _statement.bindLong(
	  _argIndex,
	  id,
	  )
  __db.assertNotSuspendingTransaction()
  // The cursor is opened before the try block, and from here on the finally block closes it
  // whether mapping succeeds or throws.
  val _cursor: Cursor = CoroutineUtils.query(__db, _statement, false)
  try {
    // Each column name is passed once to j_2.k, and the returned int is used as the column index
    // in every getter below. The mapping therefore follows names, not the order in which SELECT *
    // lists the columns.
    val _cursorIndexOfCutoutBackgroundType: Int = j_2.k(_cursor,
	    "cutoutBackgroundType")
    val _cursorIndexOfPosition: Int = j_2.k(_cursor, "position")
    val _cursorIndexOfNeedPay: Int = j_2.k(_cursor, "needPay")
    val _cursorIndexOfProgress: Int = j_2.k(_cursor, "progress")
    val _cursorIndexOfDownloadState: Int = j_2.k(_cursor,
	    "downloadState")
    val _cursorIndexOfIsHot: Int = j_2.k(_cursor, "isHot")
    val _cursorIndexOfCutoutGroupName: Int = j_2.k(_cursor,
	    "cutoutGroupName")
    val _cursorIndexOfThumbHigh: Int = j_2.k(_cursor, "thumbHigh")
    val _cursorIndexOfWidth: Int = j_2.k(_cursor, "width")
    val _cursorIndexOfHeight: Int = j_2.k(_cursor, "height")
    val _cursorIndexOfId: Int = j_2.k(_cursor, "id")
    val _cursorIndexOfFileName: Int = j_2.k(_cursor, "fileName")
    // The downloadPath column is also the key that getFontByPath and getMosaicByPath filter on in
    // their own tables.
    val _cursorIndexOfPath: Int = j_2.k(_cursor, "downloadPath")
    // Several index variables carry the name of a different field than the column they look up.
    // Each assignment below takes the column named in its lookup: "downloaded" feeds downloaded,
    // "localPath" feeds localPath, "groupName" feeds groupName, "thumbPath" feeds thumbPath, and
    // "versionCode" feeds versionCode.
    val _cursorIndexOfSelected: Int = j_2.k(_cursor, "downloaded")
    val _cursorIndexOfMimeType: Int = j_2.k(_cursor, "localPath")
    val _cursorIndexOfThumbPath: Int = j_2.k(_cursor, "groupName")
    // The downloadType column is not applied by a setter. It becomes the second constructor
    // argument of ImageEntry, between id and fileName.
    val _cursorIndexOfAlbum: Int = j_2.k(_cursor, "downloadType")
    val _cursorIndexOfDescription: Int = j_2.k(_cursor, "thumbPath")
    val _cursorIndexOfLocalVersionCode: Int = j_2.k(_cursor,
	    "versionCode")
    // Declared as a val without a value so that each branch below assigns it exactly once; the
    // compiler rejects a branch that leaves it unset.
    val _result: ImageEntry?
    if (_cursor.moveToFirst()) {
      // moveToFirst returns false on an empty result, which leads to the null branch. The
      // constructor takes id as a long, then the downloadType string, then fileName.
      _result = ImageEntry(_cursor.getLong(_cursorIndexOfId),
	      _cursor.getString(_cursorIndexOfAlbum), _cursor.getString(_cursorIndexOfFileName))
      _result.downloadPath = _cursor.getString(_cursorIndexOfPath)
      // Booleans are stored as integers. 0 maps to false and any other value maps to true, so a
      // stored 1 or 2 both give downloaded = true; needPay and isHot below follow the same rule.
      val _tmpIsSelected: Boolean = _cursor.getInt(_cursorIndexOfSelected) != 0
      _result.downloaded = _tmpIsSelected
      _result.localPath = _cursor.getString(_cursorIndexOfMimeType)
      _result.groupName = _cursor.getString(_cursorIndexOfThumbPath)
      _result.thumbPath = _cursor.getString(_cursorIndexOfDescription)
      _result.versionCode = _cursor.getString(_cursorIndexOfLocalVersionCode)
      // The remaining setters copy the CutoutBackground-specific columns: the type, position,
      // payment flag, progress, download state, hot flag, group name, high-resolution thumbnail,
      // and the width and height as ints.
      _result.cutoutBackgroundType = _cursor.getInt(_cursorIndexOfCutoutBackgroundType)
      _result.position = _cursor.getInt(_cursorIndexOfPosition)
      val _tmpNeedPay: Boolean = _cursor.getInt(_cursorIndexOfNeedPay) != 0
      _result.needPay = _tmpNeedPay
      _result.progress = _cursor.getInt(_cursorIndexOfProgress)
      _result.downloadState = _cursor.getInt(_cursorIndexOfDownloadState)
      val _tmpIsHot: Boolean = _cursor.getInt(_cursorIndexOfIsHot) != 0
      _result.isHot = _tmpIsHot
      _result.cutoutGroupName = _cursor.getString(_cursorIndexOfCutoutGroupName)
      _result.thumbHigh = _cursor.getString(_cursorIndexOfThumbHigh)
      _result.width = _cursor.getInt(_cursorIndexOfWidth)
      _result.height = _cursor.getInt(_cursorIndexOfHeight)
    } else {
      _result = null
    }
    // The entry is fully copied out of the cursor before returning, so closing the cursor in the
    // finally block cannot affect the returned object.
    return _result
  } finally {
    // Both cleanup calls run on the normal return and on an exception, leaving no open cursor or
    // unreturned pooled statement after a successful read.
    _cursor.close()
    _statement.release()
  }
}
	
	/**
	 * Same id lookup as getCutoutBackground but over the CutoutStencil table, returning a
	 * VideoEntry or null. It maps the shared download columns plus the cutout layout columns:
	 * offsets, size, scale, rotation, stroke, filter, and the path, local path and name of the
	 * cover, background and thumbnail.
	 */
	fun getCutoutStencil(id: Long): VideoEntry? {
  val _sql: String = "SELECT * FROM CutoutStencil WHERE id = ?"
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
  val _argIndex: Int = 1
  _statement.bindLong(
	  _argIndex,
	  id,
	  )
  __db.assertNotSuspendingTransaction()
  val _cursor: Cursor = CoroutineUtils.query(__db, _statement, false)
  try {
    // This table has the longest column list in the class. A column added to the entity needs both
    // a lookup here and a setter in the mapping block below, or it stays at the entry's default.
    val _cursorIndexOfCutoutStencilType: Int = j_2.k(_cursor,
	    "cutoutStencilType")
    val _cursorIndexOfPosition: Int = j_2.k(_cursor, "position")
    val _cursorIndexOfNeedPay: Int = j_2.k(_cursor, "needPay")
    val _cursorIndexOfProgress: Int = j_2.k(_cursor, "progress")
    val _cursorIndexOfDownloadState: Int = j_2.k(_cursor,
	    "downloadState")
    val _cursorIndexOfIsHot: Int = j_2.k(_cursor, "isHot")
    val _cursorIndexOfCutoutGroupName: Int = j_2.k(_cursor,
	    "cutoutGroupName")
    val _cursorIndexOfCutoutThumbPath: Int = j_2.k(_cursor,
	    "cutoutThumbPath")
    val _cursorIndexOfCutoutThumbHigh: Int = j_2.k(_cursor,
	    "cutoutThumbHigh")
    val _cursorIndexOfCutoutCoverPath: Int = j_2.k(_cursor,
	    "cutoutCoverPath")
    val _cursorIndexOfCutoutBackgroundPath: Int = j_2.k(_cursor,
	    "cutoutBackgroundPath")
    val _cursorIndexOfCutoutX: Int = j_2.k(_cursor, "cutoutX")
    val _cursorIndexOfCutoutY: Int = j_2.k(_cursor, "cutoutY")
    // isCutoutTransparent, isBackgroundColor, isCutoutCenter and isCutoutShow are integer flags,
    // converted below with the same nonzero-means-true rule.
    val _cursorIndexOfIsCutoutTransparent: Int = j_2.k(_cursor,
	    "isCutoutTransparent")
    val _cursorIndexOfIsBackgroundColor: Int = j_2.k(_cursor,
	    "isBackgroundColor")
    // The colour columns (cutoutBackgroundColor, cutoutStrokeColor) are read as strings, while the
    // coordinates, sizes, scale, rotation and stroke positions are read as ints. Changing a
    // field's type in VideoEntry requires changing the matching getter here.
    val _cursorIndexOfCutoutBackgroundColor: Int = j_2.k(_cursor,
	    "cutoutBackgroundColor")
    val _cursorIndexOfCutoutWidth: Int = j_2.k(_cursor, "cutoutWidth")
    val _cursorIndexOfCutoutHeight: Int = j_2.k(_cursor, "cutoutHeight")
    val _cursorIndexOfCutoutScale: Int = j_2.k(_cursor, "cutoutScale")
    val _cursorIndexOfCutoutFilterName: Int = j_2.k(_cursor,
	    "cutoutFilterName")
    val _cursorIndexOfCutoutStrokePosition: Int = j_2.k(_cursor,
	    "cutoutStrokePosition")
    val _cursorIndexOfCutoutCoverLocalPath: Int = j_2.k(_cursor,
	    "cutoutCoverLocalPath")
    val _cursorIndexOfCutoutBackgroundLocalPath: Int = j_2.k(_cursor,
	    "cutoutBackgroundLocalPath")
    val _cursorIndexOfCutoutCoverName: Int = j_2.k(_cursor,
	    "cutoutCoverName")
    val _cursorIndexOfCutoutBackgroundName: Int = j_2.k(_cursor,
	    "cutoutBackgroundName")
    val _cursorIndexOfCutoutThumbName: Int = j_2.k(_cursor,
	    "cutoutThumbName")
    val _cursorIndexOfCutoutThumbLocalPath: Int = j_2.k(_cursor,
	    "cutoutThumbLocalPath")
    val _cursorIndexOfIsCutoutCenter: Int = j_2.k(_cursor, "isCutoutCenter")
    val _cursorIndexOfCutoutStrokeColorPosition: Int = j_2.k(_cursor,
	    "cutoutStrokeColorPosition")
    val _cursorIndexOfCutoutStrokeColor: Int = j_2.k(_cursor,
	    "cutoutStrokeColor")
    val _cursorIndexOfCutoutRotate: Int = j_2.k(_cursor, "cutoutRotate")
    val _cursorIndexOfIsCutoutShow: Int = j_2.k(_cursor, "isCutoutShow")
    val _cursorIndexOfId: Int = j_2.k(_cursor, "id")
    val _cursorIndexOfFileName: Int = j_2.k(_cursor, "fileName")
    val _cursorIndexOfPath: Int = j_2.k(_cursor, "downloadPath")
    val _cursorIndexOfSelected: Int = j_2.k(_cursor, "downloaded")
    val _cursorIndexOfMimeType: Int = j_2.k(_cursor, "localPath")
    val _cursorIndexOfThumbPath: Int = j_2.k(_cursor, "groupName")
    val _cursorIndexOfAlbum: Int = j_2.k(_cursor, "downloadType")
    val _cursorIndexOfDescription: Int = j_2.k(_cursor, "thumbPath")
    val _cursorIndexOfLocalVersionCode: Int = j_2.k(_cursor,
	    "versionCode")
    val _result: VideoEntry?
    if (_cursor.moveToFirst()) {
      // VideoEntry is constructed like every other entry type in this class, from id, the
      // downloadType column and fileName, in that order.
      _result = VideoEntry(_cursor.getLong(_cursorIndexOfId),
	      _cursor.getString(_cursorIndexOfAlbum), _cursor.getString(_cursorIndexOfFileName))
      _result.downloadPath = _cursor.getString(_cursorIndexOfPath)
      val _tmpIsSelected: Boolean = _cursor.getInt(_cursorIndexOfSelected) != 0
      _result.downloaded = _tmpIsSelected
      _result.localPath = _cursor.getString(_cursorIndexOfMimeType)
      _result.groupName = _cursor.getString(_cursorIndexOfThumbPath)
      _result.thumbPath = _cursor.getString(_cursorIndexOfDescription)
      _result.versionCode = _cursor.getString(_cursorIndexOfLocalVersionCode)
      _result.cutoutStencilType = _cursor.getInt(_cursorIndexOfCutoutStencilType)
      _result.position = _cursor.getInt(_cursorIndexOfPosition)
      val _tmpNeedPay: Boolean = _cursor.getInt(_cursorIndexOfNeedPay) != 0
      _result.needPay = _tmpNeedPay
      _result.progress = _cursor.getInt(_cursorIndexOfProgress)
      _result.downloadState = _cursor.getInt(_cursorIndexOfDownloadState)
      val _tmpIsHot: Boolean = _cursor.getInt(_cursorIndexOfIsHot) != 0
      _result.isHot = _tmpIsHot
      _result.cutoutGroupName = _cursor.getString(_cursorIndexOfCutoutGroupName)
      _result.cutoutThumbPath = _cursor.getString(_cursorIndexOfCutoutThumbPath)
      _result.cutoutThumbHigh = _cursor.getString(_cursorIndexOfCutoutThumbHigh)
      _result.cutoutCoverPath = _cursor.getString(_cursorIndexOfCutoutCoverPath)
      _result.cutoutBackgroundPath = _cursor.getString(_cursorIndexOfCutoutBackgroundPath)
      // cutoutX and cutoutY are read with getInt, so any fractional part stored in those columns
      // is not carried into the entry.
      _result.cutoutX = _cursor.getInt(_cursorIndexOfCutoutX)
      _result.cutoutY = _cursor.getInt(_cursorIndexOfCutoutY)
      val _tmpIsCutoutTransparent: Boolean = _cursor.getInt(_cursorIndexOfIsCutoutTransparent) != 0
      _result.isCutoutTransparent = _tmpIsCutoutTransparent
      val _tmpIsBackgroundColor: Boolean = _cursor.getInt(_cursorIndexOfIsBackgroundColor) != 0
      _result.isBackgroundColor = _tmpIsBackgroundColor
      _result.cutoutBackgroundColor = _cursor.getString(_cursorIndexOfCutoutBackgroundColor)
      _result.cutoutWidth = _cursor.getInt(_cursorIndexOfCutoutWidth)
      _result.cutoutHeight = _cursor.getInt(_cursorIndexOfCutoutHeight)
      _result.cutoutScale = _cursor.getInt(_cursorIndexOfCutoutScale)
      _result.cutoutFilterName = _cursor.getString(_cursorIndexOfCutoutFilterName)
      _result.cutoutStrokePosition = _cursor.getInt(_cursorIndexOfCutoutStrokePosition)
      _result.cutoutCoverLocalPath = _cursor.getString(_cursorIndexOfCutoutCoverLocalPath)
      _result.cutoutBackgroundLocalPath = _cursor.getString(_cursorIndexOfCutoutBackgroundLocalPath)
      _result.cutoutCoverName = _cursor.getString(_cursorIndexOfCutoutCoverName)
      _result.cutoutBackgroundName = _cursor.getString(_cursorIndexOfCutoutBackgroundName)
      _result.cutoutThumbName = _cursor.getString(_cursorIndexOfCutoutThumbName)
      _result.cutoutThumbLocalPath = _cursor.getString(_cursorIndexOfCutoutThumbLocalPath)
      val _tmpIsCutoutCenter: Boolean = _cursor.getInt(_cursorIndexOfIsCutoutCenter) != 0
      _result.isCutoutCenter = _tmpIsCutoutCenter
      _result.cutoutStrokeColorPosition = _cursor.getInt(_cursorIndexOfCutoutStrokeColorPosition)
      _result.cutoutStrokeColor = _cursor.getString(_cursorIndexOfCutoutStrokeColor)
      _result.cutoutRotate = _cursor.getInt(_cursorIndexOfCutoutRotate)
      val _tmpIsCutoutShow: Boolean = _cursor.getInt(_cursorIndexOfIsCutoutShow) != 0
      _result.isCutoutShow = _tmpIsCutoutShow
    } else {
      _result = null
    }
    return _result
  } finally {
    _cursor.close()
    _statement.release()
  }
}
	
	/**
	 * Looks up a Font row by its downloadPath string instead of by id and returns a DocumentEntry,
	 * or null when none matches. When several rows share a path, only the first row the cursor
	 * yields is returned.
	 */
	fun getFontByPath(downloadPath: String): DocumentEntry? {
  val _sql: String = "SELECT * FROM Font WHERE downloadPath = ?"
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
  val _argIndex: Int = 1
  // bindString places the path at position 1. The path is compared as an exact string, so it must
  // match the stored downloadPath character for character.
  _statement.bindString(
	  _argIndex,
	  downloadPath,
	  )
  __db.assertNotSuspendingTransaction()
  val _cursor: Cursor = CoroutineUtils.query(__db, _statement, false)
  try {
    val _cursorIndexOfFontType: Int = j_2.k(_cursor, "fontType")
    val _cursorIndexOfPosition: Int = j_2.k(_cursor, "position")
    val _cursorIndexOfNeedPay: Int = j_2.k(_cursor, "needPay")
    val _cursorIndexOfProgress: Int = j_2.k(_cursor, "progress")
    val _cursorIndexOfDownloadState: Int = j_2.k(_cursor,
	    "downloadState")
    val _cursorIndexOfIsHot: Int = j_2.k(_cursor, "isHot")
    // fontName and shopPosition are specific to this table; shopPosition is read as an int here,
    // while Sticker and StickerGroup read their position column as a long.
    val _cursorIndexOfFontName: Int = j_2.k(_cursor, "fontName")
    val _cursorIndexOfShopPosition: Int = j_2.k(_cursor, "shopPosition")
    val _cursorIndexOfId: Int = j_2.k(_cursor, "id")
    val _cursorIndexOfFileName: Int = j_2.k(_cursor, "fileName")
    val _cursorIndexOfPath: Int = j_2.k(_cursor, "downloadPath")
    val _cursorIndexOfSelected: Int = j_2.k(_cursor, "downloaded")
    val _cursorIndexOfMimeType: Int = j_2.k(_cursor, "localPath")
    val _cursorIndexOfThumbPath: Int = j_2.k(_cursor, "groupName")
    val _cursorIndexOfAlbum: Int = j_2.k(_cursor, "downloadType")
    val _cursorIndexOfDescription: Int = j_2.k(_cursor, "thumbPath")
    val _cursorIndexOfLocalVersionCode: Int = j_2.k(_cursor,
	    "versionCode")
    val _result: DocumentEntry?
    if (_cursor.moveToFirst()) {
      _result = DocumentEntry(_cursor.getLong(_cursorIndexOfId),
	      _cursor.getString(_cursorIndexOfAlbum), _cursor.getString(_cursorIndexOfFileName))
      _result.downloadPath = _cursor.getString(_cursorIndexOfPath)
      val _tmpIsSelected: Boolean = _cursor.getInt(_cursorIndexOfSelected) != 0
      _result.downloaded = _tmpIsSelected
      _result.localPath = _cursor.getString(_cursorIndexOfMimeType)
      _result.groupName = _cursor.getString(_cursorIndexOfThumbPath)
      _result.thumbPath = _cursor.getString(_cursorIndexOfDescription)
      _result.versionCode = _cursor.getString(_cursorIndexOfLocalVersionCode)
      _result.fontType = _cursor.getInt(_cursorIndexOfFontType)
      _result.position = _cursor.getInt(_cursorIndexOfPosition)
      val _tmpNeedPay: Boolean = _cursor.getInt(_cursorIndexOfNeedPay) != 0
      _result.needPay = _tmpNeedPay
      _result.progress = _cursor.getInt(_cursorIndexOfProgress)
      _result.downloadState = _cursor.getInt(_cursorIndexOfDownloadState)
      val _tmpIsHot: Boolean = _cursor.getInt(_cursorIndexOfIsHot) != 0
      _result.isHot = _tmpIsHot
      _result.fontName = _cursor.getString(_cursorIndexOfFontName)
      _result.shopPosition = _cursor.getInt(_cursorIndexOfShopPosition)
    } else {
      _result = null
    }
    return _result
  } finally {
    _cursor.close()
    _statement.release()
  }
}
	
	/**
	 * Returns the FreeGroup row with the given id as a DocumentRef, or null. Like the other group
	 * tables (PosterGroup, SplicingGroup, StickerGroup), it reads storeImg, needPay, a type
	 * column, position, bgColor and enName, and has no progress, downloadState or isHot columns.
	 */
	fun getFreeGroup(id: Long): DocumentRef? {
  val _sql: String = "SELECT * FROM FreeGroup WHERE id = ?"
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
  val _argIndex: Int = 1
  _statement.bindLong(
	  _argIndex,
	  id,
	  )
  __db.assertNotSuspendingTransaction()
  val _cursor: Cursor = CoroutineUtils.query(__db, _statement, false)
  try {
    // storeImg and bgColor are read as strings and freeType and position as ints. The lookups are
    // ordered as the setters below use them, but the order has no effect on the result.
    val _cursorIndexOfStoreImg: Int = j_2.k(_cursor, "storeImg")
    val _cursorIndexOfNeedPay: Int = j_2.k(_cursor, "needPay")
    val _cursorIndexOfFreeType: Int = j_2.k(_cursor, "freeType")
    val _cursorIndexOfPosition: Int = j_2.k(_cursor, "position")
    val _cursorIndexOfBgColor: Int = j_2.k(_cursor, "bgColor")
    val _cursorIndexOfEnName: Int = j_2.k(_cursor, "enName")
    val _cursorIndexOfId: Int = j_2.k(_cursor, "id")
    val _cursorIndexOfFileName: Int = j_2.k(_cursor, "fileName")
    val _cursorIndexOfPath: Int = j_2.k(_cursor, "downloadPath")
    val _cursorIndexOfSelected: Int = j_2.k(_cursor, "downloaded")
    val _cursorIndexOfMimeType: Int = j_2.k(_cursor, "localPath")
    val _cursorIndexOfThumbPath: Int = j_2.k(_cursor, "groupName")
    val _cursorIndexOfAlbum: Int = j_2.k(_cursor, "downloadType")
    val _cursorIndexOfDescription: Int = j_2.k(_cursor, "thumbPath")
    val _cursorIndexOfLocalVersionCode: Int = j_2.k(_cursor,
	    "versionCode")
    val _result: DocumentRef?
    if (_cursor.moveToFirst()) {
      // DocumentRef is built from the same three values as every entry here: id, downloadType and
      // fileName.
      _result = DocumentRef(_cursor.getLong(_cursorIndexOfId),
	      _cursor.getString(_cursorIndexOfAlbum), _cursor.getString(_cursorIndexOfFileName))
      _result.downloadPath = _cursor.getString(_cursorIndexOfPath)
      val _tmpIsSelected: Boolean = _cursor.getInt(_cursorIndexOfSelected) != 0
      _result.downloaded = _tmpIsSelected
      _result.localPath = _cursor.getString(_cursorIndexOfMimeType)
      _result.groupName = _cursor.getString(_cursorIndexOfThumbPath)
      _result.thumbPath = _cursor.getString(_cursorIndexOfDescription)
      _result.versionCode = _cursor.getString(_cursorIndexOfLocalVersionCode)
      _result.storeImg = _cursor.getString(_cursorIndexOfStoreImg)
      val _tmpNeedPay: Boolean = _cursor.getInt(_cursorIndexOfNeedPay) != 0
      _result.needPay = _tmpNeedPay
      _result.freeType = _cursor.getInt(_cursorIndexOfFreeType)
      _result.position = _cursor.getInt(_cursorIndexOfPosition)
      _result.bgColor = _cursor.getString(_cursorIndexOfBgColor)
      _result.enName = _cursor.getString(_cursorIndexOfEnName)
    } else {
      _result = null
    }
    return _result
  } finally {
    _cursor.close()
    _statement.release()
  }
}
	
	/**
	 * Returns the FreeSticker row with the given id as a PhotoEntry, or null. As an item table it
	 * carries progress, downloadState and isHot in addition to the shared download columns.
	 */
	fun getFreeSticker(id: Long): PhotoEntry? {
  val _sql: String = "SELECT * FROM FreeSticker WHERE id = ?"
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
  val _argIndex: Int = 1
  _statement.bindLong(
	  _argIndex,
	  id,
	  )
  __db.assertNotSuspendingTransaction()
  val _cursor: Cursor = CoroutineUtils.query(__db, _statement, false)
  try {
    val _cursorIndexOfFreeType: Int = j_2.k(_cursor, "freeType")
    val _cursorIndexOfPosition: Int = j_2.k(_cursor, "position")
    val _cursorIndexOfNeedPay: Int = j_2.k(_cursor, "needPay")
    val _cursorIndexOfProgress: Int = j_2.k(_cursor, "progress")
    val _cursorIndexOfDownloadState: Int = j_2.k(_cursor,
	    "downloadState")
    val _cursorIndexOfIsHot: Int = j_2.k(_cursor, "isHot")
    val _cursorIndexOfId: Int = j_2.k(_cursor, "id")
    val _cursorIndexOfFileName: Int = j_2.k(_cursor, "fileName")
    val _cursorIndexOfPath: Int = j_2.k(_cursor, "downloadPath")
    val _cursorIndexOfSelected: Int = j_2.k(_cursor, "downloaded")
    val _cursorIndexOfMimeType: Int = j_2.k(_cursor, "localPath")
    val _cursorIndexOfThumbPath: Int = j_2.k(_cursor, "groupName")
    val _cursorIndexOfAlbum: Int = j_2.k(_cursor, "downloadType")
    val _cursorIndexOfDescription: Int = j_2.k(_cursor, "thumbPath")
    val _cursorIndexOfLocalVersionCode: Int = j_2.k(_cursor,
	    "versionCode")
    val _result: PhotoEntry?
    if (_cursor.moveToFirst()) {
      _result = PhotoEntry(_cursor.getLong(_cursorIndexOfId),
	      _cursor.getString(_cursorIndexOfAlbum), _cursor.getString(_cursorIndexOfFileName))
      _result.downloadPath = _cursor.getString(_cursorIndexOfPath)
      val _tmpIsSelected: Boolean = _cursor.getInt(_cursorIndexOfSelected) != 0
      _result.downloaded = _tmpIsSelected
      _result.localPath = _cursor.getString(_cursorIndexOfMimeType)
      _result.groupName = _cursor.getString(_cursorIndexOfThumbPath)
      _result.thumbPath = _cursor.getString(_cursorIndexOfDescription)
      _result.versionCode = _cursor.getString(_cursorIndexOfLocalVersionCode)
      _result.freeType = _cursor.getInt(_cursorIndexOfFreeType)
      _result.position = _cursor.getInt(_cursorIndexOfPosition)
      val _tmpNeedPay: Boolean = _cursor.getInt(_cursorIndexOfNeedPay) != 0
      _result.needPay = _tmpNeedPay
      // progress and downloadState are copied as plain ints. This method applies no range check,
      // so whatever value is stored reaches the entry unchanged.
      _result.progress = _cursor.getInt(_cursorIndexOfProgress)
      _result.downloadState = _cursor.getInt(_cursorIndexOfDownloadState)
      val _tmpIsHot: Boolean = _cursor.getInt(_cursorIndexOfIsHot) != 0
      _result.isHot = _tmpIsHot
    } else {
      _result = null
    }
    return _result
  } finally {
    _cursor.close()
    _statement.release()
  }
}
	
	/**
	 * Finds a Mosaic row by its downloadPath string and returns it as a GifEntry, or null. The
	 * mapping after the query is identical to getMosaic, so a change to the Mosaic columns has to
	 * be made in both methods.
	 */
	fun getMosaicByPath(downloadPath: String): GifEntry? {
  val _sql: String = "SELECT * FROM Mosaic WHERE downloadPath = ?"
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
  val _argIndex: Int = 1
  _statement.bindString(
	  _argIndex,
	  downloadPath,
	  )
  __db.assertNotSuspendingTransaction()
  val _cursor: Cursor = CoroutineUtils.query(__db, _statement, false)
  try {
    // Besides the shared item columns, Mosaic adds mosaicHeightThumb as a string and mosaicId as
    // an int. mosaicId is a separate column from the row key id, which is read as a long.
    val _cursorIndexOfMosaicType: Int = j_2.k(_cursor, "mosaicType")
    val _cursorIndexOfPosition: Int = j_2.k(_cursor, "position")
    val _cursorIndexOfNeedPay: Int = j_2.k(_cursor, "needPay")
    val _cursorIndexOfProgress: Int = j_2.k(_cursor, "progress")
    val _cursorIndexOfDownloadState: Int = j_2.k(_cursor,
	    "downloadState")
    val _cursorIndexOfIsHot: Int = j_2.k(_cursor, "isHot")
    val _cursorIndexOfMosaicHeightThumb: Int = j_2.k(_cursor,
	    "mosaicHeightThumb")
    val _cursorIndexOfMosaicId: Int = j_2.k(_cursor, "mosaicId")
    val _cursorIndexOfId: Int = j_2.k(_cursor, "id")
    val _cursorIndexOfFileName: Int = j_2.k(_cursor, "fileName")
    val _cursorIndexOfPath: Int = j_2.k(_cursor, "downloadPath")
    val _cursorIndexOfSelected: Int = j_2.k(_cursor, "downloaded")
    val _cursorIndexOfMimeType: Int = j_2.k(_cursor, "localPath")
    val _cursorIndexOfThumbPath: Int = j_2.k(_cursor, "groupName")
    val _cursorIndexOfAlbum: Int = j_2.k(_cursor, "downloadType")
    val _cursorIndexOfDescription: Int = j_2.k(_cursor, "thumbPath")
    val _cursorIndexOfLocalVersionCode: Int = j_2.k(_cursor,
	    "versionCode")
    val _result: GifEntry?
    if (_cursor.moveToFirst()) {
      // When two Mosaic rows share a path, moveToFirst selects whichever row the query returns
      // first; no ORDER BY is given, so that choice is not fixed by this method.
      _result = GifEntry(_cursor.getLong(_cursorIndexOfId),
	      _cursor.getString(_cursorIndexOfAlbum), _cursor.getString(_cursorIndexOfFileName))
      _result.downloadPath = _cursor.getString(_cursorIndexOfPath)
      val _tmpIsSelected: Boolean = _cursor.getInt(_cursorIndexOfSelected) != 0
      _result.downloaded = _tmpIsSelected
      _result.localPath = _cursor.getString(_cursorIndexOfMimeType)
      _result.groupName = _cursor.getString(_cursorIndexOfThumbPath)
      _result.thumbPath = _cursor.getString(_cursorIndexOfDescription)
      _result.versionCode = _cursor.getString(_cursorIndexOfLocalVersionCode)
      _result.mosaicType = _cursor.getInt(_cursorIndexOfMosaicType)
      _result.position = _cursor.getInt(_cursorIndexOfPosition)
      val _tmpNeedPay: Boolean = _cursor.getInt(_cursorIndexOfNeedPay) != 0
      _result.needPay = _tmpNeedPay
      _result.progress = _cursor.getInt(_cursorIndexOfProgress)
      _result.downloadState = _cursor.getInt(_cursorIndexOfDownloadState)
      val _tmpIsHot: Boolean = _cursor.getInt(_cursorIndexOfIsHot) != 0
      _result.isHot = _tmpIsHot
      _result.mosaicHeightThumb = _cursor.getString(_cursorIndexOfMosaicHeightThumb)
      _result.mosaicId = _cursor.getInt(_cursorIndexOfMosaicId)
    } else {
      _result = null
    }
    return _result
  } finally {
    _cursor.close()
    _statement.release()
  }
}
	
	/**
	 * Same Mosaic mapping as getMosaicByPath, keyed by the numeric id through bindLong instead of
	 * by path. For example, getMosaic(7) returns the row with id 7 or null.
	 */
	fun getMosaic(id: Long): GifEntry? {
  val _sql: String = "SELECT * FROM Mosaic WHERE id = ?"
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
  val _argIndex: Int = 1
  _statement.bindLong(
	  _argIndex,
	  id,
	  )
  __db.assertNotSuspendingTransaction()
  val _cursor: Cursor = CoroutineUtils.query(__db, _statement, false)
  try {
    val _cursorIndexOfMosaicType: Int = j_2.k(_cursor, "mosaicType")
    val _cursorIndexOfPosition: Int = j_2.k(_cursor, "position")
    val _cursorIndexOfNeedPay: Int = j_2.k(_cursor, "needPay")
    val _cursorIndexOfProgress: Int = j_2.k(_cursor, "progress")
    val _cursorIndexOfDownloadState: Int = j_2.k(_cursor,
	    "downloadState")
    val _cursorIndexOfIsHot: Int = j_2.k(_cursor, "isHot")
    val _cursorIndexOfMosaicHeightThumb: Int = j_2.k(_cursor,
	    "mosaicHeightThumb")
    val _cursorIndexOfMosaicId: Int = j_2.k(_cursor, "mosaicId")
    val _cursorIndexOfId: Int = j_2.k(_cursor, "id")
    val _cursorIndexOfFileName: Int = j_2.k(_cursor, "fileName")
    val _cursorIndexOfPath: Int = j_2.k(_cursor, "downloadPath")
    val _cursorIndexOfSelected: Int = j_2.k(_cursor, "downloaded")
    val _cursorIndexOfMimeType: Int = j_2.k(_cursor, "localPath")
    val _cursorIndexOfThumbPath: Int = j_2.k(_cursor, "groupName")
    val _cursorIndexOfAlbum: Int = j_2.k(_cursor, "downloadType")
    val _cursorIndexOfDescription: Int = j_2.k(_cursor, "thumbPath")
    val _cursorIndexOfLocalVersionCode: Int = j_2.k(_cursor,
	    "versionCode")
    val _result: GifEntry?
    if (_cursor.moveToFirst()) {
      _result = GifEntry(_cursor.getLong(_cursorIndexOfId),
	      _cursor.getString(_cursorIndexOfAlbum), _cursor.getString(_cursorIndexOfFileName))
      _result.downloadPath = _cursor.getString(_cursorIndexOfPath)
      val _tmpIsSelected: Boolean = _cursor.getInt(_cursorIndexOfSelected) != 0
      _result.downloaded = _tmpIsSelected
      _result.localPath = _cursor.getString(_cursorIndexOfMimeType)
      _result.groupName = _cursor.getString(_cursorIndexOfThumbPath)
      _result.thumbPath = _cursor.getString(_cursorIndexOfDescription)
      _result.versionCode = _cursor.getString(_cursorIndexOfLocalVersionCode)
      _result.mosaicType = _cursor.getInt(_cursorIndexOfMosaicType)
      _result.position = _cursor.getInt(_cursorIndexOfPosition)
      val _tmpNeedPay: Boolean = _cursor.getInt(_cursorIndexOfNeedPay) != 0
      _result.needPay = _tmpNeedPay
      _result.progress = _cursor.getInt(_cursorIndexOfProgress)
      _result.downloadState = _cursor.getInt(_cursorIndexOfDownloadState)
      val _tmpIsHot: Boolean = _cursor.getInt(_cursorIndexOfIsHot) != 0
      _result.isHot = _tmpIsHot
      _result.mosaicHeightThumb = _cursor.getString(_cursorIndexOfMosaicHeightThumb)
      _result.mosaicId = _cursor.getInt(_cursorIndexOfMosaicId)
    } else {
      _result = null
    }
    return _result
  } finally {
    _cursor.close()
    _statement.release()
  }
}
	
	/**
	 * Returns the PosterGroup row with the given id as a FolderRef, or null. The mapping matches
	 * getFreeGroup, with posterType in place of freeType.
	 */
	fun getPosterGroup(id: Long): FolderRef? {
  val _sql: String = "SELECT * FROM PosterGroup WHERE id = ?"
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
  val _argIndex: Int = 1
  _statement.bindLong(
	  _argIndex,
	  id,
	  )
  __db.assertNotSuspendingTransaction()
  val _cursor: Cursor = CoroutineUtils.query(__db, _statement, false)
  try {
    val _cursorIndexOfStoreImg: Int = j_2.k(_cursor, "storeImg")
    val _cursorIndexOfNeedPay: Int = j_2.k(_cursor, "needPay")
    val _cursorIndexOfPosterType: Int = j_2.k(_cursor, "posterType")
    val _cursorIndexOfPosition: Int = j_2.k(_cursor, "position")
    val _cursorIndexOfBgColor: Int = j_2.k(_cursor, "bgColor")
    val _cursorIndexOfEnName: Int = j_2.k(_cursor, "enName")
    val _cursorIndexOfId: Int = j_2.k(_cursor, "id")
    val _cursorIndexOfFileName: Int = j_2.k(_cursor, "fileName")
    val _cursorIndexOfPath: Int = j_2.k(_cursor, "downloadPath")
    val _cursorIndexOfSelected: Int = j_2.k(_cursor, "downloaded")
    val _cursorIndexOfMimeType: Int = j_2.k(_cursor, "localPath")
    val _cursorIndexOfThumbPath: Int = j_2.k(_cursor, "groupName")
    val _cursorIndexOfAlbum: Int = j_2.k(_cursor, "downloadType")
    val _cursorIndexOfDescription: Int = j_2.k(_cursor, "thumbPath")
    val _cursorIndexOfLocalVersionCode: Int = j_2.k(_cursor,
	    "versionCode")
    val _result: FolderRef?
    if (_cursor.moveToFirst()) {
      _result = FolderRef(_cursor.getLong(_cursorIndexOfId),
	      _cursor.getString(_cursorIndexOfAlbum), _cursor.getString(_cursorIndexOfFileName))
      _result.downloadPath = _cursor.getString(_cursorIndexOfPath)
      val _tmpIsSelected: Boolean = _cursor.getInt(_cursorIndexOfSelected) != 0
      _result.downloaded = _tmpIsSelected
      _result.localPath = _cursor.getString(_cursorIndexOfMimeType)
      _result.groupName = _cursor.getString(_cursorIndexOfThumbPath)
      _result.thumbPath = _cursor.getString(_cursorIndexOfDescription)
      _result.versionCode = _cursor.getString(_cursorIndexOfLocalVersionCode)
      _result.storeImg = _cursor.getString(_cursorIndexOfStoreImg)
      val _tmpNeedPay: Boolean = _cursor.getInt(_cursorIndexOfNeedPay) != 0
      _result.needPay = _tmpNeedPay
      // posterType is read as an int. PosterSticker rows carry a column of the same name, read the
      // same way in getPosterSticker.
      _result.posterType = _cursor.getInt(_cursorIndexOfPosterType)
      _result.position = _cursor.getInt(_cursorIndexOfPosition)
      _result.bgColor = _cursor.getString(_cursorIndexOfBgColor)
      _result.enName = _cursor.getString(_cursorIndexOfEnName)
    } else {
      _result = null
    }
    return _result
  } finally {
    _cursor.close()
    _statement.release()
  }
}
	
	/**
	 * Returns the PosterSticker row with the given id as a PlaylistEntry, or null. It maps the
	 * shared download columns plus posterType, position, needPay, progress, downloadState and
	 * isHot.
	 */
	fun getPosterSticker(id: Long): PlaylistEntry? {
  val _sql: String = "SELECT * FROM PosterSticker WHERE id = ?"
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
  val _argIndex: Int = 1
  _statement.bindLong(
	  _argIndex,
	  id,
	  )
  __db.assertNotSuspendingTransaction()
  val _cursor: Cursor = CoroutineUtils.query(__db, _statement, false)
  try {
    val _cursorIndexOfPosterType: Int = j_2.k(_cursor, "posterType")
    val _cursorIndexOfPosition: Int = j_2.k(_cursor, "position")
    val _cursorIndexOfNeedPay: Int = j_2.k(_cursor, "needPay")
    val _cursorIndexOfProgress: Int = j_2.k(_cursor, "progress")
    val _cursorIndexOfDownloadState: Int = j_2.k(_cursor,
	    "downloadState")
    val _cursorIndexOfIsHot: Int = j_2.k(_cursor, "isHot")
    val _cursorIndexOfId: Int = j_2.k(_cursor, "id")
    val _cursorIndexOfFileName: Int = j_2.k(_cursor, "fileName")
    val _cursorIndexOfPath: Int = j_2.k(_cursor, "downloadPath")
    val _cursorIndexOfSelected: Int = j_2.k(_cursor, "downloaded")
    val _cursorIndexOfMimeType: Int = j_2.k(_cursor, "localPath")
    val _cursorIndexOfThumbPath: Int = j_2.k(_cursor, "groupName")
    val _cursorIndexOfAlbum: Int = j_2.k(_cursor, "downloadType")
    val _cursorIndexOfDescription: Int = j_2.k(_cursor, "thumbPath")
    val _cursorIndexOfLocalVersionCode: Int = j_2.k(_cursor,
	    "versionCode")
    val _result: PlaylistEntry?
    if (_cursor.moveToFirst()) {
      _result = PlaylistEntry(_cursor.getLong(_cursorIndexOfId),
	      _cursor.getString(_cursorIndexOfAlbum), _cursor.getString(_cursorIndexOfFileName))
      _result.downloadPath = _cursor.getString(_cursorIndexOfPath)
      val _tmpIsSelected: Boolean = _cursor.getInt(_cursorIndexOfSelected) != 0
      _result.downloaded = _tmpIsSelected
      _result.localPath = _cursor.getString(_cursorIndexOfMimeType)
      _result.groupName = _cursor.getString(_cursorIndexOfThumbPath)
      _result.thumbPath = _cursor.getString(_cursorIndexOfDescription)
      _result.versionCode = _cursor.getString(_cursorIndexOfLocalVersionCode)
      _result.posterType = _cursor.getInt(_cursorIndexOfPosterType)
      _result.position = _cursor.getInt(_cursorIndexOfPosition)
      val _tmpNeedPay: Boolean = _cursor.getInt(_cursorIndexOfNeedPay) != 0
      _result.needPay = _tmpNeedPay
      _result.progress = _cursor.getInt(_cursorIndexOfProgress)
      _result.downloadState = _cursor.getInt(_cursorIndexOfDownloadState)
      val _tmpIsHot: Boolean = _cursor.getInt(_cursorIndexOfIsHot) != 0
      _result.isHot = _tmpIsHot
    } else {
      _result = null
    }
    return _result
  } finally {
    _cursor.close()
    _statement.release()
  }
}
	
	/**
	 * Returns the SplicingGroup row with the given id as a PlaylistRef, or null. The column set is
	 * the group layout used by getFreeGroup and getPosterGroup, keyed on splicingType.
	 */
	fun getSplicingGroup(id: Long): PlaylistRef? {
  val _sql: String = "SELECT * FROM SplicingGroup WHERE id = ?"
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
  val _argIndex: Int = 1
  _statement.bindLong(
	  _argIndex,
	  id,
	  )
  __db.assertNotSuspendingTransaction()
  val _cursor: Cursor = CoroutineUtils.query(__db, _statement, false)
  try {
    val _cursorIndexOfStoreImg: Int = j_2.k(_cursor, "storeImg")
    val _cursorIndexOfNeedPay: Int = j_2.k(_cursor, "needPay")
    val _cursorIndexOfSplicingType: Int = j_2.k(_cursor, "splicingType")
    val _cursorIndexOfPosition: Int = j_2.k(_cursor, "position")
    val _cursorIndexOfBgColor: Int = j_2.k(_cursor, "bgColor")
    val _cursorIndexOfEnName: Int = j_2.k(_cursor, "enName")
    val _cursorIndexOfId: Int = j_2.k(_cursor, "id")
    val _cursorIndexOfFileName: Int = j_2.k(_cursor, "fileName")
    val _cursorIndexOfPath: Int = j_2.k(_cursor, "downloadPath")
    val _cursorIndexOfSelected: Int = j_2.k(_cursor, "downloaded")
    val _cursorIndexOfMimeType: Int = j_2.k(_cursor, "localPath")
    val _cursorIndexOfThumbPath: Int = j_2.k(_cursor, "groupName")
    val _cursorIndexOfAlbum: Int = j_2.k(_cursor, "downloadType")
    val _cursorIndexOfDescription: Int = j_2.k(_cursor, "thumbPath")
    val _cursorIndexOfLocalVersionCode: Int = j_2.k(_cursor,
	    "versionCode")
    val _result: PlaylistRef?
    if (_cursor.moveToFirst()) {
      _result = PlaylistRef(_cursor.getLong(_cursorIndexOfId),
	      _cursor.getString(_cursorIndexOfAlbum), _cursor.getString(_cursorIndexOfFileName))
      _result.downloadPath = _cursor.getString(_cursorIndexOfPath)
      val _tmpIsSelected: Boolean = _cursor.getInt(_cursorIndexOfSelected) != 0
      _result.downloaded = _tmpIsSelected
      _result.localPath = _cursor.getString(_cursorIndexOfMimeType)
      _result.groupName = _cursor.getString(_cursorIndexOfThumbPath)
      _result.thumbPath = _cursor.getString(_cursorIndexOfDescription)
      _result.versionCode = _cursor.getString(_cursorIndexOfLocalVersionCode)
      _result.storeImg = _cursor.getString(_cursorIndexOfStoreImg)
      val _tmpNeedPay: Boolean = _cursor.getInt(_cursorIndexOfNeedPay) != 0
      _result.needPay = _tmpNeedPay
      _result.splicingType = _cursor.getInt(_cursorIndexOfSplicingType)
      _result.position = _cursor.getInt(_cursorIndexOfPosition)
      _result.bgColor = _cursor.getString(_cursorIndexOfBgColor)
      _result.enName = _cursor.getString(_cursorIndexOfEnName)
    } else {
      _result = null
    }
    return _result
  } finally {
    _cursor.close()
    _statement.release()
  }
}
	
	/**
	 * Returns the SplicingSticker row with the given id as a ShareEntry, or null. It is the only
	 * item table besides Sticker that also reads an isSvg flag.
	 */
	fun getSplicingSticker(id: Long): ShareEntry? {
  val _sql: String = "SELECT * FROM SplicingSticker WHERE id = ?"
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
  val _argIndex: Int = 1
  _statement.bindLong(
	  _argIndex,
	  id,
	  )
  __db.assertNotSuspendingTransaction()
  val _cursor: Cursor = CoroutineUtils.query(__db, _statement, false)
  try {
    val _cursorIndexOfSplicingType: Int = j_2.k(_cursor, "splicingType")
    val _cursorIndexOfPosition: Int = j_2.k(_cursor, "position")
    val _cursorIndexOfNeedPay: Int = j_2.k(_cursor, "needPay")
    val _cursorIndexOfProgress: Int = j_2.k(_cursor, "progress")
    val _cursorIndexOfDownloadState: Int = j_2.k(_cursor,
	    "downloadState")
    val _cursorIndexOfIsHot: Int = j_2.k(_cursor, "isHot")
    val _cursorIndexOfIsSvg: Int = j_2.k(_cursor, "isSvg")
    val _cursorIndexOfId: Int = j_2.k(_cursor, "id")
    val _cursorIndexOfFileName: Int = j_2.k(_cursor, "fileName")
    val _cursorIndexOfPath: Int = j_2.k(_cursor, "downloadPath")
    val _cursorIndexOfSelected: Int = j_2.k(_cursor, "downloaded")
    val _cursorIndexOfMimeType: Int = j_2.k(_cursor, "localPath")
    val _cursorIndexOfThumbPath: Int = j_2.k(_cursor, "groupName")
    val _cursorIndexOfAlbum: Int = j_2.k(_cursor, "downloadType")
    val _cursorIndexOfDescription: Int = j_2.k(_cursor, "thumbPath")
    val _cursorIndexOfLocalVersionCode: Int = j_2.k(_cursor,
	    "versionCode")
    val _result: ShareEntry?
    if (_cursor.moveToFirst()) {
      _result = ShareEntry(_cursor.getLong(_cursorIndexOfId),
	      _cursor.getString(_cursorIndexOfAlbum), _cursor.getString(_cursorIndexOfFileName))
      _result.downloadPath = _cursor.getString(_cursorIndexOfPath)
      val _tmpIsSelected: Boolean = _cursor.getInt(_cursorIndexOfSelected) != 0
      _result.downloaded = _tmpIsSelected
      _result.localPath = _cursor.getString(_cursorIndexOfMimeType)
      _result.groupName = _cursor.getString(_cursorIndexOfThumbPath)
      _result.thumbPath = _cursor.getString(_cursorIndexOfDescription)
      _result.versionCode = _cursor.getString(_cursorIndexOfLocalVersionCode)
      _result.splicingType = _cursor.getInt(_cursorIndexOfSplicingType)
      _result.position = _cursor.getInt(_cursorIndexOfPosition)
      val _tmpNeedPay: Boolean = _cursor.getInt(_cursorIndexOfNeedPay) != 0
      _result.needPay = _tmpNeedPay
      _result.progress = _cursor.getInt(_cursorIndexOfProgress)
      _result.downloadState = _cursor.getInt(_cursorIndexOfDownloadState)
      val _tmpIsHot: Boolean = _cursor.getInt(_cursorIndexOfIsHot) != 0
      _result.isHot = _tmpIsHot
      // isSvg uses the same integer-to-boolean rule as the other flags. A stored 0 gives false;
      // any other stored value gives true.
      val _tmpIsSvg: Boolean = _cursor.getInt(_cursorIndexOfIsSvg) != 0
      _result.isSvg = _tmpIsSvg
    } else {
      _result = null
    }
    return _result
  } finally {
    _cursor.close()
    _statement.release()
  }
}
	
	/**
	 * Returns the Sticker row with the given id as a CacheEntry, or null. Unlike the other item
	 * tables, Sticker has no needPay, progress, downloadState or isHot columns. Instead it reads
	 * type, position, lastClickTime, clickCount and isSvg.
	 */
	fun getSticker(id: Long): CacheEntry? {
  val _sql: String = "SELECT * FROM Sticker WHERE id = ?"
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
  val _argIndex: Int = 1
  _statement.bindLong(
	  _argIndex,
	  id,
	  )
  __db.assertNotSuspendingTransaction()
  val _cursor: Cursor = CoroutineUtils.query(__db, _statement, false)
  try {
    // position, lastClickTime and clickCount are read below with getLong rather than getInt,
    // matching CacheEntry's long fields.
    val _cursorIndexOfType: Int = j_2.k(_cursor, "type")
    val _cursorIndexOfPosition: Int = j_2.k(_cursor, "position")
    val _cursorIndexOfLastClickTime: Int = j_2.k(_cursor,
	    "lastClickTime")
    val _cursorIndexOfClickCount: Int = j_2.k(_cursor, "clickCount")
    val _cursorIndexOfIsSvg: Int = j_2.k(_cursor, "isSvg")
    val _cursorIndexOfId: Int = j_2.k(_cursor, "id")
    val _cursorIndexOfFileName: Int = j_2.k(_cursor, "fileName")
    val _cursorIndexOfPath: Int = j_2.k(_cursor, "downloadPath")
    val _cursorIndexOfSelected: Int = j_2.k(_cursor, "downloaded")
    val _cursorIndexOfMimeType: Int = j_2.k(_cursor, "localPath")
    val _cursorIndexOfThumbPath: Int = j_2.k(_cursor, "groupName")
    val _cursorIndexOfAlbum: Int = j_2.k(_cursor, "downloadType")
    val _cursorIndexOfDescription: Int = j_2.k(_cursor, "thumbPath")
    val _cursorIndexOfLocalVersionCode: Int = j_2.k(_cursor,
	    "versionCode")
    val _result: CacheEntry?
    if (_cursor.moveToFirst()) {
      _result = CacheEntry(_cursor.getLong(_cursorIndexOfId),
	      _cursor.getString(_cursorIndexOfAlbum), _cursor.getString(_cursorIndexOfFileName))
      _result.downloadPath = _cursor.getString(_cursorIndexOfPath)
      val _tmpIsSelected: Boolean = _cursor.getInt(_cursorIndexOfSelected) != 0
      _result.downloaded = _tmpIsSelected
      _result.localPath = _cursor.getString(_cursorIndexOfMimeType)
      _result.groupName = _cursor.getString(_cursorIndexOfThumbPath)
      _result.thumbPath = _cursor.getString(_cursorIndexOfDescription)
      _result.versionCode = _cursor.getString(_cursorIndexOfLocalVersionCode)
      _result.type = _cursor.getInt(_cursorIndexOfType)
      // Reading position as a long keeps values beyond the int range intact; for example, a stored
      // 3000000000 survives here but would not fit the int-based position fields of the other
      // tables.
      _result.position = _cursor.getLong(_cursorIndexOfPosition)
      _result.lastClickTime = _cursor.getLong(_cursorIndexOfLastClickTime)
      _result.clickCount = _cursor.getLong(_cursorIndexOfClickCount)
      val _tmpIsSvg: Boolean = _cursor.getInt(_cursorIndexOfIsSvg) != 0
      _result.isSvg = _tmpIsSvg
    } else {
      _result = null
    }
    return _result
  } finally {
    _cursor.close()
    _statement.release()
  }
}
	
	/**
	 * Returns the StickerGroup row with the given id as a TrashEntry, or null. It has the widest
	 * group column set: the common group fields plus downloadTime, shopPosition, displayImg,
	 * modelImg and stickerSize.
	 */
	fun getStickerGroup(id: Long): TrashEntry? {
  val _sql: String = "SELECT * FROM StickerGroup WHERE id = ?"
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
  val _argIndex: Int = 1
  _statement.bindLong(
	  _argIndex,
	  id,
	  )
  __db.assertNotSuspendingTransaction()
  val _cursor: Cursor = CoroutineUtils.query(__db, _statement, false)
  try {
    val _cursorIndexOfStoreImg: Int = j_2.k(_cursor, "storeImg")
    val _cursorIndexOfNeedPay: Int = j_2.k(_cursor, "needPay")
    val _cursorIndexOfType: Int = j_2.k(_cursor, "type")
    val _cursorIndexOfPosition: Int = j_2.k(_cursor, "position")
    val _cursorIndexOfBgColor: Int = j_2.k(_cursor, "bgColor")
    val _cursorIndexOfEnName: Int = j_2.k(_cursor, "enName")
    // downloadTime is read as a long and stickerSize as an int. position is a long here, unlike
    // the other group tables.
    val _cursorIndexOfDownloadTime: Int = j_2.k(_cursor,
	    "downloadTime")
    val _cursorIndexOfShopPosition: Int = j_2.k(_cursor, "shopPosition")
    val _cursorIndexOfDisplayImg: Int = j_2.k(_cursor, "displayImg")
    val _cursorIndexOfModelImg: Int = j_2.k(_cursor, "modelImg")
    val _cursorIndexOfStickerSize: Int = j_2.k(_cursor, "stickerSize")
    val _cursorIndexOfId: Int = j_2.k(_cursor, "id")
    val _cursorIndexOfFileName: Int = j_2.k(_cursor, "fileName")
    val _cursorIndexOfPath: Int = j_2.k(_cursor, "downloadPath")
    val _cursorIndexOfSelected: Int = j_2.k(_cursor, "downloaded")
    val _cursorIndexOfMimeType: Int = j_2.k(_cursor, "localPath")
    val _cursorIndexOfThumbPath: Int = j_2.k(_cursor, "groupName")
    val _cursorIndexOfAlbum: Int = j_2.k(_cursor, "downloadType")
    val _cursorIndexOfDescription: Int = j_2.k(_cursor, "thumbPath")
    val _cursorIndexOfLocalVersionCode: Int = j_2.k(_cursor,
	    "versionCode")
    val _result: TrashEntry?
    if (_cursor.moveToFirst()) {
      // TrashEntry gets the same three constructor values as every entry here, and the
      // group-specific fields follow as setter calls.
      _result = TrashEntry(_cursor.getLong(_cursorIndexOfId),
	      _cursor.getString(_cursorIndexOfAlbum), _cursor.getString(_cursorIndexOfFileName))
      _result.downloadPath = _cursor.getString(_cursorIndexOfPath)
      val _tmpIsSelected: Boolean = _cursor.getInt(_cursorIndexOfSelected) != 0
      _result.downloaded = _tmpIsSelected
      _result.localPath = _cursor.getString(_cursorIndexOfMimeType)
      _result.groupName = _cursor.getString(_cursorIndexOfThumbPath)
      _result.thumbPath = _cursor.getString(_cursorIndexOfDescription)
      _result.versionCode = _cursor.getString(_cursorIndexOfLocalVersionCode)
      _result.storeImg = _cursor.getString(_cursorIndexOfStoreImg)
      val _tmpNeedPay: Boolean = _cursor.getInt(_cursorIndexOfNeedPay) != 0
      _result.needPay = _tmpNeedPay
      _result.type = _cursor.getInt(_cursorIndexOfType)
      _result.position = _cursor.getLong(_cursorIndexOfPosition)
      _result.bgColor = _cursor.getString(_cursorIndexOfBgColor)
      _result.enName = _cursor.getString(_cursorIndexOfEnName)
      _result.downloadTime = _cursor.getLong(_cursorIndexOfDownloadTime)
      _result.shopPosition = _cursor.getInt(_cursorIndexOfShopPosition)
      _result.displayImg = _cursor.getString(_cursorIndexOfDisplayImg)
      _result.modelImg = _cursor.getString(_cursorIndexOfModelImg)
      _result.stickerSize = _cursor.getInt(_cursorIndexOfStickerSize)
    } else {
      _result = null
    }
    return _result
  } finally {
    _cursor.close()
    _statement.release()
  }
}
	
	/**
	 * Same StickerGroup mapping as getStickerGroup, keyed by fileName through bindString instead
	 * of by id. When several groups share a file name, only the first row the cursor yields is
	 * returned.
	 */
	fun getStickerGroupByFileName(fileName: String): TrashEntry? {
  val _sql: String = "SELECT * FROM StickerGroup WHERE fileName = ?"
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
  val _argIndex: Int = 1
  _statement.bindString(
	  _argIndex,
	  fileName,
	  )
  __db.assertNotSuspendingTransaction()
  val _cursor: Cursor = CoroutineUtils.query(__db, _statement, false)
  try {
    val _cursorIndexOfStoreImg: Int = j_2.k(_cursor, "storeImg")
    val _cursorIndexOfNeedPay: Int = j_2.k(_cursor, "needPay")
    val _cursorIndexOfType: Int = j_2.k(_cursor, "type")
    val _cursorIndexOfPosition: Int = j_2.k(_cursor, "position")
    val _cursorIndexOfBgColor: Int = j_2.k(_cursor, "bgColor")
    val _cursorIndexOfEnName: Int = j_2.k(_cursor, "enName")
    val _cursorIndexOfDownloadTime: Int = j_2.k(_cursor,
	    "downloadTime")
    val _cursorIndexOfShopPosition: Int = j_2.k(_cursor, "shopPosition")
    val _cursorIndexOfDisplayImg: Int = j_2.k(_cursor, "displayImg")
    val _cursorIndexOfModelImg: Int = j_2.k(_cursor, "modelImg")
    val _cursorIndexOfStickerSize: Int = j_2.k(_cursor, "stickerSize")
    val _cursorIndexOfId: Int = j_2.k(_cursor, "id")
    val _cursorIndexOfFileName: Int = j_2.k(_cursor, "fileName")
    val _cursorIndexOfPath: Int = j_2.k(_cursor, "downloadPath")
    val _cursorIndexOfSelected: Int = j_2.k(_cursor, "downloaded")
    val _cursorIndexOfMimeType: Int = j_2.k(_cursor, "localPath")
    val _cursorIndexOfThumbPath: Int = j_2.k(_cursor, "groupName")
    val _cursorIndexOfAlbum: Int = j_2.k(_cursor, "downloadType")
    val _cursorIndexOfDescription: Int = j_2.k(_cursor, "thumbPath")
    val _cursorIndexOfLocalVersionCode: Int = j_2.k(_cursor,
	    "versionCode")
    val _result: TrashEntry?
    if (_cursor.moveToFirst()) {
      // The fileName column is read back into the constructor even though it was the search key,
      // so the entry always carries the stored value.
      _result = TrashEntry(_cursor.getLong(_cursorIndexOfId),
	      _cursor.getString(_cursorIndexOfAlbum), _cursor.getString(_cursorIndexOfFileName))
      _result.downloadPath = _cursor.getString(_cursorIndexOfPath)
      val _tmpIsSelected: Boolean = _cursor.getInt(_cursorIndexOfSelected) != 0
      _result.downloaded = _tmpIsSelected
      _result.localPath = _cursor.getString(_cursorIndexOfMimeType)
      _result.groupName = _cursor.getString(_cursorIndexOfThumbPath)
      _result.thumbPath = _cursor.getString(_cursorIndexOfDescription)
      _result.versionCode = _cursor.getString(_cursorIndexOfLocalVersionCode)
      _result.storeImg = _cursor.getString(_cursorIndexOfStoreImg)
      val _tmpNeedPay: Boolean = _cursor.getInt(_cursorIndexOfNeedPay) != 0
      _result.needPay = _tmpNeedPay
      _result.type = _cursor.getInt(_cursorIndexOfType)
      _result.position = _cursor.getLong(_cursorIndexOfPosition)
      _result.bgColor = _cursor.getString(_cursorIndexOfBgColor)
      _result.enName = _cursor.getString(_cursorIndexOfEnName)
      _result.downloadTime = _cursor.getLong(_cursorIndexOfDownloadTime)
      _result.shopPosition = _cursor.getInt(_cursorIndexOfShopPosition)
      _result.displayImg = _cursor.getString(_cursorIndexOfDisplayImg)
      _result.modelImg = _cursor.getString(_cursorIndexOfModelImg)
      _result.stickerSize = _cursor.getInt(_cursorIndexOfStickerSize)
    } else {
      _result = null
    }
    return _result
  } finally {
    _cursor.close()
    _statement.release()
  }
}
	
	/**
	 * Returns every Sticker row whose groupName equals the argument, in the order the cursor
	 * yields them. The method never returns null; no match produces an empty list.
	 */
	fun getStickersByGroupName(groupName: String): ArrayList<CacheEntry> {
  // The filter is on Sticker.groupName, which each entry below receives through its groupName
  // setter.
  val _sql: String = "SELECT * FROM Sticker WHERE groupName = ?"
  val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
  val _argIndex: Int = 1
  _statement.bindString(
	  _argIndex,
	  groupName,
	  )
  __db.assertNotSuspendingTransaction()
  val _cursor: Cursor = CoroutineUtils.query(__db, _statement, false)
  try {
    val _cursorIndexOfType: Int = j_2.k(_cursor, "type")
    val _cursorIndexOfPosition: Int = j_2.k(_cursor, "position")
    val _cursorIndexOfLastClickTime: Int = j_2.k(_cursor,
	    "lastClickTime")
    val _cursorIndexOfClickCount: Int = j_2.k(_cursor, "clickCount")
    val _cursorIndexOfIsSvg: Int = j_2.k(_cursor, "isSvg")
    val _cursorIndexOfId: Int = j_2.k(_cursor, "id")
    val _cursorIndexOfFileName: Int = j_2.k(_cursor, "fileName")
    val _cursorIndexOfPath: Int = j_2.k(_cursor, "downloadPath")
    val _cursorIndexOfSelected: Int = j_2.k(_cursor, "downloaded")
    val _cursorIndexOfMimeType: Int = j_2.k(_cursor, "localPath")
    val _cursorIndexOfThumbPath: Int = j_2.k(_cursor, "groupName")
    val _cursorIndexOfAlbum: Int = j_2.k(_cursor, "downloadType")
    val _cursorIndexOfDescription: Int = j_2.k(_cursor, "thumbPath")
    val _cursorIndexOfLocalVersionCode: Int = j_2.k(_cursor,
	    "versionCode")
    // The list is pre-sized to the row count. For example, 12 matching stickers give a capacity-12
    // list that never has to grow; 0 matches give an empty list.
    val _result: ArrayList<CacheEntry> = ArrayList<CacheEntry>(_cursor.getCount())
    // A fresh cursor starts before the first row, so the first moveToNext lands on row one and the
    // call after the last row returns false, ending the loop.
    while (_cursor.moveToNext()) {
      val _item: CacheEntry
      // A new CacheEntry is created for every row, so entries in the returned list never share
      // state with one another.
      _item = CacheEntry(_cursor.getLong(_cursorIndexOfId),
	      _cursor.getString(_cursorIndexOfAlbum), _cursor.getString(_cursorIndexOfFileName))
      _item.downloadPath = _cursor.getString(_cursorIndexOfPath)
      val _tmpIsSelected: Boolean = _cursor.getInt(_cursorIndexOfSelected) != 0
      _item.downloaded = _tmpIsSelected
      _item.localPath = _cursor.getString(_cursorIndexOfMimeType)
      _item.groupName = _cursor.getString(_cursorIndexOfThumbPath)
      _item.thumbPath = _cursor.getString(_cursorIndexOfDescription)
      _item.versionCode = _cursor.getString(_cursorIndexOfLocalVersionCode)
      _item.type = _cursor.getInt(_cursorIndexOfType)
      _item.position = _cursor.getLong(_cursorIndexOfPosition)
      _item.lastClickTime = _cursor.getLong(_cursorIndexOfLastClickTime)
      _item.clickCount = _cursor.getLong(_cursorIndexOfClickCount)
      val _tmpIsSvg: Boolean = _cursor.getInt(_cursorIndexOfIsSvg) != 0
      _item.isSvg = _tmpIsSvg
      // Entries are appended only after all their fields are set, so the list never holds a
      // partially filled item.
      _result.add(_item)
    }
    return _result
  } finally {
    _cursor.close()
    _statement.release()
  }
}
	
	/**
	 * Writes one CutoutBackground entry through cutoutBackgroundWriter2 inside its own
	 * transaction. If the adapter throws, the finally block ends the transaction without marking
	 * it successful, and the write is rolled back.
	 */
	fun insertCutoutBackground(cutoutBackground: ImageEntry) {
  __db.assertNotSuspendingTransaction()
  __db.beginTransaction()
  try {
    cutoutBackgroundWriter2.insert(cutoutBackground)
    __db.setTransactionSuccessful()
  } finally {
    __db.endTransaction()
  }
}
	
	/**
	 * Writes one CutoutStencil entry through cutoutStencilWriter. It uses the same begin,
	 * mark-successful, end sequence, so a failed insert leaves nothing written.
	 */
	fun insertCutoutStencil(cutoutStencil: VideoEntry) {
  __db.assertNotSuspendingTransaction()
  __db.beginTransaction()
  try {
    cutoutStencilWriter.insert(cutoutStencil)
    __db.setTransactionSuccessful()
  } finally {
    __db.endTransaction()
  }
}
	
	/**
	 * Writes one FreeSticker entry through freeStickerWriter inside a transaction. The order of
	 * steps matters: setTransactionSuccessful is reached only after insert returns.
	 */
	fun insertFreeSticker(freeStickerItem: PhotoEntry) {
  __db.assertNotSuspendingTransaction()
  __db.beginTransaction()
  try {
    freeStickerWriter.insert(freeStickerItem)
    __db.setTransactionSuccessful()
  } finally {
    __db.endTransaction()
  }
}
	
	/**
	 * Writes one Mosaic entry through mosaicWriter inside a transaction. Both getMosaic and
	 * getMosaicByPath read back the rows this writes.
	 */
	fun insertMosaic(mosaic: GifEntry) {
  __db.assertNotSuspendingTransaction()
  __db.beginTransaction()
  try {
    mosaicWriter.insert(mosaic)
    __db.setTransactionSuccessful()
  } finally {
    __db.endTransaction()
  }
}
	
	/**
	 * Writes one PosterSticker entry through posterStickerDao inside a transaction. A thrown
	 * exception propagates to the caller after endTransaction has rolled back.
	 */
	fun insertPosterSticker(posterSticker: PlaylistEntry) {
  __db.assertNotSuspendingTransaction()
  __db.beginTransaction()
  try {
    posterStickerDao.insert(posterSticker)
    __db.setTransactionSuccessful()
  } finally {
    __db.endTransaction()
  }
}
	
	/**
	 * Writes one SplicingSticker entry through splicingStickerDao inside its own transaction.
	 */
	fun insertSplicingSticker(splicingSticker: ShareEntry) {
  __db.assertNotSuspendingTransaction()
  __db.beginTransaction()
  try {
    splicingStickerDao.insert(splicingSticker)
    __db.setTransactionSuccessful()
  } finally {
    __db.endTransaction()
  }
}
	
	/**
	 * Writes one Sticker entry through stickerDao, the same adapter insertStickers hands whole
	 * lists to. Calling this in a loop opens one transaction per sticker.
	 */
	fun insertSticker(sticker: CacheEntry) {
  __db.assertNotSuspendingTransaction()
  __db.beginTransaction()
  try {
    stickerDao.insert(sticker)
    __db.setTransactionSuccessful()
  } finally {
    __db.endTransaction()
  }
}
	
	/**
	 * Writes the whole StickerGroup list through stickerGroupDao in one transaction, so a failure
	 * on any element rolls back every group in the call.
	 */
	fun insertStickerGroups(trashList: ArrayList<TrashEntry>) {
  __db.assertNotSuspendingTransaction()
  __db.beginTransaction()
  try {
    stickerGroupDao.insert(trashList)
    __db.setTransactionSuccessful()
  } finally {
    __db.endTransaction()
  }
}
	
	/**
	 * Deletes the given Sticker rows by id, inside the caller's transaction if one is open.
	 */
	fun deleteStickers(stickers: List<CacheEntry>) {
  // Runs one DELETE per element directly on the writable database, with no
  // assertNotSuspendingTransaction guard and no transaction of its own, so each row is removed by
  // its own statement. An empty list deletes nothing, and an id that is repeated or no longer
  // present matches no row and raises no error.
  for (sticker in stickers) __db.openHelper.writableDatabase.delete("Sticker", "id = ?", arrayOf<Any>(sticker.id))
}
	
	/**
	 * Writes the whole list through stickerDao inside one transaction: either every sticker of the
	 * call is stored, or none is if insert throws. For 3 stickers this takes one begin and one
	 * end, instead of the three transactions that three insertSticker calls would open.
	 */
	fun insertStickers(stickers: List<CacheEntry>) {
  __db.assertNotSuspendingTransaction()
  __db.beginTransaction()
  try {
    stickerDao.insert(stickers)
    __db.setTransactionSuccessful()
  } finally {
    __db.endTransaction()
  }
}
}
