package editor.model;

import java.util.List;

/** The colours found for one background group (key), and which of them is picked. */
public class ColorItem {
    public String key;
    public List colors;
    public int selectedIndex = -1;
}
