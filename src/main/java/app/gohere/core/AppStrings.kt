package app.gohere.core

object AppStrings {
    val cancel = R.string.cancel
    val countryPickerTitle = R.string.country_picker_title
    val dialog_login_message = R.string.dialog_login_message
    val dialog_login_title = R.string.dialog_login_title
    val errorMessage = R.string.error_message
    val loadError = R.string.load_error
    val list_item_text = R.string.list_item_text
    val login = R.string.login
    val noAppFound = R.string.no_app_found
    val noResults = R.string.no_results
    val ok = R.string.ok
    val read_more = R.string.read_more
    val retry = R.string.retry
    val search = R.string.search
    val searchBarHint = R.string.search_bar_hint
    val theme = R.string.theme
    val tryAgain = R.string.try_again
}
