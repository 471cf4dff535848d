/*
 * Supplies a fixed set of eight sample ReviewItem values whose reviews share the same place, user
 * and trailing value 8 but differ in body text, image count, locale and item flags. The first
 * pairs an HTML body (anchor tags and CRLF breaks) with both flags false. The next three vary
 * images (five, one, none), with expanded or showBottomDivider set. The fifth relies on ReviewItem
 * defaults. The three French ones go from no Translation to a Translation followed by false, then
 * true.
 */
package app.gohere.core.ui.reviews.place

import app.gohere.core.model.Image
import app.gohere.core.model.Place
import app.gohere.core.model.Review
import app.gohere.core.model.Translation
import app.gohere.core.model.User
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Holds no state; an instance exists only to call createSamples.
 */
class ReviewSamples {
    /**
     * Every element is built as soon as sequenceOf is called, not lazily. Each call creates fresh
     * random UUID ids and current Date values, so matching items by id across two calls finds no
     * pairs.
     */
    fun createSamples(): Sequence<ReviewItem> {
        // Indexes 0 to 4 are English reviews. Indexes 5 to 7 are French, and only indexes 6 and 7
        // carry a Translation, so code that picks samples by position depends on this order.
        return sequenceOf(
            ReviewItem(
                Review(
                    UUID.randomUUID().toString(),
                    Place.sample(),
                    User.sample,
                    emptyList(),
                    Date(),
                    "<a href=\"https://sampleapp.example\">SampleApp</a> Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scrambled it to make a type specimen book.\r\n\r\n<a href=\"\">Read more</a>",
                    Locale.ENGLISH,
                    8
                ),
                showBottomDivider = false,
                expanded = false,
            ),

            ReviewItem(
                Review(
                    UUID.randomUUID().toString(),
                    Place.sample(),
                    User.sample,
                    (1..5).map { Image(url = "", ratio = 1.0) },
                    Date(),
                    "Example of an english review.",
                    Locale.ENGLISH,
                    8
                ),
                showBottomDivider = false,
                expanded = false,
            ),

            ReviewItem(
                Review(
                    UUID.randomUUID().toString(),
                    Place.sample(),
                    User.sample,
                    listOf(Image(url = "", ratio = 1.0)),
                    Date(),
                    "Example of an english review.",
                    Locale.ENGLISH,
                    8
                ),
                showBottomDivider = false,
                expanded = true,
            ),

            ReviewItem(
                Review(
                    UUID.randomUUID().toString(),
                    Place.sample(),
                    User.sample,
                    emptyList(),
                    Date(),
                    "Example of an english review.",
                    Locale.ENGLISH,
                    8
                ),
                showBottomDivider = true,
                expanded = false,
            ),

            ReviewItem(
                Review(
                    UUID.randomUUID().toString(),
                    Place.sample(),
                    User.sample,
                    emptyList(),
                    Date(),
                    "Example of an english review.",
                    Locale.ENGLISH,
                    8
                )
            ),

            ReviewItem(
                Review(
                    UUID.randomUUID().toString(),
                    Place.sample(),
                    User.sample,
                    emptyList(),
                    Date(),
                    "Exemple d'une critique en français.",
                    Locale.FRENCH,
                    8
                )
            ),

            ReviewItem(
                Review(
                    UUID.randomUUID().toString(),
                    Place.sample(),
                    User.sample,
                    emptyList(),
                    Date(),
                    "Exemple d'une critique en français.",
                    Locale.FRENCH,
                    8
                ),
                Translation("Example of a french review.", "French"), false
            ),

            ReviewItem(
                Review(
                    UUID.randomUUID().toString(),
                    Place.sample(),
                    User.sample,
                    emptyList(),
                    Date(),
                    "Exemple d'une critique en français.",
                    Locale.FRENCH,
                    8
                ),
                Translation("Example of a french review.", "French"), true
            ),
        )
    }
}
