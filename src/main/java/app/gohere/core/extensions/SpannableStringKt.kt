/*
 * Builds a SpannableString with a tinted drawable shown inside the text as an image span. The icon
 * keeps its aspect ratio at the requested height and gets equal horizontal padding on both sides
 * through a LayerDrawable inset.
 */
package app.gohere.core.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.LayerDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import app.gohere.core.R

fun SpannableStringBuilder.buildIconSpan(
    context: Context,
    content: String,
    @DrawableRes icon: Int,
    iconSize: Float,
    textColors: ColorStateList,
    start: Int = content.length,
    end: Int = start + 1,
    padding: Int = context.resources.getDimension(R.dimen.button_icon_margin).toInt()
): SpannableString {

    // The object replacement character U+FFFC gives the ImageSpan one character to cover; with the
    // default start and end the icon is appended after the content.
    val spanText = SpannableString(content.insertAt(start, "\uFFFC"))

    val img = AppCompatResources.getDrawable(context, icon)!!
    // For example, a 48x24 drawable at iconSize 20 gets bounds of 40x20.
    val imgAspectRatio = img.intrinsicWidth.toDouble() / img.intrinsicHeight

    img.setBounds(
        0,
        0,
        (imgAspectRatio * iconSize).toInt(),
        iconSize.toInt()
    )

    img.setTintList(textColors)

    // add space between icon and text
    val iconWithSpace = LayerDrawable(arrayOf(img))
    iconWithSpace.setLayerInset(
        0,
        padding,
        0,
        padding,
        0
    )
    // The outer bounds are widened by both insets so the padding is part of the span's width.
    iconWithSpace.setBounds(
        0,
        0,
        img.bounds.width() + 2 * padding,
        img.bounds.height()
    )

    spanText.setSpan(
        ImageSpan(iconWithSpace, DynamicDrawableSpan.ALIGN_BASELINE),
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return spanText
}
