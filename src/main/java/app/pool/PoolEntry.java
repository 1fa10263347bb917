// One slot of a pooled-object table.
package app.pool;

public class PoolEntry {
    public Object value;
}
