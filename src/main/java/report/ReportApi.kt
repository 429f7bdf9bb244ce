/*
 * Retrofit calls for the report reasons and for sending a report; both suspend and return the
 * server's response envelope.
 */
package report

import com.brarotia.club.module.report.response.ReportOptionsBean
import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Report reasons and reports of comments, moments and chat messages.
 */
interface ReportApi {

    @GET("api/app/report_options")
    suspend fun getReportOptions(): ApiResponse<ReportOptionsBean>

    /**
     * Sends the map as form fields, one per entry.
     */
    @POST("api/app/report")
    @FormUrlEncoded
    suspend fun report(@FieldMap params: Map<String, String>): ApiResponse<Unit>
}
