package app.ui

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.android.asCoroutineDispatcher

internal object MainThreadHandlers {
  @Volatile var choreographer: Choreographer? = null

  init {
    // Failures while creating the main thread handler are ignored.
    try {
      // Runs once, on first access to this object; any Throwable is swallowed, so initializing the
      // object never throws.
      createMainHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
    } catch (t: Throwable) {
    }
  }

  /**
   * Creates a handler for the given looper, asynchronous if requested and supported.
   * @param looper Looper the handler is bound to
   * @param invokeImmediately true if an asynchronous handler should be created when the platform
   * allows it.
   */
  @VisibleForTesting
  fun createMainHandler(looper: Looper, invokeImmediately: Boolean): Handler {
    if (invokeImmediately && Build.VERSION.SDK_INT >= 16) {
      // From API 28 createAsync is called reflectively, outside the try, so its reflection
      // exceptions reach the caller.
      if (Build.VERSION.SDK_INT >= 28) {
        // Handler#createAsync is looked up by reflection.
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
          .invoke(null, looper) as Handler
      }
      try {
        // On API 16–27, the three-argument constructor is used with async set to true.
        Handler::class.java.getDeclaredConstructor(
          Looper::class.java,
          Handler.Callback::class.java,
          Boolean::class.javaPrimitiveType
        )
      } catch (e: NoSuchMethodException) {
        // Without the async constructor a plain handler is used.
        return Handler(looper)
      }.let { constructor -> return constructor.newInstance(looper, null, true) }
    } else {
      return Handler(looper)
    }
  }
}
