/*
 * Declares a Koin module with the friend-related definitions: a connection API made from Retrofit,
 * two in-memory caches, a repository over them, a contact suggestion source and two view models.
 * Koin resolves each get only when a definition is first built, so declaration order does not
 * matter. Retrofit, CoreConfig, DispatcherProvider, Application and the view models' other
 * dependencies must come from another loaded module. Singles are built once and shared, while
 * factories build a new object on every request.
 */
package app.gohere.core.di

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import app.gohere.core.CoreConfig
import app.gohere.core.network.ConnectionApi
import app.gohere.core.repositories.FriendsRepository
import app.gohere.core.repositories.impl.FriendsRepositoryImpl
import app.gohere.core.storage.cache.PageCacheDao
import app.gohere.core.storage.cache.PageIndexDao
import app.gohere.core.storage.cache.impl.InMemoryConnectionCache
import app.gohere.core.storage.cache.impl.InMemoryCounterCache
import app.gohere.core.ui.friends.FriendRequestsViewModel
import app.gohere.core.ui.friends.FriendsViewModel
import app.gohere.core.ui.friends.suggestions.ContactSuggestions
import app.gohere.core.ui.friends.suggestions.FriendSuggestionsSource
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

object AppModules {
    /**
     * Built once, when AppModules is first accessed; the extension below fills it.
     */
    private val appModule = module {
        declareDefinitions()
    }

    private fun Module.declareDefinitions() {
        // Needs a Retrofit instance declared in another loaded module; resolved lazily on first
        // use, then shared app-wide.
        single<ConnectionApi> { get<Retrofit>().create(ConnectionApi::class.java) }

        // Registered under the "following" qualifier, so lookups must pass the same name or Koin
        // finds no definition.
        single<PageCacheDao>(named("following")) {
            InMemoryConnectionCache()
        }

        // Unqualified, so a plain get<PageIndexDao>() finds this cache.
        single<PageIndexDao> {
            InMemoryCounterCache()
        }

        // Singleton, so every consumer shares one repository and the same two in-memory caches for
        // the process lifetime.
        single<FriendsRepository> {
            val api = get<ConnectionApi>()
            val followingCache = get<PageCacheDao>(named("following"))
            val config = get<CoreConfig>()
            val counterCache = get<PageIndexDao>()
            // The constructor takes config, then api, then the two caches, which is not the order
            // they are resolved above. Any missing definition makes get throw when the repository
            // is first requested.
            FriendsRepositoryImpl(config, api, followingCache, counterCache)
        }

        // Factory: each request builds a new ContactSuggestions, reading contacts on the IO
        // dispatcher.
        factory<FriendSuggestionsSource> {
            val dispatcher = get<DispatcherProvider>().ioDispatcher
            // Reads contentResolver from the Application, not from the ContentResolver single
            // declared in DataModules.
            ContactSuggestions(dispatcher, get<Application>().contentResolver)
        }

        // Callers must pass exactly these three parameters, in this order and with these types,
        // via parametersOf.
        factory<FriendsViewModel> { (ownUserId: String, friendUserId: String, hasReadContactsPermission: Boolean) ->
            FriendsViewModel(
                ownUserId = ownUserId,
                friendUserId = friendUserId,
                hasReadContactsPermission = hasReadContactsPermission,
                friendsRepository = get(),
                userRepository = get(),
                telephonyManager = get<Application>().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager,
                contactsRetriever = get(),
                permissionsTracker = get(),
            )
        }

        // Unqualified factory keyed by type; the single String parameter must be supplied by the
        // caller.
        factory { (argument: String) ->
            FriendRequestsViewModel(argument, get())
        }
    }

    /**
     * The only public handle; load it together with the modules that provide the dependencies
     * resolved here.
     */
    val module: Module = appModule
}
