/*
 * Declares the main backend's endpoints as Retrofit methods, each returning an Observable of the
 * parsed body. Paths are relative to the client's base URL. Several catalogue endpoints come as
 * pairs of overloads on the same path, one with and one without the Authorization header. Request
 * shapes vary by endpoint: multipart parts, form fields, a JsonObject body or a raw RequestBody.
 */
package ru.torviza.app.data.remote

import com.google.gson.JsonObject
import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import ru.torviza.app.data.remote.models.BaseResponse
import ru.torviza.app.data.remote.models.CartResponse
import ru.torviza.app.data.remote.models.ConfirmPayResponse
import ru.torviza.app.data.remote.models.EventResponse
import ru.torviza.app.data.remote.models.LoginResponse
import ru.torviza.app.data.remote.models.MyCourseOpenResponse
import ru.torviza.app.data.remote.models.MyCourseResponse
import ru.torviza.app.data.remote.models.MyOnlineResponse
import ru.torviza.app.data.remote.models.MySectionwiseResponse
import ru.torviza.app.data.remote.models.OnlineClassInfoResponse
import ru.torviza.app.data.remote.models.OnlineClassResponse
import ru.torviza.app.data.remote.models.OnlineCourseInfoResponse
import ru.torviza.app.data.remote.models.OnlineCourseResponse
import ru.torviza.app.data.remote.models.OnlineCoursesCategoryResponse
import ru.torviza.app.data.remote.models.ProfileResponse
import ru.torviza.app.data.remote.models.RegResponse
import ru.torviza.app.data.remote.models.RegisterToEventResponse
import ru.torviza.app.data.remote.models.ResetResponse
import ru.torviza.app.data.remote.models.eventInfo.EventInfoResponse
import ru.torviza.app.data.remote.models.registerEvent.EventFormResponse

/**
 * The club's backend (base URL `api_base_url`). `auth` is always "Bearer <token>"; an unknown
 * token answers 403, a rejected request 400 with an ErrorResponse body.
 */
interface ApiService {

    // Accounts: login, register and resetPassword take text/plain multipart parts
    @Multipart
    @POST("login")
    fun login(
        @Part("email") email: RequestBody,
        @Part("password") password: RequestBody
    ): Observable<LoginResponse>

    /**
     * Each part is a RequestBody built by the caller; the part names are the server's field names.
     */
    @Multipart
    @POST("register")
    fun register(
        @Part("email") email: RequestBody,
        @Part("password") password: RequestBody,
        @Part("password_confirmation") passwordConfirmation: RequestBody
    ): Observable<RegResponse>

    /**
     * A single multipart part; ResetResponse has no fields, so success or an error status is all
     * the caller gets back.
     */
    @Multipart
    @POST("password/reset")
    fun resetPassword(@Part("email") email: RequestBody): Observable<ResetResponse>

    /**
     * The JsonObject's keys are chosen by the caller and sent unchanged, so they must match what
     * the server expects.
     */
    @POST("password/check-code")
    fun checkResetCode(@Body body: JsonObject): Observable<BaseResponse>

    /**
     * Returns the same empty ResetResponse as resetPassword.
     */
    @POST("password/new")
    fun newPassFromCode(@Body body: JsonObject): Observable<ResetResponse>

    /**
     * The token goes in the Authorization header. No other parameter identifies the user.
     */
    @GET("profile")
    fun getProfile(@Header("Authorization") auth: String): Observable<ProfileResponse>

    /**
     * Same path as getProfile, but POST; the JsonObject carries whichever profile fields the
     * caller sets.
     */
    @POST("profile")
    fun saveProfile(
        @Header("Authorization") auth: String,
        @Body body: JsonObject
    ): Observable<BaseResponse>

    /**
     * The body's keys are set by the caller; the empty BaseResponse reports only success or
     * failure.
     */
    @POST("profile/password")
    fun saveNewPass(
        @Header("Authorization") auth: String,
        @Body body: JsonObject
    ): Observable<BaseResponse>

    // Catalogue: the overloads with `auth` also fill hasPurchased for the signed-in user
    @GET("categories")
    fun getOnlineCoursesCategories(): Observable<List<OnlineCoursesCategoryResponse>>

    /**
     * The anonymous overload: no Authorization header is sent for this request.
     */
    @GET("categories/{id}/courses")
    fun getOnlineCourses(@Path("id") id: Int): Observable<List<OnlineCourseResponse>>

    /**
     * Kotlin picks this overload when a String auth is passed before the id.
     */
    @GET("categories/{id}/courses")
    fun getOnlineCourses(
        @Header("Authorization") auth: String,
        @Path("id") id: Int
    ): Observable<List<OnlineCourseResponse>>

    /**
     * Anonymous variant of the course detail request.
     */
    @GET("courses/{id}")
    fun getOnlineCourseInfo(@Path("id") id: Int): Observable<OnlineCourseInfoResponse>

    /**
     * Authorised variant of the same path, chosen by passing auth first.
     */
    @GET("courses/{id}")
    fun getOnlineCourseInfo(
        @Header("Authorization") auth: String,
        @Path("id") id: Int
    ): Observable<OnlineCourseInfoResponse>

    /**
     * Anonymous list of classes.
     */
    @GET("classes")
    fun getOnlineClasses(): Observable<List<OnlineClassResponse>>

    /**
     * Same path, sent with the user's token.
     */
    @GET("classes")
    fun getOnlineClasses(@Header("Authorization") auth: String): Observable<List<OnlineClassResponse>>

    /**
     * Anonymous class detail; the id is placed into the path.
     */
    @GET("classes/{id}")
    fun getOnlineClassInfo(@Path("id") id: Int): Observable<OnlineClassInfoResponse>

    /**
     * Authorised class detail on the same path.
     */
    @GET("classes/{id}")
    fun getOnlineClassInfo(
        @Header("Authorization") auth: String,
        @Path("id") id: Int
    ): Observable<OnlineClassInfoResponse>

    // Cart: applyCoupon sends the coupon as a raw text/plain body and answers true or false
    @GET("cart")
    fun getCart(@Header("Authorization") auth: String): Observable<CartResponse>

    /**
     * Form-encoded: the id is sent as a product_id field, unlike removeItemFromCart, which takes a
     * JSON body.
     */
    @FormUrlEncoded
    @POST("cart/add")
    fun addToCart(
        @Header("Authorization") auth: String,
        @Field("product_id") id: Int
    ): Observable<CartResponse>

    /**
     * The JsonObject's keys are set by the caller. The response is the updated cart.
     */
    @POST("cart/remove")
    fun removeItemFromCart(
        @Header("Authorization") auth: String,
        @Body body: JsonObject
    ): Observable<CartResponse>

    /**
     * The RequestBody's own media type becomes the request's Content-Type.
     */
    @POST("cart/coupon")
    fun applyCoupon(
        @Header("Authorization") auth: String,
        @Body body: RequestBody
    ): Observable<String>

    /**
     * A raw ResponseBody is returned unparsed; the subscriber owns it and must close it.
     */
    @DELETE("cart/coupon")
    fun removeCoupon(@Header("Authorization") auth: String): Observable<ResponseBody>

    // Orders
    @FormUrlEncoded
    @POST("checkout")
    fun checkoutPay(
        @Header("Authorization") auth: String,
        @Field("payment_token") paymentToken: String
    ): Observable<ConfirmPayResponse>

    /**
     * Returns the nested Payment directly, whereas checkoutPay returns it wrapped in
     * ConfirmPayResponse.
     */
    @FormUrlEncoded
    @POST("checkout/check")
    fun checkPayment(
        @Header("Authorization") auth: String,
        @Field("payment_id") paymentId: String
    ): Observable<ConfirmPayResponse.Payment>

    // Purchases
    @GET("my/classes")
    fun getMyClasses(@Header("Authorization") auth: String): Observable<List<MyOnlineResponse>>

    /**
     * Same element type as getMyClasses; MyOnlineResponse.type lets the caller tell the two lists
     * apart.
     */
    @GET("my/courses")
    fun getMyCourses(@Header("Authorization") auth: String): Observable<List<MyOnlineResponse>>

    /**
     * Lessons as one flat list.
     */
    @GET("my/courses/{id}/lessons")
    fun getMyCourse(
        @Header("Authorization") auth: String,
        @Path("id") id: Int
    ): Observable<List<MyCourseResponse>>

    /**
     * The same course grouped into named sections, each holding its lessons.
     */
    @GET("my/courses/{id}/sections")
    fun getMySectionwiseCourse(
        @Header("Authorization") auth: String,
        @Path("id") id: Int
    ): Observable<List<MySectionwiseResponse>>

    /**
     * POST with no body; MyCourseOpenResponse has no fields, so only the status matters.
     */
    @POST("my/courses/{id}/open")
    fun openMyCourse(
        @Header("Authorization") auth: String,
        @Path("id") id: Int
    ): Observable<MyCourseOpenResponse>

    // Events
    @GET("events")
    fun getEvents(): Observable<List<EventResponse>>

    /**
     * Detail of one event; no auth is sent.
     */
    @GET("events/{id}")
    fun getEventInfo(@Path("id") id: Int): Observable<EventInfoResponse>

    /**
     * Fetches the registration form, whose fields describe what registerToEvent needs.
     */
    @GET("events/{id}/form")
    fun getEventForm(@Path("id") id: Int): Observable<EventFormResponse>

    /**
     * Each map entry becomes one URL-encoded form field; an empty map sends an empty form.
     */
    @FormUrlEncoded
    @POST("events/{id}/register")
    fun registerToEvent(
        @Path("id") id: Int,
        @FieldMap params: Map<String, String>
    ): Observable<RegisterToEventResponse>
}
