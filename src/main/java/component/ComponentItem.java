package component;

public class ComponentItem {
}
