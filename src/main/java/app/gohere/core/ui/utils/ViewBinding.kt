/*
 * Gives a fragment a view binding that is created lazily and lives only as long as the fragment's
 * view.
 */
package app.gohere.core.ui.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Holds the binding of a fragment's view: created on first read, cleared when the view is
 * destroyed (after [onViewDestroyed] got the last one).
 */
class FragmentViewBindingDelegate<T : Any>(
    private val fragment: Fragment,
    private val onViewDestroyed: (T?) -> Unit,
    private val createBinding: () -> T,
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Reused until the view is destroyed; after that, the next read creates a new binding.
        binding?.let { return it }
        // Read first, so a read while the fragment has no view throws from viewLifecycleOwner
        // before createBinding runs.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        return createBinding().also { created ->
            binding = created
            // One observer is added per created binding, on the view's lifecycle rather than the
            // fragment's, which outlives the view.
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    onViewDestroyed(binding)
                    binding = null
                }
            })
        }
    }
}

/**
 * fragmentViewBinding is this same delegate with no destroy callback.
 */
fun <T : Any> Fragment.viewBinding(
    onViewDestroyed: (T?) -> Unit = {},
    createBinding: () -> T,
): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(this, onViewDestroyed, createBinding)

fun <T : Any> Fragment.fragmentViewBinding(createBinding: () -> T): FragmentViewBindingDelegate<T> =
    viewBinding(createBinding = createBinding)
