// AsyncListDiffer.ListListener under its shortened name.
package androidx.recyclerview.widget;

import java.util.List;

public interface f_2 extends AsyncListDiffer.ListListener<Object> {
    void a(List<Object> previous, List<Object> current);

    @Override
    default void onCurrentListChanged(List<Object> previous, List<Object> current) { a(previous, current); }
}
