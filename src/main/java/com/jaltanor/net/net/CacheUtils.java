/*
 * Holds the login state in one static LoginVO, which is mirrored as JSON under the key loginData,
 * along with the user name and password as separate settings. init must run before anything else
 * here or in HttpUtils: it keeps the application context, opens the settings file and reads back
 * the saved LoginVO. Every setter writes memory and settings together. The checks (isLogin,
 * isNeedPay, canUse) all read through getLoginData, so they always see the newest value.
 */
package com.jaltanor.net.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltanor.net.net.common.vo.LoginVO;
import com.jaltanor.net.net.common.vo.UserFeatureVO;
import com.jaltanor.net.net.common.vo.UserPassword;
import com.jaltanor.net.net.constants.FeatureEnum;
import com.jaltanor.net.net.constants.SysConfigEnum;
import com.jaltanor.net.net.util.SharePreferenceUtils;

import java.util.List;

/**
 * The stored user name and password and the login data (configs, token, features), kept in the
 * settings so that they outlive the process.
 */
public class CacheUtils {
    static Context context;
    private static final Gson gson = new Gson();
    private static LoginVO loginData;

    public static void init(Context context) {
        // The application context is kept instead of the caller's, so this static field never
        // holds on to an activity.
        CacheUtils.context = context.getApplicationContext();
        SharePreferenceUtils.init(CacheUtils.context);
        loginData = gson.fromJson((String) SharePreferenceUtils.get("loginData", ""), LoginVO.class);
    }

    public static LoginVO getLoginData() {
        // When nothing is loaded, a new empty LoginVO is returned but not stored, so changes made
        // to it are lost unless it is passed to setLoginData.
        return loginData == null ? new LoginVO() : loginData;
    }

    public static void setLoginData(LoginVO loginVO) {
        loginData = loginVO;
        SharePreferenceUtils.put("loginData", gson.toJson(loginVO));
    }

    public static UserPassword getUserPassword() {
        return new UserPassword((String) SharePreferenceUtils.get("userName", ""),
                (String) SharePreferenceUtils.get("password", ""));
    }

    public static void setUserNamePassword(String userName, String password) {
        SharePreferenceUtils.put("userName", userName);
        SharePreferenceUtils.put("password", password);
    }

    public static boolean isLogin() {
        // Logged in means the stored login has a non-empty token; an empty or null token counts as
        // logged out.
        return !TextUtils.isEmpty(getLoginData().getToken());
    }

    /** Forgets the user and the login; the configs stay. */
    public static void exitLogin() {
        setUserNamePassword("", "");
        // A fresh LoginVO carries over only the old configs and drops the token, user name and
        // features. isLogin then turns false, while NEED_PAY and the other configs keep their
        // server values.
        LoginVO configsOnly = new LoginVO();
        configsOnly.setConfigs(getLoginData().getConfigs());
        setLoginData(configsOnly);
    }

    /** Whether VIP content must be bought; true until the server's configs say otherwise. */
    public static boolean isNeedPay() {
        return getLoginData().getConfigBoolean(SysConfigEnum.NEED_PAY.name(), true);
    }

    public static boolean isNeedLocPermission() {
        return getLoginData().getConfigBoolean(SysConfigEnum.NEED_LOC_PERMISSION.name(), false);
    }

    public static int getConfigInt(SysConfigEnum config) {
        // A missing config yields 0; a value that is not an integer makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(getLoginData().getConfig(config.name(), "0"));
    }

    public static boolean canUse(FeatureEnum feature) {
        List<UserFeatureVO> features = getLoginData().getUserFeatures();
        // No feature list, as before any login, means nothing can be used.
        if (features == null) {
            return false;
        }
        for (UserFeatureVO userFeature : features) {
            // An entry counts only when all three conditions hold: the same feature, not past its
            // expiry when time is limited, and some amount left when amount is limited. For
            // example, an entry with limitExpireTime and an expireTime one hour ago fails even
            // with amount 5. One usable entry among several is enough.
            if (userFeature.getFeature() == feature
                    && (!userFeature.isLimitExpireTime() || userFeature.getExpireTime() > System.currentTimeMillis())
                    && (!userFeature.isLimitAmount() || userFeature.getAmount() > 0)) {
                return true;
            }
        }
        return false;
    }
}
