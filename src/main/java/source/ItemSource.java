/*
 * A marker type with no methods; implementers share only this type.
 */
package source;

public interface ItemSource {
}
