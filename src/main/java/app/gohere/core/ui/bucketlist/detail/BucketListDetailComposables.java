/*
 * Holds three shared composable lambdas. The static initializer builds each one once, when the
 * class is first loaded, by passing a singleton body to c.c with a fixed key and false. The
 * getters return those static fields.
 */
package app.gohere.core.ui.bucketlist.detail;

import androidx.compose.runtime.internal.c;

public final class BucketListDetailComposables {
    public static kotlin.jvm.functions.p backIconLambda;
    public static kotlin.jvm.functions.p closeIconLambda;
    public static kotlin.jvm.functions.p titleTextLambda;
    public static final BucketListDetailComposables INSTANCE = new BucketListDetailComposables();

    public final kotlin.jvm.functions.p getBackIconLambda() {
        return backIconLambda;
    }

    public final kotlin.jvm.functions.p getCloseIconLambda() {
        return closeIconLambda;
    }

    public final kotlin.jvm.functions.p getTitleTextLambda() {
        return titleTextLambda;
    }

    static {
        // Each key matches the one its body passes to q.Q, for example 1551191484 for
        // BackIconLambda.
        backIconLambda = c.c(1551191484, false, BackIconLambda.INSTANCE);
        closeIconLambda = c.c(-534538121, false, CloseIconLambda.INSTANCE);
        titleTextLambda = c.c(-1191394714, false, TitleTextLambda.INSTANCE);
    }
}
