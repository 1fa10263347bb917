// A font style: its weight and whether it is italic.
package model;

public class StyleInfo {
    public int weight;
    public boolean italic;
}
