package support;

public class EditorHelper {
}
