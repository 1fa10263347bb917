// Room's query-interceptor database under its shortened name (no member of it is used here).
package androidx.room;

public final class j0_2 {
}
