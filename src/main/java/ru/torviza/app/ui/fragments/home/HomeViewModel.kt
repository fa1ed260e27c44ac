/*
 * Holds the home screen's state: injected ApiService and SharedPreferencesHelper fields, an error
 * LiveData exposed read-only from a private MutableLiveData, and a disposable released when the
 * model is cleared.
 */
package ru.torviza.app.ui.fragments.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.torviza.app.data.remote.ApiService
import ru.torviza.app.helpers.SharedPreferencesHelper

class HomeViewModel : ViewModel() {
    @Inject
    lateinit var apiService: ApiService
    var disposable: Disposable? = null

    @Inject
    lateinit var shPrefs: SharedPreferencesHelper

    private val _error = MutableLiveData<String>()
    var error: LiveData<String> = _error

    /**
     * Overwrites three stored preference entries, and the fragment calls it when the error is
     * "403". The lateinit shPrefs must be injected first or this throws
     * UninitializedPropertyAccessException.
     */
    fun clearAuthData(){
        shPrefs.putStringData("nd72mvsgg2","")
        shPrefs.putStringData("hd288snxwq","")
        shPrefs.putStringData("dhv73nss4s","")
    }

    override fun onCleared() { //клир вьюмодель
        disposable?.dispose()
        super.onCleared()
    }
}
