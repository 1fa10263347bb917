// A menu presenter callback under appcompat's shortened name (no members are called on it).
package androidx.appcompat.widget;

public interface q1_2 {
}
