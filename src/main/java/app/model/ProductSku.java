/*
 * Describes one product variant with public fields. The constructor fills id, attribute text,
 * price and step length. cardinalNumber and standardProductId stay 0 until a caller assigns them.
 */
package app.model;

public class ProductSku {
    public int id;
    public String attrCombine;
    public double price;
    public int stepLength;
    public int cardinalNumber;
    public long standardProductId;

    public ProductSku(int id, String attrCombine, Double price, int stepLength) {
        this.id = id;
        this.attrCombine = attrCombine;
        // unboxed here; a null price throws
        this.price = price;
        this.stepLength = stepLength;
    }
}
