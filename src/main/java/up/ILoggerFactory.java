package up;

// slf4j ILoggerFactory under its shortened name.
public interface ILoggerFactory {
    a_2 j(String name);
}
