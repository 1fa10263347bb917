// A view a scale gesture applies to.
package scaling;

public class ScaleTarget {
}
