package app.gohere.core.extensions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Holds single lambda instances, so every caller gets the same objects.
 */
object LazyListSingletons {
    /**
     * List item showing a centered circular progress indicator.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = LazyItemLambda

    /**
     * Text content shown in the list.
     */
    val lambda2: @Composable () -> Unit = LazyTextLambda
}
