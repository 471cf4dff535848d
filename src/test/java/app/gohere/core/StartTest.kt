/*
 * Checks that the Application named in the manifest builds a Koin graph able to create every view
 * model the screens request. The test asserts only the Application's type. Each koin.get either
 * returns or throws, and any throw fails the test. A definition that is missing, or whose
 * parameters no longer fit its constructor, therefore shows up here.
 */
package app.gohere.core

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.di.KoinHolder
import app.gohere.core.model.Place
import app.gohere.core.model.PlaceFilters
import app.gohere.core.model.PlaceWithImage
import app.gohere.core.ui.article.ArticleViewModel
import app.gohere.core.ui.authentication.facebook.FacebookAuthViewModel
import app.gohere.core.ui.authentication.forgot.password.ForgotPasswordViewModel
import app.gohere.core.ui.authentication.identification.IdentificationViewModel
import app.gohere.core.ui.authentication.otp.OtpViewModel
import app.gohere.core.ui.authentication.profile.ProfileViewModel
import app.gohere.core.ui.authentication.registration.details.RegistrationDetailsViewModel
import app.gohere.core.ui.authentication.signin.SignInViewModel
import app.gohere.core.ui.bucketlist.BucketListViewModel
import app.gohere.core.ui.bucketlist.create.CreateBucketListViewModel
import app.gohere.core.ui.bucketlist.detail.BucketListDetailViewModel
import app.gohere.core.ui.bucketlist.map.BucketListMapViewModel
import app.gohere.core.ui.bucketlist.overview.BucketListOverviewViewModel
import app.gohere.core.ui.bucketlist.saveplace.SavePlaceViewModel
import app.gohere.core.ui.bucketlist.settings.BucketListSettingsViewModel
import app.gohere.core.ui.bucketlist.shared.SharedBucketListViewModel
import app.gohere.core.ui.deeplink.DeepLinkViewModel
import app.gohere.core.ui.explore.ExploreViewModel
import app.gohere.core.ui.explore.filter.FiltersViewModel
import app.gohere.core.ui.forceupdate.ForceUpdateViewModel
import app.gohere.core.ui.friends.FriendRequestsViewModel
import app.gohere.core.ui.friends.FriendsViewModel
import app.gohere.core.ui.home.HomeViewModel
import app.gohere.core.ui.main.MainViewModel
import app.gohere.core.ui.more.menu.MoreMenuViewModel
import app.gohere.core.ui.places.detail.PlaceDetailViewModel
import app.gohere.core.ui.places.search.MapViewModel
import app.gohere.core.ui.places.search.PlaceSearchViewModel
import app.gohere.core.ui.places.search.SearchViewModel
import app.gohere.core.ui.places.search.SearchResultsViewModel
import app.gohere.core.ui.profile.friends.FriendProfileViewModel
import app.gohere.core.ui.profile.own.OwnProfileViewModel
import app.gohere.core.ui.profile.own.delete.DeleteAccountViewModel
import app.gohere.core.ui.profile.own.edit.EditProfileViewModel
import app.gohere.core.ui.profile.own.reviews.ReviewsViewModel
import app.gohere.core.ui.reviews.create.CreateReviewViewModel
import app.gohere.core.ui.reviews.create.data.ReviewSource
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric creates the manifest's Application before the test body runs, and that Application
 * builds the graph read below.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun theManifestsApplicationBuildsTheKoinGraphEveryScreenAsksFor() {
        // Checked first, since the graph below comes from this Application.
        assertTrue(ApplicationProvider.getApplicationContext<Application>() is GoHereApplication)
        // Read from the Application's holder; no graph is started here.
        val koin = KoinHolder.application.koin
        // One empty handle is shared by every view model that takes one, so no saved values are
        // present.
        val state = SavedStateHandle()
        // The position handed to PlaceSearchViewModel.
        val latLng = LatLng(52.1, 5.2)

        // View models without parameters take all their dependencies from the graph.
        koin.get<SignInViewModel>(); koin.get<ForgotPasswordViewModel>(); koin.get<RegistrationDetailsViewModel>()
        koin.get<ProfileViewModel>(); koin.get<IdentificationViewModel>(); koin.get<OtpViewModel>()
        koin.get<FacebookAuthViewModel>()
        koin.get<FriendRequestsViewModel> { parametersOf("me") }
        koin.get<FriendsViewModel> { parametersOf("me", "friend", false) }
        koin.get<OwnProfileViewModel>(); koin.get<EditProfileViewModel>(); koin.get<MoreMenuViewModel>()
        koin.get<DeleteAccountViewModel>()
        koin.get<ReviewsViewModel> { parametersOf("user") }
        koin.get<FriendProfileViewModel> { parametersOf("friend") }
        // The review source is built the same way PlaceDetailsFragment builds it for a rating tap,
        // here with a rating of 4.
        koin.get<CreateReviewViewModel> { parametersOf(ReviewSource.NewFromPlace(Place.sample(), 4)) }
        koin.get<BucketListViewModel> { parametersOf(state) }
        koin.get<BucketListOverviewViewModel>()
        // A null parameter is passed explicitly, so this definition must accept a nullable value.
        koin.get<CreateBucketListViewModel> { parametersOf(null) }
        koin.get<BucketListDetailViewModel> { parametersOf("list") }
        koin.get<BucketListSettingsViewModel> { parametersOf("list") }
        koin.get<SharedBucketListViewModel> { parametersOf("list") }
        koin.get<BucketListMapViewModel> { parametersOf("list") }
        koin.get<SavePlaceViewModel> { parametersOf(PlaceWithImage("place", null)) }
        koin.get<ExploreViewModel> { parametersOf(state) }
        // Takes a plain string id, as PlaceDetailsFragment passes its argument.
        koin.get<PlaceDetailViewModel> { parametersOf("place") }
        // Four parameters in order: a position, two flags and the saved state handle.
        koin.get<PlaceSearchViewModel> { parametersOf(latLng, true, false, state) }
        // A null position and then the handle, matching MapViewModel's first two constructor
        // parameters. The null makes it search around the configured fallback location.
        koin.get<MapViewModel> { parametersOf(null, state) }
        koin.get<FiltersViewModel> { parametersOf(PlaceFilters(emptySet())) }
        // SearchViewModel's only constructor parameter is the handle.
        koin.get<SearchViewModel> { parametersOf(state) }
        // SearchResultsViewModel takes every dependency from the graph.
        koin.get<SearchResultsViewModel>()
        koin.get<HomeViewModel>(); koin.get<MainViewModel>(); koin.get<DeepLinkViewModel>(); koin.get<ForceUpdateViewModel>()
        // The article id is a Long, so the literal carries the L suffix for the parameter type to
        // match.
        koin.get<ArticleViewModel> { parametersOf(1L) }
    }
}
