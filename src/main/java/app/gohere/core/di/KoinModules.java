package app.gohere.core.di;

import app.gohere.core.analytics.AnalyticsModule;

import java.util.List;

import kotlin.collections.r;

/**
 * Holds the full module list, built once when the class loads.
 */
public abstract class KoinModules {
    /**
     * Every module that the app starts with must appear in this list.
     */
    private static final List modules = r.p(new org.koin.core.module.a[]{AppModules.getModule(), AnalyticsModule.getModule(), NetworkModules.getModule(), CoreDiModule.getModule(), DataModules.getModule(), RepositoryModule.getModule(), AppModule.getModule(), SearchModule.getModule(), CoreModule.getCoreModule()});

    public static final List getModules() {
        return modules;
    }
}
