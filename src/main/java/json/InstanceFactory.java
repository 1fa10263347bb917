package json;

// Gson ObjectConstructor under its shortened name: g builds a new empty instance.
public interface InstanceFactory {
    Object g();
}
