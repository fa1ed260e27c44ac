/*
 * Backs the main screen by calling ApiService for a profile, an event list, a cart, a payment
 * confirmation, a payment check and an event registration, and publishing each outcome through
 * LiveData. Each request method builds an RxJava chain that subscribes on the io scheduler and
 * delivers on the Android main thread. It adds its subscription to one CompositeDisposable, which
 * onCleared clears. A success goes to that call's own LiveData, while a failure from any of the
 * six calls lands as a string in the single shared error stream. loadProfile, loadCart, confirmPay
 * and checkPayment first read a stored value from SharedPreferencesHelper and do nothing when it
 * is null or empty; clearAuthData blanks that value along with the cached profile fields.
 */
package ru.torviza.app.ui.activities.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.HttpException

import ru.torviza.app.data.remote.ApiService
import ru.torviza.app.data.remote.models.CartResponse
import ru.torviza.app.data.remote.models.ConfirmPayResponse
import ru.torviza.app.data.remote.models.ErrorResponse
import ru.torviza.app.data.remote.models.EventResponse
import ru.torviza.app.data.remote.models.ProfileResponse
import ru.torviza.app.data.remote.models.RegisterToEventResponse
import ru.torviza.app.helpers.SharedPreferencesHelper

import timber.log.Timber

/**
 * Receives ApiService and SharedPreferencesHelper through constructor injection; shPrefs is
 * public, so callers outside the view model can read and write the same stored keys this class
 * uses.
 */
class MainViewModel @Inject constructor(
    private val apiService: ApiService,
    val shPrefs: SharedPreferencesHelper
): ViewModel() {
    /**
     * Collects the subscription of every request so that onCleared can cancel all in-flight calls
     * at once; calling a method again adds another subscription rather than replacing the earlier
     * one.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Each result stream pairs a private MutableLiveData, written only from the subscription
     * callbacks on the main thread, with a public read-only LiveData view.
     */
    private val _successGetProfile = MutableLiveData<ProfileResponse>()
    val successGetProfile: LiveData<ProfileResponse> = _successGetProfile

    private val _successGetEvents = MutableLiveData<List<EventResponse>>()
    /**
     * This and the streams below are var, so reassigning one detaches it from its backing
     * MutableLiveData; the view model keeps writing only to the backing field.
     */
    var successGetEvents: LiveData<List<EventResponse>> = _successGetEvents

    private val _successGetCart = MutableLiveData<CartResponse>()
    var successGetCart: LiveData<CartResponse> = _successGetCart

    private val _successConfirmPay = MutableLiveData<ConfirmPayResponse>()
    var successConfirmPay: LiveData<ConfirmPayResponse> = _successConfirmPay

    /**
     * Holds only the Payment part of ConfirmPayResponse and is filled by checkPayment, not by
     * confirmPay.
     */
    private val _successSuccessPay = MutableLiveData<ConfirmPayResponse.Payment>()
    var successSuccessPay: LiveData<ConfirmPayResponse.Payment> = _successSuccessPay

    private val _successRegisterToEvent = MutableLiveData<RegisterToEventResponse>()
    var successRegisterToEvent: LiveData<RegisterToEventResponse> = _successRegisterToEvent

    /**
     * Shared by all six requests, so an observer cannot tell which call failed; a value is either
     * a server message, the bare text "403", or an exception's toString.
     */
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    fun loadProfile() {
        // The value stored under this key is sent as "Bearer <value>"; with none stored, no
        // request is made and no LiveData changes, not even error.
        val bearerToken = shPrefs.getStringData("hd288snxwq")

        if (!bearerToken.isNullOrEmpty()) {
            // Only the last observeOn decides where the callbacks run, so they run on the main
            // thread, where assigning LiveData.value directly is allowed.
            val observable = apiService.getProfile("Bearer $bearerToken")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response -> response }

            // Subscribing here starts the request; the returned Disposable is kept so onCleared
            // can cancel it.
            compositeDisposable.add(
                observable.subscribe(
                    { response ->
                        shPrefs.putStringData("dhv73nss4s", response.email)
                        shPrefs.putStringData("jvbsn7bsv3", response.firstName)
                        shPrefs.putStringData("jvbss7bsv3", response.lastName)
                        shPrefs.putStringData("jvbse7bsv3", response.phone)

                        // Posted after the four writes above, so observers of successGetProfile
                        // can already read the cached email, first name, last name and phone from
                        // shPrefs.
                        _successGetProfile.value = response
                    },
                    { e ->
                        Timber.e(e)

                        // An HttpException is mapped to a message. Any other failure, such as a
                        // connection error, posts the exception text.
                        when (e) {
                            is HttpException -> {
                                // Status mapping, for example: a 404 falls to else and posts the
                                // exception text, while a 403 posts "403" without reading the
                                // body.
                                when (e.code()) {
                                    // Example: a body that parses to an ErrorResponse with message
                                    // "Server busy" posts "Server busy"; a plain HTML body fails
                                    // parsing and posts the HttpException's toString instead.
                                    500 -> {
                                        // A 500 or 400 reply is expected to carry a JSON body
                                        // shaped like ErrorResponse. Its message field is what
                                        // observers see; another body shows the exception text.
                                        val requestErrorBody =
                                            e.response()!!.errorBody()!!.string()

                                        // runCatching turns a parse failure into null, so
                                        // malformed JSON reaches the fallback below instead of
                                        // throwing inside the error callback.
                                        val errorResponse = runCatching {
                                            Gson().fromJson(
                                                requestErrorBody,
                                                ErrorResponse::class.java
                                            )
                                        }.getOrNull()

                                        // The Elvis fallback applies whenever parsing yielded no
                                        // object or no message.
                                        _error.value = errorResponse?.message ?: e.toString()
                                    }
                                    // Handled exactly like 500 in this method.
                                    400 -> {
                                        val requestErrorBody =
                                            e.response()!!.errorBody()!!.string()

                                        val errorResponse = runCatching {
                                            Gson().fromJson(
                                                requestErrorBody,
                                                ErrorResponse::class.java
                                            )
                                        }.getOrNull()

                                        _error.value = errorResponse?.message ?: e.toString()
                                    }
                                    // Only the status digits are posted, so an observer must
                                    // compare the string with "403" to tell this case from a
                                    // server message.
                                    403 -> {
                                        _error.value = "403"
                                    }
                                    else -> {
                                        _error.value = e.toString()
                                    }
                                }
                            }
                            else -> _error.value = e.toString()
                        }
                    }
                )
            )
        }
    }

    /**
     * Sends no Authorization value and has no stored-value guard, so every call issues a request.
     */
    fun loadEvents() {
        // The computation hop does not affect the callbacks, because the later observeOn moves
        // delivery to the main thread.
        val observable = apiService.getEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response -> response }

        // A success replaces the whole event list in successGetEvents; earlier lists are not
        // merged.
        compositeDisposable.add(
            observable.subscribe(
                { response ->
                    _successGetEvents.value = response
                },
                { e ->
                    Timber.e(e)

                    // Same mapping as loadProfile: a 500 or 400 body is parsed for its message,
                    // 403 becomes "403", and any other status or failure posts the exception text.
                    when (e) {
                        is HttpException -> {
                            when (e.code()) {
                                500 -> {
                                    val requestErrorBody =
                                        e.response()!!.errorBody()!!.string()

                                    val errorResponse = runCatching {
                                        Gson().fromJson(
                                            requestErrorBody,
                                            ErrorResponse::class.java
                                        )
                                    }.getOrNull()

                                    _error.value = errorResponse?.message ?: e.toString()
                                }
                                400 -> {
                                    val requestErrorBody =
                                        e.response()!!.errorBody()!!.string()

                                    val errorResponse = runCatching {
                                        Gson().fromJson(
                                            requestErrorBody,
                                            ErrorResponse::class.java
                                        )
                                    }.getOrNull()

                                    _error.value = errorResponse?.message ?: e.toString()
                                }
                                403 -> {
                                    _error.value = "403"
                                }
                                else -> {
                                    _error.value = e.toString()
                                }
                            }
                        }
                        else -> _error.value = e.toString()
                    }
                }
            )
        )
    }

    /**
     * Guarded like loadProfile: no stored Bearer value means no request and no LiveData update.
     */
    fun loadCart() {
        val bearerToken = shPrefs.getStringData("hd288snxwq")

        if (!bearerToken.isNullOrEmpty()) {
            // The cart reply goes to successGetCart as is, with nothing cached in shPrefs.
            val observable = apiService.getCart("Bearer $bearerToken")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response -> response }

            compositeDisposable.add(
                observable.subscribe(
                    { response ->
                        _successGetCart.value = response
                    },
                    { e ->
                        Timber.e(e)

                        // Same status mapping as loadProfile and loadEvents.
                        when (e) {
                            is HttpException -> {
                                when (e.code()) {
                                    500 -> {
                                        val requestErrorBody =
                                            e.response()!!.errorBody()!!.string()

                                        val errorResponse = runCatching {
                                            Gson().fromJson(
                                                requestErrorBody,
                                                ErrorResponse::class.java
                                            )
                                        }.getOrNull()

                                        _error.value = errorResponse?.message ?: e.toString()
                                    }
                                    400 -> {
                                        val requestErrorBody =
                                            e.response()!!.errorBody()!!.string()

                                        val errorResponse = runCatching {
                                            Gson().fromJson(
                                                requestErrorBody,
                                                ErrorResponse::class.java
                                            )
                                        }.getOrNull()

                                        _error.value = errorResponse?.message ?: e.toString()
                                    }
                                    403 -> {
                                        _error.value = "403"
                                    }
                                    else -> {
                                        _error.value = e.toString()
                                    }
                                }
                            }
                            else -> _error.value = e.toString()
                        }
                    }
                )
            )
        }
    }

    /**
     * Confirms a payment for the signed-in user; the reply is published whole to
     * successConfirmPay.
     */
    fun confirmPay(paymentToken: String) {
        val bearerToken = shPrefs.getStringData("hd288snxwq")

        if (!bearerToken.isNullOrEmpty()) {
            val payment_token: RequestBody =
                paymentToken.toRequestBody("text/plain".toMediaTypeOrNull())

            // paymentToken is passed to checkoutPay as the String parameter, next to the Bearer
            // value.
            val observable = apiService.checkoutPay("Bearer $bearerToken", paymentToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response -> response }

            compositeDisposable.add(
                observable.subscribe(
                    { response ->
                        _successConfirmPay.value = response
                    },
                    { e ->
                        Timber.e(e)

                        when (e) {
                            is HttpException -> {
                                // Unlike the load methods, a 500 is never parsed here; only a 400
                                // reads and parses the error body.
                                when (e.code()) {
                                    400 -> {
                                        val requestErrorBody =
                                            e.response()!!.errorBody()!!.string()

                                        val errorResponse = runCatching {
                                            Gson().fromJson(
                                                requestErrorBody,
                                                ErrorResponse::class.java
                                            )
                                        }.getOrNull()

                                        _error.value = errorResponse?.message ?: e.toString()
                                    }
                                    // A server error is reported the same way as 403 here
                                    403, 500 -> {
                                        _error.value = "403"
                                    }
                                    else -> {
                                        _error.value = e.toString()
                                    }
                                }
                            }
                            else -> _error.value = e.toString()
                        }
                    }
                )
            )
        }
    }

    /**
     * Checks a payment by paymentId under the same Bearer guard; its reply goes to
     * successSuccessPay, a stream separate from successConfirmPay.
     */
    fun checkPayment(paymentId: String) {
        val bearerToken = shPrefs.getStringData("hd288snxwq")

        if (!bearerToken.isNullOrEmpty()) {
            val payment_id: RequestBody =
                paymentId.toRequestBody("text/plain".toMediaTypeOrNull())

            // paymentId is passed to checkPayment as the String parameter, next to the Bearer
            // value.
            val observable = apiService.checkPayment("Bearer $bearerToken", paymentId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response -> response }

            // An observer that waits on both payment streams sees two independent updates, because
            // confirmPay and checkPayment keep separate subscriptions.
            compositeDisposable.add(
                observable.subscribe(
                    { response ->
                        _successSuccessPay.value = response
                    },
                    { e ->
                        Timber.e(e)

                        // Same mapping as confirmPay: 400 bodies are parsed, and 403 or 500 both
                        // post "403".
                        when (e) {
                            is HttpException -> {
                                when (e.code()) {
                                    400 -> {
                                        val requestErrorBody =
                                            e.response()!!.errorBody()!!.string()

                                        val errorResponse = runCatching {
                                            Gson().fromJson(
                                                requestErrorBody,
                                                ErrorResponse::class.java
                                            )
                                        }.getOrNull()

                                        _error.value = errorResponse?.message ?: e.toString()
                                    }
                                    // A server error is reported the same way as 403 here
                                    403, 500 -> {
                                        _error.value = "403"
                                    }
                                    else -> {
                                        _error.value = e.toString()
                                    }
                                }
                            }
                            else -> _error.value = e.toString()
                        }
                    }
                )
            )
        }
    }

    /**
     * Sends the event id and params map with no Authorization value and no guard, so every call
     * issues a request.
     */
    fun registerToEvent(id: Int, params: Map<String, String>) {
        println("OBSERVABLE")
        shPrefs.getStringData("hd288snxwq")

        // params is handed to ApiService unchanged; how its entries are encoded is set by that
        // interface.
        val observable = apiService.registerToEvent(id, params)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response -> response }

        compositeDisposable.add(
            observable.subscribe(
                { response ->
                    println("RESULT: " + response)
                    // Each success overwrites successRegisterToEvent, so repeated registrations
                    // leave only the latest reply visible.
                    _successRegisterToEvent.value = response
                },
                { e ->
                    Timber.e(e)

                    // Same status mapping as loadProfile: a 500 or 400 body is parsed, 403 becomes
                    // "403", and anything else posts the exception text.
                    when (e) {
                        is HttpException -> {
                            when (e.code()) {
                                500 -> {
                                    val requestErrorBody =
                                        e.response()!!.errorBody()!!.string()

                                    val errorResponse = runCatching {
                                        Gson().fromJson(
                                            requestErrorBody,
                                            ErrorResponse::class.java
                                        )
                                    }.getOrNull()

                                    _error.value = errorResponse?.message ?: e.toString()
                                }
                                400 -> {
                                    val requestErrorBody =
                                        e.response()!!.errorBody()!!.string()

                                    val errorResponse = runCatching {
                                        Gson().fromJson(
                                            requestErrorBody,
                                            ErrorResponse::class.java
                                        )
                                    }.getOrNull()

                                    _error.value = errorResponse?.message ?: e.toString()
                                }
                                403 -> {
                                    _error.value = "403"
                                }
                                else -> {
                                    _error.value = e.toString()
                                }
                            }
                        }
                        else -> _error.value = e.toString()
                    }
                }
            )
        )
    }

    /**
     * Overwrites six keys with empty strings rather than removing them; because the requests test
     * isNullOrEmpty, a blank stored value stops loadProfile, loadCart, confirmPay and checkPayment
     * from sending anything.
     */
    fun clearAuthData() {
        shPrefs.putStringData("nd72mvsgg2", "")
        shPrefs.putStringData("hd288snxwq", "")
        shPrefs.putStringData("dhv73nss4s", "")
        shPrefs.putStringData("jvbsn7bsv3", "")
        shPrefs.putStringData("jvbss7bsv3", "")
        shPrefs.putStringData("jvbse7bsv3", "")
    }

    /**
     * Clearing disposes every pending subscription, so no callback writes to LiveData after the
     * view model is released; clear leaves the container itself still usable.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
