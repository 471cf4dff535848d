/*
 * Creates one shared instance and builds two wrapped lambdas once at class initialization. Each
 * pairs a FilterScreen lambda singleton with its own fixed int key.
 */
package app.gohere.core.ui.explore.filter;

import androidx.compose.runtime.internal.c;

import kotlin.jvm.functions.p;

/**
 * Compose lambdas holder for FilterScreen (lambda-1 and lambda-2).
 */
public final class FilterScreenComposables {

    public static final FilterScreenComposables INSTANCE;

    public static p lambda1;
    public static p lambda2;

    /**
     * Only lambda1 has a getter; lambda2 is read from its public static field.
     */
    public final p getLambda1() {
        return lambda1;
    }

    static {
        FilterScreenComposables instance = new FilterScreenComposables();
        INSTANCE = instance;
        lambda1 = c.c(-606536580, false, FilterScreenLambda1.INSTANCE);
        lambda2 = c.c(-2128474790, false, FilterScreenLambda2.INSTANCE);
    }

}
