/*
 * Sends the email and password to ApiService.login as two text/plain request bodies and handles
 * the answer on the main thread. On success it stores the user email and token through
 * SharedPreferencesHelper and then posts the response to successLogin. On failure it posts a
 * readable message to error. apiService and shPrefs must be injected before attemptLogin runs, or
 * the lateinit access throws. onCleared disposes the subscription kept in disposable.
 */
package ru.torviza.app.ui.fragments.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import ru.torviza.app.data.remote.ApiService
import ru.torviza.app.data.remote.models.ErrorResponse
import ru.torviza.app.data.remote.models.LoginResponse
import ru.torviza.app.helpers.SharedPreferencesHelper
import timber.log.Timber
import javax.inject.Inject

/**
 * Performs login via email/password and stores the received credentials.
 */
class LoginViewModel()  : ViewModel() {

    @Inject lateinit var apiService: ApiService
    @Inject lateinit var shPrefs: SharedPreferencesHelper
    /**
     * Holds only the latest subscription, because each attemptLogin call overwrites it.
     */
    var disposable: Disposable?=null

    ////////////////////////VIEWMODEL LIVEDATA////////////////////////////////////
    private val _successLogin = MutableLiveData<LoginResponse>()
    val successLogin : LiveData<LoginResponse>
        get() = _successLogin

    private val _error = MutableLiveData<String>()
    val error : LiveData<String>
        get() = _error

    fun attemptLogin(email: String, password: String)  {
        val emailRequestBody = email.toRequestBody("text/plain".toMediaTypeOrNull())
        val passRequestBody = password.toRequestBody("text/plain".toMediaTypeOrNull())

        // The request runs on the IO scheduler, and the final observeOn(mainThread) makes
        // assigning LiveData.value legal in both callbacks.
        disposable = apiService.login(emailRequestBody,passRequestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ answer: LoginResponse ->
                shPrefs.putStringData("dhv73nss4s",answer.user_email)
                // Both values are stored before successLogin is set, so its observers already see
                // them.
                shPrefs.putStringData("hd288snxwq",answer.token)
                _successLogin.value = answer
            }
                , { err ->
                    Timber.e(err)
                    // Non-HTTP failures, such as network errors, post the exception text.
                    if (err is HttpException) {
                        // Here the value is the HTTP status of the failed response.
                        _error.value = when (err.code()) {
                            // For these codes the body is parsed as `ErrorResponse` JSON and its
                            // message is shown. Other codes or bodies show the exception text.
                            400,
                            403,
                            500, -> {  err.response()!!.errorBody()!!.let {
                                // string() consumes the body, so it is read only once.
                                val errBody = it.string()
                                // runCatching turns malformed JSON into null, and a null message
                                // also falls back to the exception text. For example, a 403 with a
                                // JSON message field shows that message, while a 404 shows
                                // err.toString().
                                runCatching { Gson().fromJson(errBody,ErrorResponse::class.java)?.message }.getOrNull() ?: err.toString()
                            }
                            }
                            else -> { err.toString() }
                        }
                    } else {
                        _error.value = err.toString()
                    }
                }
            )
    }
    override fun onCleared() {
        // Disposing stops a late response from writing to the LiveData after the view model is
        // cleared.
        disposable?.dispose()
        super.onCleared()
    }
}
