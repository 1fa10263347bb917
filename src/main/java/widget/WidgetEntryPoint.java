package widget;

/** Entry point of the view-model component. */
public interface WidgetEntryPoint {
}
