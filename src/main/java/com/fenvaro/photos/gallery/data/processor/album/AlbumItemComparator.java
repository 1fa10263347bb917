/*
 * Orders album items by display name, looked up through the processor's context: mode 0 compares
 * lowercased names after sort-key conversion, and any other mode compares name lengths.
 */
package com.fenvaro.photos.gallery.data.processor.album;

import com.fenvaro.photos.gallery.data.bean.AlbumItem;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;
import sort.SortKeyConverter;

/**
 * Typed over Object, so each argument is cast to AlbumItem and any other object throws
 * ClassCastException.
 */
public final class AlbumItemComparator implements Comparator<Object> {
    public final int mode;
    public final AlbumProcessor processor;

    public AlbumItemComparator(AlbumProcessor albumProcessor, int mode) {
        this.mode = mode;
        this.processor = albumProcessor;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        String lowerName;
        int mode = this.mode;
        AlbumProcessor albumProcessor = this.processor;
        switch (mode) {
            case 0:
                String name = ((AlbumItem) obj).getDisplayName(albumProcessor.context);
                if (name != null) {
                    // Locale.ROOT keeps the lowercasing independent of the device language, so the
                    // order does not change with locale case rules.
                    lowerName = name.toLowerCase(Locale.ROOT);
                } else {
                    lowerName = null;
                }
                String sortKey = SortKeyConverter.convert(lowerName);
                String otherName = ((AlbumItem) obj2).getDisplayName(albumProcessor.context);
                return ComparisonsKt.compareValues(sortKey, SortKeyConverter.convert(otherName != null ? otherName.toLowerCase(Locale.ROOT) : null));
            default:
                String firstName = ((AlbumItem) obj).getDisplayName(albumProcessor.context);
                // Lengths are boxed so that compareValues puts an album with a null name before
                // every named one; Camera (6) against DCIM (4) gives a positive result, so DCIM
                // sorts first.
                Integer firstLength = firstName != null ? Integer.valueOf(firstName.length()) : null;
                String secondName = ((AlbumItem) obj2).getDisplayName(albumProcessor.context);
                return ComparisonsKt.compareValues(firstLength, secondName != null ? Integer.valueOf(secondName.length()) : null);
        }
    }
}
