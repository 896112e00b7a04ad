// Stand-in for ImagePicker's CropImageView (library not served): only its crop shape enum is used.
package com.lzy.imagepicker.view;

/**
 * Only RECTANGLE is defined here; the library's Style also has CIRCLE, and its CropImageView is a
 * view.
 */
public final class CropImageView {
    private CropImageView() {
    }

    public enum Style {
        RECTANGLE
    }
}
