/*
 * Dialog that saves one place into bucket lists. newInstance puts the PlaceWithImage under
 * "key_place", and the dialog reads it lazily to build a SavePlaceViewModel. It hosts a
 * SaveToBucketListFragment in its container, and that child fragment uses the same view model.
 * Save clicks go to the view model. The observer on saveState shows toasts, swaps the progress bar
 * and the save button, and closes the dialog when the save succeeds. The create-list button opens
 * a CreateBucketListDialog on the child fragment manager.
 */
package app.gohere.core.ui.bucketlist.saveplace

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commit
import app.gohere.core.AppStrings
import app.gohere.core.AppStyles
import app.gohere.core.Layouts
import app.gohere.core.databinding.DialogSavePlaceToBucketListBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.showToastResource
import app.gohere.core.model.PlaceWithImage
import app.gohere.core.model.Resource
import app.gohere.core.model.isLoading
import app.gohere.core.ui.bucketlist.create.CreateBucketListDialog
import app.gohere.core.ui.utils.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SavePlaceDialogFragment :
    DialogFragment(Layouts.dialog_save_place_to_bucket_list),
    KoinScopeOwner {

    /**
     * This needs arguments set by newInstance; a missing "key_place" entry makes the not-null
     * assertion throw on first access.
     */
    private val placeWithImage: PlaceWithImage by lazy {
        requireArguments().getParcelable<PlaceWithImage>("key_place")!!
    }

    /**
     * The view model is built from the place argument, so the arguments must exist before
     * viewModel is first accessed in onViewCreated.
     */
    val viewModel: SavePlaceViewModel by viewModel { parametersOf(placeWithImage) }

    private val binding by viewBinding { DialogSavePlaceToBucketListBinding.bind(requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child is added only on first creation; after recreation the fragment manager
        // restores it, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                setReorderingAllowed(true)
                add(
                    binding.container.id,
                    SaveToBucketListFragment::class.java,
                    SaveToBucketListFragment.createArguments(placeWithImage),
                    null
                )
            }
        }
        setupViews()
        observeViewModel()
    }

    override fun getTheme(): Int = AppStyles.SavePlaceDialogTheme

    private fun setupViews() {
        with(binding) {
            // The app bar takes the status bar inset as padding, and the root takes only the
            // bottom navigation bar inset.
            appBar.applyInsetter {
                type(statusBars = true) {
                    padding()
                }
            }
            root.applyInsetter {
                type(navigationBars = true) {
                    padding(false, false, false, true)
                }
            }
            toolbar.setNavigationOnClickListener { dismiss() }
            createList.setOnClickListener {
                CreateBucketListDialog().show(childFragmentManager, "BucketListCreateDialogFragment")
            }
            save.setOnClickListener { viewModel.save() }
        }
    }

    private fun observeViewModel() {
        viewModel.saveState.observe(viewLifecycleOwner) { resource ->
            if (resource is Resource.Failure) {
                showToastResource(AppStrings.bucket_list_save_failed)
                viewModel.resetSaveState()
            }
            if (resource is Resource.Success) {
                // A positive success value is used as a string resource id for the toast; a value
                // of 0 skips both the toast and the reset, but the dialog still dismisses.
                if (resource.value > 0) {
                    showToastResource(resource.value)
                    viewModel.resetSaveState()
                }
                dismiss()
            }
            // While loading, the progress bar replaces the save button so it cannot be pressed
            // twice.
            binding.progress.isVisible = resource.isLoading()
            binding.save.isVisible = !resource.isLoading()
        }
        viewModel.saveEnabled.observe(viewLifecycleOwner, binding.save::setEnabled)
    }

    companion object {
        fun newInstance(placeWithImage: PlaceWithImage): SavePlaceDialogFragment =
            SavePlaceDialogFragment().apply {
                arguments = bundleOf("key_place" to placeWithImage)
            }
    }
}
