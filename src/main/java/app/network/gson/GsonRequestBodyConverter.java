/*
 * Turns a value into a JSON request body: the TypeAdapter writes it through a UTF-8 writer into an
 * in-memory okio Buffer, and those bytes are wrapped with a JSON media type.
 */
package app.network.gson;

import com.blankj.utilcode.util.CloseUtils;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

/**
 * JSON 请求体转换器
 */

public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private static final Charset UTF_8 = StandardCharsets.UTF_8;

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        JsonWriter jsonWriter = null;
        try {
            OutputStreamWriter outputStreamWriter =
                    new OutputStreamWriter(buffer.outputStream(), UTF_8);
            jsonWriter = gson.newJsonWriter(outputStreamWriter);
            // The writer chain must be closed, as the finally block does, before the buffer is
            // read, so that output still held in the OutputStreamWriter reaches the buffer.
            adapter.write(jsonWriter, value);
        } finally {
            CloseUtils.closeIO(jsonWriter, buffer);
        }
        // readByteString takes all bytes written to the buffer, so the body holds exactly the
        // serialized JSON.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
