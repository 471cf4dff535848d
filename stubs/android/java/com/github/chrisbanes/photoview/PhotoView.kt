// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no Maven repository serves: a
// plain ImageView that shows the picture without pinch zoom.
package com.github.chrisbanes.photoview

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/**
 * Only a Context constructor, unlike PhotoView, which also takes an AttributeSet for XML
 * inflation.
 */
class PhotoView(context: Context) : AppCompatImageView(context)
