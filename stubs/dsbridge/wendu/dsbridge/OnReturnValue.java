// Stand-in for DSBridge (wendu.dsbridge): receives the value a page's handler returned to the app.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
