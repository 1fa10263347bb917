package app.image;

public class ImageLoadRequest {
}
