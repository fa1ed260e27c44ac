/*
 * Backs the basket screen by calling four cart endpoints through the injected ApiService, using
 * the bearer token read from SharedPreferencesHelper, and publishing each outcome as LiveData.
 * Each request method reads the token and returns without a request when it is null or empty.
 * Otherwise it subscribes on the io scheduler and delivers the result or failure on the Android
 * main thread. Successes go to a LiveData per request, while every failure is logged with Timber
 * and written to the single shared error LiveData. The disposable field holds the latest
 * subscription and is disposed in onCleared; clearAuthData blanks three stored strings.
 */
package ru.torviza.app.ui.fragments.basket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.HttpException

import ru.torviza.app.data.remote.ApiService
import ru.torviza.app.data.remote.models.CartResponse
import ru.torviza.app.data.remote.models.ErrorResponse
import ru.torviza.app.helpers.SharedPreferencesHelper

import timber.log.Timber

class BasketViewModel : ViewModel() {

    /**
     * Field-injected lateinit, so calling any request method before injection fills it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var shPrefs: SharedPreferencesHelper

    /**
     * Each request method reassigns this to its newest subscription, and onCleared disposes
     * whatever it holds at that moment.
     */
    var disposable: Disposable? = null

    private val _error = MutableLiveData<String?>()
    /**
     * Shared by all four requests. It holds "403" for that status, the server message for 400 and
     * 500, and the exception text for other HTTP codes, for a 400 or 500 whose body is not that
     * message, and for errors that are not HTTP errors.
     */
    var error: LiveData<String?> = _error

    /**
     * Set with the CartResponse returned by getCart; removeItem publishes its CartResponse to its
     * own LiveData instead of this one.
     */
    private val _successGetCart = MutableLiveData<CartResponse?>()
    var successGetCart: LiveData<CartResponse?> = _successGetCart

    private val _successRemoveItem = MutableLiveData<CartResponse?>()
    var successRemoveItem: LiveData<CartResponse?> = _successRemoveItem

    /**
     * Receives the String result of applyCoupon, while removeCoupon publishes its raw ResponseBody
     * rather than a parsed model.
     */
    private val _successApplyCoupon = MutableLiveData<String?>()
    var successApplyCoupon: LiveData<String?> = _successApplyCoupon

    private val _successRemoveCoupon = MutableLiveData<ResponseBody?>()
    var successRemoveCoupon: LiveData<ResponseBody?> = _successRemoveCoupon

    /**
     * Fetches the cart for the stored token; with no token it does nothing, so neither
     * successGetCart nor error changes and observers get no signal.
     */
    fun loadCart() {

        val token = shPrefs.getStringData("hd288snxwq")

        if (!token.isNullOrEmpty()) {

            // Work starts on the io scheduler; the last observeOn decides delivery, so both
            // callbacks run on the main thread, where setting LiveData.value directly is allowed.
            disposable = apiService
                .getCart("Bearer $token")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->

                    _successGetCart.value = result

                }, { error ->

                    Timber.e(error)

                    // Ошибка 403 передаётся кодом, для 400 и 500 — сообщение сервера
                    if (error is HttpException) {
                        if (error.code() == 403) {
                            _error.value = "403"
                        }
                        else
                        {
                            _error.value =
                                if (error.code() == 500 || error.code() == 400) {
                                    // OkHttp's string() consumes the error body stream, which can
                                    // be read only once, so it is read a single time here before
                                    // parsing.
                                    val jsonObject =
                                        error.response()!!.errorBody()!!.string()
                                    // runCatching turns a body that is not valid JSON into null,
                                    // e.g. a 500 with an HTML page gives null here and the
                                    // fallback below.
                                    val errorResponse = runCatching {
                                        Gson().fromJson(jsonObject, ErrorResponse::class.java)
                                    }.getOrNull()
                                    // For 400 and 500 the published text is the server's message,
                                    // not the exception text, unless the body is not that JSON.
                                    errorResponse?.message ?: error.toString()
                                } else {
                                    error.toString()
                                }
                        }
                    } else {
                        // Non-HTTP failures, such as an IOException from a lost connection,
                        // publish the throwable's toString, which includes its class name.
                        _error.value = error.toString()
                    }
                })
        }
    }

    /**
     * Asks the server to delete one cart entry; cartItemId is sent unchanged as the cart_id field
     * of a JSON object, e.g. "17" becomes {"cart_id":"17"}.
     */
    fun removeItem(cartItemId: String) {

        val token = shPrefs.getStringData("hd288snxwq")

        if (!token.isNullOrEmpty()) {

            val body = JsonObject()
            body.addProperty("cart_id", cartItemId)

            // Uses the same threading and error mapping as loadCart, so a failure here looks the
            // same on error as a failure of any other request.
            disposable = apiService
                .removeItemFromCart("Bearer $token", body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->

                    _successRemoveItem.value = result

                }, { error ->

                    Timber.e(error)

                    // Ошибка 403 передаётся кодом, для 400 и 500 — сообщение сервера
                    if (error is HttpException) {
                        if (error.code() == 403) {
                            _error.value = "403"
                        }
                        else {
                            _error.value =
                                if (error.code() == 500 || error.code() == 400) {
                                    val jsonObject =
                                        error.response()!!.errorBody()!!.string()
                                    val errorResponse = runCatching {
                                        Gson().fromJson(jsonObject, ErrorResponse::class.java)
                                    }.getOrNull()
                                    errorResponse?.message ?: error.toString()
                                } else {
                                    error.toString()
                                }
                        }
                    } else {
                        _error.value = error.toString()
                    }
                })
        }
    }

    /**
     * Sends the coupon code as the raw request body rather than inside JSON.
     */
    fun applyCoupon(coupon: String) {

        val token = shPrefs.getStringData("hd288snxwq")

        if (!token.isNullOrEmpty()) {

            // Encoded as UTF-8 text/plain; an empty coupon still goes out as an empty body, since
            // only the token is checked before sending.
            val body: RequestBody = coupon
                .toRequestBody("text/plain".toMediaTypeOrNull())

            disposable = apiService
                .applyCoupon("Bearer $token", body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->

                    _successApplyCoupon.value = result

                }, { error ->

                    Timber.e(error)

                    // Ошибка 403 передаётся кодом, для 400 и 500 — сообщение сервера
                    if (error is HttpException) {
                        if (error.code() == 403) {
                            _error.value = "403"
                        }
                        else {
                            _error.value =
                                if (error.code() == 500 || error.code() == 400) {
                                    val jsonObject =
                                        error.response()!!.errorBody()!!.string()
                                    val errorResponse = runCatching {
                                        Gson().fromJson(jsonObject, ErrorResponse::class.java)
                                    }.getOrNull()
                                    errorResponse?.message ?: error.toString()
                                } else {
                                    error.toString()
                                }
                        }
                    } else {
                        _error.value = error.toString()
                    }
                })
        }
    }

    /**
     * Sends only the bearer token with no body, so nothing names the coupon being removed.
     */
    fun removeCoupon() {

        val token = shPrefs.getStringData("hd288snxwq")

        if (!token.isNullOrEmpty()) {

            disposable = apiService
                .removeCoupon("Bearer $token")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->

                    _successRemoveCoupon.value = result

                }, { error ->

                    Timber.e(error)

                    // Ошибка 403 передаётся кодом, для 400 и 500 — сообщение сервера
                    if (error is HttpException) {
                        if (error.code() == 403) {
                            _error.value = "403"
                        }
                        else {
                            _error.value =
                                if (error.code() == 500 || error.code() == 400) {
                                    val jsonObject =
                                        error.response()!!.errorBody()!!.string()
                                    val errorResponse = runCatching {
                                        Gson().fromJson(jsonObject, ErrorResponse::class.java)
                                    }.getOrNull()
                                    errorResponse?.message ?: error.toString()
                                } else {
                                    error.toString()
                                }
                        }
                    } else {
                        _error.value = error.toString()
                    }
                })
        }
    }

    // Функция очистки данных
    fun clearAuthData() {
        // Overwrites three stored strings with empty strings instead of removing them; the middle
        // key is the token every request reads, and an empty value there makes each request method
        // return without calling the server.
        shPrefs.putStringData("nd72mvsgg2", "")
        shPrefs.putStringData("hd288snxwq", "")
        shPrefs.putStringData("dhv73nss4s", "")
    }

    /**
     * Disposing the latest subscription before the ViewModel goes away stops its callbacks from
     * writing to LiveData afterwards.
     */
    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }

}
