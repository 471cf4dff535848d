/*
 * Overrides getKoin so every implementing class resolves its dependencies from the container held
 * by KoinHolder. KoinHelper ignores which owner asks, so all owners share that one container.
 */
package app.gohere.core.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * A component that resolves its dependencies from the app's own Koin container in [KoinHolder], not from a global one.
 */
interface KoinScopeOwner : KoinComponent {

    override fun getKoin(): Koin = KoinHelper.getKoin(this)

    object KoinHelper {
        /**
         * The owner argument is ignored. Every caller gets the one application-wide container.
         */
        fun getKoin(koinScopeOwner: KoinScopeOwner): Koin = KoinHolder.application.koin
    }
}
