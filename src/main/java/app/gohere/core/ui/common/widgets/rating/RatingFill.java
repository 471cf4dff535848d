package app.gohere.core.ui.common.widgets.rating;

import kotlin.enums.a;
import kotlin.enums.b;

/**
 * The order Filled, Half, Empty fixes ordinals and entries order.
 */
public enum RatingFill {

    Filled,
    Half,
    Empty;

    private static final a<RatingFill> entries = b.a(values());

}
