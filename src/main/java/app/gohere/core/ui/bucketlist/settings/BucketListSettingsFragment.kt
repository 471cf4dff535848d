/*
 * Shows a dialog-styled settings screen for one bucket list, whose ID comes from the fragment
 * arguments and is also passed to the ViewModel. The ViewModel's bucket list stream fills the
 * action text with the localized name. Its message events become toasts, and its close event
 * dismisses the dialog and then sends a back press to the host activity. Deletion goes through a
 * confirmation alert before it reaches the ViewModel, and editing opens a child create dialog for
 * the same ID.
 */
package app.gohere.core.ui.bucketlist.settings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.gohere.core.AppStrings
import app.gohere.core.AppStyles
import app.gohere.core.Layouts
import app.gohere.core.databinding.DialogBucketListSettingsBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.showToastResource
import app.gohere.core.model.BucketListInfo
import app.gohere.core.ui.bucketlist.create.CreateBucketListDialog
import app.gohere.core.ui.utils.observeEvent
import app.gohere.core.ui.utils.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dev.chrisbanes.insetter.applyInsetter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BucketListSettingsFragment : DialogFragment(Layouts.BUCKET_LIST_SETTINGS), KoinScopeOwner {

    private val binding by viewBinding { DialogBucketListSettingsBinding.bind(requireView()) }

    private val bucketListId: String by lazy {
        // The `!!` throws if the argument is absent, so instances must be built with
        // createWithBucketListId.
        requireArguments().getString(KEY_BUCKET_LIST_ID)!!
    }

    /**
     * Koin passes the ID into the ViewModel constructor, so the ViewModel observes and deletes
     * exactly this list.
     */
    private val viewModel: BucketListSettingsViewModel by viewModel(
        parameters = { parametersOf(bucketListId) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views are set up here rather than earlier because the binding calls requireView, which
        // only succeeds once the view exists.
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    override fun getTheme(): Int {
        return AppStyles.DIALOG
    }

    private fun setupViews() {
        // Pad the app bar by the status bar insets
        binding.appbarLayout.applyInsetter {
            type(false, false, true) {
                padding()
            }
        }
        binding.toolbar.setNavigationOnClickListener { onCloseClicked(it) }
        // The back button starts editing and the header text starts deletion; only these
        // assignments route the clicks, whatever the view names suggest.
        binding.backButton.setOnClickListener { onEditClicked(it) }
        binding.headerText.setOnClickListener { onDeleteClicked(it) }
    }

    private fun observeViewModel() {
        // Observers bind to viewLifecycleOwner so they detach with the view, not the fragment.
        viewModel.bucketList.observe(viewLifecycleOwner, ::bindBucketName)
        viewModel.messageEvent.observeEvent(viewLifecycleOwner, ::showMessage)
        viewModel.closeEvent.observeEvent(viewLifecycleOwner) { onSettingsSaved() }
    }

    private fun bindBucketName(bucketList: BucketListInfo) {
        val displayName = bucketList.getLocalizedName(requireContext())
        binding.actionText.text = displayName
    }

    private fun showMessage(messageRes: Int) {
        showToastResource(messageRes)
    }

    private fun onSettingsSaved() {
        // The dismissal removes the dialog first, then the back press lets the activity handle
        // leaving the screen underneath.
        dismiss()
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun showDeleteDialog() {
        // Only the positive button reaches the ViewModel; the negative button has a null listener
        // and just closes the alert.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(AppStrings.P)
            .setMessage(AppStrings.W0)
            .setPositiveButton(AppStrings.M0) { _, _ ->
                viewModel.deleteBucketList()
            }
            .setNegativeButton(AppStrings.s, null)
            .show()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onEditClicked(view: View) {
        openCreateDialog()
    }

    private fun onDeleteClicked(view: View) {
        showDeleteDialog()
    }

    private fun openCreateDialog() {
        // Using childFragmentManager makes this fragment own the create dialog, so the create
        // dialog goes away together with it.
        CreateBucketListDialog.newInstance(bucketListId)
            .show(childFragmentManager, "BucketListCreateDialogFragment")
    }

    companion object Factory {
        fun createWithBucketListId(bucketListId: String): BucketListSettingsFragment {
            return BucketListSettingsFragment().apply {
                // Keeping the ID in the arguments bundle lets it survive fragment recreation,
                // which a plain field would not.
                arguments = bundleOf(KEY_BUCKET_LIST_ID to bucketListId)
            }
        }

        private const val KEY_BUCKET_LIST_ID = "key_bucket_list_id"
    }
}
