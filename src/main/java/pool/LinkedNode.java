// A node of a grouped linked map: its key, its pooled values, and its neighbours (a lone node links to itself).
package pool;

import java.util.ArrayList;

public class LinkedNode {
    public final Object key;
    public ArrayList values;
    public LinkedNode prev = this;
    public LinkedNode next = this;

    public LinkedNode(Object key) {
        this.key = key;
    }
}
