package common;

/** Three values handed back together. */
public class ValueTriple {
    public Object first;
    public Object second;
    public Object third;
}
