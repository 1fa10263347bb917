package propdb;

import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.TimeLineGroupItem;
import com.google.common.collect.ArrayListMultimap;

import java.util.ArrayList;
import java.util.List;

// Time line grouping state: the items, the items of each period key, and the period headers.
public final class BackgroundViewModelProvider {
    public final List<MediaItem> items;
    public final ArrayListMultimap<String, MediaItem> groupMap = ArrayListMultimap.create();
    public final List<TimeLineGroupItem> timeLineGroups = new ArrayList<>();

    public BackgroundViewModelProvider(List<MediaItem> items) {
        this.items = items;
    }
}
