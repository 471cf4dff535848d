/*
 * Registers the article detail screen in a tab graph, opens it and reads its id back. The builder
 * declares a Long path argument next to the bottom navigation flag. navigateToArticleDetail fills
 * that path segment, and articleId reads the parsed value from the fragment's arguments.
 */
package app.gohere.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.gohere.core.ui.article.ArticleDetailFragment

fun NavGraphBuilder.articleDetailFragment(bottomNavItem: MainNavigationTab){
    val route = "${
        tabRoute(bottomNavItem, "article_detail_fragment/{article_id_arg}")
    }/{bottom_navigation_visible_arg}"
    val destination = FragmentNavigatorDestinationBuilder(
        provider.getNavigator(
            FragmentNavigator::class.java
        ),
        route,
        ArticleDetailFragment::class
    )

    destination.argument("bottom_navigation_visible_arg", BottomNavArgumentConfig)
    destination.configureArticleFragment()
    // destination() builds the builder, so every argument must be declared before this call.
    this.destination(destination)
}

private fun FragmentNavigatorDestinationBuilder.configureArticleFragment(){
    argument("article_id_arg"){
        configureArticleIdArg()
    }
}

private fun NavArgumentBuilder.configureArticleIdArg(){
    type = NavType.LongType

}

fun NavController.navigateToArticleDetail(articleId: Long, navOptions: NavOptions? = null){
    navigateTab(
        route = "article_detail_fragment/${articleId}",
        navOptions = navOptions
    )
}

fun ArticleDetailFragment.articleId(): Long{
    // getLong yields 0 if the key is absent, and requireArguments throws when the fragment has no
    // arguments bundle.
    return requireArguments().getLong("article_id_arg")
}
