/*
 * Gives Java and Kotlin callers the theme attribute ids behind one-letter names. An attribute id
 * is not a value: callers resolve it against the current theme to get the actual colour, shape or
 * text style. Each @JvmField compiles to a static field.
 */
package app.gohere.core

import app.gohere.core.R.attr

/** Theme attributes of the Compose palette (colours), shapes and text styles, and two view colours; values in Theme.GoHere. */
object AppColors2 {
    /**
     * Uppercase A through J and every lowercase letter point at colour attributes. The pairs
     * differ only in case, so A and a are different ids.
     */
    @JvmField val A = attr.gohereColorA
    @JvmField val a = attr.gohereColora
    @JvmField val B = attr.gohereColorB
    @JvmField val b = attr.gohereColorb
    @JvmField val C = attr.gohereColorC
    @JvmField val c = attr.gohereColorc
    @JvmField val D = attr.gohereColorD
    @JvmField val d = attr.gohereColord
    @JvmField val E = attr.gohereColorE
    @JvmField val e = attr.gohereColore
    @JvmField val F = attr.gohereColorF
    @JvmField val f = attr.gohereColorf
    @JvmField val G = attr.gohereColorG
    @JvmField val g = attr.gohereColorg
    @JvmField val H = attr.gohereColorH
    @JvmField val h = attr.gohereColorh
    @JvmField val I = attr.gohereColorI
    @JvmField val i = attr.gohereColori
    @JvmField val J = attr.gohereColorJ
    @JvmField val j = attr.gohereColorj
    /**
     * K, L and M leave the colour pattern and point at shape attributes, while their lowercase
     * partners stay colour attributes.
     */
    @JvmField val K = attr.gohereShapeK
    @JvmField val k = attr.gohereColork
    @JvmField val L = attr.gohereShapeL
    @JvmField val l = attr.gohereColorl
    @JvmField val M = attr.gohereShapeM
    @JvmField val m = attr.gohereColorm
    /**
     * N through Y point at text attributes, again with lowercase colour partners.
     */
    @JvmField val N = attr.gohereTextN
    @JvmField val n = attr.gohereColorn
    @JvmField val O = attr.gohereTextO
    @JvmField val o = attr.gohereColoro
    @JvmField val P = attr.gohereTextP
    @JvmField val p = attr.gohereColorp
    @JvmField val Q = attr.gohereTextQ
    @JvmField val q = attr.gohereColorq
    @JvmField val R = attr.gohereTextR
    @JvmField val r = attr.gohereColorr
    @JvmField val S = attr.gohereTextS
    @JvmField val s = attr.gohereColors
    @JvmField val T = attr.gohereTextT
    @JvmField val t = attr.gohereColort
    @JvmField val U = attr.gohereTextU
    @JvmField val u = attr.gohereColoru
    @JvmField val V = attr.gohereTextV
    @JvmField val v = attr.gohereColorv
    @JvmField val W = attr.gohereTextW
    @JvmField val w = attr.gohereColorw
    @JvmField val X = attr.gohereTextX
    @JvmField val x = attr.gohereColorx
    @JvmField val Y = attr.gohereTextY
    @JvmField val y = attr.gohereColory
    /**
     * z has no uppercase partner.
     */
    @JvmField val z = attr.gohereColorz
    /**
     * The last two fields use plain attribute names outside the lettered scheme.
     */
    @JvmField val logoTint = attr.logoTint
    @JvmField val placeholder_color = attr.placeholder_color
}
