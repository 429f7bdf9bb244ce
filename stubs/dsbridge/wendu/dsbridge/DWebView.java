// Stand-in for DSBridge (wendu.dsbridge), which is not served: a WebView that dispatches a page's calls
// ("namespace.method" with a JSON argument) to the registered bridge objects and returns their answers,
// and calls handlers that the page registered. Pages reach it through the "_dsbridge" JavaScript interface.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    public interface JavascriptCloseWindowListener {
        /** Returns false to keep the window open. */
        boolean onClose();
    }

    private final Map<String, Object> objects = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private JavascriptCloseWindowListener closeListener;

    public DWebView(Context context) { this(context, null); }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "_dsbridge");
    }

    /** Registers [object]'s methods under [namespace] (null or "" for the top level). */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) objects.put(namespace == null ? "" : namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        objects.remove(namespace == null ? "" : namespace);
    }

    public void setJavascriptCloseWindowListener(JavascriptCloseWindowListener listener) {
        closeListener = listener;
    }

    /** Called when the page asks to close its window; true if the window may close. */
    public boolean requestClose() {
        return closeListener == null || closeListener.onClose();
    }

    /**
     * A page's call: [methodName] as "namespace.method" or "method", [argStr] a JSON object with "data" and,
     * for an asynchronous call, "_dscbstub" (the page's callback name). Returns {"code":0,"data":...}, or
     * code -1 when no bridge method answers that name.
     */
    @JavascriptInterface
    public String call(String methodName, String argStr) {
        int dot = methodName.lastIndexOf('.');
        String ns = dot < 0 ? "" : methodName.substring(0, dot);
        String name = dot < 0 ? methodName : methodName.substring(dot + 1);
        Object target = objects.get(ns);
        JsonObject ret = new JsonObject();
        ret.addProperty("code", -1);
        if (target == null) return ret.toString();
        Object arg = null;
        String cb = null;
        if (argStr != null && !argStr.isEmpty()) {
            JsonObject args = JsonParser.parseString(argStr).getAsJsonObject();
            JsonElement data = args.get("data");
            if (data != null && !data.isJsonNull()) arg = data.isJsonPrimitive() ? data.getAsString() : data.toString();
            if (args.has("_dscbstub")) cb = args.get("_dscbstub").getAsString();
        }
        try {
            Method async = find(target, name, 2);
            if (async != null) {
                async.invoke(target, arg == null ? "" : arg, new Completion(cb));
                ret.addProperty("code", 0);
            } else {
                Method sync = find(target, name, 1);
                if (sync == null) return ret.toString();
                Object value = sync.invoke(target, arg == null ? "" : arg);
                ret.addProperty("code", 0);
                ret.add("data", gson.toJsonTree(value));
            }
        } catch (Exception e) {
            ret.addProperty("code", -1);
            ret.addProperty("msg", String.valueOf(e.getCause() != null ? e.getCause() : e));
        }
        return ret.toString();
    }

    private static Method find(Object target, String name, int params) {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == params
                    && (params == 1 || CompletionHandler.class.isAssignableFrom(m.getParameterTypes()[1]))) return m;
        }
        return null;
    }

    /** Calls the page's handler [method] with no arguments. */
    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        callHandler(method, new Object[0], handler);
    }

    /** Calls the page's handler [method]; its answer (as a JSON string) reaches [handler]. */
    @SuppressWarnings("unchecked")
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        String script = "(function(){var f=window['" + method.replace("'", "\\'") + "'];"
                + "return typeof f==='function'?JSON.stringify(f.apply(null," + gson.toJson(args == null ? new Object[0] : args) + ")):null})()";
        main.post(() -> evaluateJavascript(script, value -> {
            if (handler != null) handler.onValue((T) value);
        }));
    }

    private class Completion implements CompletionHandler<Object> {
        private final String callback;

        Completion(String callback) { this.callback = callback; }

        private void send(Object value, boolean done) {
            if (callback == null) return;
            JsonObject ret = new JsonObject();
            ret.addProperty("code", 0);
            ret.add("data", gson.toJsonTree(value));
            String script = "try{window." + callback + "(" + gson.toJson(ret.toString()) + ")"
                    + (done ? ";delete window." + callback : "") + "}catch(e){}";
            main.post(() -> evaluateJavascript(script, null));
        }

        @Override public void complete(Object value) { send(value, true); }
        @Override public void complete() { send(null, true); }
        @Override public void setProgressData(Object value) { send(value, false); }
    }
}
