/*
 * Text helpers that work together through a view tag: setTextIfChanged sets the tag to true while
 * it writes, and listeners added by addTextChangeListener skip callbacks during that time.
 * setAnnotatedLinks turns annotation spans with the key link into clickable URLSpans through a
 * caller-supplied resolver.
 */
package app.gohere.core.extensions

import android.text.Annotation
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.URLSpan
import android.widget.EditText
import android.widget.TextView
import app.gohere.core.R
import me.saket.bettermovementmethod.BetterLinkMovementMethod

fun TextView.addTextChangeListener(action: (Editable?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Skip changes made by setTextIfChanged
            if ((getTag(R.id.idTextWatcherForInstanceSharing) as? Boolean) != true) {
                action(editable)
            }
        }

        override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

        override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
    })
}

fun TextView.setAnnotatedLinks(
    text: CharSequence?,
    linkResolver: (String) -> String
) {
    // Null or empty text returns early, leaving the view's text and movement method unchanged.
    if (text.isNullOrEmpty()) {
        return
    }

    val spanned = if (text is Spanned) text else SpannedString(text)
    val spans = spanned.getSpans(0, spanned.length, Annotation::class.java)

    if (spans.isEmpty()) {
        return
    }

    // The copy keeps the annotation spans and accepts new ones; start and end are read from the
    // original, which has the same offsets.
    val builder = SpannableString(spanned)

    for (annotation in spans) {
        // Only the link key is accepted; any other annotation key throws.
        when (annotation.key) {
            "link" -> {
                val link = annotation.value
                val url = linkResolver(link)

                builder.setSpan(
                    URLSpan(url),
                    spanned.getSpanStart(annotation),
                    spanned.getSpanEnd(annotation),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            else -> throw IllegalArgumentException("Unsupported annotation: ${annotation.key}=${annotation.value}")
        }
    }

    // The movement method makes the URL spans clickable, and the text is assigned last so the new
    // spans are shown.
    movementMethod = BetterLinkMovementMethod.getInstance()
    this.text = builder
}

fun TextView.resolveAnnotatedLinks(linkResolver: (String) -> String) =
    setAnnotatedLinks(this.text, linkResolver)

fun EditText.setTextIfChanged(text: CharSequence) {
    // The comparison is on plain strings, so text that differs only in spans is not rewritten.
    if (text != this.text.toString()) {
        this.setTag(R.id.idTextWatcherForInstanceSharing, true)
        setText(text)
        // The cursor is placed at the end of the new text.
        setSelection(text.length)
        this.setTag(R.id.idTextWatcherForInstanceSharing, false)
    }
}
