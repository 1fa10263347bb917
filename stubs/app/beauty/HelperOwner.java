// Stands in for an ads SDK type that one of the merged AppHelper constructors takes.
package app.beauty;

public interface HelperOwner {
}
