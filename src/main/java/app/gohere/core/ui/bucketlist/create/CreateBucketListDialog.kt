/*
 * Shows a dialog for naming a bucket list: a new one, or an existing one to rename when a list id
 * is passed in the arguments. Each edit is fed to the view model, whose non-blank flag enables the
 * submit button, and submit asks the view model to save. The loaded list prefills the name once. A
 * successful save shows the returned message and closes the dialog.
 */
package app.gohere.core.ui.bucketlist.create

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.gohere.core.AppStrings
import app.gohere.core.Layouts
import app.gohere.core.databinding.DialogCreateBucketListBinding
import app.gohere.core.extensions.bindActivationState
import app.gohere.core.extensions.showToastResource
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.model.BucketList
import app.gohere.core.model.Resource
import app.gohere.core.model.isEmptyLoading
import app.gohere.core.model.isFailure
import app.gohere.core.ui.utils.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class CreateBucketListDialog : DialogFragment(Layouts.CREATE_BUCKET_LIST), KoinScopeOwner {

    // The text watcher is detached when the binding is released
    private val binding by viewBinding(
        { binding: DialogCreateBucketListBinding? -> binding?.listName?.removeTextChangedListener(nameWatcher) }
    ) { DialogCreateBucketListBinding.bind(requireView()) }
    /**
     * The list id from newInstance is handed to the view model's constructor. Without arguments it
     * is null and the view model creates a new list instead of updating one.
     */
    private val viewModel: CreateBucketListViewModel by viewModel {
        parametersOf(arguments?.getString("list_id_key"))
    }

    /**
     * Kept in a field so the binding release callback can remove the same listener instance that
     * setupNameInput attached.
     */
    private var nameWatcher: TextWatcher? = null

    /**
     * Guards the one-time prefill so that later list emissions do not overwrite what the user has
     * typed.
     */
    private var isNameShown = false

    companion object {
        fun newInstance(listId: String): CreateBucketListDialog {
            return CreateBucketListDialog().apply {
                arguments = bundleOf(
                    "list_id_key" to listId
                )
            }
        }
    }

    /**
     * Hides the content and shows the progress bar while the state is an empty loading one. A
     * success carries a string resource id, such as the created or updated message, which is
     * toasted before the dialog closes.
     */
    private fun renderState(state: Resource<*>) {
        binding.content.isInvisible = state.isEmptyLoading
        binding.progress.isVisible = state.isEmptyLoading
        if (state.isFailure) {
            showToastResource(AppStrings.ERROR_GENERIC)
        }
        if (state is Resource.Success<*>) {
            showToastResource(state.value as Int)
            dismiss()
        }
    }

    private fun renderName (isEnabled: Boolean) {
        binding.submitButton.isEnabled = isEnabled
    }

    /**
     * Sets the edit message on every emission, but prefills the name only the first time. When the
     * state carries no BucketList value, a generic error is shown and the dialog closes.
     */
    private fun renderListName(state: Resource<*>) {
        val bucket = state.value as BucketList?
        if (bucket != null) {
            if (!isNameShown) {
                // setText fires the text watcher, so the prefilled name also reaches the view
                // model and enables the submit button if it is not blank.
                binding.listName.setText(bucket.getLocalizedName(requireContext()))
                isNameShown = true
            }
            binding.messageText.setText(AppStrings.MESSAGE_EDIT_LIST)
        } else {
            showToastResource(AppStrings.ERROR_GENERIC)
            dismiss()
        }
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    private fun onCancelClicked(view: View) = dismiss()

    private fun onSaveClicked(view: View) = viewModel.save()

    private fun setupNameInput() = with (binding) {
        listNameInputLayout.bindActivationState()
        nameWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                editable?.toString()?.let(viewModel::setName)
            }
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // ignored
            }
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // ignored
            }
        }.also { listName.addTextChangedListener(it) }
        closeButton.setOnClickListener(::onDismissClicked)
        cancelButton.setOnClickListener(::onCancelClicked)
        submitButton.setOnClickListener(::onSaveClicked)
    }

    private fun observeViewModel() = with (viewModel) {
        name.observe(this@CreateBucketListDialog.viewLifecycleOwner, ::renderName)
        result.observe(viewLifecycleOwner, ::renderState)
        bucket.observe(viewLifecycleOwner, ::renderListName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore the EditText brings back its own text, so the prefill is skipped and the
        // restored input is kept.
        isNameShown = isNameShown || savedInstanceState != null
        requireDialog().window?.decorView?.let {
            it.applyInsetter {
                type(true) {
                    this@applyInsetter.consume(true)
                }
            }
        }
        setupNameInput()
        observeViewModel()
    }
}
