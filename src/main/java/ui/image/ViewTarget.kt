package ui.image

import android.view.View
import target.BaseViewTarget

/** A [BaseViewTarget] for [View]s. */
internal interface ViewTarget<T : View> : BaseViewTarget<T>
