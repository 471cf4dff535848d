/*
 * Draws the header of a shared bucket list: a full-width, centred column on the header background.
 * It shows an optional round avatar, then the owner's name put into a string resource, then the
 * list name as the title.
 */
package app.gohere.core.ui.bucketlist.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.gohere.core.R
import app.gohere.core.extensions.GlideImage
import app.gohere.core.model.BucketListUser
import app.gohere.core.ui.common.theme.GohereTheme
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import app.gohere.core.extensions.placeholder
import com.bumptech.glide.integration.compose.placeholder

/**
 * The opt-in is required because GlideImage and Glide's placeholder helpers are marked
 * experimental.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SharedBucketListHeaderColumn(
    name: String,
    user: BucketListUser,
    modifier: Modifier = Modifier,
) {
    // The 28 dp side padding and 20 dp top and bottom padding are inside the background, so the
    // colour fills the padded area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(GohereTheme.colors.headerBackground)
            .padding(horizontal = 28.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The avatar is drawn only when avatarUrl is non-null. While loading it shows the
        // placeholder colour, and on failure it shows the default avatar drawable. A 76 dp box is
        // cropped to fill and then clipped to a circle.
        user.avatarUrl?.let {
            GlideImage(
                model = user,
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 18.dp)
                    .size(76.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
                loading = placeholder(ColorPainter(GohereTheme.colors.placeholder)),
                failure = placeholder(R.drawable.ic_default_avatar),
                placeholder = ColorPainter(GohereTheme.colors.placeholder)
            )
        }
        // The user's name fills the argument in R.string.field_user_name. It is not shown raw.
        Text(
            text = stringResource(
                id = R.string.field_user_name,
                user.name
            ),
            modifier = Modifier.padding(bottom = 15.dp),
            style = GohereTheme.typography.subtitle,
            color = GohereTheme.colors.textPrimary,
            textAlign = TextAlign.Center
        )
        // The list name comes last, in the title style.
        Text(
            text = name,
            style = GohereTheme.typography.title,
            color = GohereTheme.colors.textPrimary,
            textAlign = TextAlign.Center
        )
    }
}
