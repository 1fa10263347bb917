/*
 * Keeps one static LiveData instance that every caller shares.
 */
package album.state;

import androidx.lifecycle.MutableLiveData;

public abstract class PhotoStateHolder {
    public static final MutableLiveData photoLiveData = new MutableLiveData();
}
