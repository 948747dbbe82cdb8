/*
 * Round-trips a password through CryptoUtils.encrypt and decrypt using an 8-character key cut from
 * a token, and checks that a different key does not recover it.
 */
package com.zalrotix.wzluelib.util;

import com.zalrotix.jyshop.ShopCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest extends ShopCase {

    private static final String TOKEN = "k3y0fT0kenLonger";

    @Test
    public void passwordEncryptedWithTheTokenKeyComesBack() throws Exception {
        // The key is the first 8 characters, "k3y0fT0k".
        String key = TOKEN.substring(0, 8);
        String cipher = CryptoUtils.encrypt("密码pass123", key);

        assertNotEquals("密码pass123", cipher);
        assertEquals("密码pass123", CryptoUtils.decrypt(cipher, key));
    }

    @Test
    public void aWrongKeyDoesNotGiveThePasswordBack() throws Exception {
        String cipher = CryptoUtils.encrypt("pass123", "abcdefgh");
        String back;
        // A wrong key may throw or may return other text. Mapping a throw to null means both
        // outcomes count as "not recovered".
        try {
            back = CryptoUtils.decrypt(cipher, "hgfedcba");
        } catch (Exception e) {
            back = null;
        }
        assertNotEquals("pass123", back);
    }
}
