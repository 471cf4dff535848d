/*
 * Bottom sheet that offers camera or gallery: it inflates a two-button layout and wires the
 * positive button to openCamera and the negative one to openGallery before setting it as content.
 */
package app.gohere.core.ui.common.widgets

import android.content.Context
import android.view.View
import app.gohere.core.databinding.PositiveNegativeBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

public class ImageSourceDialog(context: Context, openCamera: () -> Unit, openGallery: () -> Unit) : BottomSheetDialog(context) {
    init {
        val binding = PositiveNegativeBinding.inflate(layoutInflater)
        binding.positiveButton.setOnClickListener(onCameraClicked(openCamera))
        binding.negativeButton.setOnClickListener(onGalleryClicked(openGallery))
        setContentView(binding.root)
    }

    /**
     * dismiss runs before the callback, so the sheet is already closing when the camera or gallery
     * flow starts.
     */
    private fun onCameraClicked(openCamera: () -> Unit): View.OnClickListener = View.OnClickListener { dismiss(); openCamera() }

    private fun onGalleryClicked(openGallery: () -> Unit): View.OnClickListener = View.OnClickListener { dismiss(); openGallery() }
}
