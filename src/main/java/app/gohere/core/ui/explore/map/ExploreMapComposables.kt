/*
 * Wraps each preview object of this package in a composable lambda. Each lambda is created once,
 * when this object is first used, under a fixed key equal to that preview's own trace key.
 */
package app.gohere.core.ui.explore.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ExploreMapComposables {
    /**
     * Declared with Any? as its first parameter, while AnimatedVisibilityPreview takes an
     * AnimatedVisibilityScope there.
     */
    val lambda_1: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        -75520314,
        false,
        AnimatedVisibilityPreview,
    )

    val lambda_2: Function2<Composer, Int, Any?> = composableLambdaInstance(
        1332228526,
        false,
        PlacesListPreview,
    )

    val lambda_3: Function2<Composer, Int, Any?> = composableLambdaInstance(
        390116470,
        false,
        PlacesEmptyPreview,
    )

    val lambda_4: Function2<Composer, Int, Any?> = composableLambdaInstance(
        1767268558,
        false,
        TitledMapPreview,
    )

    val lambda_5: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -1119870634,
        false,
        MapBoundsPreview,
    )
}
