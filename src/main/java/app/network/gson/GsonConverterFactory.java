/*
 * Retrofit converter factory that serializes request bodies and parses response bodies with one
 * shared Gson instance. Requests go through GsonRequestBodyConverter. Responses are read by the
 * inner GsonResponseBodyConverter, which checks the status of any parsed ApiResponse through
 * ResponseMeta and rebuilds it as an error or a success. An unauthorized status also posts a
 * LogoutEvent on the default EventBus.
 */
package app.network.gson;

import com.blankj.utilcode.util.CloseUtils;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.brarotia.core.network.exception.WaClubException;
import com.brarotia.core.network.response.ApiResponse;
import com.brarotia.core.network.response.ResponseMeta;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import event.LogoutEvent;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {

    Gson gson;

    /**
     * Private, so instances come only from create.
     */
    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * 创建请求体 requestBody 转换器
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter =
                gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new GsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody responseBody) throws IOException {
            JsonReader jsonReader = null;
            try {
                jsonReader =
                        gson.newJsonReader(responseBody.charStream());
                // The whole body is parsed before any status check, so malformed JSON throws here
                // and skips the ApiResponse handling.
                T result = adapter.read(jsonReader);
                if (result instanceof ApiResponse) {
                    ApiResponse response = (ApiResponse) result;
                    ResponseMeta meta = new ResponseMeta(response.getStatus(),
                            response.getCode(), response.getMsg());
                    // 如果状态码有误要异常处理
                    if (!meta.ok()) {
                        if (meta.unAuthorized()) {
                            // 登录过期
                            EventBus.getDefault().post(new LogoutEvent());
                        }
                        // On failure, the result is replaced by an error carrying a
                        // WaClubException built from the meta, and the content is dropped. The
                        // cast is unchecked, so T must accept an ApiResponse.
                        return ((T) ApiResponse.error(response.getStatus(), response.getCode(),
                                new WaClubException(meta)));
                    }
                    // On success, only status and content are carried into the returned response;
                    // code and msg are left out.
                    return ((T) ApiResponse.success(response.getStatus(), response.getContent()));
                }
                return result;
            } finally {
                // Runs on every path, including parse exceptions; jsonReader is still null if
                // newJsonReader threw.
                CloseUtils.closeIO(responseBody, jsonReader);
            }
        }
    }

}
