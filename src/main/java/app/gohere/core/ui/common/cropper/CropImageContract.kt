/*
 * Launches the crop screen for an activity result. createIntent packs the picture and the outline
 * into one Parcelable extra, and parseResult turns the returned code and intent back into a Uri.
 */
package app.gohere.core.ui.common.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import kotlinx.parcelize.Parcelize

/**
 * The picture to crop and the outline to crop it to.
 */
@Parcelize
data class CropImageInput(val uri: Uri, val shape: CropShape) : Parcelable

/**
 * Opens [CropImageActivity] on the input; the result is the cropped picture, or null when the
 * user cancelled.
 */
class CropImageContract : ActivityResultContract<CropImageInput, Uri?>() {
    override fun createIntent(context: Context, input: CropImageInput): Intent =
        Intent(context, CropImageActivity::class.java).putExtra(CropImageActivity.EXTRA_INPUT, input)

    /**
     * Any code other than RESULT_OK gives null, and so does RESULT_OK with no intent. The crop
     * activity must therefore put the cropped Uri in the result intent's data.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}
