/*
 * Fetches an online class's details and adds a class to the cart through ApiService, and publishes
 * the results as LiveData for the fragment to observe. The saved token is sent as a Bearer header
 * when one is stored. apiService and shPrefs must be injected before either request runs. Both
 * requests write to the same disposable field and the same error LiveData. HTTP failures are
 * turned into a message string before they are posted.
 */
package ru.torviza.app.ui.fragments.onlineClass

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.torviza.app.data.remote.ApiService
import ru.torviza.app.data.remote.models.CartResponse
import ru.torviza.app.data.remote.models.ErrorResponse
import ru.torviza.app.data.remote.models.OnlineClassInfoResponse
import ru.torviza.app.helpers.SharedPreferencesHelper

import retrofit2.HttpException

import timber.log.Timber

class OnlineClassViewModel : ViewModel() {

    @Inject
    lateinit var apiService: ApiService
    @Inject
    lateinit var shPrefs: SharedPreferencesHelper

    /**
     * Holds only the most recent subscription, because each call overwrites it; onCleared disposes
     * whatever is stored here.
     */
    var disposable: Disposable? = null

    private val _error = MutableLiveData<String>()
    /**
     * Shared by loadClassInfo and addToCart, so the posted value alone does not say which request
     * failed.
     */
    var error: LiveData<String> = _error

    private val _successGetClass = MutableLiveData<OnlineClassInfoResponse>()
    var successGetClass: LiveData<OnlineClassInfoResponse> = _successGetClass

    private val _successAddToCart = MutableLiveData<CartResponse>()
    var successAddToCart: LiveData<CartResponse> = _successAddToCart

    fun loadClassInfo(id: Int) {
        disposable =
            when(val authToken = shPrefs.getStringData("hd288snxwq")) {
                // With no stored token (null or empty) the overload without a header is called, so
                // class info still loads without signing in.
                null, "" -> apiService.getOnlineClassInfo(id)
                else -> apiService.getOnlineClassInfo("Bearer $authToken", id)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _successGetClass.value = it
                }, {
                    Timber.e(it)
                    // HTTP errors post their message; other failures post the exception's text.
                    if (it is HttpException) {
                        if (it.code() == 403) {
                            // Posts the literal code instead of a message, so observers can
                            // compare against "403".
                            _error.value = "403"
                        } else {
                            _error.value =
                                if (it.code() == 500 || it.code() == 400) {
                                    // Any throw here, such as a missing response or error body
                                    // hitting !!, or a body Gson cannot parse, is caught. In that
                                    // case, or when message is null, the exception's toString is
                                    // posted instead.
                                    runCatching {
                                        Gson().fromJson(it.response()!!.errorBody()!!.string(), ErrorResponse::class.java)?.message
                                    }.getOrNull() ?: it.toString()
                                } else it.toString()
                        }
                    } else {
                        _error.value = it.toString()
                    }
                })
    }

    fun addToCart(id: Int) {
        val authToken = shPrefs.getStringData("hd288snxwq")
        // Without a token nothing is sent and no error is posted, so the call does nothing.
        if (authToken != null && authToken.isNotEmpty()) {
            disposable =
                apiService.addToCart("Bearer $authToken", id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        _successAddToCart.value = it
                    }, {
                        Timber.e(it)
                        // Maps errors the same way as loadClassInfo.
                        if (it is HttpException) {
                            if (it.code() == 403) {
                                _error.value = "403"
                            } else {
                                _error.value =
                                    if (it.code() == 500 || it.code() == 400) {
                                        runCatching {
                                            Gson().fromJson(it.response()!!.errorBody()!!.string(), ErrorResponse::class.java)?.message
                                        }.getOrNull() ?: it.toString()
                                    } else it.toString()
                            }
                        } else {
                            _error.value = it.toString()
                        }
                    })
        }
    }

    fun clearAuthData() {
        // Overwrites the keys with empty strings instead of removing them. Because the token key
        // is one of them, loadClassInfo afterwards takes the branch without a header, and
        // addToCart does nothing.
        shPrefs.putStringData("nd72mvsgg2", "")
        shPrefs.putStringData("hd288snxwq", "")
        shPrefs.putStringData("dhv73nss4s", "")
    }

    override fun onCleared() {
        // Stops the pending request so its callbacks no longer post to this ViewModel's LiveData
        // after it is cleared.
        disposable?.dispose()
        super.onCleared()
    }
}
