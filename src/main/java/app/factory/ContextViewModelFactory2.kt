/*
 * Supplies a ViewModelProvider with a DeviceReadingViewModel built from the stored Context; create
 * ignores the requested class and casts unchecked.
 */
package app.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.DeviceReadingViewModel

class ContextViewModelFactory2(private val context: Context)
    : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DeviceReadingViewModel(context) as T
    }

}
