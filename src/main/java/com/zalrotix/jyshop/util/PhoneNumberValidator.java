package com.zalrotix.jyshop.util;

import com.zalrotix.wzluelib.util.PhoneUtils;

/**
 * Checks the invoice receiver's phone number.
 */
public class PhoneNumberValidator {

    /**
     * Whether phoneNum is a mainland mobile number ({@link PhoneUtils#isPhone(String)}): the
     * invoice form asks for the receiver's mobile (收票人手机号), so a landline does not pass.
     */
    public static boolean isPhoneNumber(String phoneNum) {
        return PhoneUtils.isPhone(phoneNum);
    }
}
