package app.gohere.core.extensions

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * A variant of def of NavHostFragment.findNavController that does not crash, allows to test
 * [getNavController()] != null if a fragment is "available"
 */
fun Fragment.getNavController(): NavController? =
    runCatching {
        // findNavController throws when no NavController is found, and that exception becomes null
        // here.
        NavHostFragment.findNavController(this)
    }.getOrNull()


fun Fragment.showToastResource(@StringRes messageRes: Int, duration: Int = Toast.LENGTH_SHORT) {
    // requireContext throws when the fragment is not attached, so call these only while it is
    // attached.
    requireContext().showToastResource(messageRes, duration)
}

fun Fragment.showToastMessage(text: String, duration: Int = Toast.LENGTH_SHORT) {
    requireContext().showToastMessage(text, duration)
}
