/*
 * Wraps a layout whose only exposed view is one EditText. It is set once at construction and then
 * read through the public final inputText field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding2 extends ViewDataBinding {

    @NonNull
    public final EditText inputText;

    protected EditTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , EditText inputText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputText = inputText;
    }

}
