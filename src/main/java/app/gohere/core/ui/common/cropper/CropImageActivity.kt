/*
 * Reads a CropImageInput from the launching intent, sets the crop view's shape from it, and
 * returns the cropped image's Uri as the result data. Loading and cropping run asynchronously. The
 * completion listener sets RESULT_OK only on success and always finishes the activity.
 */
package app.gohere.core.ui.common.cropper

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import app.gohere.core.databinding.CropBinding
import com.canhub.cropper.CropImageView

/**
 * Shows the picture in a crop view; the primary button returns the cropped picture, the secondary
 * one cancels.
 */
class CropImageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // requireNotNull throws when the intent lacks EXTRA_INPUT, so the activity cannot start
        // without it.
        val input = requireNotNull(IntentCompat.getParcelableExtra(intent, EXTRA_INPUT, CropImageInput::class.java))

        with(binding.cropImageView) {
            // A circle crop keeps a square frame, so the result fits a round avatar.
            if (input.shape == CropShape.Circle) {
                cropShape = CropImageView.CropShape.OVAL
                setAspectRatio(1, 1)
                setFixedAspectRatio(true)
            } else {
                cropShape = CropImageView.CropShape.RECTANGLE
            }
            setOnCropImageCompleteListener { _, result ->
                if (result.isSuccessful) setResult(RESULT_OK, Intent().setData(result.uriContent))
                // The activity finishes on failure too; with no result set, the caller receives
                // RESULT_CANCELED.
                finish()
            }
            // The image is loaded only on a fresh start, not after recreation with saved state.
            if (savedInstanceState == null) setImageUriAsync(input.uri)
        }
        binding.primaryFab.setOnClickListener { binding.cropImageView.croppedImageAsync() }
        binding.secondaryFab.setOnClickListener { finish() }
    }

    companion object {
        const val EXTRA_INPUT = "extra_crop_input"
    }
}
