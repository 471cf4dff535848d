/*
 * Holds one shared composable, titleLambda. The static initializer creates it once by passing
 * SharedTitleLambda to c.c under key -1313333697.
 */
package app.gohere.core.ui.bucketlist.shared;

public final class SharedBucketListComposables {
    public static kotlin.jvm.functions.p titleLambda;
    public static final SharedBucketListComposables INSTANCE = new SharedBucketListComposables();

    public final kotlin.jvm.functions.p getTitleLambda() {
        return titleLambda;
    }

    static {
        titleLambda = androidx.compose.runtime.internal.c.c(-1313333697, false, SharedTitleLambda.INSTANCE);
    }
}
