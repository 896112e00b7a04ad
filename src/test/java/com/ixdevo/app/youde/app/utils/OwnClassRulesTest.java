/*
 * Checks utility rules that the screens show or decide by: version comparison, price formatting
 * and exact arithmetic, relative review times, the default city id, and a QR round trip through
 * CodeCreator. Native graphics mode gives bitmaps real pixels, which the QR test reads back.
 */
package com.ixdevo.app.youde.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixdevo.app.youde.app.utils.date.DateUtil;
import com.ixdevo.app.youde.mvp.ui.zxing.encode.CodeCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rules of the app's utility classes that the screens show or decide by. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OwnClassRulesTest {

    @Test
    public void newerVersionIsComparedNumberByNumber() {
        // the installed version is the manifest's 1.0
        assertTrue(VersionUtil.isUpVersion("1.0.1"));
        // Parts are compared as numbers, so 10 beats 0 where a text comparison would not.
        assertTrue(VersionUtil.isUpVersion("1.10"));
        assertFalse(VersionUtil.isUpVersion("1.0"));
        assertFalse(VersionUtil.isUpVersion("0.9.9"));
    }

    @Test
    public void pricesDropTrailingZerosAndDiscountsMultiplyExactly() {
        // Trailing zeros are dropped: 12.50 shows as 12.5 and 12.00 as 12, and null shows as 0.
        assertEquals("12.5", NumberUtil.getNumberZero(12.50f));
        assertEquals("12", NumberUtil.getNumberZero(12.00));
        assertEquals("0", NumberUtil.getNumberZero(null));
        // In plain float arithmetic 0.95f times 10 lands just below 9.5, and 0.1 + 0.2 in doubles
        // lands just above 0.3; the expected texts require mul and add to give the exact decimal
        // results.
        assertEquals("9.5", NumberUtil.getNumberZero(NumberUtil.mul(0.95f, 10)));
        assertEquals("0.3", NumberUtil.getNumberZero(NumberUtil.add(0.1, 0.2)));
    }

    @Test
    public void reviewTimesReadAsAgeThenAsDate() {
        long now = System.currentTimeMillis();
        // Under a minute reads as just now, then minutes ago, then days ago; the fixed past
        // timestamp reads as a plain date.
        assertEquals("刚刚", DateUtil.getBetweenDate(now - 30_000L));
        assertEquals("5分钟前", DateUtil.getBetweenDate(now - 5 * 60_000L));
        assertEquals("3天前", DateUtil.getBetweenDate(now - 3 * 86_400_000L));
        assertEquals("2020-01-02", DateUtil.getBetweenDate(1577966400000L));
        // Any earlier time in milliseconds counts as stale; an empty string does not.
        assertTrue(DateUtil.isStaleDated(String.valueOf(now - 1000)));
        assertFalse(DateUtil.isStaleDated(""));
    }

    @Test
    public void cityIdFallsBackToTheDefaultCity() {
        // An empty stored city id falls back to 224, and a stored id is returned as it is.
        PropertyPersistanceUtil.saveCityId("");
        assertEquals("224", UIUtil.getInstance().getCityId());
        PropertyPersistanceUtil.saveCityId("310");
        assertEquals("310", UIUtil.getInstance().getCityId());
    }

    @Test
    public void qrCodeDecodesToItsContent() throws Exception {
        // A 300 x 300 code without a logo is read back with QRCodeReader from its ARGB pixels and
        // must give the same text.
        Bitmap bitmap = CodeCreator.createQRCode("YD2000000002", 300, 300, null);
        int[] pixels = new int[300 * 300];
        bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        assertEquals("YD2000000002", new QRCodeReader().decode(binary).getText());
    }
}
