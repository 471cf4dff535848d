/*
 * Signs up a new user and takes an existing place from the first review on ReviewPagingSource's
 * first page. It then opens CreateReviewActivity with a NewFromPlace source rated 4. The first
 * test taps the fourth star, adds a small PNG through the fragment's own view model, enters text,
 * submits, and reads the saved review back through ReviewApi. The second test recreates the
 * activity after a tap and checks that the rating survives.
 */
package app.gohere.core.ui.reviews

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.ResourceIds
import app.gohere.core.StandIn
import app.gohere.core.databinding.FragmentCreateReviewBinding
import app.gohere.core.model.Resource
import app.gohere.core.network.ReviewApi
import app.gohere.core.repositories.AuthRepository
import app.gohere.core.repositories.pagingsource.ReviewPagingSource
import app.gohere.core.ui.reviews.create.CreateReviewActivity
import app.gohere.core.ui.reviews.create.CreateReviewFragment
import app.gohere.core.ui.reviews.create.CreateReviewViewModel
import app.gohere.core.ui.reviews.create.data.NewReview
import app.gohere.core.ui.reviews.create.data.ReviewSource
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A new review from a place's 2nd star: the form shows the rating, a tap on its 4th star changes it, a photo from the
 * device is uploaded, then the review is saved on the backend stand-in with the rating in half stars.
 */
@RunWith(RobolectricTestRunner::class)
class CreateReviewTest {
    @Test
    fun aReviewWithATappedRatingAndAPhotoIsSaved() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val reviewApi = StandIn.get<ReviewApi>()
        // A newly signed-up user has no review of the place yet; getOrThrow fails the test if
        // sign-up fails.
        runBlocking { StandIn.get<AuthRepository>().signUpWithEmail("tess@example.com", "Tess", "Vos", "secret-123").getOrThrow() }
        // A Refresh with a null key and a load size of 1 asks for the first page; the cast fails
        // the test on an error result.
        val place = runBlocking {
            (ReviewPagingSource(reviewApi).load(PagingSource.LoadParams.Refresh(null, 1, false)) as PagingSource.LoadResult.Page).data.first().place
        }
        // A real 4x4 image compressed to PNG in the cache dir, so the upload sends a non-empty
        // file.
        val photo = File(context.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        // the form as the place detail's 2nd star opens it
        val intent = Intent(context, CreateReviewActivity::class.java).putExtras(CreateReviewActivity.createArgs(ReviewSource.NewFromPlace(place, 4)))
        // setup() takes the activity to resumed, so the fragment found by its tag already has a
        // view.
        val form = Robolectric.buildActivity(CreateReviewActivity::class.java, intent).setup().get()
            .supportFragmentManager.findFragmentByTag("CreateReviewFragment") as CreateReviewFragment
        // bind wraps the fragment's existing view and inflates nothing new.
        val binding = FragmentCreateReviewBinding.bind(form.requireView())
        // Ratings count half stars: the 2nd star passed in the intent reads as 4.
        assertEquals(4, binding.ratingView.ratingValue)
        binding.ratingView.findViewById<View>(ResourceIds.iconFourth).performClick()
        // The 4th star is 4 × 2 = 8 half stars.
        assertEquals(8, binding.ratingView.ratingValue)

        // viewModel is a delegated property, so its backing field is viewModel$delegate; reading
        // that Lazy's value gives the fragment's own instance, not a new one from the graph.
        @Suppress("UNCHECKED_CAST")
        val viewModel = (CreateReviewFragment::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }
            .get(form) as Lazy<CreateReviewViewModel>).value
        // The photo is passed as a file URI string.
        viewModel.addImageUri(Uri.fromFile(photo).toString())
        binding.reviewContentEditText.setText("Quiet terrace, good coffee.")
        binding.addReview.performClick()
        // The wait ends on any state other than Loading; a failure then fails the cast below.
        StandIn.awaitUntil { viewModel.events.value !is Resource.Loading }

        val review = (viewModel.events.value as Resource.Success<NewReview>).value.review
        val saved = runBlocking { reviewApi.getReview(review.id) }
        // The stored rating is 8, the same half-star value, and the review has one image, the
        // uploaded photo.
        assertEquals(listOf(place.id, "Quiet terrace, good coffee.", 8, 1), listOf(saved.place.id, saved.text, saved.rating, saved.images.size))
    }

    @Test
    fun theFormKeepsItsRatingWhenTheActivityIsRecreated() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // No sign-up here; the place is only needed to build the intent.
        val place = runBlocking {
            (ReviewPagingSource(StandIn.get<ReviewApi>()).load(PagingSource.LoadParams.Refresh(null, 1, false)) as PagingSource.LoadResult.Page).data.first().place
        }
        val intent = Intent(context, CreateReviewActivity::class.java).putExtras(CreateReviewActivity.createArgs(ReviewSource.NewFromPlace(place, 4)))
        val controller = Robolectric.buildActivity(CreateReviewActivity::class.java, intent).setup()
        // Looks the fragment up again on every call, because recreate() replaces the activity, its
        // fragment and their views.
        fun ratingView() = FragmentCreateReviewBinding.bind(controller.get().supportFragmentManager.findFragmentByTag("CreateReviewFragment")!!.requireView()).ratingView
        ratingView().findViewById<View>(ResourceIds.iconFourth).performClick()

        // Destroys and rebuilds the activity with its saved instance state, as on a configuration
        // change.
        controller.recreate()

        // Still 8: the tapped rating, not the 4 from the intent.
        assertEquals(8, ratingView().ratingValue)
    }

    @After
    fun closeGraph() = StandIn.closeGraph()

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
