/*
 * A country from the countries call; its id is what setCountryId takes.
 */
package com.jaltanor.net.net.common.vo;

public class CountryVO {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
