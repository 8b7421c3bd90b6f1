/*
 * Mutable width and height pair; toString gives, for example, 640*480.
 */
package app.face;

public class Size2 {
    public int width;
    public int height;

    public Size2(int width, int height) {
        super();
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return this.width + "*" + this.height;
    }
}
