package coder;

// Which form of a resource is written to the disk cache.
public enum EncodeStrategy {
    SOURCE,
    TRANSFORMED,
    NONE
}
