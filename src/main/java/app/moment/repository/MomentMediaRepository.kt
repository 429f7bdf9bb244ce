/*
 * Builds each moment request, passes its field map through ParamSigner.sign, and sends the
 * returned map through a MomentApi service obtained from ApiFactory. Create and update send form
 * fields. Uploads turn each signed field into a form part and add one file part after them. Image
 * uploads with media type "0" may first be downscaled and saved as a JPEG in the cache directory,
 * and the file part then points at that copy.
 */
package app.moment.repository

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.moment.api.MomentApi
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.FileUtils
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.post.response.MomentPostBean
import com.brarotia.club.module.post.response.UploadMediaBean
import com.brarotia.club.utils.ShareUtils
import com.brarotia.core.network.response.ApiResponse
import network.ApiFactory
import okhttp3.MultipartBody
import signing.ParamSigner
import java.io.File

class MomentMediaRepository(
    private val apiClient: ApiFactory,
    private val requestBuilder: ParamSigner,
) {
    companion object{
        private const val CHAR_SEPARATOR = ","
    }

    /**
     * Joins ids with commas and no trailing separator: ["a", "b", "c"] gives "a,b,c", a single id
     * gives itself, and an empty list gives an empty string.
     */
    private fun joinIdents(idents: List<String>) : String{
        return StringBuilder().let {
            idents.forEachIndexed { index, ident ->
                it.append(ident)
                if(index != idents.size - 1){
                    it.append(CHAR_SEPARATOR)
                }

            }
            it.toString()
        }
    }

    suspend fun createMoment(
        text: String,
        type: String,
        idents: List<String>
    ): ApiResponse<MomentPostBean> {
        // text and idents are left out when empty, but type is always sent, so empty text with no
        // ids sends type alone.
        val reqMap: MutableMap<String, String> = mutableMapOf<String, String>().apply {
            if (text.isNotEmpty()) put("text", text)
            if(idents.isNotEmpty()) put("idents", joinIdents(idents))
            put("type", type)
        }
        // The map must be complete before signing; the map that sign returns, not reqMap, is what
        // the request carries.
        val requestMap = requestBuilder.sign(reqMap)
        return apiClient.getService(MomentApi::class.java).createMoment(requestMap)
    }

    suspend fun updateMoment(
        id: String,
        text: String,
        type: String,
        idents: List<String>
    ): ApiResponse<MomentPostBean> {
        val reqMap: MutableMap<String, String> = mutableMapOf<String, String>().apply {
            // id is sent unconditionally; text, idents and type follow the same rules as in
            // createMoment.
            put("id",id)
            if (text.isNotEmpty()) put("text", text)
            if(idents.isNotEmpty()) put("idents", joinIdents(idents))
            put("type", type)
        }
        val requestMap = requestBuilder.sign(reqMap)
        return apiClient.getService(MomentApi::class.java).updateMoment(requestMap)
    }

    suspend fun uploadMedia(sourceUri: Uri, mediaType: String): ApiResponse<UploadMediaBean> {

        var uri: Uri = sourceUri
        // 压缩图片
        if (mediaType == "0") {
            val result = ShareUtils.checkImage(uri)
            if (result.isTooLarge) {
                // Compression runs only when checkImage flags the image as too large and gives
                // positive target sizes; otherwise the original uri is uploaded unchanged.
                if(result.scaledWidth > 0 && result.scaledHeight > 0){
                    val resolver = WaClubApp.context().contentResolver
                    val bitmap = ImageUtils.compressBySampleSize(
                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
                            MediaStore.Images.Media.getBitmap(resolver, uri)
                        }else{
                            ImageDecoder.decodeBitmap(ImageDecoder.createSource(resolver, uri))
                        }, result.scaledWidth, result.scaledHeight
                    )
                    // The file name comes from the current time in milliseconds;
                    // createFileByDeleteOldFile replaces any existing file of that name before the
                    // JPEG is written.
                    val compressedFile = File(
                        WaClubApp.context().cacheDir.absolutePath + "/scaledImages/"
                                +System.currentTimeMillis() + ".jpeg")
                    FileUtils.createFileByDeleteOldFile(compressedFile)
                    ImageUtils.save(bitmap, compressedFile, Bitmap.CompressFormat.JPEG)
                    uri = Uri.fromFile(compressedFile)
                }
            }
        }
        //valueMap
        val reqMap: MutableMap<String, String> = mutableMapOf<String, String>().apply {
            // Only media_type goes through sign; the file is added separately as its own part.
            put("media_type", mediaType)
        }
        //requestMap
        val requestMap = requestBuilder.sign(reqMap)
        //context
        val context = WaClubApp.context()
        //Body params
        val body = mutableListOf<MultipartBody.Part>().apply {
            // Each signed entry becomes one form-data part, placed ahead of the file part.
            addAll(requestMap.map { MultipartBody.Part.createFormData(it.key, it.value) })
            add(requestBuilder.createFilePart(context,uri.toString(), uri))
        }
        //ApiService
        val apiService = apiClient.getService(MomentApi::class.java)
        // The image upload endpoint is called for every mediaType, which reaches the server only
        // as the media_type field.
        return apiService.uploadImage(body)
    }

    /**
     * Sends the file as given, with no compression; duration, width and height come from the
     * caller and are sent as decimal strings.
     */
    suspend fun uploadVideo(
        uri: Uri,
        duration: Int,
        width: Int,
        height: Int,
    ): ApiResponse<UploadMediaBean> {
        //valueMap
        val reqMap: MutableMap<String, String> = mutableMapOf<String, String>().apply {
            put("duration", duration.toString())
            put("width", width.toString())
            put("height", height.toString())
        }
        //requestMap
        val requestMap = requestBuilder.sign(reqMap)
        //context
        val context = WaClubApp.context()
        //Body params
        val body = mutableListOf<MultipartBody.Part>().apply {
            addAll(requestMap.map { MultipartBody.Part.createFormData(it.key, it.value) })
            add(requestBuilder.createFilePart(context,uri.toString(), uri))
        }
        //ApiService
        val apiService = apiClient.getService(MomentApi::class.java)
        return apiService.uploadVideo(body)
    }

}
