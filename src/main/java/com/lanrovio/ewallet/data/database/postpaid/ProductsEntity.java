/*
 * Mutable holder for one product: an int code, a description, a price and an int product-type
 * code, plus an id that the constructor leaves at 0 until setId is called.
 */
package com.lanrovio.ewallet.data.database.postpaid;

public class ProductsEntity {

    private int id;
    private int products_Code;
    private String products_Description;
    /**
     * The price is a string, unlike the double cost in NumberCategoriesEntity, so it is never
     * parsed here and any text is accepted.
     */
    private String products_Price;
    private int productType_Code;

    /**
     * products_Code and productType_Code are both ints at the two ends of the argument list, so an
     * accidental swap still compiles.
     */
    public ProductsEntity(int products_Code, String products_Description, String products_Price, int productType_Code) {
        this.products_Code = products_Code;
        this.products_Description = products_Description;
        this.products_Price = products_Price;
        this.productType_Code = productType_Code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProducts_Code() {
        return products_Code;
    }

    public void setProducts_Code(int products_Code) {
        this.products_Code = products_Code;
    }

    public String getProducts_Description() {
        return products_Description;
    }

    public void setProducts_Description(String products_Description) {
        this.products_Description = products_Description;
    }

    public String getProducts_Price() {
        return products_Price;
    }

    public void setProducts_Price(String products_Price) {
        this.products_Price = products_Price;
    }

    public int getProductType_Code() {
        return productType_Code;
    }

    public void setProductType_Code(int productType_Code) {
        this.productType_Code = productType_Code;
    }
}
