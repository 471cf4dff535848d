package app.gohere.core.ui.common.cropper

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

/**
 * Opens the cropper on [CropImageInput.uri]; the result is the cropped image, or null when the
 * crop was cancelled or failed. A circle is cropped from a square.
 */
class CropImageContract : ActivityResultContract<CropImageInput, Uri?>() {
    private val cropper = com.canhub.cropper.CropImageContract()

    override fun createIntent(context: Context, input: CropImageInput): Intent {
        val options = CropImageOptions()
        if (input.shape == CropShape.Circle) {
            options.cropShape = CropImageView.CropShape.OVAL
            options.fixAspectRatio = true
        }
        return cropper.createIntent(context, CropImageContractOptions(input.uri, options))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        cropper.parseResult(resultCode, intent).takeIf { it.isSuccessful }?.uriContent
}
