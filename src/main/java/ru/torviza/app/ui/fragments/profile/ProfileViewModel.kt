/*
 * Loads and edits the user's profile and password through ApiService, sending a token stored in
 * SharedPreferencesHelper as a Bearer header. Each request subscribes on the io scheduler and
 * delivers on the main thread. On success the profile fields are written back to preferences
 * before the matching LiveData is posted. Every failure of the three requests lands in the single
 * error LiveData as a string.
 */
package ru.torviza.app.ui.fragments.profile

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
import ru.torviza.app.data.remote.models.ProfileResponse
import ru.torviza.app.helpers.SharedPreferencesHelper

import timber.log.Timber

class ProfileViewModel: ViewModel() {
    /**
     * Field injection: both lateinit fields must be filled before any method here runs, or reading
     * them throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var shPrefs: SharedPreferencesHelper

    /**
     * Holds the latest request's subscription; each load or save call overwrites it, and onCleared
     * disposes what it holds.
     */
    var disposable: Disposable? = null

    private val _successGetProfile = MutableLiveData<ProfileResponse>()
    var successGetProfile: LiveData<ProfileResponse> = _successGetProfile

    private val _successSaveProfile = MutableLiveData<BaseResponse>()
    var successSaveProfile: LiveData<BaseResponse> = _successSaveProfile

    private val _successSavePass = MutableLiveData<BaseResponse>()
    var successSavePass: LiveData<BaseResponse> = _successSavePass

    /**
     * Shared by all three requests: the literal "403" for HTTP 403, otherwise a server message or
     * exception text, so the value alone does not show which request failed.
     */
    private val _error = MutableLiveData<String>()
    var error: LiveData<String> = _error

    fun loadProfile() {
        // With a null or empty stored token the request is skipped and no LiveData changes, so
        // callers get neither success nor error.
        val token = shPrefs.getStringData("hd288snxwq")
        if (!token.isNullOrEmpty()) {
            disposable = apiService
                .getProfile("Bearer $token")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The returned fields are cached before observers are notified, so code
                    // reading these keys on the success signal sees the new values.
                    shPrefs.putStringData("nd72mvsgg2", it.id)
                    shPrefs.putStringData("dhv73nss4s", it.email)
                    shPrefs.putStringData("jvbsn7bsv3", it.firstName)
                    shPrefs.putStringData("jvbss7bsv3", it.lastName)
                    shPrefs.putStringData("jvbse7bsv3", it.phone)
                    _successGetProfile.value = it
                }, {
                    Timber.e(it)
                    // 403 is checked first and posted as the bare code string, so it can be
                    // matched exactly rather than parsed from a message.
                    if (it is HttpException) {
                        if (it.code() == 403) {
                            _error.value = "403"
                        } else {
                            _error.value = when (it.code()) {
                                // For 400 and 500, the error body is parsed as ErrorResponse and
                                // its message is posted. Other codes, another body and errors
                                // that are not HttpException post the exception text.
                                400, 500 -> {
                                    val errorResponseString = it.response()!!.errorBody()!!.string()
                                    // A body Gson cannot parse makes fromJson throw, so
                                    // runCatching yields null and the exception text is posted; a
                                    // parsed body with a null message falls back the same way.
                                    val errorResponseModel = runCatching {
                                        Gson().fromJson(
                                            errorResponseString,
                                            ErrorResponse::class.java
                                        )
                                    }.getOrNull()
                                    errorResponseModel?.message ?: it.toString()

                                }
                                else -> it.toString()
                            }
                        }
                    } else {
                        _error.value = it.toString()
                    }
                })
        }
    }

    fun attemptSaveProfile(
        lastName: String,
        firstName: String,
        phone: String,
        email: String,
    ) {
        val token = shPrefs.getStringData("hd288snxwq")
        if (!token.isNullOrEmpty()) {
            // All four fields are sent with snake_case keys on every call, so unchanged values are
            // resent as they are.
            val jsonObject = JsonObject()
            jsonObject
                .addProperty("last_name", lastName)
            jsonObject
                .addProperty("first_name", firstName)
            jsonObject
                .addProperty("phone", phone)
            jsonObject
                .addProperty("email", email)
            disposable = apiService
                .saveProfile("Bearer $token", jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The submitted values, not a server echo, go under the same keys loadProfile
                    // fills, keeping the cached profile in step with the form.
                    shPrefs.putStringData("jvbss7bsv3", lastName)
                    shPrefs.putStringData("jvbsn7bsv3", firstName)
                    shPrefs.putStringData("dhv73nss4s", email)
                    shPrefs.putStringData("jvbse7bsv3", phone)
                    _successSaveProfile.value = it
                }, {
                    Timber.e(it)
                    // Errors map exactly as in loadProfile: "403", the parsed message for 400 and
                    // 500, and otherwise the exception text.
                    if (it is HttpException) {
                        if (it.code() == 403) {
                            _error.value = "403"
                        } else {
                            _error.value = when (it.code()) {
                                400, 500 -> {
                                    val errorResponseString = it.response()!!.errorBody()!!.string()
                                    val errorResponseModel = runCatching {
                                        Gson().fromJson(
                                            errorResponseString,
                                            ErrorResponse::class.java
                                        )
                                    }.getOrNull()
                                    errorResponseModel?.message ?: it.toString()

                                }
                                else -> it.toString()
                            }
                        }
                    } else {
                        _error.value = it.toString()
                    }
                })
        }
    }


    /**
     * Sends the current password and the new one twice without comparing pass and passToo here;
     * success posts the server response and writes nothing to preferences.
     */
    fun attemptSavePass(
        passOld: String,
        pass: String,
        passToo: String
    ) {
        val token = shPrefs.getStringData("hd288snxwq")
        if (!token.isNullOrEmpty()) {
            val jsonObject = JsonObject()
            jsonObject
                .addProperty("current_password", passOld)
            jsonObject
                .addProperty("password", pass)
            jsonObject
                .addProperty("password_confirmation", passToo)
            disposable = apiService
                .saveNewPass("Bearer $token", jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _successSavePass.value = it
                }, {
                    Timber.e(it)
                    if (it is HttpException) {
                        if (it.code() == 403) {
                            _error.value = "403"
                        } else {
                            _error.value = when (it.code()) {
                                400, 500 -> {
                                    val errorResponseString = it.response()!!.errorBody()!!.string()
                                    val errorResponseModel = runCatching {
                                        Gson().fromJson(
                                            errorResponseString,
                                            ErrorResponse::class.java
                                        )
                                    }.getOrNull()
                                    errorResponseModel?.message ?: it.toString()

                                }
                                else -> it.toString()
                            }
                        }
                    } else {
                        _error.value = it.toString()
                    }
                })
        }
    }

    /**
     * Writes empty strings to the token key and to the keys loadProfile fills from id and email.
     * After that, every request method here sees an empty token and returns without calling the
     * API.
     */
    fun clearAuthData() {
        shPrefs.putStringData("nd72mvsgg2", "")
        shPrefs.putStringData("hd288snxwq", "")
        shPrefs.putStringData("dhv73nss4s", "")
    }

    /**
     * Disposing before super stops a pending callback from writing preferences or LiveData after
     * the ViewModel is cleared.
     */
    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }
}
