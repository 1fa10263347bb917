package album.state;

import androidx.lifecycle.s0_2;

public abstract class AlbumStateHolder {

    /**
     * A single static instance shared for the life of the process.
     */
    public static final s0_2 albumLiveData = new s0_2();

}
