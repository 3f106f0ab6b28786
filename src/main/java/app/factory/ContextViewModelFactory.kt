/*
 * Gives ViewModelProvider a ContactInviteViewModel built from the stored context and
 * ServiceRepository, whatever class is requested.
 */
package app.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.ServiceRepository
import app.viewmodel.ContactInviteViewModel

/**
 * Builds ContactInviteViewModel (emergency contacts) from the context and the contact repository.
 */
class ContextViewModelFactory(
    private val context: Context,
    private val networkClient: ServiceRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Erasure makes the cast unchecked, so asking for another class fails only where the
        // caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return ContactInviteViewModel(context, networkClient) as T
    }
}
