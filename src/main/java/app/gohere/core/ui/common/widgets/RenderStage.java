package app.gohere.core.ui.common.widgets;

import kotlin.enums.a;
import kotlin.enums.b;

/**
 * The declaration order PRE_CALCULATE_ITEM, ITEM, INDICATOR sets the ordinals.
 */
enum RenderStage {

    PRE_CALCULATE_ITEM,
    ITEM,
    INDICATOR;

    private static final a entries = b.a(values());

}
