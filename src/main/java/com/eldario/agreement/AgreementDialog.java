/*
 * A modal dialog that turns three clickable texts into one callback. The constructor inflates the
 * layout, blocks dismissal by the back button and by touches outside, and routes all three clicks
 * to onClick, which maps the clicked view id to a result code. The dialog never dismisses itself,
 * so it stays up until the callback closes it.
 */
package com.eldario.agreement;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.eldario.main.R;

/**
 * Asks the user on first start to accept the user agreement. It cannot be cancelled; each choice
 * is passed to the callback as 1 (refuse), 2 (agree) or 3 (open the agreement text), and the
 * caller decides whether to dismiss it.
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {

    private static final int RESULT_REFUSE = 1;
    private static final int RESULT_AGREE = 2;
    private static final int RESULT_READ = 3;

    private final AgreementCallback callback;

    public AgreementDialog(Context context, AgreementCallback callback) {
        // setContentView must come before findViewById, which only searches the inflated layout;
        // calling it earlier would leave the lookups null.
        super(context, R.style.Dialog);
        this.callback = callback;
        setContentView(R.layout.dialog_agreement);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.txt_agreement_link).setOnClickListener(this);
        findViewById(R.id.txt_agreement_refuse).setOnClickListener(this);
        findViewById(R.id.txt_agreement_agree).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Without a callback, clicks are ignored.
        if (callback == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.txt_agreement_link:
                callback.onResult(RESULT_READ);
                break;
            case R.id.txt_agreement_refuse:
                callback.onResult(RESULT_REFUSE);
                break;
            case R.id.txt_agreement_agree:
                callback.onResult(RESULT_AGREE);
                break;
        }
    }

    public interface AgreementCallback {
        void onResult(int type);
    }
}
