package app.callbacks;

public class ViewCallbackHandler {
}
