/*
 * Wraps a list of CitylistBean entries, each pairing a city name with its spelling and an adcode;
 * plain void setters fill it.
 */
package com.selvorio.model;

import java.util.List;

/**
 * @描述 城市聚合数据
 */
public class CityCodeBean {
    private List<CitylistBean> citylist;

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<CitylistBean> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<CitylistBean> citylist) {
        this.citylist = citylist;
    }

    /**
     * adcode is a String, so a code like the sample's 110000 is stored and compared as text, not
     * as a number.
     */
    public static class CitylistBean {
        /**
         * adcode : 110000
         * spell : beijing
         * cityname : 北京
         */

        private String adcode;
        private String spell;
        private String cityname;

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public String getSpell() {
            return spell;
        }

        public void setSpell(String spell) {
            this.spell = spell;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }
    }
}
