/*
 * A product from the products call; its id goes into CreateOrderDto, and price is kept exact as a
 * BigDecimal.
 */
package com.jaltanor.net.net.common.vo;

import java.math.BigDecimal;
import java.util.List;

public class ProductVO {
    private long id;
    private String name;
    private BigDecimal price;
    private List<ProductFeatureVO> productFeatures;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public List<ProductFeatureVO> getProductFeatures() {
        return productFeatures;
    }
}
