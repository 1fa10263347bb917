package codec;

// Maps a stored value of one raw type.
public interface ValueMapper {
}
