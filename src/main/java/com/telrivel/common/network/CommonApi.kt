package com.telrivel.common.network

import com.telrivel.common.model.Avatar
import com.telrivel.common.model.Doctor
import com.telrivel.common.model.WeatherResponse
import com.telrivel.common.network.entity.AuthResponse
import com.telrivel.common.network.entity.MessageResponse
import com.telrivel.common.network.entity.PasswordRequest
import com.telrivel.common.network.entity.RegistrationRequest
import com.telrivel.common.network.entity.UploadFilesResponse
import com.telrivel.common.network.entity.UserProfileResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Endpoints of the shared backend (base URL in [CommonRestClient]).
 */
interface CommonApi {

    /** Weather statistics between two "yyyy-MM-dd" dates. */
    @GET("weather/stats")
    fun getAllWeatherStats(@Query("date_from") dateFrom: String, @Query("date_to") dateTo: String): Observable<WeatherResponse>

    @Multipart
    @POST("files")
    fun uploadPhoto(@Part("description") descriptionBody: RequestBody, @Part body: MultipartBody.Part): Observable<UploadFilesResponse>

    /** expand: comma-separated relations to include, e.g. "user,tags,pendingDoctor,doctor". */
    @GET("users/{id}")
    fun getUserProfile(@Path("id") id: Long, @Query("expand") expand: String): Observable<UserProfileResponse>

    @PUT("users/{id}")
    fun updateUser(@Path("id") id: Long, @Body user: UserProfileResponse): Observable<UserProfileResponse>

    // accounts
    /** Creates the account; the answer is as login's (token and user). */
    @POST("auth/register")
    fun registerAccount(@Body request: RegistrationRequest): Observable<AuthResponse>

    /** Doctors whose name contains [search]. */
    @GET("doctors")
    fun searchDoctors(@Query("search") search: String): Observable<List<Doctor>>

    /** The terms of use, in MessageResponse.text. */
    @GET("terms")
    fun getTerms(): Observable<MessageResponse>

    /** Asks for a reset code to be sent to the email. */
    @POST("auth/reset-password")
    fun resetPassword(@Body request: PasswordRequest): Observable<MessageResponse>

    /** Sets a new password with the reset code. */
    @POST("auth/restore-password")
    fun restorePassword(@Body request: PasswordRequest): Observable<MessageResponse>

    @POST("auth/change-password")
    fun changePassword(@Body request: PasswordRequest): Observable<MessageResponse>

    @GET("avatars")
    fun getAvatars(): Observable<List<Avatar>>
}
