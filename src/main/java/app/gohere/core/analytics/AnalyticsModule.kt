/*
 * Registers the analytics listener as one shared MixpanelAnalytics instance. Koin builds it from
 * the context, core config, current user storage, data refresher, integrity API, feature toggle
 * and the scope qualified "APP_SCOPE".
 */
package app.gohere.core.analytics

import android.content.Context
import app.gohere.core.CoreConfig
import app.gohere.core.manager.DataRefresher
import app.gohere.core.manager.FeatureToggle
import app.gohere.core.model.UserStorageProvider
import app.gohere.core.network.IntegrityApi
import kotlinx.coroutines.CoroutineScope
import org.koin.core.qualifier.named
import org.koin.dsl.module

val analyticsModule = module {
    // The user storage is read from its provider once, when the singleton is first created, and is
    // then kept for its lifetime.
    single<AnalyticsListener> { MixpanelAnalytics(
        get<Context>(),
        get<CoreConfig>(),
        get<UserStorageProvider>().getUserStorage(),
        get<DataRefresher>(),
        get<IntegrityApi>(),
        get<FeatureToggle>(),
        get<CoroutineScope>(named("APP_SCOPE"))
    ) }
}
