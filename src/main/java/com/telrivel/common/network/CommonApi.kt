package com.telrivel.common.network

import com.telrivel.common.model.Avatar
import com.telrivel.common.model.Doctor
import com.telrivel.common.model.WeatherResponse
import com.telrivel.common.network.entity.AuthResponse
import com.telrivel.common.network.entity.MessageResponse
import com.telrivel.common.network.entity.PasswordRequest
import com.telrivel.common.network.entity.RegistrationRequest
import com.telrivel.common.model.DoctorMessage
import com.telrivel.common.model.Medication
import com.telrivel.common.network.entity.DoctorLinkResponse
import com.telrivel.common.network.entity.InviteDoctorRequest
import com.telrivel.common.network.entity.AuthRequest
import com.telrivel.common.network.entity.Conversation
import com.telrivel.common.network.entity.Feedback
import com.telrivel.common.network.entity.NewsItem
import com.telrivel.common.network.entity.PostReport
import com.telrivel.common.network.entity.PublicProfile
import com.telrivel.common.network.entity.Story
import com.telrivel.common.network.entity.SurveyAnswers
import com.telrivel.common.network.entity.SurveyQuestion
import com.telrivel.common.network.entity.TrackerNote
import com.telrivel.common.network.entity.UploadFilesResponse
import com.telrivel.common.network.entity.UserProfileResponse
import com.telrivel.common.network.entity.VersionResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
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

    // doctor
    /** The signed-in user's doctor link. */
    @GET("doctor")
    fun getMyDoctor(): Observable<DoctorLinkResponse>

    /** Invites a doctor; the link stays pending until the doctor accepts. */
    @POST("doctor/invite")
    fun inviteDoctor(@Body request: InviteDoctorRequest): Observable<DoctorLinkResponse>

    /** Asks a doctor found in the search to be the user's doctor; the link stays pending until accepted. */
    @POST("doctor/{id}")
    fun chooseDoctor(@Path("id") id: Long): Observable<DoctorLinkResponse>

    /** Removes the link (accepted or pending). */
    @DELETE("doctor")
    fun deleteDoctor(): Observable<DoctorLinkResponse>

    /** The doctor's messages to the user. */
    @GET("doctor/messages")
    fun getDoctorMessages(): Observable<List<DoctorMessage>>

    /** Marks the doctor's messages read and returns them. */
    @POST("doctor/messages/read")
    fun readDoctorMessages(): Observable<List<DoctorMessage>>
    // medications
    /** The catalogue: the shared medications and those the user created. */
    @GET("medications")
    fun getMedications(): Observable<List<Medication>>

    /** A new medication (name and preventive); it joins the catalogue and the user's list. */
    @POST("medications")
    fun createMedication(@Body medication: Medication): Observable<Medication>

    @GET("user-medications")
    fun getUserMedications(): Observable<List<Medication>>

    /** Makes these medications (by id) the user's list; returns the new list. */
    @PUT("user-medications")
    fun updateUserMedications(@Body medications: List<Medication>): Observable<List<Medication>>

    /** Sets the medications taken on a tracker (medicationId and count; a count of 0 drops one). */
    @PUT("trackers/{id}/medications")
    fun sendMedicationBatch(@Path("id") trackerId: Long, @Body medications: List<Medication>): Observable<List<Medication>>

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

    // news, inspiration, survey, feedback, notes
    @GET("news")
    fun getNews(): Observable<List<NewsItem>>

    @GET("news/favorites")
    fun getFavoriteNews(): Observable<List<NewsItem>>

    @POST("news/{id}/favorite")
    fun addFavoriteNews(@Path("id") id: Long): Observable<NewsItem>

    @DELETE("news/{id}/favorite")
    fun removeFavoriteNews(@Path("id") id: Long): Observable<NewsItem>

    @GET("inspiration/stories")
    fun getInspirationStories(): Observable<List<Story>>

    @GET("inspiration/messages")
    fun getInspirationMessages(): Observable<List<Story>>

    @GET("survey")
    fun getSurvey(): Observable<List<SurveyQuestion>>

    @POST("survey/answers")
    fun sendSurveyAnswers(@Body answers: SurveyAnswers): Observable<SurveyAnswers>

    @POST("feedback")
    fun sendFeedback(@Body feedback: Feedback): Observable<Feedback>

    /** The notes of the user's trackers, newest first. */
    @GET("notes")
    fun getNotes(): Observable<List<TrackerNote>>

    @PUT("notes/{id}")
    fun updateNote(@Path("id") trackerId: Long, @Body note: TrackerNote): Observable<TrackerNote>
}
