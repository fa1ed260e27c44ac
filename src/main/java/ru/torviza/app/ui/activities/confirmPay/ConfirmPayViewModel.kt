/*
 * Fetches events through ApiService with RxJava and exposes both the result and any error as
 * LiveData for ConfirmPayActivity. HTTP errors become either the "403" marker or readable text.
 * clearAuthData blanks six stored preference keys, so the activity can reset authentication.
 */
package ru.torviza.app.ui.activities.confirmPay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.HttpException
import ru.torviza.app.data.remote.ApiService
import ru.torviza.app.data.remote.models.ErrorResponse
import ru.torviza.app.data.remote.models.EventResponse
import ru.torviza.app.helpers.SharedPreferencesHelper
import timber.log.Timber

class ConfirmPayViewModel @Inject constructor(
    private val apiService: ApiService,
    val shPrefs: SharedPreferencesHelper
) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()
    private val _successGetEvents = MutableLiveData<List<EventResponse>>()
    var successGetEvents: LiveData<List<EventResponse>> = _successGetEvents
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error
    fun loadEvents() {
        val observable = apiService.getEvents().
        subscribeOn(Schedulers.io()).
        observeOn(Schedulers.computation()).
        observeOn(AndroidSchedulers.mainThread()).
        map {
            it
        }
        compositeDisposable.add(observable.subscribe(
            {
                _successGetEvents.value = it
            }, {
                Timber.e(it)
                // Only HTTP failures reach the error LiveData; network and parsing failures are
                // only logged.
                if (it is HttpException) {
                    if (it.code() == 403) {
                        _error.value ="403"
                    } else _error.value = if (it.code() != 500 && it.code() != 400) {
                        it.toString()
                    } else {
                        val gson = Gson()
                        val error = gson.fromJson(
                            it.response()!!.errorBody()!!.string(),
                            ErrorResponse::class.java
                        )
                        error.message
                    }
                }
            }))
    }

    fun clearAuthData() {
        // Each key is overwritten with an empty string rather than removed.
        shPrefs.putStringData("nd72mvsgg2", "")
        shPrefs.putStringData("hd288snxwq", "")
        shPrefs.putStringData("dhv73nss4s", "")
        shPrefs.putStringData("jvbsn7bsv3", "")
        shPrefs.putStringData("jvbss7bsv3", "")
        shPrefs.putStringData("jvbse7bsv3", "")
    }
    override fun onCleared() {
        // Disposing the subscription keeps a late response from setting LiveData on a view model
        // that is already cleared.
        compositeDisposable.clear()
        super.onCleared()
    }
}
