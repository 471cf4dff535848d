package app.gohere.core.ui.common.cropper;

import kotlin.enums.b;

/**
 * Outline shape applied by the image cropper.
 */
public enum CropShape {
    Circle,
    Rectangle;

    private static final kotlin.enums.a ENTRIES = b.a(values());
}
