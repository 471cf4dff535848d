/*
 * View helpers for visibility, circular outlines, the soft keyboard and tracking its visibility,
 * snackbars with an alert icon, larger touch areas, top margins and a fade-in. Many functions only
 * forward to another helper under a different name. Keyboard tracking hands off to
 * KeyboardInsetsListener once layout is done, and touch-area expansion is posted to the parent.
 */
package app.gohere.core.extensions

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.WindowInsetsCompat
import app.gohere.core.AppDrawables
import app.gohere.core.ResourceIds
import com.google.android.material.snackbar.Snackbar

fun View.setCircleOutline() {
    outlineProvider = object : ViewOutlineProvider() {
        // The oval is taken from the view's size each time the outline is requested, so it follows
        // resizes.
        override fun getOutline(view: View, outline: Outline) {
            outline.setOval(0, 0, view.width, view.height)
        }
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun View.isImeVisible(): Boolean {
    // Without root insets, as when the view is detached, the result is false.
    return ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) == true
}

fun View.observeKeyboardVisibility(keyboardCallback: (Boolean) -> Unit) {
    // Insets are read only after a finished layout; otherwise the next layout change reads them
    // and removes its own listener, so that path runs once.
    if (isLaidOut && !isLayoutRequested) {
        val visible = isImeVisible()
        keyboardCallback(visible)
        // The callback first gets the current state, and the listener seeded with it then reports
        // only changes, replacing any insets listener already on the view.
        setOnApplyWindowInsetsListener(KeyboardInsetsListener(visible, keyboardCallback))
    } else {
        addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    val visible = view.isImeVisible()
                    keyboardCallback(visible)
                    setOnApplyWindowInsetsListener(
                        KeyboardInsetsListener(visible, keyboardCallback)
                    )
                }
            }
        )
    }
}

fun View.showSnackbar(message: String, action: View.() -> Unit) {
    val sb = Snackbar
        .make(this, message, Snackbar.LENGTH_LONG)
        .setAction(" ") { action(it) }
    sb.view.apply {
        findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            .run {
                // The alert icon is drawn at the end of the message text, 4dp away.
                setCompoundDrawablesWithIntrinsicBounds(0, 0, AppDrawables.ic_alert, 0)
                compoundDrawablePadding = 4.dpToPx(sb.context)
            }
    }
    sb.show()
}

fun View.postExpandTouchArea(expansion: Int) {
    val parentView = parent as? View

    // Without a parent nothing happens; posting moves the work onto the parent's message queue, so
    // a pending layout can finish first.
    parentView?.post {
        expandTouchArea(expansion, parentView)
    }
}

private fun View.expandTouchArea(expansion: Int, host: View) {
    val bounds = Rect()
    // getHitRect gives bounds in the parent's coordinates, so a 48x48 view at (10,10) with
    // expansion 8 becomes (2,2)-(66,66).
    getHitRect(bounds)

    bounds.top -= expansion
    bounds.bottom += expansion
    bounds.left -= expansion
    bounds.right += expansion

    // A parent holds one TouchDelegate, so expanding a second child of the same parent replaces
    // the first.
    host.touchDelegate = TouchDelegate(bounds, this)
}

fun View.hide() = gone()

fun View.show() = visible()

fun View.setGone() = gone()

fun View.setVisible() = visible()

/**
 * JvmName keeps these from clashing on the JVM with the View.hide and View.show extensions, which
 * compile to the same signatures.
 */
@JvmName("hideView")
fun hide(view: View) = view.gone()

@JvmName("showView")
fun show(view: View) = view.visible()

fun makeInvisible(view: View) = view.invisible()

fun View.setupAsCircle() = setCircleOutline()

fun View.setTouchPadding(expansion: Int) = postExpandTouchArea(expansion)

fun View.onImeVisibilityChanged(keyboardCallback: (Boolean) -> Unit) = observeKeyboardVisibility(keyboardCallback)

fun View.showRetrySnackbar(message: String, action: View.() -> Unit) = showSnackbar(message, action)

/**
 * Requires the view's layout params to be MarginLayoutParams.
 */
fun View.setTopMargin(margin: Int) = updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = margin }

/**
 * Shows the view by fading it in.
 */
fun View.animateIn() {
    // Alpha drops to zero before the view becomes visible, so it never shows at full opacity
    // first.
    alpha = 0f
    visible()
    animate().alpha(1f).start()
}
