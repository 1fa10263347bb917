/*
 * Has no methods, so it only marks implementing types.
 */
package adapter;

public interface OnItemSelectListener {
}
