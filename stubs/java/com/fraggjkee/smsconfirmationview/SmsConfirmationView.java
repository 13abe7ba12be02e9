// Stand-in for sms-confirmation-view (com.fraggjkee.smsconfirmationview): not the real library.
// A single digits-only text field instead of one box per digit; every change is reported with
// whether the code has reached its full length.
package com.fraggjkee.smsconfirmationview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SmsConfirmationView extends AppCompatEditText {

    public interface OnChangeListener {
        void onCodeChange(String code, boolean isComplete);
    }

    private int codeLength = 6;
    private OnChangeListener onChangeListener;

    public SmsConfirmationView(Context context) {
        this(context, null);
    }

    public SmsConfirmationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onChangeListener != null) {
                    String code = s.toString();
                    onChangeListener.onCodeChange(code, code.length() == codeLength);
                }
            }
        });
    }

    public void setCodeLength(int codeLength) {
        this.codeLength = codeLength;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
    }

    public int getCodeLength() {
        return codeLength;
    }

    public String getEnteredCode() {
        return getText() == null ? "" : getText().toString();
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }
}
