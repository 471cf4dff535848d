/*
 * Three stages in declaration order; the entries list built from values() stays private, with no
 * accessor here.
 */
package app.gohere.core.ui.common.widgets;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum RenderStage {

    PRE_CALCULATE_ITEM,
    ITEM,
    INDICATOR;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
