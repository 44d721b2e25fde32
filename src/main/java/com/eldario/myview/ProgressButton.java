/*
 * Button-like layout holding a label and a progress image that swap places while loading. The
 * constructor inflates layout_progress_button into itself and applies the styled background, text,
 * text size and text colour, starting with the label shown. startLoading shows the image, starts
 * its frame animation and blocks clicks, and stopLoading reverses each of those steps.
 */
package com.eldario.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldario.main.R;
import com.eldario.utils.StringUtils;

public class ProgressButton extends RelativeLayout {

    TextView textView;
    ImageView progressImage;
    AnimationDrawable animationDrawable = null;

    public ProgressButton(Context context, AttributeSet attrs){
        super(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.layout_progress_button, this, true);

        textView = (TextView) findViewById(R.id.txt_show);
        progressImage = (ImageView) findViewById(R.id.img_progress);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);

        // Values are read by index into the ProgressButton styleable: 0 is the background
        // resource, 1 the text, 2 the text size and 3 the text colour; -1 means no background was
        // given.
        int backgroundId = typedArray.getResourceId(0, -1);
        if(backgroundId != -1)
            this.setBackground(getResources().getDrawable(backgroundId));

        // A missing colour falls back to -1, which as an ARGB int is opaque white.
        int textColor = typedArray.getColor(3, -1);
        textView.setTextColor(textColor);

        String textValue = typedArray.getString(1);
        if(!StringUtils.isEmpty(textValue))
            textView.setText(textValue);

        // The size is read in pixels and applied in pixels, so no second density scaling occurs; 0
        // keeps the layout's own size.
        float textSize = typedArray.getDimensionPixelSize(2,0);

        if(textSize > 0)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);


        textView.setVisibility(View.VISIBLE);
        progressImage.setVisibility(View.GONE);

        typedArray.recycle();

    }

    public void startLoading(){

        progressImage.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);

        animationDrawable = null;
        // The image's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable)progressImage.getDrawable();
        animationDrawable.start();

        setClickable(false);
    }


    public void stopLoading(){

        // Without a running animation, this call only restores the label and clickability.
        if(animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        setClickable(true);

        progressImage.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
    }

    public void setTextColor(int color) {
        // Takes a colour resource ID, not a colour value, and resolves it here.
        textView.setTextColor(getResources().getColor(color));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextAla(float ala) {
        textView.setAlpha(ala);
    }






}
