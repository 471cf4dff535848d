/*
 * Keeps a linked field to one character and moves focus as its text changes: afterTextChanged
 * sends focus to the next field when text is present, or back to the previous one when the field
 * empties.
 */
package app.gohere.core.helpers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class LinkWatcher(
        private val edit: EditText,
        private val nextField: EditText?,
        private val previousField: EditText?
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (editable.toString().isNotEmpty()) {
            nextField?.requestFocus()
            nextField?.let { EditTextLinker.placeCursorAtEnd(it) }
        } else {
            previousField?.requestFocus()
            previousField?.let { EditTextLinker.placeCursorAtEnd(it) }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Keep only the last typed character.
        if (s.length >= 2) {
            // Typing 7 into a field holding 3 gives 37, and only 7 is kept.
            val digit = s.toString().substring(s.length - 1, s.length)
            edit.setText(digit)
            EditTextLinker.placeCursorAtEnd(edit)
        }
    }
}
