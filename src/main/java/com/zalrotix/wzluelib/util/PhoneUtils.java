package com.zalrotix.wzluelib.util;

import java.util.regex.Pattern;

/**
 * The app's one phone number check.
 */
public class PhoneUtils {

    /** 中国大陆手机号: 11 位, 以 13-19 开头 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Whether phone is a mainland mobile number (11 digits starting with 1[3-9]).
     */
    public static boolean isPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
