package com.telrivel.common.network

import com.telrivel.common.network.entity.weather.Forecast
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Dark Sky forecast API.
 */
interface DarkSkyApi {
    /** coords: "lat,lng" or "lat,lng,unixSeconds" for a given time. */
    @GET("forecast/{key}/{coords}")
    fun getWeatherByDate(@Path("key") apiKey: String, @Path("coords") coords: String): Observable<Forecast>
}
