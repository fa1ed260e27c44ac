/*
 * Fetches an event's details and, when registration is shown, its registration form through
 * ApiService, and publishes the results and failures to LiveData for the UI. Requests run on the
 * io scheduler and deliver on the main thread, so the LiveData values are set there. Both loads
 * share one error stream: a 403 becomes the literal "403" and other failures become a message.
 * apiService and shPrefs are injected lateinit fields and must be set before any method here is
 * called.
 */
package ru.torviza.app.ui.fragments.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.torviza.app.data.remote.ApiService
import ru.torviza.app.data.remote.models.ErrorResponse
import ru.torviza.app.data.remote.models.eventInfo.EventInfoResponse
import ru.torviza.app.data.remote.models.registerEvent.EventFormResponse
import ru.torviza.app.helpers.SharedPreferencesHelper

import retrofit2.HttpException

import timber.log.Timber

class EventViewModel : ViewModel() {

    @Inject
    lateinit var apiService: ApiService

    /**
     * Holds the subscription of the most recent loadEvent or loadForm call, and onCleared disposes
     * it.
     */
    var disposable: Disposable? = null

    @Inject
    lateinit var shPrefs: SharedPreferencesHelper

    private val _error = MutableLiveData<String>()
    /**
     * Read-only view of _error. The success streams below follow the same pattern.
     */
    var error: LiveData<String> = _error

    private val _successGetEvent = MutableLiveData<EventInfoResponse>()
    var successGetEvent: LiveData<EventInfoResponse> = _successGetEvent

    private val _successGetEventForm = MutableLiveData<EventFormResponse>()
    var successGetEventForm: LiveData<EventFormResponse> = _successGetEventForm

    fun loadEvent(id: Int) {
        disposable = apiService.getEventInfo(id)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _successGetEvent.value = it
                // The form is requested only after the event arrives and only when the flag is
                // exactly false, so the two requests run one after the other.
                if (it.hide_registrations_button == false) {
                    loadForm(id)
                }
            }, {
                Timber.e(it)
                // Non-HTTP failures post the exception text.
                if (it is HttpException) {
                    // A 403 posts the code as the literal string "403" instead of a message.
                    if (it.code() == 403) {
                        _error.value = "403"
                    } else {
                        // For 400 and 500 the error body is parsed as ErrorResponse and its
                        // message is posted. Other codes or bodies post the exception text.
                        _error.value =
                            if (it.code() == 500 || it.code() == 400)
                                // runCatching catches any failure while reading or parsing the
                                // body, including a missing response or error body, and a null
                                // result or a missing message falls back to the exception text.
                                // For example, a 400 whose body parses to an ErrorResponse with
                                // message "x" posts "x".
                                runCatching {
                                    Gson().fromJson(
                                        it.response()!!.errorBody()!!
                                            .string(), ErrorResponse::class.java
                                    )?.message
                                }.getOrNull() ?: it.toString()
                            else
                                it.toString()
                    }
                } else {
                    _error.value = it.toString()
                }
            })
    }

    fun loadForm(id: Int) {
        disposable = apiService.getEventForm(id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _successGetEventForm.value = it
                }, {
                    Timber.e(it)
                    // This uses the same error mapping as loadEvent and posts to the shared error
                    // stream.
                    if (it is HttpException) {
                        if (it.code() == 403) {
                            _error.value = "403"
                        } else {
                            _error.value =
                                    if (it.code() == 500 || it.code() == 400)
                                        runCatching {
                                            Gson().fromJson(
                                                    it.response()!!.errorBody()!!
                                                            .string(), ErrorResponse::class.java
                                            )?.message
                                        }.getOrNull() ?: it.toString()
                                    else
                                        it.toString()
                        }
                    } else {
                        _error.value = it.toString()
                    }
                })
    }

    fun clearAuthData() {
        // Overwrites the values stored under these three keys with empty strings.
        shPrefs.putStringData("nd72mvsgg2", "")
        shPrefs.putStringData("hd288snxwq", "")
        shPrefs.putStringData("dhv73nss4s", "")
    }

    override fun onCleared() {
        // Disposing stops a pending result from being delivered after the ViewModel is cleared.
        disposable?.dispose()
        super.onCleared()
    }
}
