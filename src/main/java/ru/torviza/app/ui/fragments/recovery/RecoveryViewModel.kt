/*
 * Sends a password-reset request for one email and reports the outcome through LiveData, either
 * the parsed ResetResponse or an error string. apiService and shPrefs are field-injected, so
 * injection must happen before attemptRecovery is called. In this screen the fragment's factory
 * performs that injection. The request's subscription is stored in disposable and disposed in
 * onCleared.
 */
package ru.torviza.app.ui.fragments.recovery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import ru.torviza.app.data.remote.ApiService
import ru.torviza.app.data.remote.models.ErrorResponse
import ru.torviza.app.data.remote.models.ResetResponse
import ru.torviza.app.helpers.SharedPreferencesHelper
import timber.log.Timber

class RecoveryViewModel : ViewModel() {

    @Inject
    lateinit var apiService: ApiService
    @Inject
    lateinit var shPrefs: SharedPreferencesHelper

    /**
     * Holds only the most recent request's subscription; each call to attemptRecovery overwrites
     * it.
     */
    var disposable: Disposable? = null

    private val _successRecovery = MutableLiveData<ResetResponse>()
    val successRecovery : LiveData<ResetResponse>
        get() = _successRecovery

    private val _error = MutableLiveData<String>()
    val error : LiveData<String>
        get() = _error


    fun attemptRecovery(email: String) {

        // The email is sent as a raw text/plain request body.
        disposable = apiService
            .resetPassword(
                email.toRequestBody("text/plain".toMediaTypeOrNull())
            )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // observeOn(mainThread) makes it valid to assign value directly here instead of
                // calling postValue.
                _successRecovery.value = it
            }, {
                Timber.e(it)
                // Errors that are not HTTP errors post the exception text.
                if (it is HttpException) {
                    _error.value = when (it.code()) {
                        // For these codes the error body is parsed as ErrorResponse JSON and its
                        // message is shown, unless the body is not that JSON.
                        500, 400, 403 -> {
                            // runCatching turns a missing response or error body, and malformed
                            // JSON, into null. Reading string() consumes the error body. If the
                            // parsed JSON has no message, the exception text is used instead.
                            val errorResponse: ErrorResponse? = runCatching { Gson().fromJson(it.response()!!.errorBody()!!.string(), ErrorResponse::class.java) }.getOrNull()
                            errorResponse?.message ?: it.toString()
                        }
                        else -> {
                            it.toString()
                        }
                    }
                } else {
                    _error.value = it.toString()
                }
            })
    }

    override fun onCleared() {
        // Disposing stops callbacks from reaching the LiveData after the view model is cleared.
        disposable?.dispose()
        super.onCleared()
    }
}
