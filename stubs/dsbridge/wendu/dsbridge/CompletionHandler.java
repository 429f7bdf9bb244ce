// Stand-in for DSBridge (wendu.dsbridge), which is not served: the handler through which a bridge method answers a page's call.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    /** Answers the call with [value] and ends it. */
    void complete(T value);

    /** Ends the call with no value. */
    void complete();

    /** Sends an intermediate value; the call stays open. */
    void setProgressData(T value);
}
