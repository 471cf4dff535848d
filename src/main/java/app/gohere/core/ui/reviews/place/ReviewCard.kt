/*
 * Draws one review as a rounded card: a header with avatar, author name and an optional
 * rating/date row, then the body text, then a row of images. The body shows either the
 * translation, with a note naming the original language and a toggle link, or the original text,
 * whose toggle link appears only when the review's language differs from the device's. Both
 * toggles send ReviewEvent.ToggleTranslation and image taps send ImageClick. The card keeps no
 * state of its own, so nothing changes on screen until the caller passes a new ReviewState.
 * ReviewText renders HTML bodies with tappable links, and PlaceReviewCard builds the state from a
 * ReviewItem.
 */
package app.gohere.core.ui.reviews.place

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import android.text.style.URLSpan
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import app.gohere.core.AppDimen
import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.extensions.GlideImage
import app.gohere.core.extensions.formatDayMonthYear
import app.gohere.core.extensions.locale
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.rating.Rating
import com.bumptech.glide.integration.compose.placeholder

/**
 * The layout runs header, body, images; everything below the header is indented by startPadding so
 * it lines up under the name rather than under the avatar.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ReviewCard(
    state: ReviewState,
    onEvent: (ReviewEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(
                GohereTheme.colors.surface,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Loading and failure show the same drawable, and the placeholder painter is
            // transparent.
            GlideImage(
                model = state.review.user,
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(AppDimen.d))
                    .clip(CircleShape),
                loading = placeholder(AppDrawables.T),
                failure = placeholder(AppDrawables.T),
                placeholder = ColorPainter(Color.Transparent)
            )
            Column {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = state.review.user.fullName,
                    color = GohereTheme.colors.onSurface,
                    style = GohereTheme.typography.subtitle,
                )
                // The 6 dp spacer and the rating/date row appear only if at least one flag is set;
                // with both false, the name stands alone.
                if (state.showRating || state.showDate) {
                    Spacer(modifier = Modifier.height(6.dp))
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (state.showRating) {
                            Rating(
                                starValue = state.review.rating,
                                modifier = Modifier.height(7.dp),
                                horizontalArrangement = Arrangement.spacedBy(3.dp)
                            )
                        }
                        // The date appears only when showDate is true and formatDayMonthYear
                        // returns non-null. If it returns null while showRating is false, the row
                        // and its spacer are still laid out with nothing in them.
                        state.review.createdAt.formatDayMonthYear()?.let {
                            if (state.showDate) {
                                Text(
                                    text = it,
                                    color = GohereTheme.colors.onSurfaceVariant,
                                    style = GohereTheme.typography.bodySmall,
                                    fontSize = 11.sp
                                )
                            }
                        }
                    }
                }
            }
        }
        Spacer(Modifier.height(10.dp))
        // Aligns the body with the name column: avatar width plus the row spacing
        val startPadding = dimensionResource(AppDimen.d) + 12.dp
        // The translated branch needs both conditions. If isTranslationVisible is true but
        // textTranslation is null, control falls to the original-text branch. The smart cast of
        // the val property lets textTranslation be used as non-null inside.
        if (state.isTranslationVisible && state.textTranslation != null) {
            ReviewText(
                text = state.textTranslation.text,
                modifier = Modifier.fillMaxWidth().padding(start = startPadding)
            )
            Spacer(Modifier.height(10.dp))
            // The original language is passed as a format argument to the string resource.
            Text(
                modifier = Modifier.fillMaxWidth().padding(start = startPadding),
                text = stringResource(
                    AppStrings.M1,
                    state.textTranslation.originalLanguage
                ),
                color = GohereTheme.colors.onSurfaceVariant,
                style = GohereTheme.typography.bodySmall.copy(fontStyle = FontStyle.Italic)
            )
            Spacer(Modifier.height(12.dp))
            // Tapping here sends ToggleTranslation. The remembered interaction source with null
            // indication gives a click with no ripple.
            Text(
                modifier = Modifier.padding(start = startPadding).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onEvent(ReviewEvent.ToggleTranslation)
                },
                text = stringResource(AppStrings.w1),
                color = GohereTheme.colors.onSurface,
                style = GohereTheme.typography.subtitle
            )
        } else if (state.review.text.isNotEmpty()) {
            // This branch is reached only when the original text is non-empty. An empty review
            // shows no body and no translate link, even if a translation exists.
            ReviewText(
                text = state.review.text,
                modifier = Modifier.fillMaxWidth().padding(start = startPadding)
            )
            // Only language codes are compared, ignoring case and any country. For example, review
            // "en" on an "en_GB" device gives "en" vs "en" and no link, while "de" vs "en" shows
            // the link.
            if (!state.review.language.language.equals(LocalContext.current.locale.language, ignoreCase = true)) {
                Spacer(Modifier.height(12.dp))
                Text(
                    modifier = Modifier.padding(start = startPadding).clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        onEvent(ReviewEvent.ToggleTranslation)
                    },
                    text = stringResource(AppStrings.L1),
                    color = GohereTheme.colors.onSurface,
                    style = GohereTheme.typography.subtitle
                )
            }
        }
        // Images are forwarded to ImagesRow at a fixed 64 dp height with the body's indent. The
        // value ImagesRow passes to onClick is wrapped in ImageClick.
        if (state.review.images.isNotEmpty()) {
            Spacer(Modifier.height(10.dp))
            ImagesRow(
                images = state.review.images,
                onClick = {
                    onEvent(ReviewEvent.ImageClick(it))
                },
                modifier = Modifier.padding(start = startPadding)
                    .height(64.dp)
            )
        }
    }
}

/**
 * The card of one review in a place's list: its translation is shown while [ReviewItem.isTranslated].
 */
@Composable
fun PlaceReviewCard(item: ReviewItem, onEvent: (ReviewEvent) -> Unit, modifier: Modifier = Modifier) =
    ReviewCard(ReviewState(item.review, item.translation, item.isTranslated), onEvent, modifier)

/**
 * The text is parsed as legacy-mode HTML and copied into an AnnotatedString. Each URLSpan becomes
 * a LinkAnnotation.Url over the same range, styled bold in the theme's link color.
 */
@Composable
private fun ReviewText(text: String, modifier: Modifier = Modifier) {
    val spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    // This collects every URLSpan across the whole text. With no links, the array is empty and the
    // text renders without link styling.
    val spans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
    val linkColor = GohereTheme.colors.link
    val annotated = buildAnnotatedString {
        // The builder starts empty, so offsets taken from spanned below line up with the appended
        // characters.
        append(spanned)
        spans.forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            val url = span.url
            // For example, "see <a href=…>here</a>" parses to "see here" with the span at 4..8, so
            // the link covers exactly those four characters.
            addLink(
                LinkAnnotation.Url(
                    url = url,
                    styles = TextLinkStyles(
                        style = SpanStyle(color = linkColor, fontWeight = FontWeight.Bold)
                    )
                ),
                start,
                end
            )
        }
    }
    Text(
        text = annotated,
        color = GohereTheme.colors.onSurface,
        style = GohereTheme.typography.body,
        modifier = modifier
    )
}
