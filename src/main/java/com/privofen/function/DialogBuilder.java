package com.privofen.function;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.privofen.android.R;

/**
 * Wraps a title-less translucent Dialog whose layout is chosen by type; setters return this so
 * calls can be chained before show().
 */
public class DialogBuilder {
    Activity self;
    Dialog dialog;
    OnClickListener yesClick;
    OnClickListener noClick;
    int res_id = 0;

    public DialogBuilder(Activity activity) {
        this.self = activity;
        this.dialog = new Dialog(activity,
                android.R.style.Theme_Translucent_NoTitleBar);
        init(0);
    }

    public DialogBuilder(Activity activity, int DialogType) {
        this.self = activity;
        this.dialog = new Dialog(activity,
                android.R.style.Theme_Translucent_NoTitleBar);
        init(DialogType);
    }

    public DialogBuilder(Activity activity, int DialogType,
            OnCheckedChangeListener listener) {
        this.self = activity;
        this.dialog = new Dialog(activity,
                android.R.style.Theme_Translucent_NoTitleBar);
        init(DialogType, listener);
    }

    /**
     * Type 1 selects dialog_base1; any other value, including 0 from the one-argument constructor,
     * falls back to dialog_base.
     */
    public void init(int DialogType) {

        // The no-title feature must be requested before setContentView, or the window rejects it
        // once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        switch (DialogType) {
        case 1:
            res_id = R.layout.dialog_base1;
            break;

        default:
            res_id = R.layout.dialog_base;
            break;
        }

        dialog.setContentView(res_id);
    }

    /**
     * Both branches load dialog_24hr; only type 2 also attaches the listener to the chk_box
     * checkbox.
     */
    public void init(int DialogType, OnCheckedChangeListener listener) {

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        switch (DialogType) {

        case 2:
            res_id = R.layout.dialog_24hr;
            dialog.setContentView(res_id);
            ((CheckBox) dialog.findViewById(R.id.chk_box))
                    .setOnCheckedChangeListener(listener);
            break;

        default:
            res_id = R.layout.dialog_24hr;
            dialog.setContentView(res_id);
            break;
        }
    }

    /**
     * The title is applied only for the dialog_24hr layout; for the other layouts the call does
     * nothing.
     */
    public DialogBuilder setTitle(String title) {
        if (title != null && res_id == R.layout.dialog_24hr)
            ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);

        return this;
    }

    public DialogBuilder setMessage(String message) {
        if (message != null)
            ((TextView) dialog.findViewById(R.id.tv_text)).setText(message);

        return this;
    }

    /**
     * A null listener hides the yes button instead of leaving a button with no handler, and Text
     * is then ignored.
     */
    public DialogBuilder setYesClick(String Text, OnClickListener yesClick) {
        this.yesClick = yesClick;

        if (yesClick == null)
            dialog.findViewById(R.id.btn_yes).setVisibility(View.GONE);
        else {
            dialog.findViewById(R.id.btn_yes).setOnClickListener(yesClick);
            ((Button) dialog.findViewById(R.id.btn_yes)).setText(Text);
        }

        return this;
    }

    /**
     * Same rule as setYesClick, applied to the no button.
     */
    public DialogBuilder setNoClick(String Text, OnClickListener noClick) {
        this.noClick = noClick;

        if (noClick == null)
            dialog.findViewById(R.id.btn_no).setVisibility(View.GONE);
        else {
            dialog.findViewById(R.id.btn_no).setOnClickListener(noClick);
            ((Button) dialog.findViewById(R.id.btn_no)).setText(Text);
        }

        return this;
    }

    public void show() {
        // Showing a dialog over a finishing activity can throw a window-leak or bad-token error,
        // so the call is skipped then.
        if (!self.isFinishing())
            dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
