// The helper variant that isExtended() tells apart.
package app.util;

public class ExtendedSharedUtils extends SharedUtils {
}
