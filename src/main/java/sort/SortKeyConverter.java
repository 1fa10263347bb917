package sort;

import java.text.Normalizer;

// Sort key of a name: accents and other combining marks removed, so "É" sorts with "E".
public final class SortKeyConverter {
    private SortKeyConverter() {
    }

    public static String convert(String name) {
        return name == null ? null : Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
