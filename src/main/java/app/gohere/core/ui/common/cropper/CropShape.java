/*
 * Two crop shapes, Circle and Rectangle; ENTRIES holds them in declaration order.
 */
package app.gohere.core.ui.common.cropper;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CropShape {
    Circle,
    Rectangle;

    private static final EnumEntries<CropShape> ENTRIES = EnumEntriesKt.enumEntries(values());
}
