/*
 * Exposes a Koin module that provides DeviceApi as a singleton created by Retrofit.
 */
package app.gohere.core.di

import app.gohere.core.network.DeviceApi
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

object NetworkModules {
    private val networkModule = module {
        declareNetworkDefinitions()
    }

    private fun Module.declareNetworkDefinitions() {
        // Retrofit is resolved on first DeviceApi request, so another loaded module must declare
        // it or resolution fails.
        single<DeviceApi> { get<Retrofit>().create(DeviceApi::class.java) }
    }

    val module: Module = networkModule
}
