/*
 * Captures seventeen values at construction. On each call to p, it forwards them unchanged to
 * ExploreScreenKt.ExploreScreenDefault together with the two call arguments and returns that
 * method's result. The captured fields are final, so every call on one instance passes the same
 * captured state, and only p1 and p2 can vary.
 */
package app.gohere.core.ui.explore;

import androidx.compose.ui.j;

import app.gohere.core.permissions.PermissionsTracker;

import kotlin.jvm.functions.a;
import kotlin.jvm.functions.l;

public final class ExploreOverlayLambda implements kotlin.jvm.functions.p {
    public final ExploreUiState $viewModel;
    public final PermissionsTracker $permissions;
    public final a $onBack;
    public final l $onSelect;
    public final l $onClear;
    public final l $onApply;
    public final l $onToggle;
    public final l $onReset;
    public final kotlin.jvm.functions.p $content;
    public final a $onDismiss;
    public final l $onQuery;
    public final a $onOpen;
    public final a $onClose;
    public final j modifier;
    public final int $page;
    public final int $pageSize;
    public final int $$default;

    /**
     * References are stored as given, with no null checks.
     */
    public ExploreOverlayLambda(
            ExploreUiState viewModel, PermissionsTracker permissions, a onBack, l onSelect, l onClear,
            l onApply, l onToggle, l onReset, kotlin.jvm.functions.p content, a onDismiss, l onQuery, a onOpen,
            a onClose, j modifier, int page, int pageSize, int $default) {
        this.$viewModel = viewModel;
        this.$permissions = permissions;
        this.$onBack = onBack;
        this.$onSelect = onSelect;
        this.$onClear = onClear;
        this.$onApply = onApply;
        this.$onToggle = onToggle;
        this.$onReset = onReset;
        this.$content = content;
        this.$onDismiss = onDismiss;
        this.$onQuery = onQuery;
        this.$onOpen = onOpen;
        this.$onClose = onClose;
        this.modifier = modifier;
        this.$page = page;
        this.$pageSize = pageSize;
        this.$$default = $default;
    }

    @Override
    public final Object p(Object p1, Object p2) {
        // Fields are passed in declaration order, which has to line up with ExploreScreenDefault's
        // parameters. p1 is cast to n and p2 to Integer, so a p2 of another type throws
        // ClassCastException, while a null p2 passes the cast.
        return ExploreScreenKt
                .ExploreScreenDefault(
                        this.$viewModel,
                        this.$permissions,
                        this.$onBack,
                        this.$onSelect,
                        this.$onClear,
                        this.$onApply,
                        this.$onToggle,
                        this.$onReset,
                        this.$content,
                        this.$onDismiss,
                        this.$onQuery,
                        this.$onOpen,
                        this.$onClose,
                        this.modifier,
                        this.$page,
                        this.$pageSize,
                        this.$$default,
                        (androidx.compose.runtime.n) p1,
                        (Integer) p2
                );
    }

}
