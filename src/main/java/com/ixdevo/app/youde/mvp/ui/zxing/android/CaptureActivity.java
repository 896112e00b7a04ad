/*
 * Runs a scan loop over camera preview frames. onResume starts the preview and asks CameraManager
 * for one frame; handleFrame shows it and tries to decode it, and a frame with no code asks for
 * the next one after FRAME_INTERVAL, so only one frame request is pending at a time. A decoded
 * text sets isHandling, signals the user as the ZxingConfig allows and goes to the presenter.
 * handleMessage then turns the answer into a finished result or a rescan after RESCAN_DELAY. The
 * static instance points at the open screen until it is destroyed.
 */
package com.ixdevo.app.youde.mvp.ui.zxing.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.b_2;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.Capture;
import com.ixdevo.app.youde.mvp.model.entity.PaperEntity;
import com.ixdevo.app.youde.mvp.presenter.CapturePresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.ixdevo.app.youde.mvp.ui.zxing.bean.ZxingConfig;
import com.ixdevo.app.youde.mvp.ui.zxing.camera.CameraManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 扫一扫：reads QR (and bar) codes from the camera frames. A code that is read is checked with the
 * server (qr/validate); when it holds a voucher, the screen returns RESULT_OK with the voucher
 * (PaperEntity) under "data" to the request code it was started with. Options come from the
 * ZxingConfig under "zxingConfig".
 */
public class CaptureActivity extends BaseImmersionBarActivity<CapturePresenter> implements d_2 {

    /**
     * The open scan screen, so the voucher dialog can close it; null when there is none.
     */
    public static CaptureActivity instance;

    // Time between two frames while no code is found, and before scanning again after a code
    // the server did not accept.
    private static final long FRAME_INTERVAL = 500L;
    private static final long RESCAN_DELAY = 1500L;

    private View view;
    private Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;
    private ImageView previewIv;
    private TextView hintTv;
    private b_2 mRxPermissions;

    private ZxingConfig config;
    private CameraManager cameraManager;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    // True from a read code until the server's answer, so later frames are not decoded.
    private boolean isHandling;

    private final CameraManager.PreviewCallback previewCallback = new CameraManager.PreviewCallback() {
        @Override
        public void onPreviewFrame(Bitmap frame) {
            handleFrame(frame);
        }
    };

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_capture;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before anything else so the static reference exists for the whole life of the
        // screen; onDestroy clears it only if it still points here, which keeps a newer scan
        // screen's reference.
        instance = this;
        config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        // A missing extra falls back to the defaults, with beep and vibration both on.
        if (config == null) {
            config = new ZxingConfig();
        }
        view = ViewFindUtils.find(this, R.id.id_common_view);
        mToolbar = ViewFindUtils.find(this, R.id.id_toolbar);
        previewIv = ViewFindUtils.find(this, R.id.capture_preview);
        hintTv = ViewFindUtils.find(this, R.id.capture_hint);
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("扫一扫");

        // The reader is limited to QR, Code 128 and EAN-13, reads text as UTF-8 and spends more
        // effort per frame; the hints are set once and stay in place across the reset after each
        // decode.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.EAN_13);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        multiFormatReader.setHints(hints);

        cameraManager = new CameraManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview restarts on every resume, but a frame is asked for only when no code is
        // waiting for the server; otherwise the rescan after the answer asks for it, which keeps a
        // single request pending.
        cameraManager.startPreview();
        if (!isHandling) {
            cameraManager.requestPreviewFrame(previewCallback, 0);
        }
    }

    @Override
    protected void onPause() {
        cameraManager.stopPreview();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void handleFrame(Bitmap frame) {
        // Frames that arrive while a code is with the server are dropped without being shown or
        // decoded.
        if (isHandling) return;
        // The frame is shown before decoding, so the image is always the last frame looked at.
        previewIv.setImageBitmap(frame);
        String code = decode(frame);
        if (code == null) {
            // Nothing readable in this frame; look at the next one.
            cameraManager.requestPreviewFrame(previewCallback, FRAME_INTERVAL);
            return;
        }
        handleDecode(code);
    }

    /**
     * The text of the code in the frame, or null when there is none.
     */
    private String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // Copies the ARGB pixels row by row (stride = width) into one array that
        // RGBLuminanceSource turns into grey levels; a 640 x 480 frame needs 307200 ints.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            Result result = multiFormatReader.decodeWithState(bitmap);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            // Runs on success and on failure alike, so each frame is decoded from a fresh reader
            // state.
            multiFormatReader.reset();
        }
    }

    private void handleDecode(String code) {
        // Set first, so frames delivered while the beep, vibration and request run are ignored by
        // handleFrame.
        isHandling = true;
        if (config.isPlayBeep()) {
            // Volume 100 on the music stream; the tone lasts 150 ms.
            ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (config.isShake()) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200L);
            }
        }
        hintTv.setText("正在核验…");
        // The code goes to the server through the presenter, and the answer comes back to
        // handleMessage.
        mPresenter.requestValidate(Message.a(this, new Object[]{true}), code);
    }

    /**
     * The voucher of a validated code: the first entry of its business list, or null.
     */
    private PaperEntity toPaper(Capture capture) {
        // A null answer, a missing list and an empty list all mean no voucher.
        if (capture == null || capture.getBuslist() == null || capture.getBuslist().isEmpty()) {
            return null;
        }
        Gson gson = new Gson();
        // Converts the first list entry to PaperEntity by writing it to JSON and reading it back,
        // so the entry only needs fields with matching names.
        return gson.fromJson(gson.toJson(capture.getBuslist().get(0)), PaperEntity.class);
    }

    private void rescan() {
        // Clears the flag and asks for the next frame only after RESCAN_DELAY, so a code still
        // held in front of the camera is not sent again at once.
        isHandling = false;
        hintTv.setText("将二维码放入框内，即可自动扫描");
        cameraManager.requestPreviewFrame(previewCallback, RESCAN_DELAY);
    }

    @Override
    public CapturePresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        return new CapturePresenter(a_2.a(this), mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        // Only case 31 is handled here; every other message gets the default handling alone.
        switch (message.a) {
            case 31:
                PaperEntity paper = toPaper((Capture) message.f);
                if (paper != null) {
                    // The voucher goes back under "data" with RESULT_OK to the screen that started
                    // this one.
                    setResult(RESULT_OK, new Intent().putExtra("data", paper));
                    finish();
                } else {
                    // The server refused the code (its message is already shown) or it holds no
                    // voucher: scan again.
                    if (message.f != null) {
                        // Shown only when an answer arrived; without one the warning is skipped,
                        // but scanning still resumes.
                        ToastUtil.warning(this, "无效的二维码");
                    }
                    rescan();
                }
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }
}
