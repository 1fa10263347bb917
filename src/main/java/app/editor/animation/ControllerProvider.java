package app.editor.animation;

import controller.Controller;

/**
 * An interface that provides "Controller".
 */
public interface ControllerProvider {
    /**
     * Implementers hand out their Controller; this interface sets no rule on null.
     */
    Controller getController();
}
