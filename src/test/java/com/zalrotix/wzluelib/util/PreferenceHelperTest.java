/*
 * Writes through the plain and the "2" methods of PreferenceHelper and reads each back through the
 * other set, so both sets must use the same stored keys.
 */
package com.zalrotix.wzluelib.util;

import com.zalrotix.jyshop.ShopCase;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest extends ShopCase {

    @Test
    public void plainAndSecondVariantsShareOneStore() {
        PreferenceHelper helper = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());

        helper.putString2("token", "abcdefgh1234");
        helper.putString("WxOpenId", "wx-open-id");
        helper.putInt2("isWchatRecharge", 2);

        assertEquals("abcdefgh1234", helper.getString("token", ""));
        assertEquals("wx-open-id", helper.getString2("WxOpenId", ""));
        assertEquals(2, helper.getInt("isWchatRecharge", 0));
        // A second getInstance call sees the same stored value.
        assertEquals("abcdefgh1234", PreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
                .getString2("token", ""));
    }
}
