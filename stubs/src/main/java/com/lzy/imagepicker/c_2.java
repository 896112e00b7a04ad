// Stand-in for ImagePicker's configuration singleton `c_2` (library not served): what ImageGridActivity lets the user pick and how it crops.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class c_2 {
    private static c_2 sInstance;

    private ImageLoader imageLoader;
    private boolean showCamera = true;
    private boolean crop = true;
    private boolean saveRectangle;
    private boolean multiMode = true;
    private int selectLimit = 9;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth = 800;
    private int focusHeight = 800;
    private int outPutX = 800;
    private int outPutY = 800;

    private c_2() {
    }

    /** The shared configuration. */
    public static synchronized c_2 a() {
        if (sInstance == null) sInstance = new c_2();
        return sInstance;
    }

    /** Image loader used for the thumbnails. */
    public void a(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** Show a camera button (there is no camera on this host, so none is shown). */
    public void c(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /** Crop the picked image (single mode only). */
    public void b(boolean crop) {
        this.crop = crop;
    }

    /** Save the crop as a rectangle (the only crop shape here). */
    public void d(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    /** Several images (true) or one. */
    public void a(boolean multiMode) {
        this.multiMode = multiMode;
    }

    /** Most images picked in multi mode. */
    public void a(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /** Crop shape. */
    public void a(CropImageView.Style style) {
        this.style = style;
    }

    /** Crop box width in pixels. */
    public void d(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    /** Crop box height in pixels. */
    public void e(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    /** Width of the saved crop in pixels. */
    public void b(int outPutX) {
        this.outPutX = outPutX;
    }

    /** Height of the saved crop in pixels. */
    public void c(int outPutY) {
        this.outPutY = outPutY;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public boolean isCrop() {
        return crop;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }
}
