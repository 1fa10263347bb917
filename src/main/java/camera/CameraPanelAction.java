package camera;

/** A camera panel step that shows a downloaded picture on the panel's overlay layer. */
public class CameraPanelAction {
    public InteractiveLayer layer;
}
