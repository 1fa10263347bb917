/*
 * Value holder for an album list with a selectable count and an index, compared and hashed by all
 * three fields.
 */
package album.state;

import java.util.List;
import java.util.Objects;

public final class AlbumData {
    public int canSelectSize;
    public final List albumList;
    // 选择更多的相册
    public int moreAlbumIndex;

    public AlbumData(List albumList) {
        canSelectSize = 0;
        this.albumList = albumList;
        moreAlbumIndex = 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AlbumData)) {
            return false;
        }
        AlbumData other = (AlbumData) o;
        if (canSelectSize != other.canSelectSize) {
            return false;
        }
        // Objects.equals lets two null lists compare equal.
        if (!Objects.equals(albumList, other.albumList)) {
            return false;
        }
        return moreAlbumIndex == other.moreAlbumIndex;
    }

    @Override
    public int hashCode() {
        // Combines the fields as (canSelectSize*31 + listHash)*31 + moreAlbumIndex; e.g. 2, 5 and
        // 1 give (62+5)*31+1 = 2078. It dereferences albumList, so the list must be non-null here.
        int result = Integer.hashCode(canSelectSize) * 31;
        result = (albumList.hashCode() + result) * 31;
        return Integer.hashCode(moreAlbumIndex) + result;
    }

    @Override
    public String toString() {
        return "AlbumData(canSelectSize=" + canSelectSize + ", albumList=" + albumList
                + ", moreAlbumIndex=" + moreAlbumIndex + ")";
    }
}
