/*
 * Wires review dependencies. ReviewApi is built by Retrofit, and one ReviewRepository runs on the
 * "APP_SCOPE" scope. CreateReviewViewModel gets its source as a parameter and is in edit mode only
 * for EditReview sources.
 */
package app.gohere.core.di

import app.gohere.core.CoreConfig
import app.gohere.core.network.ReviewApi
import app.gohere.core.repositories.PreferencesRepository
import app.gohere.core.repositories.ReviewRepository
import app.gohere.core.repositories.impl.ReviewRepositoryImpl
import app.gohere.core.repositories.impl.TranslationRepositoryImpl
import app.gohere.core.ui.reviews.create.CreateReviewViewModel
import app.gohere.core.ui.reviews.create.data.ReviewSource
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val repositoryModule = module {
    // Resolves the Retrofit instance from the graph and lets it generate the ReviewApi
    // implementation.
    single<ReviewApi> {
        get<Retrofit>().create(ReviewApi::class.java)
    }

    // The review source is passed in as the first injection parameter
    viewModel { (source: ReviewSource) ->
        CreateReviewViewModel(
            source,
            source is ReviewSource.EditReview,
            get(),
            get<ReviewRepository>()
        )
    }
    // The view model resolves ReviewRepository here, so every screen shares this one instance.
    single<ReviewRepository> {
        // Each bare get() is resolved by its parameter type, so every argument type needs exactly
        // one binding.
        ReviewRepositoryImpl(
            get<CoroutineScope>(named("APP_SCOPE")),
            get(),
            get(),
            get(),
            get()
        )
    }
    // PreferencesRepository is served by TranslationRepositoryImpl.
    single<PreferencesRepository> { TranslationRepositoryImpl(get()) }
}
