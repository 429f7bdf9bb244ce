/*
 * Callback that receives the picked URIs together with a list of text labels, both non-null.
 */
package app.callback;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

public interface UriSelectionCallback {

    void onUrisPicked(@NonNull List<Uri> chosenUris, @NonNull List<String> labels);

}
