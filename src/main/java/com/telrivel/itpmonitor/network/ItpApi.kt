/*
 * Declares the Retrofit endpoints for tracker entries, statistics, today's insight and platelet
 * data, and calendar summaries. Each call returns an RxJava Observable. The interface gets an
 * implementation from a Retrofit instance, for example through ItpRestClient.createService.
 */
package com.telrivel.itpmonitor.network

import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.model.Platelet
import com.telrivel.itpmonitor.network.entity.CalendarItpResponse
import com.telrivel.itpmonitor.network.entity.InsightResponse
import com.telrivel.itpmonitor.network.entity.ReportsResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface  ItpApi {

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null for either bound
     * sends the request without that limit.
     */
    @GET("statistics/all-stats")
    fun getAllStats(@Query(value = "from") dateFrom: String?,
                    @Query(value = "to") dateTo: String?): Observable<ReportsResponse>

    @GET("today/insight")
    fun getInsight(): Observable<InsightResponse>

    @GET("today/platelet")
    fun getPlatelet(): Observable<Platelet>

    /**
     * Kotlin callers that omit expand send expand=medications,dailyStress.
     */
    @GET("itp-trackers/date/{date}")
    fun getItpTrackers(@Path("date") date: String, @Query(value = "expand") expand:String="medications,dailyStress"): Observable<ItpTrackers>

    /**
     * The response is wrapped in Response because there is no body to parse, so the caller reads
     * the status code to judge success.
     */
    @DELETE("itp-trackers/{id}")
    fun deleteItpTrackers(@Path("id") id: Long): Observable<Response<Void>>

    @PUT("itp-trackers/{id}")
    fun updateItpTrackers(@Path("id") id: Long, @Body request: ItpTrackers): Observable<ItpTrackers>

    /**
     * This hits the same endpoint as updateItpTrackers, but the Response wrapper exposes the
     * status code and headers, and a non-2xx reply arrives as a value rather than as an error.
     */
    @PUT("itp-trackers/{id}")
    fun updateItpTrackersDate(@Path("id") id: Long, @Body request: ItpTrackers): Observable<Response<ItpTrackers>>

    @POST("itp-trackers")
    fun sendItpTrackers(@Body request: ItpTrackers): Observable<ItpTrackers>

    /**
     * Unlike getAllStats, both bounds are required here.
     */
    @GET("itp-trackers/calendar")
    fun getCalendarItp(@Query(value = "from") dateFrom: String, @Query(value = "to") dateTo: String): Observable<List<CalendarItpResponse>>

}
