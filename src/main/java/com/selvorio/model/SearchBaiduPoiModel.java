/*
 * Maps a place-search response: an int status, a message and a list of ResultBean hits. Each hit
 * has a name, a uid, city and district text, a tag string and a LocationBean holding latitude and
 * longitude. Every setter returns its own object, so a response or a hit can be assembled in one
 * chained expression. No field is checked or given a default here.
 */
package com.selvorio.model;

import java.util.List;

/**
 * @描述 搜索对象
 */
public class SearchBaiduPoiModel {


    /**
     * status : 0
     * message : ok
     * result : [{"name":"军博","location":{"lat":39.908989,"lng":116.407388},"uid":"65901345838b42c4e794aa09","city":"北京市","district":"东城区","business":"天安门","cityid":"131","tag":"景点;博物馆","address":"东城区天安门广场东侧"}]
     */

    private int status;
    /**
     * Status is an int while message is free text; the sample pairs status 0 with message ok, and
     * nothing here interprets either.
     */
    private String message;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public SearchBaiduPoiModel setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public SearchBaiduPoiModel setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Returns the stored list itself, so callers see null rather than an empty list when no result
     * was set.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public SearchBaiduPoiModel setResult(List<ResultBean> result) {
        this.result = result;
        return this;
    }

    public static class ResultBean {
        /**
         * name : 军博
         * location : {"lat":39.908989,"lng":116.407388}
         * uid : 65901345838b42c4e794aa09
         * city : 北京市
         * district : 东城区
         * business : 天安门
         * cityid : 131
         * tag : 景点;博物馆
         * address : 东城区天安门广场东侧
         */

        private String name;
        private LocationBean location;
        private String uid;
        private String city;
        private String district;
        private String business;
        /**
         * cityid is text even though the sample's value is numeric, so compare it as a String.
         */
        private String cityid;
        /**
         * tag may hold several labels joined by a semicolon, as in the sample, and is kept
         * unsplit.
         */
        private String tag;
        private String address;

        public String getName() {
            return name;
        }

        public ResultBean setName(String name) {
            this.name = name;
            return this;
        }

        public LocationBean getLocation() {
            return location;
        }

        public ResultBean setLocation(LocationBean location) {
            this.location = location;
            return this;
        }

        public String getUid() {
            return uid;
        }

        public ResultBean setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public String getCity() {
            return city;
        }

        public ResultBean setCity(String city) {
            this.city = city;
            return this;
        }

        public String getDistrict() {
            return district;
        }

        public ResultBean setDistrict(String district) {
            this.district = district;
            return this;
        }

        public String getBusiness() {
            return business;
        }

        public ResultBean setBusiness(String business) {
            this.business = business;
            return this;
        }

        public String getCityid() {
            return cityid;
        }

        public ResultBean setCityid(String cityid) {
            this.cityid = cityid;
            return this;
        }

        public String getTag() {
            return tag;
        }

        public ResultBean setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public String getAddress() {
            return address;
        }

        public ResultBean setAddress(String address) {
            this.address = address;
            return this;
        }

        /**
         * Coordinates of a hit, lat north-south and lng east-west, in degrees as in the sample.
         */
        public static class LocationBean {
            /**
             * lat : 39.908989
             * lng : 116.407388
             */

            private Double lat;
            /**
             * Both coordinates are boxed Double, so an unset value comes back as null, and
             * unboxing it into a primitive double throws NullPointerException.
             */
            private Double lng;

            public Double getLat() {
                return lat;
            }

            public LocationBean setLat(Double lat) {
                this.lat = lat;
                return this;
            }

            public Double getLng() {
                return lng;
            }

            public LocationBean setLng(Double lng) {
                this.lng = lng;
                return this;
            }
        }
    }
}
