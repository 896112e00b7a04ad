/*
 * Drives the scanning flows end to end under Robolectric, with native graphics so real bitmaps are
 * drawn and read. The two scan tests log in, then use showToCamera to render a QR code with the
 * app's CodeCreator into a temp PNG and publish its path in a system property. They then build
 * CaptureActivity and check what comes out: result intents, dialogs and toasts on screen, and rows
 * in the backend tables. The third test runs the other way: it creates and pays an order through
 * OrderRepository, opens the code screen, and reads the displayed QR images back with decode.
 * setUp must run before any activity is built.
 */
package com.ixdevo.app.youde.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.mvp.model.OrderRepository;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.PaperEntity;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.ui.activity.CheckYouDeCodeActivity;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.ui.zxing.android.CaptureActivity;
import com.ixdevo.app.youde.mvp.ui.zxing.encode.CodeCreator;
import com.ixdevo.app.youde.start.StartProgram;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Scanning a code (camera stand-in reads a file the app's own CodeCreator made), voucher QR codes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScanJobsTest {

    @Before
    public void setUp() {
        // Points the app at the test backend before any activity exists, so every network call the
        // screens make reaches the backend whose tables the tests read.
        TestHost.pointAppAtBackend();
        // Granted on the application shadow, so every activity built later already holds the
        // splash permission set and never stops to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartProgram.SPLASH_PERMISSIONS);
    }

    /** Home scan: the code read is validated by the server, which gives the unheld voucher to the user; it comes back to main's 1901. */
    @Test
    public void homeScanReturnsServerValidatedVoucherToMain() throws Exception {
        // User 1 logs in here, and the ownership check on the cards table below expects user_id 1,
        // so the login and that expectation must change together.
        TestHost.loginAs("13800000001", "123456");
        // Published before any activity is built, so the image is in place by the time capture
        // starts.
        showToCamera("YD3000000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The scan icon becomes visible only after main finishes its startup, so clicking straight
        // after setup could hit a missing or hidden view.
        TestHost.waitUntil(() -> main.findViewById(R.id.toolbar_scan_iv) != null && main.findViewById(R.id.toolbar_scan_iv).isShown());
        main.findViewById(R.id.toolbar_scan_iv).performClick();
        // The click starts the scanner for a result, and 1901 is the request code main uses to
        // route the scan back. receiveResult below reuses this same intent.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1901, scan.requestCode);

        // Built from the intent main sent, so the capture screen runs exactly as if it were opened
        // from home.
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // Finishing is the sign that the server accepted the code; a refused code keeps the screen
        // open, as the next test shows.
        TestHost.waitUntil(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The voucher comes back as a serialized PaperEntity under "data". Its face value of 20 is
        // the value the backend holds for this card.
        PaperEntity paper = (PaperEntity) shadowOf(capture).getResultIntent().getSerializableExtra("data");
        assertEquals("YD3000000001", paper.getCard_number());
        assertEquals(20, paper.getFace_value());
        // After the scan, the matching card row must belong to user 1, the logged-in account. If
        // no row matches, the loop asserts nothing.
        for (Map<String, Object> c : TestHost.backend().table("cards")) {
            if ("YD3000000001".equals(c.get("card_number"))) assertEquals(1, ((Number) c.get("user_id")).intValue());
        }

        // Feeds the capture result back to main as if it came from the scanner. Main answers with
        // a dialog whose title carries the face value, 20.
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        assertEquals("获得20元代金券", ((TextView) box.findViewById(R.id.tv_title)).getText().toString());
    }

    /** A code the server does not know, or a voucher someone holds, shows its refusal and the screen goes on scanning. */
    @Test
    public void unknownCodeIsRefusedAndScanningGoesOn() throws Exception {
        TestHost.loginAs("13800000002", "123456");
        // This text is no voucher code. CaptureActivity is then built without an intent, as if it
        // were opened on its own.
        showToCamera("NOT-A-YOUDE-CODE");
        Activity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The refusal toast comes first; the wait below then checks that the hint returns to its
        // scanning prompt, which shows the screen resumed scanning instead of finishing.
        TestHost.waitUntil(() -> ShadowToast.getLatestToast() != null && "无效的二维码".equals(TestHost.toast()));
        TestHost.waitUntil(() -> "将二维码放入框内，即可自动扫描".equals(((TextView) capture.findViewById(R.id.capture_hint)).getText().toString()));
        // Replaces the image while the screen is still open. The backend lists this code as
        // already held, so the next read gives a different refusal toast.
        showToCamera("YD2000000002");
        TestHost.waitUntil(() -> "该代金券已被领取".equals(TestHost.toast()));
        // Neither refusal may close the screen.
        assertFalse(capture.isFinishing());
    }

    /** A paid order's codes: each page shows its code as a QR, the merged dialog the order's own number. */
    @Test
    public void paidOrderCodesAreShownAsQrCodes() throws Exception {
        TestHost.loginAs("13800000002", "123456");
        // Fetches OrderRepository through the same chain the app uses, so the order travels
        // through the app's real network layer to the backend.
        OrderRepository orders = me.jessyan.art.c.a_2.a(RuntimeEnvironment.getApplication()).b().a(OrderRepository.class);
        // blockingFirst waits on the test thread for the backend's reply; the order is created for
        // the user who is logged in at that moment.
        BaseListJson<Order> created = orders.addOrder(2, 2, 36f).blockingFirst();
        int orderId = created.getDetail().getId();
        // Once the backend marks the order paid, the codes table must hold exactly two rows
        // carrying this order_id, one per code, as the size check confirms.
        TestHost.backend().markOrderPaid(String.valueOf(orderId));
        List<String> numbers = new ArrayList<>();
        for (Map<String, Object> c : TestHost.backend().table("codes")) {
            if (((Number) c.get("order_id")).intValue() == orderId) numbers.add((String) c.get("card_number"));
        }
        assertEquals(2, numbers.size());

        // A bare Activity serves as the launcher, so the code screen opens through AppActivityUtil
        // with nothing but the order id.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityUtil.startActivityCheckYouDeCode(launcher, orderId);
        CheckYouDeCodeActivity codes = TestHost.startNext(launcher);
        View pager = codes.findViewById(R.id.vp);
        // Pages load asynchronously; a visible merge button shows that the pager has content.
        TestHost.waitUntil(() -> pager.findViewById(R.id.merge_tv) != null && pager.findViewById(R.id.merge_tv).isShown());
        // Climbs from the merge button to the nearest ancestor that holds the common text view,
        // which is the page owning that button.
        View page = (View) pager.findViewById(R.id.merge_tv).getParent();
        while (page.findViewById(R.id.id_common_text) == null) page = (View) page.getParent();
        String shown = ((TextView) page.findViewById(R.id.id_common_text)).getText().toString();
        // The shown number must be one of this order's codes, and the page's QR must decode to
        // exactly that number.
        assertTrue(numbers.contains(shown));
        assertEquals(shown, decode((ImageView) page.findViewById(R.id.id_common_imageview)));

        // In the merged dialog, the count reports both usable codes, and its QR encodes the order
        // id instead of any card number.
        pager.findViewById(R.id.merge_tv).performClick();
        Dialog merged = ShadowDialog.getLatestDialog();
        assertTrue(merged.isShowing());
        assertEquals("2张可用", ((TextView) merged.findViewById(R.id.can_us_tv)).getText().toString());
        assertEquals(String.valueOf(orderId), decode((ImageView) merged.findViewById(R.id.id_common_imageview)));
    }

    /** Puts a QR code of the text before the camera stand-in. */
    private static void showToCamera(String text) throws Exception {
        // Uses the app's own encoder at 400x400, so the scan reads exactly what the app would
        // generate. The null argument is passed through as it is.
        Bitmap code = CodeCreator.createQRCode(text, 400, 400, null);
        // Each call makes a fresh temp file, so a second call in the same test points the property
        // at a new image.
        File file = File.createTempFile("scan", ".png");
        file.deleteOnExit();
        OutputStream out = new FileOutputStream(file);
        // PNG is lossless, so every module of the code keeps its exact colour for the reader.
        code.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Only the path is published; the scan tests rely on the capture screen taking its image
        // from this property.
        System.setProperty("zxing.capture.image", file.getPath());
    }

    /**
     * Reads back the QR code an ImageView shows and returns its text. The cast throws if the
     * drawable is not a BitmapDrawable, and ZXing throws when no code is found.
     */
    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // getPixels fills w*h ARGB ints row by row with stride w; a 400x400 bitmap, for example,
        // gives 160000 entries.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // a pure, computer-made code: without the hint a few random contents are not found in it
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

}
