package app.gohere.core

import app.gohere.core.R.attr as Attr

/**
 * Theme attributes of the app's palette, shapes and text appearances (read by the Compose theme).
 */
object AppColors2 {
    @JvmField val A = Attr.gohereColorPrimary
    @JvmField val D = Attr.gohereColorOnPrimary
    @JvmField val H = Attr.gohereColorPrimaryContainer
    @JvmField val B = Attr.gohereColorPrimaryContent
    @JvmField val r = Attr.gohereColorSecondaryBackground
    @JvmField val t = Attr.gohereColorSecondaryContent
    @JvmField val w = Attr.gohereColorSecondaryContainer
    @JvmField val s = Attr.gohereColorQuaternaryContent
    @JvmField val b = Attr.gohereColorQuinaryContainer
    @JvmField val c = Attr.gohereColorQuinaryContent
    @JvmField val j = Attr.gohereColorDestructiveContainer
    @JvmField val l = Attr.gohereColorDestructiveContent
    @JvmField val m = Attr.gohereColorDisabledTint
    @JvmField val k = Attr.gohereColorOutline
    @JvmField val E = Attr.gohereColorSurface
    @JvmField val e = Attr.gohereColorOnSurface
    @JvmField val h = Attr.gohereColorOnSurfaceVariant
    @JvmField val G = Attr.gohereColorSurfaceVariant
    @JvmField val p = Attr.gohereColorSurfaceContainerLow
    @JvmField val u = Attr.gohereColorSurfaceContainerHigh
    @JvmField val v = Attr.gohereColorSurfaceContainerHighest
    @JvmField val J = Attr.gohereColorOnBackground
    @JvmField val d = Attr.gohereColorNeutral
    @JvmField val I = Attr.gohereColorOnNeutral
    @JvmField val y = Attr.gohereColorTextPrimary
    @JvmField val n = Attr.gohereColorTextTertiary
    @JvmField val x = Attr.gohereColorIcon
    @JvmField val a = Attr.gohereColorPlaceholder
    @JvmField val i = Attr.gohereColorError
    @JvmField val C = Attr.gohereColorLink
    @JvmField val z = Attr.gohereColorRatingFilled
    @JvmField val q = Attr.gohereColorRatingEmpty
    @JvmField val f = Attr.gohereColorRatingInteractive
    @JvmField val g = Attr.gohereColorScrim
    @JvmField val F = Attr.gohereColorHeaderBackground
    @JvmField val o = Attr.gohereColorAppBarBackground
    @JvmField val M = Attr.gohereShapeSmall
    @JvmField val L = Attr.gohereShapeMedium
    @JvmField val K = Attr.gohereShapeLarge
    @JvmField val W = Attr.gohereTextHeadline
    @JvmField val X = Attr.gohereTextTitle
    @JvmField val Y = Attr.gohereTextSubtitle
    @JvmField val T = Attr.gohereTextBody
    @JvmField val N = Attr.gohereTextBodySmall
    @JvmField val P = Attr.gohereTextCaption
    @JvmField val U = Attr.gohereTextLabel
    @JvmField val S = Attr.gohereTextButton
    @JvmField val Q = Attr.gohereTextButtonLarge
    @JvmField val R = Attr.gohereTextButtonSmall
    @JvmField val V = Attr.gohereTextSingleLine
    @JvmField val O = Attr.gohereTextFootnote
    @JvmField val logoTint = Attr.logoTint
    @JvmField val placeholder_color = Attr.placeholder_color
}
