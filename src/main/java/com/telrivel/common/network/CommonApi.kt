package com.telrivel.common.network

import com.telrivel.common.model.WeatherResponse
import com.telrivel.common.network.entity.AuthRequest
import com.telrivel.common.network.entity.AuthResponse
import com.telrivel.common.network.entity.Conversation
import com.telrivel.common.network.entity.PostReport
import com.telrivel.common.network.entity.PublicProfile
import com.telrivel.common.network.entity.UploadFilesResponse
import com.telrivel.common.network.entity.UserProfileResponse
import com.telrivel.common.network.entity.VersionResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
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

    // start
    @POST("auth/login")
    fun login(@Body request: AuthRequest): Observable<AuthResponse>

    @POST("auth/register")
    fun register(@Body request: AuthRequest): Observable<AuthResponse>

    /** appVersion: "android-" and the app's version name, e.g. "android-4.87". */
    @GET("version")
    fun checkVersion(@Header("app-version") appVersion: String): Observable<VersionResponse>

    // community
    /** Conversations, newest first. */
    @GET("conversations")
    fun getConversations(): Observable<List<Conversation>>

    /** One conversation with its replies. */
    @GET("conversations/{id}")
    fun getConversation(@Path("id") id: Long): Observable<Conversation>

    @POST("conversations")
    fun postConversation(@Body conversation: Conversation): Observable<Conversation>

    @POST("conversations/{id}/replies")
    fun postReply(@Path("id") conversationId: Long, @Body reply: Conversation): Observable<Conversation>

    @POST("reports")
    fun reportPost(@Body report: PostReport): Observable<PostReport>

    @GET("profiles/{id}")
    fun getPublicProfile(@Path("id") userId: Long): Observable<PublicProfile>
}
