package app.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.DeviceRepositoryImpl
import app.repository.EntryRepositoryImpl
import app.repository.SubscriptionRepositoryImpl
import app.viewmodel.EntryViewModel
import app.viewmodel.TimelineViewModel

/**
 * Builds EntryViewModel for one entry, or TimelineViewModel when that class is asked for. Only the
 * context and the entry id come in; the repositories are the process-wide ones.
 */
class EntryViewModelFactory(
    private val context: Context,
    private val entryId: String
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val entryRepository = EntryRepositoryImpl.getInstance(context)
        val subscriptionRepository = SubscriptionRepositoryImpl.get(context)
        @Suppress("UNCHECKED_CAST")
        return if (modelClass.isAssignableFrom(TimelineViewModel::class.java)) {
            TimelineViewModel(entryRepository, subscriptionRepository) as T
        } else {
            EntryViewModel(context, entryId, entryRepository, DeviceRepositoryImpl.create(context),
                subscriptionRepository) as T
        }
    }
}
