// The item an animation ran on.
package animation;

public class BaseItem {
}
