/*
 * Sends a registration request through ApiService, saves the returned id, email and token via
 * SharedPreferencesHelper, then publishes the response on successReg. Any failure is published on
 * error as a message string. Both injected fields must be set before attemptReg is called, which
 * the fragment's factory does. onCleared disposes the most recent request.
 */
package ru.torviza.app.ui.fragments.reg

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
import ru.torviza.app.data.remote.models.RegResponse
import ru.torviza.app.helpers.SharedPreferencesHelper
import timber.log.Timber

class RegViewModel : ViewModel() {

    private val _successReg = MutableLiveData<RegResponse>()
    val successReg: LiveData<RegResponse> = _successReg

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var shPrefs: SharedPreferencesHelper

    var disposable: Disposable? = null

    fun attemptReg(email: String, password: String, passwordConfirmation: String) {
        // Each form value is sent as a text/plain request body. The last observeOn decides the
        // callback thread, so both callbacks run on the main thread, where setting LiveData.value
        // is allowed.
        disposable = apiService.register(
            email.toRequestBody("text/plain".toMediaTypeOrNull()),
            password.toRequestBody("text/plain".toMediaTypeOrNull()),
            passwordConfirmation.toRequestBody("text/plain".toMediaTypeOrNull()))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                shPrefs.putStringData(
                    "nd72mvsgg2",
                    res.id
                )
                shPrefs.putStringData(
                    "dhv73nss4s",
                    res.email
                )
                shPrefs.putStringData(
                    "hd288snxwq",
                    res.jwt.token
                )

                // Preferences are written before successReg fires, so observers can already read
                // the stored token.
                _successReg.value = res
            }) { t ->
                Timber.e(t)
                if (t is HttpException) {
                    // Only 400 and 500 bodies are parsed as ErrorResponse JSON and their message
                    // shown. Other HTTP codes or bodies show the exception text instead.
                    val error = if (t.code() == 500 || t.code() == 400) {
                        // The error body can be read only once; the !! calls throw if the response
                        // or its error body is missing.
                        val errorBody = t.response()!!.errorBody()!!.string()
                        val errorResponse: ErrorResponse? = runCatching {
                            Gson().fromJson(errorBody, ErrorResponse::class.java)
                        }.getOrNull()
                        errorResponse?.message ?: t.toString()
                    } else
                        t.toString()
                    _error.value = error
                } else {
                    // Network and other non-HTTP failures show the throwable's own text.
                    _error.value = t.toString()
                }
            }
    }

    override fun onCleared() {
        // Ends the latest request so its callbacks no longer run after the view model is cleared.
        disposable?.dispose()
        super.onCleared()
    }
}
