package ui.image

import android.view.View
import coil.target.ViewTarget as BaseViewTarget

/** A [BaseViewTarget] for [View]s. */
internal interface ViewTarget<T : View> : BaseViewTarget<T>
