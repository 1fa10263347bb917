// An action mode as the support library runs it.
package app.gallery;

public abstract class ActionModeHandle extends androidx.appcompat.view.ActionMode {
}
