package app.gohere.core.navigation

import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder

/**
 * Placeholder hook called for tabs with no extra arguments.
 */
object NoOpArgumentsConfig {
    fun configure(builder: FragmentNavigatorDestinationBuilder) {
        // No-op for tabs that don't pass additional arguments to fragments
    }

    operator fun invoke(builder: FragmentNavigatorDestinationBuilder) = configure(builder)
}
