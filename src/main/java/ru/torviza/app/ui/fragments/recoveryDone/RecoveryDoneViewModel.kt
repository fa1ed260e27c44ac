/*
 * Posts the email and code as a JSON body to checkResetCode and publishes the outcome through two
 * LiveData streams: successRecovery receives the response, error receives a message string. The
 * @Inject fields must be set by the owner's factory before attemptCheckCode runs, or lateinit
 * access throws. onCleared disposes the stored subscription.
 */
package ru.torviza.app.ui.fragments.recoveryDone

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
import ru.torviza.app.data.remote.models.BaseResponse
import ru.torviza.app.data.remote.models.ErrorResponse
import ru.torviza.app.helpers.SharedPreferencesHelper
import timber.log.Timber

class RecoveryDoneViewModel: ViewModel()  {

    @Inject
    lateinit var apiService: ApiService
    @Inject
    lateinit var shPrefs: SharedPreferencesHelper
    /**
     * Each call overwrites this, so it holds only the most recent subscription.
     */
    var disposable: Disposable? = null

    private val _successRecovery = MutableLiveData<BaseResponse?>()
    val successRecovery: LiveData<BaseResponse?> = _successRecovery
    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error


    /**
     * The body sent is {"email": email, "code": code}.
     */
    fun attemptCheckCode(code: String, email: String){
        val jsonObject = JsonObject().also {
            it.addProperty("email", email)
            it.addProperty("code", code)
        }
        // The request runs on the io scheduler. The last observeOn wins, so both callbacks run on
        // the main thread, which setting LiveData.value requires.
        disposable = apiService.checkResetCode(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    _successRecovery.value = response
                },
                { throwable ->
                    Timber.e(throwable)
                    // Non-HTTP failures post the exception text.
                    if (throwable is HttpException) {
                        _error.value =
                            when (throwable.code()) {
                                // For these codes the error body is parsed as ErrorResponse and
                                // its message is shown; other codes or bodies show the exception
                                // text.
                                400, 403, 500 -> {
                                    // The error body is read as a raw string. runCatching turns a
                                    // body Gson cannot parse into a null ErrorResponse.
                                    val errorResponse = throwable.response()!!
                                        .errorBody()!!.string()
                                    val error: ErrorResponse? = runCatching {
                                        Gson().fromJson(
                                            errorResponse,
                                            ErrorResponse::class.java
                                        )
                                    }.getOrNull()
                                    // For example, a 403 whose body is {"message":"x"} posts "x".
                                    // A 400 with a body Gson cannot parse, or with no message,
                                    // posts the exception text.
                                    error?.message ?: throwable.toString()
                                }

                                else -> throwable.toString()
                            }
                    } else {
                        _error.value = throwable.toString()
                    }
                }
            )
    }

    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }
}
