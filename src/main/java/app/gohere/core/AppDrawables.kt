package app.gohere.core

object AppDrawables {
    val ic_alert = R.drawable.ic_alert
}
