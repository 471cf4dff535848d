package app.gohere.core.ui.reviews

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.StandIn
import app.gohere.core.model.Resource
import app.gohere.core.network.ReviewApi
import app.gohere.core.repositories.AuthRepository
import app.gohere.core.repositories.pagingsource.ReviewPagingSource
import app.gohere.core.ui.reviews.create.CreateReviewViewModel
import app.gohere.core.ui.reviews.create.data.NewReview
import app.gohere.core.ui.reviews.create.data.ReviewSource
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A new review with a photo from the device: the photo is uploaded, then the review is saved on
 * the backend stand-in with it.
 */
@RunWith(RobolectricTestRunner::class)
class CreateReviewTest {
    @Test
    fun aReviewWithAPhotoIsSaved() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val reviewApi = StandIn.get<ReviewApi>()
        runBlocking { StandIn.get<AuthRepository>().signUpWithEmail("tess@example.com", "Tess", "Vos", "secret-123").getOrThrow() }
        val place = runBlocking {
            (ReviewPagingSource(reviewApi).load(PagingSource.LoadParams.Refresh(null, 1, false)) as PagingSource.LoadResult.Page).data.first().place
        }
        val photo = File(context.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        val viewModel = StandIn.get<CreateReviewViewModel>(ReviewSource.NewFromPlace(place, 4))
        viewModel.addImageUri(Uri.fromFile(photo).toString())
        viewModel.setText("Quiet terrace, good coffee.")
        viewModel.submit()
        StandIn.awaitUntil { viewModel.events.value !is Resource.Loading }

        val review = (viewModel.events.value as Resource.Success<NewReview>).value.review
        val saved = runBlocking { reviewApi.getReview(review.id) }
        assertEquals(listOf(place.id, "Quiet terrace, good coffee.", 4, 1), listOf(saved.place.id, saved.text, saved.rating, saved.images.size))
    }

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
