/*
 * Stand-in for VerificationCodeView (com.tuo.customview), which no registry here serves: a row that takes a
 * code of the length given by app:icv_et_number (6 when unset) typed into its edit field and tells its listener when the code is complete.
 * Only the members that the app calls.
 */
package com.tuo.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brarotia.club.R;

public class VerificationCodeView extends LinearLayout {

    /** Told when the last digit of the code has been typed. */
    public interface InputCompleteListener {
        void inputComplete();
    }

    private final int codeLength;
    private final EditText editText;
    private InputCompleteListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView);
        codeLength = typedArray.getInteger(R.styleable.VerificationCodeView_icv_et_number, 6);
        typedArray.recycle();
        setGravity(Gravity.CENTER);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        editText.setGravity(Gravity.CENTER);
        editText.setLetterSpacing(0.8f);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                if (s.length() == codeLength && listener != null) listener.inputComplete();
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    public String getInputContent() {
        return editText.getText().toString();
    }

    public void clearInputContent() {
        editText.setText("");
    }

    public EditText getEditText() {
        return editText;
    }
}
