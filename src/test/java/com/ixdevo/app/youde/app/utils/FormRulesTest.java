/*
 * Checks the string rules behind the register, login and password forms, and how the login flag
 * follows the stored token. Each case pairs an accepted input with rejected neighbours.
 */
package com.ixdevo.app.youde.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixdevo.app.youde.mvp.model.entity.common.TokenEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checks the register, login and password forms rely on, and the stored login state. */
@RunWith(RobolectricTestRunner.class)
public class FormRulesTest {

    @Test
    public void passwordNeedsLettersAndDigitsOnly() {
        assertTrue(StringUtil.isLetterDigit("abc123"));
        // Digits alone, letters alone, a space or non-Latin characters are each refused; a
        // password needs both letters and digits and nothing else.
        assertFalse(StringUtil.isLetterDigit("123456"));
        assertFalse(StringUtil.isLetterDigit("abcdef"));
        assertFalse(StringUtil.isLetterDigit("abc 123"));
        assertFalse(StringUtil.isLetterDigit("密码abc123"));
    }

    @Test
    public void mobileNumberIsElevenDigitsStartingWithOneAndThreeToNine() {
        assertTrue(PhoneUtils.isMobilePhone("13800000001"));
        // A second digit of 2 is refused, as are ten digits, a country prefix and the empty
        // string.
        assertFalse(PhoneUtils.isMobilePhone("12800000001"));
        assertFalse(PhoneUtils.isMobilePhone("1380000000"));
        assertFalse(PhoneUtils.isMobilePhone("+8613800000001"));
        assertFalse(PhoneUtils.isMobilePhone(""));
    }

    @Test
    public void reviewerNamesAreMasked() {
        // Three characters keep the first and the last with three stars between them; two
        // characters stay as they are, and a blank name becomes empty.
        assertEquals("张***丰", StringUtil.getName("张三丰"));
        assertEquals("张三", StringUtil.getName("张三"));
        assertEquals("", StringUtil.getName(" "));
    }

    @Test
    public void loggedInFollowsTheStoredToken() {
        // An empty token counts as logged out, a token with an id as logged in, and a null token
        // object logs out again.
        PropertyPersistanceUtil.saveAppToken("");
        assertFalse(PropertyPersistanceUtil.getIsLogined());
        TokenEntity token = new TokenEntity();
        token.setId("t-1");
        PropertyPersistanceUtil.saveAppToken(token);
        assertTrue(PropertyPersistanceUtil.getIsLogined());
        PropertyPersistanceUtil.saveAppToken((TokenEntity) null);
        assertFalse(PropertyPersistanceUtil.getIsLogined());
    }
}
