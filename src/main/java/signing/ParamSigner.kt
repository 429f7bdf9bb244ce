package signing

import android.content.Context
import android.net.Uri
import app.util.DeviceInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.security.MessageDigest

/**
 * Signs request parameters: the caller's fields, minus nulls, get the common device fields, then
 * "sign", the MD5 of every field sorted by name as key=value joined by "&", followed by the app key.
 */
class ParamSigner {

    fun sign(params: Map<String, *>?): MutableMap<String, String> {
        val fields = sortedMapOf<String, String>()
        params?.forEach { (key, value) -> if (value != null) fields[key] = value.toString() }
        fields["product_id"] = DeviceInfo.productId
        fields["version_code"] = DeviceInfo.versionCode.toString()
        fields["device_id"] = DeviceInfo.uuid
        fields["platform"] = DeviceInfo.platform
        fields["timestamp"] = DeviceInfo.timestamp
        fields["sign"] = signatureOf(fields, DeviceInfo.appKey)
        return LinkedHashMap(fields)
    }

    /** The file at [uri] as a multipart part "file", named after the last segment of [path]. */
    fun createFilePart(context: Context, path: String, uri: Uri): MultipartBody.Part {
        val resolver = context.contentResolver
        val bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
        val type = resolver.getType(uri)?.toMediaTypeOrNull()
        return MultipartBody.Part.createFormData("file", path.substringAfterLast('/'), bytes.toRequestBody(type))
    }

    companion object {
        /** The signature of [fields] (without "sign") under [appKey], as lower-case hex. */
        @JvmStatic
        fun signatureOf(fields: Map<String, String>, appKey: String): String {
            val text = fields.filterKeys { it != "sign" }.toSortedMap()
                .entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=" + appKey
            return MessageDigest.getInstance("MD5").digest(text.toByteArray())
                .joinToString("") { "%02x".format(it) }
        }
    }
}
