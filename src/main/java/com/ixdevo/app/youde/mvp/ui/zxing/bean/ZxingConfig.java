/*
 * Holds the two feedback switches CaptureActivity reads after a code is read, a beep and a
 * vibration, both on unless turned off before the object is put into the intent. It is
 * Serializable so it can travel as an intent extra.
 */
package com.ixdevo.app.youde.mvp.ui.zxing.bean;

import java.io.Serializable;

/**
 * Options of the scan screen, passed to CaptureActivity under the extra "zxingConfig".
 */
public class ZxingConfig implements Serializable {

    /**
     * 扫到码时播放提示音
     */
    private boolean isPlayBeep = true;
    /**
     * 扫到码时震动
     */
    private boolean isShake = true;

    public boolean isPlayBeep() {
        return isPlayBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        isPlayBeep = playBeep;
    }

    public boolean isShake() {
        return isShake;
    }

    public void setShake(boolean shake) {
        isShake = shake;
    }
}
