/*
 * Callback that receives a single boolean outcome through onResult.
 */
package app.callback;

public interface BooleanCallback {

    void onResult(boolean result);

}
