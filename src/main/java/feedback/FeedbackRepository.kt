/*
 * Builds the form fields for a feedback submission and passes them through ParamSigner.sign. It
 * then posts the result through the FeedbackApi service obtained from ApiFactory, returning the
 * server's ApiResponse.
 */
package feedback

import com.brarotia.core.network.response.ApiResponse
import network.ApiFactory
import signing.ParamSigner

class FeedbackRepository(
    private val client: ApiFactory,
    private val signer: ParamSigner
) {

    suspend fun submitFeedback(text: String, ident: String?, mail: String?): ApiResponse<Unit> {
        val params = mutableMapOf<String, String>().apply {
            put("text", text)
            // Null and empty values are treated alike: ident and mail are left out of the map
            // entirely rather than sent blank, while text is always included, even when empty.
            if (!ident.isNullOrEmpty()) {
                put("ident", ident)
            }
            if (!mail.isNullOrEmpty()) {
                put("mail", mail)
            }
        }
        return client.getService(FeedbackApi::class.java).createFeedback(signer.sign(params))
    }
}
