/*
 * Three fill levels; the entries list built from values() stays private, with no getter here.
 */
package app.gohere.core.ui.common.widgets.rating;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RatingFill {

    Filled,
    Half,
    Empty;

    private static final EnumEntries<RatingFill> entries = EnumEntriesKt.enumEntries(values());

}
