/*
 * Sends the email, new password and code as a JSON object through ApiService and reports the
 * result through two LiveData the fragment observes: the response on success, a message string on
 * failure. apiService and shPrefs are lateinit injected fields, so injection must happen before
 * attemptSetNewPass or reading apiService throws. The last subscription is kept so that onCleared
 * can dispose it.
 */
package ru.torviza.app.ui.fragments.newPass

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import retrofit2.HttpException

import ru.torviza.app.data.remote.ApiService
import ru.torviza.app.data.remote.models.ErrorResponse
import ru.torviza.app.data.remote.models.ResetResponse
import ru.torviza.app.helpers.SharedPreferencesHelper

import timber.log.Timber

class NewPassViewModel : ViewModel() {

    @Inject lateinit var apiService: ApiService
    var disposable: Disposable? = null
    @Inject lateinit var shPrefs: SharedPreferencesHelper

    private val _successNewPass = MutableLiveData<ResetResponse>()
    val successNewPass: LiveData<ResetResponse> = _successNewPass

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    fun attemptSetNewPass(email: String, password: String, code: String) {
        val map = JsonObject()
        map.addProperty("email", email)
        map.addProperty("password", password)
        map.addProperty("code", code)
        // Work is subscribed on the io scheduler; the last observeOn decides delivery, so both
        // callbacks run on the main thread, where setting value is allowed.
        disposable = apiService.newPassFromCode(map)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _successNewPass.value = it
            }, { err ->
                Timber.e(err)
                if (err is HttpException) {
                    // For 400, 403 and 500 the body is parsed as ErrorResponse and its message is
                    // shown. Other HTTP codes, another body and non-HTTP errors show the exception
                    // text.
                    _error.value = if (err.code() == 500 || err.code() == 400 || err.code() == 403){
                        // string() consumes the error body, so it is read once and kept here.
                        val stringErr = err.response()!!.errorBody()!!.string()
                        // A body that does not parse as ErrorResponse gives null, and the line
                        // below falls back to the exception text, as it also does for a parsed
                        // object with a null message.
                        val error = runCatching { Gson().fromJson(stringErr, ErrorResponse::class.java) }.getOrNull()
                        error?.message ?: err.toString()
                    } else {
                        err.toString()
                    }
                } else {
                    _error.value = err.toString()
                }
            })
    }

    override fun onCleared() {
        // Disposing keeps a late response from writing to LiveData after the view model is
        // cleared.
        disposable?.dispose()
        super.onCleared()
    }
}
