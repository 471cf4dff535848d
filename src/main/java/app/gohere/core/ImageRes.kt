package app.gohere.core

object ImageRes {
    val facebookColor = R.color.facebook_color
}
