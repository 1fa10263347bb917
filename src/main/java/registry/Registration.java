// A registered image-loading component.
package registry;

public class Registration {
}
