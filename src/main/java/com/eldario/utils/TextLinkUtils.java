package com.eldario.utils;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;

import com.eldario.main.BaseWebActivity;

import java.util.regex.Matcher;

/**
 * Makes the web addresses in a text clickable; a click opens the address in BaseWebActivity.
 * The TextView needs a LinkMovementMethod for the clicks to arrive.
 */
public class TextLinkUtils {

    public static SpannableStringBuilder linkify(Context context, String text) {
        // Only the application context is captured, so spans kept in a TextView do not hold on to
        // the calling activity. Starting from that context is why FLAG_ACTIVITY_NEW_TASK is
        // needed.
        final Context appContext = context.getApplicationContext();
        // Null text gives an empty result with no links.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        Matcher matcher = Patterns.WEB_URL.matcher(builder);
        while (matcher.find()) {
            // A final copy per match, so each span opens its own address, not the last one found.
            final String url = matcher.group().contains("://") ? matcher.group() : "http://" + matcher.group();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(appContext, BaseWebActivity.class);
                    intent.putExtra(BaseWebActivity.TAG, url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
