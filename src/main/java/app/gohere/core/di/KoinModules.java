/*
 * Gathers the app's Koin modules into one list, built once when the class loads. The list mixes
 * singleton getModule calls with top-level module getters.
 */
package app.gohere.core.di;

import app.gohere.core.analytics.AnalyticsModuleKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import org.koin.core.module.Module;

public abstract class KoinModules {
    public static final List<Module> modules = CollectionsKt.listOf(new Module[]{AppModules.INSTANCE.getModule(), AnalyticsModuleKt.getAnalyticsModule(), NetworkModules.INSTANCE.getModule(), CoreDiModuleKt.getModule(), DataModules.INSTANCE.getModule(), RepositoryModuleKt.getRepositoryModule(), AppModuleKt.getAppModule(), SearchModuleKt.getSearchModule(), CoreModuleKt.getCoreModule()});

    /**
     * Returns the same list instance on every call; nothing rebuilds or extends it after class
     * load.
     */
    public static final List getModules() {
        return modules;
    }
}
