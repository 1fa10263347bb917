package gift;

public class GiftImageLoader {
}
