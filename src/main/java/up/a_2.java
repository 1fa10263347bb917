package up;

// slf4j Logger under its shortened name.
public interface a_2 {
}
