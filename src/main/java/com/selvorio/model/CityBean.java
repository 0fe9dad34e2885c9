/*
 * Mirrors a city-list response. CityBean carries a status string and a DataBean, which wraps a
 * list of AllRealtimeCityBean entries, each describing one city. The outer setters return void,
 * while the innermost setters return the entry itself so its fields can be chained. Nothing here
 * validates input, so any field may stay null or zero when it is never set.
 */
package com.selvorio.model;

import java.util.List;

/**
 * @描述 城市默认数据
 */
public class CityBean {

    /**
     * data : {"allRealtimeCity":[{"cityId":"010","cityName":"北京","cityVersion":7039,"hot":1,"pinyin":"Beijing","supportSubway":0},{"cityId":"136","cityName":"广州","cityVersion":14,"hot":1,"pinyin":"Guangzhou","supportSubway":1},{"cityId":"020","cityName":"北京2","cityVersion":7039,"hot":1,"pinyin":"Beijing","supportSubway":0}]}
     * status : success
     */

    private DataBean data;
    /**
     * Holds the response status text; the sample above shows success, and no check against any
     * value is made here.
     */
    private String status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataBean {
        /**
         * The getter and setter share this list reference directly, so edits made through
         * getAllRealtimeCity change this bean, and an unset list comes back as null.
         */
        private List<AllRealtimeCityBean> allRealtimeCity;

        public List<AllRealtimeCityBean> getAllRealtimeCity() {
            return allRealtimeCity;
        }

        public void setAllRealtimeCity(List<AllRealtimeCityBean> allRealtimeCity) {
            this.allRealtimeCity = allRealtimeCity;
        }

        /**
         * One city entry; cityId is kept as a String, so a code with a leading zero, such as 010
         * in the sample, survives unchanged.
         */
        public static class AllRealtimeCityBean {
            /**
             * cityId : 010
             * cityName : 北京
             * cityVersion : 7039
             * hot : 1
             * pinyin : Beijing
             * supportSubway : 0
             */

            private String cityId;
            private String cityName;
            /**
             * cityVersion, hot and supportSubway are plain ints, so an entry built without setting
             * them reads 0, the same as the sample's explicit 0 for supportSubway.
             */
            private int cityVersion;
            private int hot;
            private String pinyin;
            private int supportSubway;

            public String getPinyin() {
                return pinyin;
            }

            public AllRealtimeCityBean setPinyin(String pinyin) {
                this.pinyin = pinyin;
                return this;
            }

            public int getCityVersion() {
                return cityVersion;
            }

            public AllRealtimeCityBean setCityVersion(int cityVersion) {
                this.cityVersion = cityVersion;
                return this;
            }

            public String getCityName() {
                return cityName;
            }

            public AllRealtimeCityBean setCityName(String cityName) {
                this.cityName = cityName;
                return this;
            }

            public String getCityId() {
                return cityId;
            }

            public AllRealtimeCityBean setCityId(String cityId) {
                this.cityId = cityId;
                return this;
            }

            public int getHot() {
                return hot;
            }

            public AllRealtimeCityBean setHot(int hot) {
                this.hot = hot;
                return this;
            }

            public int getSupportSubway() {
                return supportSubway;
            }

            public AllRealtimeCityBean setSupportSubway(int supportSubway) {
                this.supportSubway = supportSubway;
                return this;
            }
        }
    }
}
