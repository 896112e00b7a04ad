// Stand-in for ImagePicker's ImageItem (library not served): one picked image, name `a` and path or URL `b`.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** File name. */
    public String a;
    /** Path of the image file (or its URL). */
    public String b;
}
