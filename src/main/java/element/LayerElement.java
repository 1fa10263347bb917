package element;

public class LayerElement {
}
