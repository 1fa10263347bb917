// A stroke point: position and pen width.
package geometry;

public class Vector3 {
    public float x;
    public float y;
    public float width;

    public void set(float x, float y, float width) {
        this.x = x;
        this.y = y;
        this.width = width;
    }

    public void set(Vector3 other) {
        set(other.x, other.y, other.width);
    }
}
