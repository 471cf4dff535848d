/*
 * Shows a bottom sheet with two navigation actions, a logout button and a version label. The two
 * navigation buttons call HomeActivity methods and then dismiss the sheet. Logout goes through
 * MoreMenuViewModel, and its result event either restarts the activity on the Home tab and
 * dismisses, or shows an error toast. The logout button shows or hides as the view model's
 * userLoggedIn value changes. The hosting activity must be HomeActivity, because every action
 * casts to it.
 */
package app.gohere.core.ui.more.menu

import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.pm.PackageInfoCompat
import app.gohere.core.AppStrings
import app.gohere.core.Layouts
import app.gohere.core.databinding.DialogMoreMenuBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.getPackageInfo2
import app.gohere.core.extensions.restartActivity
import app.gohere.core.extensions.showToastResource
import app.gohere.core.navigation.MainNavigationTab
import app.gohere.core.ui.home.HomeActivity
import app.gohere.core.ui.utils.observeEvent
import app.gohere.core.ui.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreMenuDialog : BottomSheetDialogFragment(), KoinScopeOwner {

    private val binding by viewBinding { DialogMoreMenuBinding.bind(requireView()) }
    /**
     * The cast runs on every access and throws ClassCastException if the sheet is hosted by any
     * other activity.
     */
    private val homeActivity get() = requireActivity() as HomeActivity

    private val viewModel by viewModel<MoreMenuViewModel>()

    /**
     * The layout is inflated here, and the binding delegate later binds to this returned view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(Layouts.dialogMoreMenu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            firstButton.setOnClickListener { onFirstActionClick(it) }
            primaryButton.setOnClickListener { onSecondActionClick(it) }
            logoutButton.setOnClickListener { onLogoutClick(it) }
        }

        bindVersionInfo()

        observeViewModel()
    }

    private fun observeViewModel() {
        // Both observers use viewLifecycleOwner, so they stop receiving updates when the sheet's
        // view is destroyed.
        viewModel.loggedIn.observeEvent(viewLifecycleOwner, ::handleLogoutResult)
        viewModel.userLoggedIn.observe(viewLifecycleOwner, ::updateLogoutVisibility)
    }

    /**
     * On success the activity restarts, the Home tab is selected and the sheet closes; otherwise
     * the sheet stays open and a logout error toast is shown.
     */
    private fun handleLogoutResult(isLoggedOut: Boolean) {
        if (isLoggedOut) {
            homeActivity.restartActivity()
            homeActivity.selectBottomNavItem(MainNavigationTab.Home)
            dismiss()
        } else {
            showToastResource(AppStrings.logoutError)
        }
    }

    private fun onFirstActionClick(view: View) {
        performFirstAction()
    }

    private fun onSecondActionClick(view: View) {
        performSecondAction()
    }

    private fun onLogoutClick(view: View) {
        viewModel.logout()
    }

    /**
     * Navigation is requested on the activity first, and the sheet is closed afterwards.
     */
    private fun performFirstAction() {
        homeActivity.navigateBack()
        this.dismiss()
    }

    private fun performSecondAction() {
        homeActivity.navigateToSettings()
        this.dismiss()
    }

    private fun bindVersionInfo() {
        val pInfo: PackageInfo = requireContext().getPackageInfo2()

        // PackageInfoCompat returns the full long version code on every API level, combining the
        // major and minor parts where the platform has both.
        val longVersionCode = PackageInfoCompat.getLongVersionCode(pInfo)
        val versionName = pInfo.versionName

        val apiVersion = "production"

        // The format string receives four arguments in this order: version name (which PackageInfo
        // allows to be null), long version code, the fixed "production" label and the package name
        // text.
        binding.labelText.text = getString(
            AppStrings.versionInfo,
            versionName,
            longVersionCode,
            apiVersion,
            "app.gohere.app",
        )
    }

    private fun updateLogoutVisibility(isVisible: Boolean) {
        // GONE also removes the button's layout space, so the sheet shrinks when the user is
        // logged out.
        binding.logoutButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    companion object
}
