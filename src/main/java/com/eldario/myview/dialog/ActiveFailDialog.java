/*
 * Shows a countdown dialog with a coin reward line and hour, minute and second fields counting
 * down from a given duration. The Builder collects the coin count and duration. The builder
 * constructor inflates the layout and finds the views, then bindViews fills in the reward text and
 * starts a CountDownHelper with this dialog as its listener. onTick and onFinish write the three
 * time fields, and dismiss cancels the running countdown. setData restarts the countdown with new
 * values, and every start first cancels the previous helper so only one helper drives the text
 * views.
 */
package com.eldario.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldario.main.R;
import com.eldario.utils.CountDownHelper;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 再次活跃失败
 */
public class ActiveFailDialog extends Dialog implements CountDownHelper.CountDownListener {

    private Context context;
    private View rootView;

    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private TextView nextCanText;

    private FancyButton confirmButton;
    private ImageView closeButton;

    private int coins;
    private int durationMillis;

    private CountDownHelper countDown;

    /**
     * Theme-only constructor inflates no layout and leaves the context, the views and the
     * countdown unset.
     */
    public ActiveFailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ActiveFailDialog(Context context, Builder builder) {
        super(context, R.style.Dialog);
        this.context = context;
        this.coins = builder.coins;
        // The Builder's duration is used as milliseconds, the unit onTick divides by 1000.
        this.durationMillis = builder.duration;
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout params given to addContentView set the width
        // and height.
        rootView = layoutInflater.inflate(R.layout.tjtt_active_fail_dialog, null);
        addContentView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        hourText = (TextView) rootView.findViewById(R.id.txt_active_hour);
        minuteText = (TextView) rootView.findViewById(R.id.txt_active_minute);
        secondText = (TextView) rootView.findViewById(R.id.txt_active_second);
        nextCanText = (TextView) rootView.findViewById(R.id.txt_next_can_value);
        confirmButton = (FancyButton) rootView.findViewById(R.id.fbtn_cofirm);
        closeButton = (ImageView) rootView.findViewById(R.id.img_close_active_fail_dialog);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        bindViews();
    }

    private void bindViews() {
        nextCanText.setText("+" + coins + "酒币");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // At construction countDown is still null, so this branch is skipped; exceptions from
        // cancel are swallowed.
        if (countDown != null) {
            try {
                countDown.cancel();
                countDown = null;
            } catch (Exception e) {
            }
        }
        // This dialog is the listener, so the helper's ticks reach onTick and onFinish below; the
        // second argument, 1000, matches the one-second resolution onTick shows.
        countDown = new CountDownHelper(durationMillis, 1000, this);
        countDown.start();
    }

    @Override
    public void dismiss() {
        // Cancelling here stops further ticks from updating a dialog that is no longer shown,
        // whichever button or cancel path closed it.
        super.dismiss();
        if (countDown != null) {
            try {
                countDown.cancel();
                countDown = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * duration is in milliseconds, like the Builder's, and the countdown restarts from the full
     * length even if one is already running; the null check on nextCanText covers dialogs from the
     * theme-only constructor.
     */
    public void setData(int duration, int coins) {
        this.coins = coins;
        this.durationMillis = duration;
        if (nextCanText != null) {
            nextCanText.setText("+" + coins + "酒币");
        }
        if (countDown != null) {
            try {
                countDown.cancel();
                countDown = null;
            } catch (Exception e) {
            }
        }
        countDown = new CountDownHelper(durationMillis, 1000, this);
        countDown.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 3725000 ms gives 3725 s, so second is 5; 62 minutes remain, so minute is 2 and
        // hour is 1, shown as 01 02 05; hours are not wrapped, so 100 or more show three digits.
        int totalTime = (int) (millisUntilFinished / 1000);
        int second = totalTime % 60;
        totalTime = totalTime / 60;
        int minute = totalTime % 60;
        int hour = totalTime / 60;
        hourText.setText(String.format("%02d", hour));
        minuteText.setText(String.format("%02d", minute));
        secondText.setText(String.format("%02d", second));
    }

    @Override
    public void onFinish() {
        // Forces all three fields to zero at the end, whatever the last onTick wrote.
        hourText.setText("00");
        minuteText.setText("00");
        secondText.setText("00");
    }

    public static class Builder {

        private int duration;
        private int coins;

        public Builder setCoins(int coins) {
            this.coins = coins;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public ActiveFailDialog create(Context context) {
            return new ActiveFailDialog(context, this);
        }
    }
}
