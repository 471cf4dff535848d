/*
 * Three sections in declaration order; entries is built by kotlin.enums.b.a and kept private.
 */
package app.gohere.core.ui.explore;

import kotlin.enums.a;

enum ExploreSection {

    TopBar,
    Toggle,
    Body;

    private static final a entries = kotlin.enums.b.a(values());

}
