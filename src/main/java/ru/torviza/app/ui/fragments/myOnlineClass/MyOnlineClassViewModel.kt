/*
 * Loads an online class's details and adds a class to the cart through ApiService, then publishes
 * the results to LiveData for a UI observer. Both requests read a stored token from
 * SharedPreferencesHelper. If the token is missing, the class request is sent without
 * authorization and the cart request is skipped. Requests run on the io scheduler and deliver on
 * the main thread. Successes go to their own streams, and failures from both requests go to one
 * shared error stream.
 */
package ru.torviza.app.ui.fragments.myOnlineClass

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
import ru.torviza.app.data.remote.models.CartResponse
import ru.torviza.app.data.remote.models.ErrorResponse
import ru.torviza.app.data.remote.models.OnlineClassInfoResponse
import ru.torviza.app.helpers.SharedPreferencesHelper

import timber.log.Timber

class MyOnlineClassViewModel : ViewModel() {
    /**
     * Both injected fields are lateinit, so calling either request before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var shPrefs: SharedPreferencesHelper

    /**
     * Holds only the latest subscription, because each request call replaces it; onCleared
     * disposes whatever it holds.
     */
    var disposable: Disposable? = null

    /**
     * Both requests post their failures here, so the value alone does not show which request
     * failed.
     */
    private val _error: MutableLiveData<String> = MutableLiveData()
    var error: LiveData<String> = _error
    private val _successGetClass: MutableLiveData<OnlineClassInfoResponse> = MutableLiveData()
    var successGetClass: LiveData<OnlineClassInfoResponse> = _successGetClass
    private val _successAddToCart: MutableLiveData<CartResponse> = MutableLiveData()
    var successAddToCart: LiveData<CartResponse> = _successAddToCart

    fun loadClassInfo(id: Int) {
        // An empty value, as written by clearAuthData, counts as absent, so it selects the
        // overload without a token.
        val token = shPrefs.getStringData("hd288snxwq")
        val request =
            if (token.isNullOrEmpty()) {
                apiService.getOnlineClassInfo(id)
            } else {
                apiService.getOnlineClassInfo("Bearer $token", id)
            }
        disposable = request
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                _successGetClass.value = response
            }, { error ->
                Timber.e(error)
                // Errors that are not HTTP errors post the exception's text.
                if (error is HttpException) {
                    if (error.code() == 403) {
                        // The literal text "403" is posted instead of a message, so observers can
                        // check for this status by its value.
                        _error.value = "403"
                    } else if (error.code() == 500 || error.code() == 400) {
                        // For 400 and 500 the error body is parsed as JSON into ErrorResponse, and
                        // its message is shown as is; another body shows the exception's text.
                        val responseBodyString = error.response()!!.errorBody()!!.string()
                        // Malformed JSON makes fromJson throw; runCatching turns that into null,
                        // and the exception text is posted instead.
                        val errorResponse = runCatching {
                            Gson().fromJson(responseBodyString, ErrorResponse::class.java)
                        }.getOrNull()
                        _error.value = errorResponse?.message ?: error.toString()
                    } else {
                        _error.value = error.toString()
                    }
                } else {
                    _error.value = error.toString()
                }
            })
    }

    fun addToCart(id: Int) {
        val token = shPrefs.getStringData("hd288snxwq")
        // Without a stored token, nothing is requested and neither stream is updated.
        if (!token.isNullOrEmpty()) {
            disposable = apiService.addToCart("Bearer $token", id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    _successAddToCart.value = response
                }, { error ->
                    Timber.e(error)
                    // Handles statuses as loadClassInfo does: 403 posts "403", 400 and 500 post
                    // the parsed message, and other codes post the exception text.
                    if (error is HttpException) {
                        if (error.code() == 403) {
                            _error.value = "403"
                        } else if (error.code() == 500 || error.code() == 400) {
                            val responseBodyString = error.response()!!.errorBody()!!.string()
                            val errorResponse = runCatching {
                                Gson().fromJson(responseBodyString, ErrorResponse::class.java)
                            }.getOrNull()
                            _error.value = errorResponse?.message ?: error.toString()
                        } else {
                            _error.value = error.toString()
                        }
                    } else {
                        _error.value = error.toString()
                    }
                })
        }
    }

    /**
     * Writes empty strings instead of removing the keys; loadClassInfo treats an empty token as no
     * token, so the next load is sent without authorization.
     */
    fun clearAuthData() {
        shPrefs.putStringData("nd72mvsgg2", "")
        shPrefs.putStringData("hd288snxwq", "")
        shPrefs.putStringData("dhv73nss4s", "")
    }

    override fun onCleared() {
        // Disposing stops a pending callback from setting LiveData after the ViewModel is cleared.
        disposable?.dispose()
        super.onCleared()
    }
}
