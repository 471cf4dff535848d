/*
 * Produces the FacebookAuthViewModel for a lazy delegate by resolving it through Koin against the
 * activity's view model store. The store returns its existing instance to repeated or
 * post-recreation calls instead of building a new one. Optional producers replace the default
 * creation extras and supply constructor parameters.
 */
package app.gohere.core.ui.authentication

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.gohere.core.ui.authentication.facebook.FacebookAuthViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
internal class ViewModelInitializer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier? = null,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parametersProducer: (() -> ParametersHolder)? = null
) : () -> FacebookAuthViewModel {
    override fun invoke(): FacebookAuthViewModel {
        val store = activity.viewModelStore
        // The activity's default extras are used unless a producer is given.
        val creationContext = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // The activity's Koin scope is used, so scoped definitions resolve for this activity.
        val scope = activity.getKoinScope()
        return resolveViewModel(
            FacebookAuthViewModel::class,
            store,
            null,
            creationContext,
            qualifier,
            scope,
            parametersProducer
        )
    }
}
