/*
 * Builds the row list for an album screen, choosing the rows by a numeric album mode. Each call
 * makes a new album processor from the manager's store and reads its albums, groups, recent,
 * favourite and top items. Some modes return a processor result as it is. Others mix real albums
 * with made-up AlbumItem rows, identified by their first integer argument, and add trash counts
 * and a cleanup size label. Several modes split albums into pinned and unpinned by searching the
 * DAO's stored top-album keys. Those modes delete stored keys that matched no album, and modes 11,
 * 16 and 17 write made-up rows into the processor's groupItems map.
 */
package com.fenvaro.photos.gallery.data

import android.text.TextUtils
import app.layout.behavior.SortComparator
import com.fenvaro.photos.gallery.data.store.MediaRepository
import gallery.SortKey
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.OtherAlbumItem
import c7.MediaDaoImpl
import com.fenvaro.photos.gallery.data.sort.SortManager
import com.fenvaro.photos.util.ApiLevelUtil
import com.fenvaro.photos.util.ApiLevelUtil.KEY_FAVORITE
import com.fenvaro.photos.util.ApiLevelUtil.KEY_PRIVATE
import com.fenvaro.photos.util.DurationFormatter
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

internal fun loadAlbumItems(
    manager: MediaDataManager,
    albumMode: Int,
    mediaType: Int,
    sortManager: SortManager?,
): List<AlbumItem> {
    val store = manager.store
    // A fresh processor is made on every call, so the lists read below reflect only what it holds
    // at this point.
    val processor = store.createAlbumProcessor()
    val localGroupItems = processor.groupItems
    val localRecentItems = processor.recentItems
    val localFavoriteItems = processor.favoriteItems
    val localTopItems = processor.topItems
    val contentResolver = processor.contentResolver
    val trashUtil = processor.trashUtil
    val mediaDao = processor.mediaDao
    // Shared output list for modes 1, 2, 14, 16 and 17 and for unknown modes; modes 11 and 12
    // declare their own local result instead.
    val result: MutableList<AlbumItem> = ArrayList()
    when (albumMode) {
        0 -> {
            // Mode 0 hands back the processor's own album list unchanged.
            return processor.loadAlbums(false, true)
        }

        1 -> {
            val others: MutableList<AlbumItem> = ArrayList()
            var count = 0
            // Takes the first five albums not labelled KEY_FAVORITE in order and sends the rest to
            // others. For example, with eight such albums, five are returned and three overflow.
            for (n in 0 until processor.albums().size) {
                val album = processor.albums()[n]
                val label = album.label
                if (label == null || label != KEY_FAVORITE) {
                    if (count < 5) {
                        count++
                        result.add(album)
                    } else {
                        others.add(album)
                    }
                }
            }
            if (others.size > 0) {
                // One type-5 row stands in for all overflow albums and takes its title from the
                // first of them. It is added only when at least one album overflowed.
                result.add(AlbumItem(5, others[0].title, "null", AtomicInteger(0), AtomicInteger(0)))
            }
            return result
        }

        2 -> {
            // Mirror of mode 1: it skips the first five non-favourite albums and returns only the
            // overflow. With eight such albums it returns the last three.
            var count = 0
            for (n in 0 until processor.albums().size) {
                val album = processor.albums()[n]
                val label = album.label
                if (label == null || label != KEY_FAVORITE) {
                    if (count < 5) {
                        count++
                    } else {
                        result.add(album)
                    }
                }
            }
            return result
        }

        5 -> {
            // Same call as mode 9: mode-0 items sorted with the given manager.
            return processor.loadItemsByMode(0, sortManager)
        }

        3 -> {
            // Sorts and then returns processor.albums(), so the result depends on albums()
            // reflecting what sortAlbums did to that list.
            processor.sortAlbums(processor.albums(), sortManager)
            return processor.albums()
        }

        14 -> {
            val normalAlbums: MutableList<AlbumItem> = ArrayList()
            for (dest in processor.albums()) {
                val label = dest.label
                if (label != null && label == KEY_FAVORITE) {
                    // Each favourite-labelled album is inserted at index 0, so several of them end
                    // up in reverse of the order they were met.
                    result.add(0, dest)
                    continue
                }
                // Only non-favourite albums are flagged sortable and passed to sortAlbums. The
                // favourite ones keep their place at the front.
                dest.sortable = true
                normalAlbums.add(dest)
            }
            processor.sortAlbums(normalAlbums, sortManager)
            result.addAll(normalAlbums)
            return result
        }

        9 -> {
            return processor.loadItemsByMode(0, sortManager)
        }

        8 -> {
            // Mode 8 returns the ordered load with the true flag; mode 10 uses the same call with
            // false and then appends its fixed rows.
            return processor.loadOrdered(true, sortManager)
        }

        6 -> {
            // Modes 6 and 4 both load groups; mode 6 passes no sort manager and mode 4 passes the
            // caller's.
            return processor.loadGroups(null)
        }

        7 -> {
            return processor.loadItemsByMode(5, null)
        }

        4 -> {
            return processor.loadGroups(sortManager)
        }

        10 -> {
            val items = processor.loadOrdered(false, sortManager)
            // From API level Q the trash counts are the sizes of the trashed image and video
            // queries. Below Q the DAO counts recycled items against the current time.
            val count1 = if (ApiLevelUtil.isAtLeastQ()) {
                MediaRepository.getTrashedImages(contentResolver).size
            } else {
                (mediaDao as MediaDaoImpl).countRecycledImages(DurationFormatter.nowMillis())
            }
            val count2 = if (ApiLevelUtil.isAtLeastQ()) {
                MediaRepository.getTrashedVideos(contentResolver).size
            } else {
                (mediaDao as MediaDaoImpl).countRecycledVideos(DurationFormatter.nowMillis())
            }
            // The rows added after the ordered albums always come in this order: type 19, type 8,
            // type 4 carrying the trashed image and video counts, then type 18.
            items.add(AlbumItem(19,
                null,
                null,
                AtomicInteger(0),
                AtomicInteger(0)))
            items.add(AlbumItem(8, "null", "null", AtomicInteger(0), AtomicInteger(0)))
            items.add(AlbumItem(4,
                "null",
                "null",
                AtomicInteger(count1),
                AtomicInteger(count2)))
            val cleanItem = AlbumItem(18,
                "null",
                "null",
                AtomicInteger(0),
                AtomicInteger(0))
            val item = trashUtil.cleanItem
            // The cleanup row gets a size-plus-unit label only when the clean item reports a
            // non-zero total size; otherwise it keeps the label it was built with.
            if (item.totalFileSize != 0L) {
                cleanItem.label = item.fileSizeStr.toString() + item.unit.toString()
            }
            items.add(cleanItem)
            return items
        }

        //<editor-fold defaultstate="collapsed" desc="Mixture">
        11 -> {
            val result: MutableList<AlbumItem> = ArrayList()
            val items: MutableList<AlbumItem> = ArrayList()
            // The favourite, recent, private and usual-folder rows are added only when there are
            // top items. This also guarantees that localTopItems[0] below exists.
            if (!localTopItems.isEmpty()) {
                var favoriteAlbum: AlbumItem? = null
                var privateItem: AlbumItem? = null
                for (albumItem in processor.albums()) {
                    // The last favourite-labelled album and the first private-labelled album are
                    // held back for fixed slots. The loop only collects them and adds nothing
                    // else.
                    if (albumItem.label != null) {
                        if (TextUtils.equals(albumItem.label, KEY_FAVORITE)) {
                            favoriteAlbum = albumItem
                            continue
                        } else if (privateItem == null && TextUtils.equals(albumItem.label,
                                KEY_PRIVATE)
                        ) {
                            privateItem = albumItem
                            continue
                        }
                    }
                    if (favoriteAlbum == null && TextUtils.equals(albumItem.label,
                            KEY_FAVORITE)
                    ) {
                        favoriteAlbum = albumItem
                    }
                }
                if (favoriteAlbum != null) {
                    items.add(0, favoriteAlbum)
                }
                // The type-1 row carries the favourite count and the recent count, uses the first
                // top item as its cover, and is registered in groupItems under key 1.
                val favoriteItem = AlbumItem(1,
                    "null",
                    "null",
                    AtomicInteger(localFavoriteItems.size),
                    AtomicInteger(localRecentItems.size))
                favoriteItem.cover = localTopItems[0]
                items.add(favoriteItem)
                localGroupItems.put(1, favoriteItem)
                // The type-2 row is created and registered under key 2 only when there are recent
                // items, so its cover index 0 is always present.
                if (localRecentItems.size > 0) {
                    val recentItem = AlbumItem(2,
                        "null",
                        "null",
                        AtomicInteger(0),
                        AtomicInteger(localRecentItems.size))
                    recentItem.cover = localRecentItems[0]
                    items.add(recentItem)
                    localGroupItems.put(2, recentItem)
                }
                if (privateItem != null) {
                    items.add(privateItem)
                }

                // 常用文件夹
                val mediaDaoImpl = (mediaDao as MediaDaoImpl)
                val usuallyImages = mediaDaoImpl.usually_images
                val usuallyVideos = mediaDaoImpl.usually_videos
                // The type-3 row counts images and videos separately. Its cover is the first item
                // after merging both lists and sorting them with DATE_COMPARATOR, and it has no
                // cover when both lists are empty.
                val usuallyItem = AlbumItem(3,
                    "null",
                    "null", AtomicInteger(usuallyImages.size), AtomicInteger(usuallyVideos.size));
                val mediaItems: MutableList<MediaItem> = ArrayList()
                mediaItems.addAll(usuallyImages)
                mediaItems.addAll(usuallyVideos)
                mediaItems.sortWith(MediaItem.DATE_COMPARATOR)
                if (!mediaItems.isEmpty()) {
                    usuallyItem.cover = mediaItems[0]
                }
                items.add(usuallyItem)

            }
            //置顶文件夹list
            val albums: MutableList<AlbumItem> = ArrayList()
            // Output order so far: the fixed rows, then the type-16 separator, which is added even
            // when there are no top items.
            result.addAll(items)
            result.add(AlbumItem(16, null, null, AtomicInteger(0), AtomicInteger(0)))
            processor.sortAlbums(processor.albums(), sortManager)
            val albumCount = processor.albums().size

            val mediaDaoImpl = mediaDao as MediaDaoImpl
            val albumItems = mediaDaoImpl.getTopAlbums()
            val unpinnedAlbums = ArrayList<AlbumItem>()

            for (index in 0 until albumCount) {
                var position: Int
                var pinned: Boolean
                position = -1
                pinned = false
                val album = processor.albums()[index]
                val label = album.label
                // Private and favourite albums are excluded here, so they appear only through the
                // fixed rows above. Every other album is flagged sortable.
                if (label == null || !TextUtils.equals(label,
                        KEY_PRIVATE) && !TextUtils.equals(label, KEY_FAVORITE)
                ) {
                    album.sortable = true
                    if (!albumItems.isEmpty()) {
                        // Collections.binarySearch needs getTopAlbums() sorted by SortKey order. A
                        // non-negative index means this album's key is stored, and the stored
                        // value becomes its sortPosition.
                        position =
                            Collections.binarySearch(albumItems, SortKey(album.sortKey))
                        pinned = position >= 0
                        album.pinned = pinned
                        if (album.pinned) {
                            val sortKey = albumItems[position]

                            album.sortPosition = sortKey.value
                            // Removing each matched key means only keys with no matching album are
                            // left once the loop ends. It also prevents a key from being matched
                            // twice.
                            albumItems.removeAt(position)
                        }
                    }

                    if (pinned) {
                        albums.add(album)
                    } else {
                        unpinnedAlbums.add(album)
                    }
                }
            }

            if (!albumItems.isEmpty()) {
                // Stored pin keys that matched no current album are deleted from the DAO.
                mediaDaoImpl.deleteMixedItems(albumItems)
            }
            if (albums.size > 1) {
                Collections.sort(albums,
                    SortComparator(10))
            }
            val defaultAlbums: MutableList<AlbumItem> = ArrayList()
            val pickedAlbums: MutableList<AlbumItem> = ArrayList()
            // Five slots are filled with pinned albums first. For example, 2 pinned and 6 unpinned
            // gives needFill 3, so 2 + 3 albums are shown and 3 are picked. With 5 or more pinned,
            // the first 5 pinned are shown and every other album is picked.
            if (albums.size < 5) {
                defaultAlbums.addAll(albums)
                val needFill = 5 - albums.size
                if (unpinnedAlbums.size > needFill) {
                    defaultAlbums.addAll(unpinnedAlbums.subList(0, needFill))
                    pickedAlbums.addAll(unpinnedAlbums.subList(needFill,
                        unpinnedAlbums.size))
                } else {
                    defaultAlbums.addAll(unpinnedAlbums)
                }
            } else {
                defaultAlbums.addAll(albums.subList(0, 5))
                pickedAlbums.addAll(albums.subList(5,
                    albums.size))
                pickedAlbums.addAll(unpinnedAlbums)
            }
            val summary = pickedAlbums.size

            //只剩一个则直接添加，多个则合并为一个合集
            if (summary == 1) {
                defaultAlbums.add(pickedAlbums[0])
            } else if (pickedAlbums.size > 1) {
                // More than one picked album collapses into a single OtherAlbumItem whose count is
                // the number picked. A single picked album is shown as itself.
                val summaryItem = OtherAlbumItem(pickedAlbums[0].title,
                    AtomicInteger(summary),
                    AtomicInteger(0))
                defaultAlbums.add(summaryItem)
                val names: MutableList<MediaItem> = ArrayList()
                var i = 0
                for (album in pickedAlbums) {
                    // Covers come only from the first four picked albums, and albums with a null
                    // cover are skipped, so there can be fewer than four covers.
                    if (i < 4) {
                        album.cover?.let {
                            names.add(it)
                        }
                    }
                    summaryItem.names.append(album.getDisplayName(processor.context))
                    // Display names are joined with commas and no trailing comma. For example,
                    // three albums give "A,B,C".
                    if (i < summary - 1) {
                        summaryItem.names.append(",")
                    }
                    i++
                }
                summaryItem.setCovers(names)
                if (summary > 4) {
                    // extraCount holds how many picked albums go beyond four. For example, 7
                    // picked gives 3, and it stays unset at 4 or fewer.
                    summaryItem.extraCount = summary - 4
                }
            }
            result.addAll(defaultAlbums)
            result.add(AlbumItem(19, null, null, AtomicInteger(0), AtomicInteger(0)))

            // Trash counts are taken the same way as in mode 10, then the type-4 row and the
            // type-18 cleanup row close the list.
            val imageSize =
                if (ApiLevelUtil.isAtLeastQ()) MediaRepository.getTrashedImages(contentResolver).size else mediaDaoImpl.countRecycledImages(
                    DurationFormatter.nowMillis())
            val videoSize =
                if (ApiLevelUtil.isAtLeastQ()) MediaRepository.getTrashedVideos(contentResolver).size else mediaDaoImpl.countRecycledVideos(
                    DurationFormatter.nowMillis())


            result.add(AlbumItem(4, "null", "null", AtomicInteger(imageSize),
                AtomicInteger(videoSize)))
            val scanItem = AlbumItem(18, "null", "null", AtomicInteger(0),
                AtomicInteger(0))


            val file = trashUtil.cleanItem
            if (file.totalFileSize != 0L) {
                scanItem.label = file.fileSizeStr.toString() + file.unit.toString()
            }
            result.add(scanItem)


            return result
        }
        //</editor-fold>

        12 -> {
            // Mode 12 uses the same pin matching as mode 11, with the same private and favourite
            // exclusion and leftover-key deletion. It returns every pinned album sorted with
            // SortComparator(11), followed by the unpinned ones.
            val albumCount = processor.albums().size
            processor.sortAlbums(processor.albums(), sortManager)

            val mediaDaoImpl = mediaDao as MediaDaoImpl
            val albumItems = mediaDaoImpl.getTopAlbums()
            val albums: MutableList<AlbumItem> = ArrayList()
            val unpinnedAlbums = ArrayList<AlbumItem>()

            for (index in 0 until albumCount) {
                var position: Int
                var pinned: Boolean
                position = -1
                pinned = false
                val album = processor.albums()[index]
                val label = album.label
                if (label == null || !TextUtils.equals(label,
                        KEY_PRIVATE) && !TextUtils.equals(label, KEY_FAVORITE)
                ) {
                    album.sortable = true
                    if (!albumItems.isEmpty()) {
                        position =
                            Collections.binarySearch(albumItems, SortKey(album.sortKey))
                        pinned = position >= 0
                        album.pinned = pinned
                        if (album.pinned) {
                            val sortKey = albumItems[position]

                            album.sortPosition = sortKey.value
                            albumItems.removeAt(position)
                        }
                    }

                    if (pinned) {
                        albums.add(album)
                    } else {
                        unpinnedAlbums.add(album)
                    }
                }
            }

            if (!albumItems.isEmpty()) {
                mediaDaoImpl.deleteMixedItems(albumItems)
            }
            if (albums.size > 1) {
                Collections.sort(albums,
                    SortComparator(11))
            }

            val result: MutableList<AlbumItem> = ArrayList()
            result.addAll(albums)
            result.addAll(unpinnedAlbums)

            return result
        }

        13 -> {
            val items = mutableListOf<AlbumItem>()

            // Mode 13 always starts with four fixed rows in this order: type 18 (cleanup, labelled
            // as elsewhere), type 4 with zero counts, type 8 and type 6.
            val albumItem = AlbumItem(18, "null", "null", AtomicInteger(0),
                AtomicInteger(0))
            items.add(albumItem)
            val item = trashUtil.cleanItem
            if (item.totalFileSize != 0L) {
                albumItem.label = item.fileSizeStr.toString() + item.unit.toString()
            }
            items.add(AlbumItem(4, "null", "null", AtomicInteger(0),
                AtomicInteger(0)))
            items.add(AlbumItem(8, "null", "null", AtomicInteger(0), AtomicInteger(0)))
            items.add(AlbumItem(6, "null", "null", AtomicInteger(0), AtomicInteger(0)))
            val top = mutableListOf<AlbumItem>()
            val normal = mutableListOf<AlbumItem>()
            val albumItems = (mediaDao as MediaDaoImpl).getTopAlbums()

            //先处理所有普通文件夹
            processor.albums().forEach {
                it.sortable = true
                // Unlike modes 11 and 12, every album is matched here, including private and
                // favourite ones. pinned is only touched when stored keys exist, and then it is
                // set for every album.
                val position: Int = if (albumItems.isEmpty()) {
                    -1
                } else {
                    Collections.binarySearch(albumItems,
                        SortKey(it.sortKey)).also { position ->
                        it.pinned = position >= 0
                    }
                }
                if (position >= 0) {
                    it.sortPosition = albumItems[position].value
                    albumItems.removeAt(position)
                    top.add(it)
                } else {
                    normal.add(it)
                }
            }
            val allItems: AlbumItem? =
                processor.getMedia(1).takeIf { it.size > 0 }?.let {
                    AlbumItem(3,
                        "null",
                        "null",
                        AtomicInteger(it.size),
                        AtomicInteger(0)).also { albumItem ->
                        it.forEach {
                            albumItem.size += it.size
                        }
                        albumItem.sortable = true
                        albumItem.cover = it[0]
                        albumItem.id = it[0].id
                    }
                }
            if (allItems != null) {
                // The type-3 row counts as pinned when the DAO has a top-album record for key 3,
                // and that record's value becomes its sortPosition. Otherwise it is sorted with
                // the normal albums.
                mediaDao.getTopAlbum(3)?.also {
                    allItems.pinned = true
                    allItems.sortPosition = it.value
                    top.add(allItems)
                } ?: normal.add(allItems)
            }
            //所有普通文件夹做排序
            processor.sortAlbums(normal, sortManager)
            if (top.size > 1) {
                top.sortWith(SortComparator(12))
            }
            // Pinned rows go in at index 4, right after the four fixed rows, and the sorted normal
            // albums follow. Leftover stored keys are not deleted in this mode.
            items.addAll(4, top)
            items.addAll(normal)
            return items
        }

        15 -> {
            val items: MutableList<AlbumItem> = ArrayList()
            // Mode 15: the processor's album list, the cleanup row, a type-7 row, then the visible
            // albums sorted with the caller's sort manager.
            items.addAll(processor.loadAlbums(false, true))
            val cleanItem = AlbumItem(18,
                "null",
                "null",
                AtomicInteger(0),
                AtomicInteger(0))
            val item = trashUtil.cleanItem
            if (item.totalFileSize != 0L) {
                cleanItem.label = item.fileSizeStr.toString() + item.unit.toString()
            }
            items.add(cleanItem)
            items.add(AlbumItem(7,
                null,
                null,
                AtomicInteger(0),
                AtomicInteger(0)))
            items.addAll(processor.loadVisible(sortManager))
            return items
        }

        16 -> {
            // The favourite row goes to index 0 and the recent row to index 1. Both are registered
            // in groupItems as in mode 11.
            if (!localTopItems.isEmpty()) {
                val favoriteItem = AlbumItem(1,
                    "null",
                    "null",
                    AtomicInteger(localFavoriteItems.size),
                    AtomicInteger(localRecentItems.size))
                favoriteItem.cover = localTopItems[0]
                result.add(0, favoriteItem)
                localGroupItems.put(1, favoriteItem)
                if (localRecentItems.size > 0) {
                    val recentItem = AlbumItem(2,
                        "null",
                        "null",
                        AtomicInteger(0),
                        AtomicInteger(localRecentItems.size))
                    recentItem.cover = localRecentItems[0]
                    result.add(1, recentItem)
                    localGroupItems.put(2, recentItem)
                }
                var favoriteAlbum: AlbumItem? = null
                // The loop does not stop at the first match, so the last favourite-labelled album
                // wins.
                for (it in processor.albums()) {
                    val label = it.label
                    if (label != null && label == KEY_FAVORITE) {
                        favoriteAlbum = it
                    }
                }
                if (favoriteAlbum != null) {
                    result.add(favoriteAlbum)
                }
            }
            // The type-7 row and the visible albums, loaded without a sort manager, are added
            // whether or not there are top items.
            result.add(AlbumItem(7, null, null, AtomicInteger(0), AtomicInteger(0)))
            result.addAll(processor.loadVisible(null))
            return result
        }

        17 -> {
            // Mode 17 returns an empty list when there are no top items. Here only the recent row
            // is registered in groupItems, under key 2.
            if (!localTopItems.isEmpty()) {
                val favoriteItem = AlbumItem(1,
                    null,
                    null,
                    AtomicInteger(localFavoriteItems.size),
                    AtomicInteger(localRecentItems.size))
                favoriteItem.cover = localTopItems[0]
                favoriteItem.pinned = true
                var recentItem: AlbumItem? = null
                if (localRecentItems.isNotEmpty()) {
                    recentItem = AlbumItem(2,
                        "null",
                        "null",
                        AtomicInteger(0),
                        AtomicInteger(localRecentItems.size))
                    recentItem.cover = localRecentItems[0]
                    recentItem.pinned = true
                    localGroupItems.put(2, recentItem)
                }

                var favoriteAlbum: AlbumItem? = null
                var privateItem: AlbumItem? = null
                val dao = mediaDao as MediaDaoImpl
                val pinnedItems = dao.getTopAlbums()
                val pinnedAlbums: MutableList<AlbumItem> = ArrayList()
                for (album in processor.albums()) {
                    var pinned = false
                    if (!pinnedItems.isEmpty()) {
                        // Pin matching runs before the label check, so private and favourite
                        // albums also get pinned and sortPosition set.
                        val index =
                            Collections.binarySearch(pinnedItems, SortKey(album.sortKey))
                        pinned = index >= 0
                        album.pinned = pinned
                        if (pinned) {
                            val item = pinnedItems[index]
                            album.sortPosition = item.value
                            pinnedItems.removeAt(index)
                        }
                    }

                    // Only the first favourite-labelled and the first private-labelled album are
                    // held back. Any later album with the same label falls through and is listed
                    // like the rest.
                    if (album.label != null) {
                        if (favoriteAlbum == null && TextUtils.equals(
                                album.label,
                                KEY_FAVORITE)
                        ) {
                            favoriteAlbum = album
                            continue
                        } else if (privateItem == null && TextUtils.equals(
                                album.label,
                                KEY_PRIVATE)
                        ) {
                            privateItem = album
                            continue
                        }
                    }
                    if (pinned) {
                        pinnedAlbums.add(album)
                    } else {
                        result.add(album)
                    }
                }
                // A pinned private or favourite album joins the pinned group. An unpinned one goes
                // to the front, with favourite inserted after private so it ends up ahead of it.
                if (privateItem != null) {
                    if (privateItem.pinned) {
                        pinnedAlbums.add(privateItem)
                    } else {
                        result.add(0, privateItem)
                    }
                }
                if (favoriteAlbum != null) {
                    if (favoriteAlbum.pinned) {
                        pinnedAlbums.add(favoriteAlbum)
                    } else {
                        result.add(0, favoriteAlbum)
                    }
                }
                if (!pinnedItems.isEmpty()) {
                    dao.deleteMixedItems(pinnedItems)
                }
                if (!pinnedAlbums.isEmpty()) {
                    if (pinnedAlbums.size > 1) {
                        pinnedAlbums.sortWith(SortComparator(13))
                    }
                    // The pinned group is sorted with SortComparator(13) and then reversed before
                    // going to the front.
                    pinnedAlbums.reverse()
                    result.addAll(0, pinnedAlbums)
                }
                if (recentItem != null) {
                    result.add(0, recentItem)
                }
                // Because every insert is at index 0, the final order is: favourite row, recent
                // row, pinned albums, favourite album, private album, then the rest.
                result.add(0, favoriteItem)
            }
            return result
        }

        else -> {}
    }
    // Modes with no branch return the shared list, which is still empty.
    return result
}
