/*
 * Builds the Koin module that wires the user-profile screens. A Retrofit-made user API, a local
 * store and the own-profile repository are each created once, while six view models are built anew
 * on every injection. Each definition delegates to a Scope extension that resolves its inputs with
 * get(), so every type it asks for, such as Retrofit or DispatcherProvider, must be registered in
 * a module Koin has loaded. The reviews and friend view models also need a string id passed as an
 * injection parameter.
 */
package app.gohere.core.di

import android.content.ContentResolver
import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.network.UserApi
import app.gohere.core.repositories.BucketListRepository
import app.gohere.core.repositories.FriendsRepository
import app.gohere.core.repositories.ReviewRepository
import app.gohere.core.repositories.UserRepository
import app.gohere.core.repositories.impl.OwnProfileRepository
import app.gohere.core.storage.CounterStoreImpl
import app.gohere.core.storage.UserDataRepository
import app.gohere.core.storage.UserLocalStore
import app.gohere.core.ui.LogoutInteractor
import app.gohere.core.ui.more.menu.MoreMenuViewModel
import app.gohere.core.ui.profile.friends.FriendProfileViewModel
import app.gohere.core.ui.profile.own.delete.DeleteAccountViewModel
import app.gohere.core.ui.profile.own.edit.EditProfileViewModel
import app.gohere.core.ui.profile.own.OwnProfileViewModel
import app.gohere.core.ui.profile.own.reviews.ReviewsViewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

val module = module {
    defineDefinitions()
}

private fun Module.defineDefinitions() {
    // single keeps one instance for the container's lifetime, keyed by the lambda's return type,
    // so callers must ask for exactly UserApi, UserLocalStore or OwnProfileRepository.
    single { createNetworkApi() }
    single { createStorage() }
    single { createUserRepository() }
    // factory makes a fresh view model on each get or inject, so view models share the singletons
    // above but no state with each other.
    factory { createOwnProfileViewModel() }
    // The caller must pass the user id as the first parameter; injecting without it fails here.
    factory { params -> createReviewsViewModel(params) }
    // Same first-parameter rule as the reviews factory; the id becomes friendUserId.
    factory { params -> createFriendsViewModel(params) }
    factory { createEditViewModel() }
    factory { createMenuViewModel() }
    factory { createDeleteViewModel() }
}

private fun Scope.createNetworkApi(): UserApi {
    // Retrofit.create returns a proxy implementing UserApi's annotated methods, using the base URL
    // and converters of the resolved Retrofit instance.
    return get<Retrofit>().create(UserApi::class.java)
}

private fun Scope.createStorage(): UserLocalStore {
    // The stored object is a CounterStoreImpl, exposed only as UserLocalStore; it gets the default
    // dispatcher from DispatcherProvider.
    return CounterStoreImpl(defaultDispatcher = get<DispatcherProvider>().defaultDispatcher)
}

/**
 * The concrete return type is the only key this singleton is bound under; no secondary interface
 * binding is declared here.
 */
private fun Scope.createUserRepository(): OwnProfileRepository {
    return OwnProfileRepository(
        userStore = get<UserDataRepository>(),
        profileApi = get<UserApi>(),
        ownProfileCache = get<UserLocalStore>(),
        ghiAnalyticsTracker = get<AnalyticsListener>()
    )
}

private fun Scope.createOwnProfileViewModel(): OwnProfileViewModel {
    return OwnProfileViewModel(
        ownProfileRepo = get<OwnProfileRepository>()
    )
}

private fun Scope.createReviewsViewModel(params: ParametersHolder): ReviewsViewModel {
    // The id is passed as the first injection parameter
    val (userId: String) = params
    return ReviewsViewModel(
        userId = userId,
        reviewRepository = get<ReviewRepository>(),
        bucketListRepository = get<BucketListRepository>(),
        userRepository = get<UserRepository>()
    )
}

private fun Scope.createFriendsViewModel(params: ParametersHolder): FriendProfileViewModel {
    // The id is passed as the first injection parameter
    val (friendId: String) = params
    return FriendProfileViewModel(
        friendUserId = friendId,
        profileApi = get<UserApi>(),
        userRepository = get<UserRepository>(),
        friendsRepository = get<FriendsRepository>()
    )
}

private fun Scope.createEditViewModel(): EditProfileViewModel {
    return EditProfileViewModel(
        userRepository = get<UserRepository>(),
        ownProfileRepo = get<OwnProfileRepository>(),
        contentResolver = get<ContentResolver>()
    )
}

private fun Scope.createMenuViewModel(): MoreMenuViewModel {
    return MoreMenuViewModel(
        logoutInteractor = get<LogoutInteractor>(),
        userRepository = get<UserRepository>()
    )
}

private fun Scope.createDeleteViewModel(): DeleteAccountViewModel {
    return DeleteAccountViewModel(
        userRepository = get<UserRepository>(),
        logoutInteractor = get<LogoutInteractor>()
    )
}
