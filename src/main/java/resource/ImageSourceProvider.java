/*
 * A marker interface that declares no members.
 */
package resource;

public interface ImageSourceProvider {
}
