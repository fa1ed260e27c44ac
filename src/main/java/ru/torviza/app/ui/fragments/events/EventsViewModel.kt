/*
 * Loads events from ApiService with RxJava on an IO thread and hands the outcome to the main
 * thread through LiveData: the list goes to successGetEvents and a message string goes to error.
 * apiService and shPrefs are field-injected after construction by the fragment's factory, so
 * loadEvents relies on that injection having happened. The current subscription is kept and
 * disposed in onCleared. clearAuthData blanks three stored preference values.
 */
package ru.torviza.app.ui.fragments.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.HttpException
import ru.torviza.app.data.remote.ApiService
import ru.torviza.app.data.remote.models.ErrorResponse
import ru.torviza.app.data.remote.models.EventResponse
import ru.torviza.app.helpers.SharedPreferencesHelper
import timber.log.Timber

class EventsViewModel: ViewModel() {

    /**
     * Holds the latest subscription so onCleared can dispose it.
     */
    var disposable: Disposable? = null

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var shPrefs: SharedPreferencesHelper

    private val _error = MutableLiveData<String>()
    var error: LiveData<String> = _error

    private val _successGetEvents = MutableLiveData<List<EventResponse>>()
    var successGetEvents: LiveData<List<EventResponse>> = _successGetEvents

    /**
     * Results are delivered on the main thread, which is why the LiveData values can be assigned
     * directly.
     */
    fun loadEvents() {
        disposable =
            apiService.getEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _successGetEvents.value = it
                }, {
                    Timber.e(it)
                    // HTTP errors reach the UI with their message; other failures with the
                    // exception text.
                    when (it) {
                        is HttpException -> {
                            when(it.code()) {
                                // A fixed marker rather than a message, because the fragment
                                // compares it to log the user out.
                                403 -> _error.value = "403"
                                // For these codes the error body is parsed as ErrorResponse JSON
                                // and its message shown, unless the body is not that JSON.
                                500,400 -> _error.value =
                                    runCatching { Gson().fromJson(it.response()!!.errorBody()!!.string(), ErrorResponse::class.java)?.message }.getOrNull() ?: it.toString()
                                else -> _error.value = it.toString()
                            }
                        }
                        else -> _error.value = it.toString()
                    }
                })
    }

    fun clearAuthData() {
        // Each key is overwritten with an empty string rather than removed.
        shPrefs.putStringData("nd72mvsgg2", "")
        shPrefs.putStringData("hd288snxwq", "")
        shPrefs.putStringData("dhv73nss4s", "")
    }


    override fun onCleared() {
        // Stops delivery to the LiveData once the view model is no longer used.
        disposable?.dispose()
        super.onCleared()
    }
}
