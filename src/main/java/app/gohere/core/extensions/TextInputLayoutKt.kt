package app.gohere.core.extensions

import android.text.Editable
import android.text.TextWatcher
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.bindActivationState() {
    val editText = checkNotNull(editText) { "No (TextInput)EditText set on TextInputLayout: $this" }

    // Sets the initial state, because the listeners below fire only on later changes.
    isActivated = isActiveState(hasFocus(), editText.text)

    // Replaces any focus listener already set on the EditText.
    editText.setOnFocusChangeListener { view, hasFocus ->
        isActivated = isActiveState(hasFocus, editText.text)
    }

    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

        override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

        override fun afterTextChanged(editable: Editable?) {
            // A null editable leaves the state as it is.
            editable?.toString()?.let { isActivated = isActiveState(editText.hasFocus(), it) }
        }
    })
}

/**
 *  a [TextInputLayout] is active as soon as it has a focus or
 *  if there is some input in the associated [TextInputEditText]
 */
private fun isActiveState(hasFocus: Boolean, sequence: CharSequence) =
    hasFocus || sequence.isNotEmpty()

/**
 * Clears the layout's error as soon as the user types again.
 */
fun TextInputLayout.clearErrorOnTyping() {
    editText?.doAfterTextChanged { error = null }
}
