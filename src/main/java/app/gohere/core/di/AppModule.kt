/*
 * Registers Koin definitions for the authentication APIs, the auth repository and the screen view
 * models, resolving each dependency from the container by type. APIs and the repository are
 * singletons, so every view model shares one AuthRepositoryImpl, while each view model request
 * builds a fresh instance.
 */
package app.gohere.core.di

import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.network.AuthApi
import app.gohere.core.network.DeviceApi
import app.gohere.core.network.PhoneVerificationApi
import app.gohere.core.repositories.AuthRepository
import app.gohere.core.repositories.impl.AuthRepositoryImpl
import app.gohere.core.storage.TokenStore
import app.gohere.core.storage.UserDataRepository
import app.gohere.core.ui.authentication.facebook.FacebookAuthViewModel
import app.gohere.core.ui.authentication.forgot.password.ForgotPasswordViewModel
import app.gohere.core.ui.authentication.identification.IdentificationViewModel
import app.gohere.core.ui.authentication.otp.OtpViewModel
import app.gohere.core.ui.authentication.profile.ProfileViewModel
import app.gohere.core.ui.authentication.registration.details.RegistrationDetailsViewModel
import app.gohere.core.ui.authentication.signin.SignInViewModel
import app.gohere.core.ui.article.ArticleViewModel
import app.gohere.core.ui.deeplink.DeepLinkViewModel
import app.gohere.core.ui.forceupdate.ForceUpdateViewModel
import app.gohere.core.ui.home.HomeViewModel
import app.gohere.core.ui.main.MainViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val appModule = module {

    // Retrofit's create builds the interface implementation from its annotations; the Retrofit
    // instance itself must be registered in the container.
    single { get<Retrofit>().create(AuthApi::class.java) }

    single { get<Retrofit>().create(PhoneVerificationApi::class.java) }

    single<AuthRepository> {
        // The qualifier selects the CoroutineScope registered under this exact name; an unnamed
        // get would not match it.
        val appScope: CoroutineScope = get(named("APP_SCOPE"))
        val api: AuthApi = get()
        val analyticsListener: AnalyticsListener = get()
        val tokenStore: TokenStore = get()
        val userDataRepository: UserDataRepository = get()
        val deviceApi: DeviceApi = get()
        // Arguments are passed in constructor order, which differs from the order of the locals
        // above; the typed locals make each get resolve the intended dependency.
        AuthRepositoryImpl(appScope, api, tokenStore, userDataRepository, analyticsListener, deviceApi)
    }

    // FacebookAuthViewModel
    factory {
        // Each get is resolved by the constructor's parameter type.
        FacebookAuthViewModel(get(), get())
    }
    // SignInViewModel
    factory {
        SignInViewModel(get())
    }
    // ForgotPasswordViewModel
    factory {
        ForgotPasswordViewModel(get())
    }
    // RegistrationDetailsViewModel
    factory {
        RegistrationDetailsViewModel(get())
    }
    // ProfileViewModel
    factory {
        ProfileViewModel(get(), get(), get())
    }
    // IdentificationViewModel
    factory {
        IdentificationViewModel(get(), get(), get())
    }
    factory { HomeViewModel(get(), get(), get(), get(), get(), get(), get()) }
    factory { MainViewModel(get(), get()) }
    factory { DeepLinkViewModel(get(), get(), get(), get(), get(), get()) }
    factory { ForceUpdateViewModel(get()) }
    // The caller supplies the id at injection time, for example parametersOf(42L) yields a view
    // model for article 42.
    factory { (articleId: Long) -> ArticleViewModel(get(), get(), articleId) }

    // OtpViewModel
    factory {
        OtpViewModel(get(), get())
    }
}
