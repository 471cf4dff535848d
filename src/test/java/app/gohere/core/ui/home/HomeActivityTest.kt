package app.gohere.core.ui.home

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.R
import app.gohere.core.di.KoinHolder
import app.gohere.core.manager.DataLoader
import app.gohere.core.manager.PermissionRequester
import app.gohere.core.network.AdvertorialApi
import app.gohere.core.network.ReviewApi
import app.gohere.core.network.TilesApi
import app.gohere.core.permissions.EmptyPermissionsStore
import app.gohere.core.repositories.impl.ReviewRepositoryImpl
import app.gohere.core.repositories.impl.TileRepositoryImpl
import app.gohere.core.storage.CounterStoreImpl
import app.gohere.core.ui.deeplink.DeepLinkViewModel
import app.gohere.core.ui.explore.ExploreViewModel
import app.gohere.core.ui.forceupdate.ForceUpdateViewModel
import app.gohere.core.ui.main.MainViewModel
import app.gohere.core.ui.places.PlacesBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The launcher entry opens HomeActivity on the home tab, and the bottom bar switches tabs. The screens'
 * ViewModels are declared here over the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val backend by lazy { PlacesBackend(folder.root) }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theLauncherOpensHomeAndTheBottomBarSwitchesTabs() = with(backend) {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val reviews = ReviewRepositoryImpl(scope, api(ReviewApi::class.java), context.contentResolver, analytics, CounterStoreImpl(Dispatchers.Default))
        val tiles = TileRepositoryImpl(api(TilesApi::class.java), api(AdvertorialApi::class.java))
        KoinHolder.application = koinApplication {
            modules(module {
                viewModel { MainViewModel(settingsRepository, analytics) }
                viewModel {
                    DeepLinkViewModel(coreConfig, userRepository, object : DataLoader { override suspend fun load(): String? = null },
                        settingsRepository, bucketListRepository, analytics)
                }
                viewModel {
                    ForceUpdateViewModel(object : PermissionRequester {
                        override suspend fun checkPermissions(launcher: androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest>) = Result.success(Unit)
                        override suspend fun requestPermissions(launcher: androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest>) = Result.success(Unit)
                    })
                }
                viewModel { HomeViewModel(userRepository, reviews, tiles, bucketListRepository, placeRepository, coreConfig, analytics) }
                viewModel {
                    ExploreViewModel(get(), coreConfig, Dispatchers.Default, placeRepository, locationRepository, bucketListRepository,
                        settingsRepository, userRepository, analytics, playServices, EmptyPermissionsStore())
                }
            })
        }

        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(HomeActivity::class.java.name, launcher.component!!.className)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, launcher).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.getCurrentDestinationName().startsWith("home_graph"))

        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navMore
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.getCurrentDestinationName().startsWith("more_graph"))
    }
}
