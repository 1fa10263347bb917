/*
 * Contract for receiving media changes: inserting, deleting, removing or updating item lists, or
 * triggering a full reload.
 */
package com.fenvaro.photos.gallery.data;

import java.util.ArrayList;
import java.util.List;

public interface MediaDataObserver {

    void insertItems(List list);

    void reload();

    void updateItems(ArrayList arrayList);

    void deleteItems(ArrayList arrayList);

    void removeItems(List list);
}
