/*
 * Renders a pill-shaped Material button with an icon, an 8dp gap and a label. The label and the
 * icon's content description both come from the addReview string. Colors and text style come from
 * GohereTheme, and the caller supplies the click handler and modifier.
 */
package app.gohere.core.ui.explore

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.ui.common.theme.GohereTheme

@Composable
public fun AddReviewButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
  // The caller's modifier goes to the Button itself, so size and placement apply to the whole
  // pill.
  Button(
    onClick = onClick,
    modifier = modifier,
    shape = CircleShape,
    colors =
      ButtonDefaults.buttonColors(
        backgroundColor = GohereTheme.colors.primaryContainer,
      ),
  ) {
    Icon(
      painterResource(AppDrawables.addReview),
      contentDescription = stringResource(AppStrings.addReview),
      tint = GohereTheme.colors.primaryContent,
    )
    Spacer(Modifier.width(8.dp))
    Text(
      text = stringResource(AppStrings.addReview),
      modifier = Modifier.align(Alignment.CenterVertically),
      color = GohereTheme.colors.primaryContent,
      style = GohereTheme.typography.button,
    )
  }
}

/**
 * Wraps the button in GohereTheme because it reads theme colors and typography; the click does
 * nothing.
 */
@Preview(showBackground = true)
@Composable
private fun AddReviewButtonPreview() {
  GohereTheme {
    AddReviewButton(onClick = {})
  }
}
