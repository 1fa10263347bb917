package reflect;

// Descriptor utilities; reading marker loads the class.
public final class DescriptorHelper {
    public static int marker;
}
