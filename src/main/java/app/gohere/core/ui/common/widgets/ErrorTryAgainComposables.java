/*
 * Creates one shared instance and builds two wrapped lambdas once, when the class is first
 * initialized. Each lambda singleton is paired with its own fixed int key.
 */
package app.gohere.core.ui.common.widgets;

import kotlin.jvm.functions.p;

/**
 * Holds the @Composable lambdas
 */
public final class ErrorTryAgainComposables {
    public static final ErrorTryAgainComposables INSTANCE;
    public static p lambda1;
    public static p lambda2;

    static {
        ErrorTryAgainComposables instance = new ErrorTryAgainComposables();
        INSTANCE = instance;
        lambda1 = androidx.compose.runtime.internal.c.c(244334030, false, ErrorTryAgainLambda1.INSTANCE);
        lambda2 = androidx.compose.runtime.internal.c.c(-2045183355, false, ErrorTryAgainLambda2.INSTANCE);
    }

    /**
     * Only lambda1 has a getter; lambda2 is read straight from its public static field.
     */
    public final p getLambda1() {
        return lambda1;
    }
}
