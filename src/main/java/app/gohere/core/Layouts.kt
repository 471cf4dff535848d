/*
 * Gathers layout resource ids as static fields so Java and Kotlin code can reach them through one
 * object. Each value is only an id: inflating it with LayoutInflater builds the view tree, and a
 * binding class's bind then looks up children inside that tree. Upper-case, camelCase and
 * snake_case field names are mixed, so callers must use each name exactly as declared.
 */
package app.gohere.core

/** Layout resources inflated by the app and its view bindings. */
object Layouts {
    /**
     * The upper-case block still takes its ids straight from R.layout. Renaming a layout file
     * changes the generated R name, and the reference here must follow.
     */
    @JvmField val BUCKET_LIST_SETTINGS = R.layout.bucket_list_settings
    @JvmField val CONSENT_BOTTOM_SHEET = R.layout.consent_bottom_sheet
    @JvmField val CREATE_BUCKET_LIST = R.layout.create_bucket_list
    @JvmField val CREATE_REVIEW = R.layout.create_review
    @JvmField val FRAGMENT_USER_DETAILS = R.layout.fragment_user_details
    @JvmField val PAGER_SCREEN = R.layout.pager_screen
    /**
     * From here on, fields are camelCase, apart from a few snake_case ones that repeat their file
     * names.
     */
    @JvmField val bottomNav = R.layout.bottom_nav
    @JvmField val caption = R.layout.caption
    @JvmField val crop = R.layout.crop
    @JvmField val dialogMoreMenu = R.layout.dialog_more_menu
    @JvmField val dialog_save_place_to_bucket_list = R.layout.dialog_save_place_to_bucket_list
    @JvmField val forgotPassword = R.layout.forgot_password
    @JvmField val fragmentContainer = R.layout.fragment_container
    @JvmField val fragmentFaq = R.layout.fragment_faq
    @JvmField val fragmentHost = R.layout.fragment_host
    @JvmField val fragmentLandingLogin = R.layout.fragment_landing_login
    @JvmField val fragmentPhoneVerification = R.layout.fragment_phone_verification
    @JvmField val fragmentReviews = R.layout.fragment_reviews
    @JvmField val fragment_bucketlist_container = R.layout.fragment_bucketlist_container
    @JvmField val fragment_edit_own_profile = R.layout.fragment_edit_own_profile
    @JvmField val fragment_own_profile = R.layout.fragment_own_profile
    @JvmField val fragment_place_search = R.layout.fragment_place_search
    @JvmField val fragment_place_search_for_review = R.layout.fragment_place_search_for_review
    @JvmField val friendsProfile = R.layout.friends_profile
    @JvmField val hint = R.layout.hint
    @JvmField val iconRow = R.layout.icon_row
    @JvmField val imageGrid = R.layout.image_grid
    @JvmField val infoCard = R.layout.info_card
    @JvmField val leftRight = R.layout.left_right
    @JvmField val loadingPanel = R.layout.loading_panel
    @JvmField val positiveNegative = R.layout.positive_negative
    @JvmField val ratingItem = R.layout.rating_item
    @JvmField val recyclerRefresh = R.layout.recycler_refresh
    @JvmField val socialMediaCard = R.layout.social_media_card
    @JvmField val toolbarScroll = R.layout.toolbar_scroll
}
