/*
 * Creates, by reflection, any ViewModel class with a public constructor taking one
 * ProfileRepository; for other classes, getConstructor throws NoSuchMethodException.
 */
package app.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.ProfileRepository

class ReflectiveViewModelFactory(val repository: ProfileRepository)
    : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(ProfileRepository::class.java)
            .newInstance(repository)
    }

}
