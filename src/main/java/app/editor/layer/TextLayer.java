/*
 * Editor layer for text elements that starts hidden, draws nothing itself and forwards raw touches
 * to its elements. Long presses and taps take the base class's current element; for a type-8
 * element hit inside its bounds while the editor is unlocked, they drive the hosting
 * PhotoEditorActivity. A long press or quick second tap opens text input, a tap on the previously
 * tapped text opens a new TextEditorFragment, and other taps reload the existing one. serialize
 * writes the layer and its elements as one JSON object.
 */
package app.editor.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.JsonWriter;
import android.view.MotionEvent;

import app.mirror.ImageController;
import app.mirror.LayerItem;
import app.mirror.TextElement;
import app.pipeline.PipelineFragmentBase;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.view.EditorFragment2;
import com.fenvaro.lib.photos.editor.view.TextEditorFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import app.editor.host.EditorHost;
import app.editor.callbacks.AppHost;
import sweet.selfie.beauty.camera.ar.R;

public final class TextLayer extends EditorLayer {

    /**
     * Refreshed from currentElement on every long press, tap and getSelectedText call.
     */
    public TextElement selectedText;
    /**
     * Wall-clock millis of the last tap that selected a text.
     */
    public long lastTapTime;
    public boolean isDoubleTap = false;
    public boolean enabled = true;
    public float touchX = 0.0F;
    public float touchY = 0.0F;

    public TextLayer(Context context, AppHost editorDelegate) {
        super(context, editorDelegate);
        this.isHidden = true;
    }

    @Override
    public int getTitleRes() {
        return R.string.fenvaro_text;
    }

    @Override
    public void onDraw(Canvas canvas) {

    }

    @Override
    public boolean onTransform(float scaleX, float scaleY, float offsetX, float offsetY, Matrix matrix, boolean resetTransform) {
        super.onTransform(scaleX, scaleY, offsetX, offsetY, matrix, resetTransform);
        // Lets the base class apply the transform but always reports it as unhandled.
        return false;
    }

    @Override
    public void addElement(ImageController element) {
        addText((TextElement) element);
    }

    @Override
    public void dispatchTouch(MotionEvent event) {
        if (elements == null)
            return;
        // Every ImageController element gets the event, not only the selected one; other items are
        // skipped.
        for (LayerItem e : (ArrayList<LayerItem>) elements) {
            if (e instanceof ImageController) {
                ImageController element = (ImageController) e;
                element.handleTouch(event);
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return super.onDown(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        // The cast requires the base class's current element to be a TextElement or null.
        this.selectedText = (TextElement) this.currentElement;
        if (this.selectedText!= null && this.selectedText instanceof TextElement){
            // type 8 marks a text element
            if (this.selectedText.type== 8){

                if (this.selectedText.host != null){
                    float x = e.getX(), y = e.getY();

                    // Only a press inside the text's bounds counts, and a locked editor ignores
                    // it.
                    if (selectedText.contains(x, y)) {
                        if (editorState.isLocked)
                            return;
                        EditorHost host = this.selectedText.host;
                        if (host != null) {
                            // The host is expected to be a PhotoEditorActivity; another host type
                            // fails the cast.
                            PhotoEditorActivity activity = (PhotoEditorActivity) host;
                            activity.isTextEditing = true;
                            activity.showTextInput(selectedText);
                        }
                    }
                }
            }
        }

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Show state 22 swallows taps: it reports them handled and leaves selection and tap timing
        // untouched.
        if (showState == 22) {
            return true;
        }

        int previousType = selectedText != null ? selectedText.type : 0;

        // The base class resolves currentElement and supplies the value returned on every later
        // path.
        boolean isTapOnSameLayer = super.onSingleTapUp(e);

        selectedText = (TextElement) this.currentElement;

        boolean isTapOnOtherLayer = false;

        // Deselects only the first type-8 element and records that one exists; each visited
        // element is cast to TextElement.
        for (TextElement t : (ArrayList<TextElement>) elements) {
            if (t.type == 8) {
                t.deselect();
                isTapOnOtherLayer = true;
                break;
            }
        }

        if (selectedText == null) {
            // Returning here skips the lastTapTime update, so the next tap is still timed from the
            // earlier one.
            return isTapOnSameLayer;
        } else {
            long now = System.currentTimeMillis();
            // A gap of at most 300 ms is a double tap, e.g. taps at 1000 and 1250 ms give 250 and
            // open input directly.
            if (now - lastTapTime > 300){
                isDoubleTap = false;
            }else {
                isDoubleTap = true;
            }
            if (selectedText.host != null) {
                float x = e.getX(), y = e.getY();
                if (selectedText.contains(x, y) && !editorState.isLocked) {
                    if (isDoubleTap){
                        EditorHost host = selectedText.host;
                        if (host != null) {
                            PhotoEditorActivity activity = (PhotoEditorActivity) host;
                            activity.isTextEditing = true;
                            activity.showTextInput(selectedText);
                        }
                    } else {
                        EditorHost host = selectedText.host;
                        if (host != null) {
                            PhotoEditorActivity activity = (PhotoEditorActivity) host;
                            // a second tap on the same text opens the text editor
                            if (selectedText == activity.lastTappedText && !activity.isTextEditorShown && !activity.isProcessing) {
                                // Shows panel 200, switches the activity into text-edit mode, then
                                // creates, shows and fills a fresh TextEditorFragment.
                                EditorFragment2 editorFragment = activity.editorFragment;
                                if (editorFragment != null) {
                                    editorFragment.showPanel(200, true);
                                }
                                activity.editingText = selectedText;
                                activity.isTextEditing = true;
                                activity.setTextEditMode(true);
                                TextEditorFragment fragment = new TextEditorFragment();
                                activity.textEditorFragment = fragment;
                                activity.currentFragment = fragment;
                                activity.isTextEditorShown = true;
                                activity.activeFragment = fragment;
                                activity.showFragment(fragment);
                                activity.textEditorFragment.applyAttributes(selectedText.getTextData());
                                activity.refreshViews();
                            } else {
                                // Other taps leave edit mode and, if an editor fragment exists,
                                // make it active with this text's data.
                                activity.setTextEditMode(false);
                                TextEditorFragment textEditorFragment = activity.textEditorFragment;
                                if (textEditorFragment != null) {
                                    activity.activeFragment = textEditorFragment;
                                    textEditorFragment.applyAttributes(selectedText.getTextData());
                                }
                            }
                            // Recorded so the next tap on the same text takes the opening path
                            // above.
                            activity.lastTappedText = selectedText;
                        }
                    }
                }
            }
        }

        // Set only when a text was selected, so double taps are measured between taps that hit a
        // text.
        lastTapTime = System.currentTimeMillis();

        if (isTapOnOtherLayer == false) {
            // When no type-8 element was found, a selected text without a host throws
            // NullPointerException here.
            Objects.requireNonNull(selectedText.host);
        }

        return isTapOnSameLayer;
    }

    @Override
    public void onTouchMove(MotionEvent e) {
    }

    @Override
    public PipelineFragmentBase createLayerInfo() {
        return null;
    }

    public TextElement getSelectedText() {
        selectedText = (TextElement) this.currentElement;
        // Returns the current element only when it is a type-8 text; otherwise null, while
        // selectedText still keeps the element.
        if (this.selectedText != null && this.selectedText.type == 8) {
            return selectedText;
        }
        return null;
    }

    @Override
    public void serialize(JsonWriter writer) throws IOException {
        ArrayList<TextElement> textElements = this.elements;
        // An empty layer writes nothing at all, not even an empty object.
        if (textElements.size() > 0) {
            writer.beginObject();

            writer.name("LAYER");
            writer.value("Text");

            writer.name("SHOW_STATE");
            writer.value(this.showState);

            writer.name("isShowLayer");
            writer.value(this.isShowLayer);

            writer.name("TextElement");
            writer.beginArray();
            for (TextElement textElement : textElements) {
                textElement.serialize(writer);
            }
            writer.endArray();

            writer.endObject();
        }
    }

    public void addText(TextElement element) {
        super.addElement(element);
        if (this.elements.size() == 0) {
            Objects.requireNonNull(element.host);
        }
    }

    public void setShowLayer(boolean show) {
        // isHidden is always the inverse of show, and isShowing mirrors it.
        if (show)
            this.isHidden = false;
        else
            this.isHidden = true;

        this.isShowing = show;
    }
}
