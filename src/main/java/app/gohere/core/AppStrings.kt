package app.gohere.core

object AppStrings {
    val cancel = R.string.cancel
    val dialog_login_message = R.string.dialog_login_message
    val dialog_login_title = R.string.dialog_login_title
    val list_item_text = R.string.list_item_text
    val login = R.string.login
    val noAppFound = R.string.no_app_found
    val ok = R.string.ok
}
