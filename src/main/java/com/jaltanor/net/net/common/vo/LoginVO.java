/*
 * Filled by Gson from the login answer and stored as JSON by CacheUtils; the config readers fall
 * back to the caller's default for a missing key or map.
 */
package com.jaltanor.net.net.common.vo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the server answers to a login: the user, the token later requests carry, the configs and
 * the user's features. Before any login it holds the configs alone.
 */
public class LoginVO {
    private String userName;
    private String token;
    /**
     * Starts as an empty map, but Gson or setConfigs can leave it null, which getConfig allows
     * for.
     */
    private Map<String, String> configs = new HashMap<>();
    private List<UserFeatureVO> userFeatures;

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public Map<String, String> getConfigs() {
        return configs;
    }

    public void setConfigs(Map<String, String> configs) {
        this.configs = configs;
    }

    public List<UserFeatureVO> getUserFeatures() {
        return userFeatures;
    }

    public void setUserFeatures(List<UserFeatureVO> userFeatures) {
        this.userFeatures = userFeatures;
    }

    public String getConfig(String key, String defaultValue) {
        String value = configs == null ? null : configs.get(key);
        return value == null ? defaultValue : value;
    }

    public boolean getConfigBoolean(String key, boolean defaultValue) {
        String value = getConfig(key, null);
        // Boolean.parseBoolean gives true only for "true" in any letter case. For NEED_PAY, "TRUE"
        // reads as true and "1" reads as false, while a missing key gives the default true that
        // isNeedPay passes.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
