/*
 * Chains EditText fields so focus and cursor follow typing and deletion. linkFields gives one
 * field three listeners: touch keeps the cursor at the end, backspace in an empty field steps back
 * to the previous field, and a LinkWatcher moves focus on each text change. Each field needs its
 * own call with its neighbours.
 */
package app.gohere.core.helpers

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

object EditTextLinker {

    private fun moveCursorToEnd(text: EditText) {
        text.setSelection(text.text.length)
    }

    // On backspace in an empty field, focus moves back to the previous field.
    private fun handleBackspace(previousField: EditText?, view: View, keyCode: Int, event: KeyEvent): Boolean {
        if ((keyCode == KeyEvent.KEYCODE_DEL) && ((view as EditText).text.isEmpty())) {
            previousField?.requestFocus()
            previousField?.let { moveCursorToEnd(it) }
        }
        return false
    }

    private fun handleTouch(text: EditText, view: View, event: MotionEvent): Boolean {
        // Runs the field's normal touch handling, then moves the cursor to the end; returning true
        // marks the event consumed.
        text.onTouchEvent(event)
        moveCursorToEnd(text)
        return true
    }

    fun placeCursorAtEnd(text: EditText) {
        moveCursorToEnd(text)
    }

    fun linkFields(
            edit: EditText,
            previousField: EditText? = null,
            nextField: EditText? = null
    ) {
        edit.setOnTouchListener { view, event -> handleTouch(edit, view, event) }
        edit.setOnKeyListener { view, keyCode, event -> handleBackspace(previousField, view, keyCode, event) }
        edit.addTextChangedListener(
                LinkWatcher(
                        edit,
                        nextField,
                        previousField
                )
        )
    }
}
