/*
 * Plain mutable holder whose fields are all strings. Each field starts null and changes only
 * through its setter, with no checks, so prices keep whatever text they were given.
 */
package com.solberix.apptuse.pojo;

/**
 * One product as the product grids show it
 */
public class Products {
    /**
     * Prices are text, as in the table's TEXT columns, so comparing or summing them needs a
     * conversion first.
     */
    private String productId, productName, productDesc, productPrice, productSpecialPrice,
            productImage, callflag;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    /**
     * Returns whatever was set, which can be "" because the table's special_price column defaults
     * to ''.
     */
    public String getProductSpecialPrice() {
        return productSpecialPrice;
    }

    public void setProductSpecialPrice(String productSpecialPrice) {
        this.productSpecialPrice = productSpecialPrice;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    /**
     * Returns the stored text as is; nothing here turns it into a boolean.
     */
    public String getCallflag() {
        return callflag;
    }

    public void setCallflag(String callflag) {
        this.callflag = callflag;
    }
}
