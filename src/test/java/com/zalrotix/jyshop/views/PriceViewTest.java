/*
 * Checks PriceView's display of a price sign and its numeric value, and the mobile-number rules of
 * PhoneUtils and PhoneNumberValidator.
 */
package com.zalrotix.jyshop.views;

import com.zalrotix.jyshop.ShopCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalrotix.jyshop.util.PhoneNumberValidator;
import com.zalrotix.wzluelib.util.PhoneUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the price and phone fields rest on. */
@RunWith(RobolectricTestRunner.class)
public class PriceViewTest extends ShopCase {

    @Test
    public void priceShowsOneSignAndGivesBackTheAmount() {
        PriceView price = new PriceView(RuntimeEnvironment.getApplication());

        // The full-width "￥" given is shown as a single half-width "¥", and getValue parses back
        // to 12.5.
        price.setText("￥12.50");
        assertEquals("¥12.50", price.getText().toString());
        assertEquals(12.5, Double.valueOf(price.getValue()), 0);

        // Empty text stays empty; no sign is added.
        price.setText("");
        assertEquals("", price.getText().toString());
    }

    @Test
    public void onlyMainlandMobileNumbersPass() {
        assertTrue(PhoneUtils.isPhone("13800000001"));
        assertTrue(PhoneNumberValidator.isPhoneNumber("19912345678"));
        // A second digit of 2 fails, as do 10 digits, a landline number, and null (which gives
        // false rather than throwing).
        assertFalse(PhoneUtils.isPhone("12800000001"));
        assertFalse(PhoneUtils.isPhone("1380000000"));
        assertFalse(PhoneNumberValidator.isPhoneNumber("010-12345678"));
        assertFalse(PhoneUtils.isPhone(null));
    }
}
