/*
 * Shows a parcel's courier company and tracking number in a cancelable dialog, with one button
 * that copies the tracking number and one that closes the dialog. The Builder holds the
 * ExpressInfo, and create passes it to the constructor. That constructor inflates the layout,
 * binds the views and fills both texts in one pass. setExpressInfo can later swap the info and
 * refresh the texts without rebuilding the dialog.
 */
package com.eldario.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldario.bean.ExpressInfo;
import com.eldario.main.R;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 快递详情对话框
 */

public class ExpressDialog extends Dialog {


    private Context context;
    private View contentView;
    private FancyButton confirmButton;
    private TextView expressCompanyText;
    private TextView expressNumberText;
    private ExpressInfo expressInfo;

    private FancyButton copyButton;


    public ExpressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only this constructor builds the content; the theme-only constructor leaves the dialog empty
     * and every view field null. The builder's info must be non-null by this point, because
     * bindViews reads its name and number directly.
     */
    public ExpressDialog(Context context, Builder builder) {
        super(context, R.style.Dialog);
        this.context = context;
        this.expressInfo = builder.expressInfo;
        setupView();
    }

    private void setupView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so the layout params passed to addContentView
        // below decide the size: full width and wrapped height.
        contentView = inflater.inflate(R.layout.tjtt_logistics_detail_dialog, null);
        this.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        bindViews();
    }

    private void bindViews() {

        copyButton=(FancyButton) contentView.findViewById(R.id.fcy_btn_copy_express_number);
        confirmButton = (FancyButton) contentView.findViewById(R.id.fcy_btn_confirm);
        expressCompanyText = (TextView) contentView.findViewById(R.id.txt_express_company_name);
        expressNumberText = (TextView) contentView.findViewById(R.id.txt_express_number_value);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only when there is info and a non-empty number; otherwise the tap does
                // nothing and no toast appears.
                if (expressInfo != null && !StringUtils.isEmpty(expressInfo.getExpressNumber())) {
                    LoginUtils.copyToClipboard(expressInfo.getExpressNumber());
                    ToastUtils.show("复制快递单号成功！");
                }

            }
        });
        // Concatenating with an empty string turns a null name or number into the text "null"
        // rather than passing null to setText.
        expressCompanyText.setText("" + expressInfo.getExpressName());
        expressNumberText.setText("" + expressInfo.getExpressNumber());

    }

    /**
     * A null argument is stored but leaves the shown texts unchanged. The view null checks cover a
     * dialog made through the theme-only constructor, where no views were bound.
     */
    public void setExpressInfo(ExpressInfo expressInfo) {
        this.expressInfo = expressInfo;
        if (expressInfo == null) {
            return;
        }
        if (expressCompanyText != null) {
            expressCompanyText.setText("" + expressInfo.getExpressName());
        }
        if (expressNumberText != null) {
            expressNumberText.setText("" + expressInfo.getExpressNumber());
        }
    }

    public static class Builder {
        private ExpressInfo expressInfo;

        /**
         * 设置快递信息
         */
        public Builder setExpressInfo(ExpressInfo expressInfo) {
            this.expressInfo = expressInfo;
            return this;
        }

        public ExpressDialog create(Context context) {
            final ExpressDialog dialog = new ExpressDialog(context, this);
            return dialog;
        }
    }
}
