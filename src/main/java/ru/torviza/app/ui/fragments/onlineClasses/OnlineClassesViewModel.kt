/*
 * Loads online classes and adds a class to the cart through ApiService, publishing results through
 * LiveData for the fragment to observe. Its @Inject fields are set after construction by the
 * fragment's factory, which calls the component's inject, so they are usable only once that is
 * done. Both requests read the token from SharedPreferencesHelper, send it as a Bearer header, and
 * map failures to one error string in the same way. clearAuthData empties the stored token along
 * with two other entries.
 */
package ru.torviza.app.ui.fragments.onlineClasses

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
import ru.torviza.app.data.remote.models.OnlineClassResponse
import ru.torviza.app.helpers.SharedPreferencesHelper
import timber.log.Timber

class OnlineClassesViewModel : ViewModel() {

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var shPrefs: SharedPreferencesHelper

    /**
     * Set by each request and disposed in onCleared.
     */
    var disposable: Disposable? = null

    private val _error = MutableLiveData<String>()
    /**
     * Carries either a message to show or the "403" marker that the fragment treats as a logout.
     */
    var error: LiveData<String> = _error

    private val _successGetClasses = MutableLiveData<List<OnlineClassResponse>>()
    var successGetClasses: LiveData<List<OnlineClassResponse>> = _successGetClasses

    /**
     * Nullable in practice because clearAddToCart posts null.
     */
    private var _successAddToCart = MutableLiveData<CartResponse>()
    var successAddToCart: LiveData<CartResponse> = _successAddToCart

    /**
     * Загрузка всех классов
     */
    fun loadClasses() {
        val token = shPrefs.getStringData("hd288snxwq")

        // With no stored token the list is requested without a header; with the token "abc" the
        // header is "Bearer abc".
        val data = if (token.isNullOrEmpty()) apiService.getOnlineClasses()
        else apiService.getOnlineClasses("Bearer $token")

        disposable = data
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _successGetClasses.value = it
            }, {
                Timber.e(it)
                // 403 becomes the "403" marker, which makes the fragment log out. For 400 and 500
                // the body is parsed as ErrorResponse and its message is shown. Other codes, other
                // bodies and errors that are not HttpException show the exception text.
                if (it is HttpException) {
                    if (it.code() == 403) {
                        _error.value = "403"
                    } else {
                        _error.value = if (it.code() != 500 && it.code() != 400) {
                            it.toString()
                        } else {
                            // A malformed body makes runCatching return null, so the exception
                            // text is shown instead.
                            val errorResponse = it.response()!!.errorBody()!!.string()
                            val gson = Gson()
                            val response: ErrorResponse? =
                                runCatching { gson.fromJson(errorResponse, ErrorResponse::class.java) }.getOrNull()
                            response?.message ?: it.toString()
                        }
                    }
                } else {
                    _error.value = it.toString()
                }
            })
    }

    /**
     * Sends nothing without a token, so no LiveData changes in that case.
     */
    fun addToCart(id: Int) {
        val token = shPrefs.getStringData("hd288snxwq")

        if (!token.isNullOrEmpty()) {
            val data = apiService.addToCart("Bearer $token", id)
            disposable = data
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _successAddToCart.value = it
                }, {
                    Timber.e(it)
                    // Same mapping as in loadClasses: a 404 shows the exception text, a 400 whose
                    // body parses shows its message.
                    if (it is HttpException) {
                        if (it.code() == 403) {
                            _error.value = "403"
                        } else {
                            _error.value = if (it.code() != 500 && it.code() != 400) {
                                it.toString()
                            } else {
                                val errorResponse = it.response()!!.errorBody()!!.string()
                                val gson = Gson()
                                val response: ErrorResponse? =
                                    runCatching { gson.fromJson(errorResponse, ErrorResponse::class.java) }.getOrNull()
                                response?.message ?: it.toString()
                            }
                        }
                    } else {
                        _error.value = it.toString()
                    }
                })
        }
    }

    fun clearAddToCart(){
        // The fragment's observer ignores null, so this clears the last cart result without
        // showing a dialog.
        _successAddToCart.value = null
    }

    fun clearAuthData() {
        // One of these is the token key, so after clearing, loadClasses goes unauthenticated and
        // addToCart sends nothing.
        shPrefs.putStringData("nd72mvsgg2", "")
        shPrefs.putStringData("hd288snxwq", "")
        shPrefs.putStringData("dhv73nss4s", "")
    }

    override fun onCleared() {
        // Disposing cancels the request so no callback posts into this model after it is cleared.
        disposable?.dispose()
        super.onCleared()
    }
}
