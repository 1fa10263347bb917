package common;

public class ImageCallback {
}
