/*
 * Schedule-service endpoints returning Retrofit Calls that the caller executes or enqueues, not
 * Observables. getAccessToken must succeed first, because each other call carries the token it
 * returns.
 */
package ru.torviza.app.data.remote

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.torviza.app.data.remote.models.mobifitness.accessToken.AccessTokenResponse
import ru.torviza.app.data.remote.models.mobifitness.activityGroups.ActivityGroupsResponse
import ru.torviza.app.data.remote.models.mobifitness.employment.EmploymentResponse
import ru.torviza.app.data.remote.models.mobifitness.schedule.ScheduleResponse

/**
 * The club's schedule service (base URL `mobifitness_base_url`). `auth` is "Bearer <access_token>"
 * from getAccessToken.
 */
interface MobifitnessInterface {

    /**
     * All three values are sent as form fields of a token request.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun getAccessToken(
        @Field("grant_type") grantType: String,
        @Field("version") version: String,
        @Field("club_id") clubId: String
    ): Call<AccessTokenResponse>

    /**
     * year and week are sent as query parameters, for example schedule?year=Y&week=W.
     */
    @GET("schedule")
    fun getSchedule(
        @Header("Authorization") auth: String,
        @Query("year") year: Int,
        @Query("week") week: Int
    ): Call<ScheduleResponse>

    @GET("activity-groups")
    fun getActivityGroups(@Header("Authorization") auth: String): Call<ActivityGroupsResponse>

    /**
     * The id is a String here, while Schedule.id is a Long, so callers convert it.
     */
    @GET("schedule/{id}")
    fun getEmployment(
        @Header("Authorization") auth: String,
        @Path("id") id: String
    ): Call<EmploymentResponse>
}
