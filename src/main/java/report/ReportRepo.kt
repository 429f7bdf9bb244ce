package report

import com.brarotia.club.module.report.response.ReportOptionsBean
import com.brarotia.core.network.response.ApiResponse
import network.ApiFactory
import signing.ParamSigner

/**
 * Reports content: reportType is the chosen reason (0 = other, with desc), contentType what is
 * reported (12 comment, 42 topic reply, 41 moment, 8 chat message) and contentId its id.
 */
class ReportRepo(private val factory: ApiFactory, private val signer: ParamSigner) {

    suspend fun getReportOptions(): ApiResponse<ReportOptionsBean> {
        return factory.getService<ReportApi>(ReportApi::class.java).getReportOptions()
    }

    suspend fun reportComment(reportType: String, desc: String?, contentType: String, contentId: String): ApiResponse<Unit> {
        val params = mutableMapOf("report_type" to reportType, "content_type" to contentType, "content_id" to contentId)
        if (!desc.isNullOrEmpty()) params["desc"] = desc
        return factory.getService<ReportApi>(ReportApi::class.java).report(signer.sign(params))
    }
}
