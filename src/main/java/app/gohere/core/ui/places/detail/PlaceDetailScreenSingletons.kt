/*
 * Holds composable lambdas as fields of one object, so each is created once and then reused. Two
 * are loading indicators for lazy list items that differ only in whether the 20 dp gap sits below
 * or above the centred spinner. One is row content pairing an icon with a label for a button. The
 * last builds a sample PlaceDetailState and renders the whole detail screen with it.
 */
package app.gohere.core.ui.places.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import app.gohere.core.AppConstants
import app.gohere.core.AppDimens
import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.model.AffiliateInfo
import app.gohere.core.model.Place
import app.gohere.core.model.Resource
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.reviews.place.ReviewSamples
import kotlinx.coroutines.flow.MutableStateFlow

// Composable lambdas shared by the place detail screen.
internal object PlaceDetailScreenSingletons {
    // Loading indicator placed below the content.
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(20.dp)
        )
        CircularProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .padding(horizontal = DetailDimens.padding)
        )
    }

    // Loading indicator placed above the content.
    val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .padding(horizontal = DetailDimens.padding)
        )
        Spacer(
            modifier = Modifier.height(20.dp)
        )
    }

    /**
     * Button content laid out in a RowScope: the icon, then a fixed 6 dp gap, then the label in
     * the theme's button style and primary content colour. The icon is sized from the shared icon
     * dimension, so it matches the other icons. It has no content description, and the label
     * beside it supplies the text.
     */
    val `lambda-3`: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(AppDrawables.detailButtonIcon),
            contentDescription = null,
            modifier = Modifier.size(
                dimensionResource(AppDimens.iconSize)
            )
        )
        Spacer(
            modifier = Modifier.width(6.dp)
        )
        Text(
            text = stringResource(AppStrings.detailButtonLabel),
            color = GohereTheme.colors.primaryContent,
            style = GohereTheme.typography.button
        )
    }

    /**
     * Renders PlaceDetailScreen with a filled-in sample state and an onEvent that ignores every
     * event, so clicks trigger nothing. isLoading is true while place is already a Success, so the
     * screen receives both at once. The place is the sample copied with an AffiliateInfo whose
     * disclaimer is the app's affiliate disclaimer string. Reviews are the ReviewSamples list
     * wrapped by PagingData.from in a MutableStateFlow, which gives a fixed list that never loads
     * further pages. The favourite, open and rated-by-GoHere flags are all true, and reviewLimit
     * uses the app-wide constant.
     */
    val `lambda-4`: @Composable () -> Unit = {
        val state = PlaceDetailState(
            isLoading = true,
            place = Resource.Success(
                Place.sample().copy(
                    affiliateConfig = AffiliateInfo(
                        partnerId = "",
                        widgetId = "",
                        disclaimer = AppStrings.affiliateDisclaimer
                    )
                )
            ),
            reviewLimit = AppConstants.reviewLimit,
            gohereBarRating = Place.sample().location,
            isFavorite = true,
            isPlaceOpen = true,
            isPlaceRatedByGoHere = true,
            uberClientId = "uberClientId",
            reviews = MutableStateFlow(
                PagingData.from(
                    ReviewSamples().createSamples().toList()
                )
            )
        )
        PlaceDetailScreen(
            state = state,
            onEvent = {}
        )
    }
}
