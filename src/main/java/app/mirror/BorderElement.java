package app.mirror;

public interface BorderElement {
}
