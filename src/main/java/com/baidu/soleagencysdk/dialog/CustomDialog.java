/*
 * Shows a frameless dialog centered on screen, whose layout supplies four text views for the
 * title, content, negative label and positive label. Callers build it, set any of the four texts
 * by string or resource id, then show it. The constructor looks the views up once and keeps them,
 * so each setter only forwards to one cached view.
 */
package com.baidu.soleagencysdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.soleagencysdk.R;

public class CustomDialog extends Dialog {
    private TextView titleText;
    private TextView contentText;
    private TextView negativeText;
    private TextView positiveText;

    public CustomDialog(Context context) {
        this(context, R.layout.custom_dialog_layout);
    }

    /**
     * Any layout passed here must contain views with the ids title_text, content_text,
     * negative_text and positive_text. A missing id leaves that field null, and its setters cannot
     * work.
     */
    public CustomDialog(Context context, int layoutId) {
        super(context, R.style.custom_Dialog_Noframe);
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);

        titleText = (TextView)contentView.findViewById(R.id.title_text);
        contentText = (TextView)contentView.findViewById(R.id.content_text);
        negativeText = (TextView)contentView.findViewById(R.id.negative_text);
        positiveText = (TextView)contentView.findViewById(R.id.positive_text);

        super.setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setContentText(int resId) {
        contentText.setText(resId);
    }

    public void setContentText(String text) {
        contentText.setText(text);
    }

    public void setNegativeText(int resId) {
        negativeText.setText(resId);
    }

    public void setNegativeText(String text) {
        negativeText.setText(text);
    }

    public void setPositiveText(int resId) {
        positiveText.setText(resId);
    }

    public void setPositiveText(String text) {
        positiveText.setText(text);
    }
}
