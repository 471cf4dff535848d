package app.gohere.core.ui.common.appbar;

import kotlin.enums.a;
import kotlin.enums.b;

/**
 * Navigation affordance for the app bar; None shows no button.
 */
public enum AppBarNavigation {
    None,
    Close,
    Back;

    private static final a ENTRIES = b.a(values());
}
