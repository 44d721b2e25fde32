/*
 * Announces a physical prize from a draw, showing its name and a picture that Glide loads from a
 * URL. The Builder gathers the name, the image URL and a continue listener. Its create calls the
 * constructor that inflates the layout, binds and fills the views and wires the buttons in one
 * pass. Continue closes the dialog and then notifies the listener, close only dismisses, and
 * setPrize swaps the prize on an existing dialog.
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

import com.bumptech.glide.Glide;
import com.eldario.main.R;

public class LuckDrawEntityDialog extends Dialog {

    private Context context;
    private View contentView;

    private TextView entityText;
    private ImageView prizeImage;
    private ImageView continueButton;
    private ImageView closeButton;

    private ContinueListener continueListener;
    private String entityName;
    private String imageUrl;


    public LuckDrawEntityDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only this constructor sets context and builds the views; with the theme-only constructor,
     * context stays null and setPrize skips both view updates.
     */
    public LuckDrawEntityDialog(Context context, Builder builder) {
        super(context, R.style.Dialog);
        this.context = context;
        this.entityName = builder.entityName;
        this.imageUrl = builder.imageUrl;
        this.continueListener = builder.continueListener;
        setupView();
    }

    private void setupView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.tjtt_luck_draw_entity_dialog, null);
        this.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        entityText = (TextView) contentView.findViewById(R.id.txt_luck_draw_entity);
        prizeImage = (ImageView) contentView.findViewById(R.id.img_luck_draw);
        continueButton = (ImageView) contentView.findViewById(R.id.img_luck_draw_continue);
        closeButton = (ImageView) contentView.findViewById(R.id.img_close_luck_draw_entity);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        setupListeners();
    }

    private void setupListeners() {
        entityText.setText("获得：" + entityName);
        // Glide loads the image asynchronously into the ImageView using the dialog's context, so
        // the picture can appear after the dialog is already showing.
        Glide.with(context).load(imageUrl).into(prizeImage);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs with this dialog already closed.
                dismiss();
                if (continueListener != null) {
                    continueListener.onContinue();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces the name and the URL together. Each view is refreshed only if it was bound, using
     * the same 获得： prefix as the first fill.
     */
    public void setPrize(String name, String imageUrl) {
        this.entityName = name;
        this.imageUrl = imageUrl;
        if (entityText != null) {
            entityText.setText("获得：" + this.entityName);
        }
        if (prizeImage != null) {
            Glide.with(context).load(this.imageUrl).into(prizeImage);
        }

    }

    /**
     * Called once per continue tap, after the dialog has been dismissed; the close button and
     * outside taps never call it.
     */
    public interface ContinueListener {
        void onContinue();
    }

    public static class Builder {
        private ContinueListener continueListener;
        private String entityName;
        private String imageUrl;

        public Builder setContinueListener(ContinueListener continueListener) {
            this.continueListener = continueListener;
            return this;
        }

        public Builder setEntityName(String name) {
            this.entityName = name;
            return this;
        }

        public Builder setImageUrl(String url) {
            this.imageUrl = url;
            return this;
        }

        public LuckDrawEntityDialog create(Context context) {
            final LuckDrawEntityDialog dialog = new LuckDrawEntityDialog(context, this);
            return dialog;
        }
    }
}
