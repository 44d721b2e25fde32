/*
 * Shows text clipped to maxLines with an ellipsis and a tappable expand hint, and in the expanded
 * state the full text followed by a shrink hint. Each text setter stores the text in originalText
 * and calls getNewTextByConfig. That method lays the text out at the known width and builds the
 * spannable to show, and setTextInternal passes the result straight to TextView. A ToggleSpan over
 * the hint calls toggleExpandState, which flips expandState, notifies the listeners and rebuilds
 * the text from originalText. A global layout listener rebuilds once after the first layout, when
 * a real width is known.
 */
package com.eldario.myview.textview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.eldario.main.R;
import com.eldario.myview.RoundBackgroundSpan;
import com.eldario.utils.TextLinkUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class ExpandableTextView extends TextView {

    private static final String VIEW_CLASS_NAME = "android.view.View";
    private static final String LISTENER_INFO_CLASS_NAME = "android.view.View$ListenerInfo";
    private static final String ELLIPSIS = "..";
    private static final String SPACE = " ";//to-expand和to-shrink前充个空格,防止过于相连
    private static final String SEPARATOR = " ";
    private static final int DEFAULT_MAX_LINES = 2;
    private static final int DEFAULT_EXPAND_COLOR = 0xff3498db;              //链接文字默认颜色
    private static final int DEFAULT_SHRINK_COLOR = 0xffe74c3c;
    private static final int DEFAULT_EXPAND_BG_COLOR = 0x55999999;           //背景文字默认颜色55代表透明度
    private static final int DEFAULT_SHRINK_BG_COLOR = 0x55999999;
    private static final boolean DEFAULT_HINT_ENABLED = true;
    private static final boolean DEFAULT_SHOW_EXPAND_HINT = true;
    private static final boolean DEFAULT_ALLOW_SHRINK = true;
    public static final int STATE_SHRUNK = 0;                               //文本收缩
    public static final int STATE_EXPANDED = 1;                             //文本扩展

    private boolean hintEnabled = DEFAULT_HINT_ENABLED;
    private boolean showExpandHint = DEFAULT_SHOW_EXPAND_HINT;
    private boolean allowShrink = DEFAULT_ALLOW_SHRINK;
    /**
     * Number of lines kept in the shrunk state, and the threshold above which the expanded state
     * adds the shrink hint. It must be at least 1, since the last kept line is read at index
     * maxLines - 1.
     */
    private int maxLines = DEFAULT_MAX_LINES;
    /**
     * Line count of the last layout built by getNewTextByConfig; it is reset to -1 at the start of
     * each build.
     */
    private int lineCount = -1;
    private int expandTextColor = DEFAULT_EXPAND_COLOR;
    private int shrinkTextColor = DEFAULT_SHRINK_COLOR;
    private int expandBgColor = DEFAULT_EXPAND_BG_COLOR;
    private int shrinkBgColor = DEFAULT_SHRINK_BG_COLOR;
    /**
     * Holds STATE_SHRUNK or STATE_EXPANDED; any other value makes getNewTextByConfig return
     * originalText unchanged.
     */
    private int expandState = STATE_SHRUNK;
    private String ellipsisText;
    private String expandHint;
    private String shrinkHint;
    private String expandSpacer = SPACE;
    private String shrinkSpacer = SEPARATOR;
    private TextPaint textPaint;
    private Layout layout;
    private ToggleSpan toggleSpan;
    private ToggleClickListener clickListener;
    private ExpandListener expandListener;
    private CustomClickListener customClickListener;
    /**
     * While true, performClick reports the click as consumed without running TextView's click
     * handling; onTouchEvent clears it at the start of every touch event.
     */
    public boolean clickHandled;
    /**
     * When true, a fixed five-character tag and a space are put before the text, and the tag gets
     * a stroke-style RoundBackgroundSpan over offsets 0 to 5.
     */
    private boolean needAddTag=false;
    /**
     * Unprocessed text last passed in; every rebuild starts from it, so the shown text can be
     * regenerated after each toggle.
     */
    private CharSequence originalText;
    private BufferType bufferType = BufferType.NORMAL;
    /**
     * Width used for line breaking, in pixels. Once positive it is kept across rebuilds and only
     * replaced by the width of a current layout.
     */
    private int layoutWidth;
    /**
     * Total width supplied by the setTextWith methods; it is used, minus padding, only while the
     * view still reports a width of 0.
     */
    private int availableWidth;
    private int shrinkSpanStart;
    private int shrinkSpanEnd;
    private Object shrinkSpan;
    private Context context;
    /**
     * When true, tapping the expand hint in the shrunk state calls customClickListener.onCustomClick()
     * and the text stays shrunk.
     */
    public boolean unexpanded=false;
    private SpannableString customBuilder=null;
    /**
     * When true, the shrunk-state text is passed through TextLinkUtils.linkify; when false it is
     * wrapped as plain spannable text. The expanded state linkifies either way.
     */
    public boolean reLinkUrl=true;

    public boolean isUnexpanded() {
        return unexpanded;
    }

    public void setmIsUnExpend(boolean unexpanded) {
        this.unexpanded = unexpanded;
    }

    public CustomClickListener getmCustomViewOnClickListener() {
        return customClickListener;
    }

    public void setmCustomViewOnClickListener(CustomClickListener mCustomViewOnClickListener) {
        this.customClickListener = mCustomViewOnClickListener;
    }

    public boolean isReLinkUrl() {
        return reLinkUrl;
    }

    public void setReLinkUrl(boolean reLinkUrl) {
        this.reLinkUrl = reLinkUrl;
    }

    public void clearSpans(){
        if(customSpans!=null){
            customSpans.clear();
        }
    }

    /**
     * Offsets of these spans index the built text, including the tag prefix when needAddTag is
     * set. A span is applied only when its end fits inside that text.
     */
    private ArrayList<SpanItem> customSpans = new ArrayList<>();
    private HashMap<Integer, ArrayList<SpanItem>> spanGroups = new HashMap<>();

    public ExpandableTextView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        parseAttributes(context, attrs);
        initView();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        parseAttributes(context, attrs);
        initView();
    }

    /**
     * 通过此方法,通过布局来配置TextView的属性例如字体颜色,
     * 展开后字体背景,收起后字体背景
     *
     * @param context
     * @param attrs
     */
    private void parseAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        if (typedArray == null) {
            return;
        }
        // Only attributes present in XML are visited, so every field whose attribute is absent
        // keeps its default; each index feeds exactly one field.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == 5) {
                maxLines = typedArray.getInteger(attr, DEFAULT_MAX_LINES);
            } else if (attr == 0) {
                ellipsisText = typedArray.getString(attr);
            } else if (attr == 6) {
                expandHint = typedArray.getString(attr);
            } else if (attr == 10) {
                shrinkHint = typedArray.getString(attr);
            } else if (attr == 1) {
                hintEnabled = typedArray.getBoolean(attr, DEFAULT_HINT_ENABLED);
            } else if (attr == 9) {
                showExpandHint = typedArray.getBoolean(attr, DEFAULT_SHOW_EXPAND_HINT);
            } else if (attr == 13) {
                allowShrink = typedArray.getBoolean(attr, DEFAULT_ALLOW_SHRINK);
            } else if (attr == 7) {
                expandTextColor = typedArray.getInteger(attr, DEFAULT_EXPAND_COLOR);
            } else if (attr == 11) {
                shrinkTextColor = typedArray.getInteger(attr, DEFAULT_SHRINK_COLOR);
            } else if (attr == 8) {
                expandBgColor = typedArray.getInteger(attr, DEFAULT_EXPAND_BG_COLOR);
            } else if (attr == 12) {
                shrinkBgColor = typedArray.getInteger(attr, DEFAULT_SHRINK_BG_COLOR);
            } else if (attr == 4) {
                expandState = typedArray.getInteger(attr, STATE_SHRUNK);
            } else if (attr == 2) {
                expandSpacer = typedArray.getString(attr);
            } else if (attr == 3) {
                shrinkSpacer = typedArray.getString(attr);
            }

        }
        typedArray.recycle();
    }


    /**
     * Spans are only stored here; they take effect on the next rebuild, such as a setText call or
     * a toggle.
     */
    public void addSpan(Object obj, int start, int over) {
        SpanItem tag = new SpanItem(obj, start, over);
        customSpans.add(tag);
    }

    public void addSpan(SpanItem tag) {
        customSpans.add(tag);
    }

    public boolean isNeedAddTag() {
        return needAddTag;
    }

    public void setNeedAddTag(boolean needAddTag) {
        this.needAddTag = needAddTag;
    }

    /**
     * When clickHandled is set, the click is swallowed here, so the view's OnClickListener does
     * not run for it.
     */
    @Override
    public boolean performClick() {
        if (clickHandled) {
            return true;
        } else {
            return super.performClick();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The flag is cleared before each event is handled, so a true value lasts only until the
        // next touch event arrives.
        clickHandled = false;
        return super.onTouchEvent(event);
    }

    //初始默认配置
    private void initView() {
        // One ToggleSpan instance serves both states; updateDrawState picks its colors from
        // expandState at draw time.
        toggleSpan = new ToggleSpan();
        // Empty or unset XML values fall back to the defaults: two dots for the ellipsis and
        // string resources for the hints.
        if (TextUtils.isEmpty(this.ellipsisText)) {
            this.ellipsisText = ELLIPSIS;
        }
        if (TextUtils.isEmpty(this.expandHint)) {
            this.expandHint = getResources().getString(R.string.to_expand_hint);
        }
        if (TextUtils.isEmpty(this.shrinkHint)) {
            this.shrinkHint = getResources().getString(R.string.to_shrink_hint);
        }
        //注册一个布局观察者
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the rebuild runs only after the first
                // global layout; the API 16 method name is used where it exists, the deprecated
                // one before.
                ViewTreeObserver obs = getViewTreeObserver();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    obs.removeOnGlobalLayoutListener(this);
                } else {
                    obs.removeGlobalOnLayoutListener(this);
                }
                // Any exception from the rebuild is caught and dropped, so the text already shown
                // stays in place.
                try{
                    // Once measured, the shown text is rebuilt from originalText. Without an
                    // original text, the current text is left as it is.
                    if (originalText != null) {
                        setTextInternal(getNewTextByConfig(), bufferType);
                    }
                }catch (Exception ex){

                }

            }
        });
    }

    /**
     * 设置文本,同时传入控件总宽度和展开状态,
     * 控件还没有测量出宽度时用传入的宽度来计算
     *
     * @param text
     * @param totalWidth
     * @param expandState
     */
    public void setTextWithWidthAndState(CharSequence text, int totalWidth, int expandState) {
        // availableWidth is consulted only while the view has no width yet; expandState selects
        // which form the first build takes.
        this.availableWidth = totalWidth;
        this.expandState = expandState;
        setOriginalText(text, BufferType.NORMAL);
    }

    /**
     * 设置文本并传入控件总宽度
     *
     * @param text
     * @param type
     * @param totalWidth
     */
    public void setTextWithBufferAndWidth(CharSequence text, BufferType type, int totalWidth) {
        // Through setOriginalText, so the text gets shrink and expand handling like the others.
        this.availableWidth = totalWidth;
        // The buffer type is kept in the bufferType field, so toggles and the layout listener
        // reapply it.
        setOriginalText(text, type);
    }

    /**
     * 设置文本并传入控件总宽度
     *
     * @param text
     * @param totalWidth
     */
    public void setTextWithWidth(CharSequence text, int totalWidth) {
        this.availableWidth = totalWidth;
        // Through setOriginalText, as setText(String) does, so the text is shrunk and later
        // toggles rebuild from it.
        setOriginalText(text, BufferType.NORMAL);
    }

    public int getExpandState() {
        return this.expandState;
    }

    public SpannableString getmCustomBuilder() {
        return customBuilder;
    }

    public void setmCustomBuilder(SpannableString mCustomBuilder) {
        this.customBuilder = mCustomBuilder;
    }

    /**
     * Builds the display text from originalText for the current state and width. It returns
     * originalText unchanged when the text is empty and no tag is needed, when no width is known
     * yet, when allowShrink is off in the expanded state, or when expandState matches neither
     * constant.
     */
    private CharSequence getNewTextByConfig() {
        if (TextUtils.isEmpty(this.originalText)) {//设置过这个内容如果遇到空情况就直接返回,减少计算
            // With empty text and needAddTag set, the tag alone is shown, with its outline span.
            if(needAddTag){
                SpannableStringBuilder linkifiedText = TextLinkUtils.linkify(context,"审核未通过");
                linkifiedText.setSpan(new RoundBackgroundSpan(context, context.getResources().getColor(R.color.txt_red_post), context.getResources().getColor(R.color.txt_red_post), 5, 13.0F,6, Paint.Style.STROKE), 0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return linkifiedText;
            }else{
                return originalText;
            }
        }
        //宽度计算,获取到宽度
        layout = this.getLayout();
        if (layout != null) {
            layoutWidth = layout.getWidth();
        }
        // The width falls back in order: current layout width, then the measured view width minus
        // padding, then availableWidth minus padding. With none of them, originalText is shown as
        // it is until a later rebuild.
        if (layoutWidth <= 0) {
            if (getWidth() == 0) {
                if (availableWidth == 0) {
                    return originalText;
                }
                layoutWidth = availableWidth - getPaddingLeft() - getPaddingRight();
            } else {
                layoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        }
        //用来计算方法的字体属性,对于其他颜色之类不必写上,这里是做文字大小计算
        textPaint = this.getPaint();
        String tempText;
        lineCount = -1;
        int tempTextLength;
        switch (expandState) {
            //默认收缩的
            case STATE_SHRUNK:
                // The tag is also prefixed to the plain string, so the measuring below and the
                // built text both include it.
                String originStr = originalText.toString();
                if(needAddTag){
                    originStr="审核未通过"+" "+originStr;
                }
                SpannableStringBuilder linkifiedText;
                if(reLinkUrl){//如果需要重新得到链接对象
                    linkifiedText= TextLinkUtils.linkify(context,originStr);
                }else{
                    linkifiedText=new SpannableStringBuilder(originStr);
                }
                if(needAddTag){
                    linkifiedText.setSpan(new RoundBackgroundSpan(context, context.getResources().getColor(R.color.txt_red_post), context.getResources().getColor(R.color.txt_red_post), 5, 13.0F,6, Paint.Style.STROKE), 0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // A separate DynamicLayout at layoutWidth finds the line breaks without touching
                // the view's own layout. It is kept in the layout field so getValidLayout returns
                // it.
                layout = new DynamicLayout(linkifiedText, textPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                //得到文字行数,然后做比较(当文字小于最高文字行数,直接返回源文本)
                //只有当行数大于最高文字行数的时候,对文字进行分割,截取最高行数的文字的全部内容.
                lineCount = layout.getLineCount();
                if (lineCount <= maxLines) {
                    // Text that fits gets the custom spans and no hint. Spans that end past the
                    // text length are skipped.
                    if (customSpans != null && customSpans.size() > 0) {
                        for (int i = 0; i < customSpans.size(); i++) {
                            SpanItem span = customSpans.get(i);
                            if (span.getEnd() <= linkifiedText.length()) {
                                linkifiedText.setSpan(span.getSpan(), span.getStart(), span.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                    return linkifiedText;
                }
                //获取最大行数的,这个文字的结束,因为文字是从左往右依次加入布局里面的
                int end = getValidLayout().getLineEnd(maxLines - 1);
                //同样获取这一行文字的开始
                int start = getValidLayout().getLineStart(maxLines - 1);
                //这个文字的结束点去掉省略号的长度和扩展提示的长度
                int realEnd = end - safeLength(ellipsisText) - (showExpandHint ? safeLength(expandHint) + safeLength(expandSpacer) : 0);
                //得到真正的文字结束点,如果这个值已经小于start,则这个已经是要显示全部文字了,不需要这个计算,只有当这个值大于start才切换到这个值
                realEnd = realEnd > start ? realEnd : end;
                //得到这一行的最大宽度数值
                int maxLineWidth;
                maxLineWidth = getValidLayout().getWidth();
                //计算这一行文字的宽度,和maxLineWidth进行对比,这个值再加点边界占比
                int lastLineTextWidth = (int) (textPaint.measureText(originStr.subSequence(start, realEnd).toString()) + 0.5);
                int leftTextWidth = maxLineWidth - lastLineTextWidth;
                // Width that the appended ellipsis, spacer and hint need on the last line.
                float spacerWidth = textPaint.measureText(nullToEmpty(ellipsisText) + (showExpandHint ? nullToEmpty(expandHint) + nullToEmpty(expandSpacer) : ""));
                // One of two passes moves realEnd one character at a time until the kept text plus
                // that suffix just fits the line width.
                if (leftTextWidth > spacerWidth) {
                    tempTextLength = 0;
                    int length;
                    //如果是小于则切换indexer到右端
                    for (length = 0; (float) leftTextWidth > (float) length + spacerWidth; length = (int) ((double) textPaint.measureText(originStr.subSequence(realEnd, realEnd + tempTextLength).toString()) + 0.5D)) {
                        ++tempTextLength;
                        if (realEnd + tempTextLength > originStr.length()) {
                            break;
                        }
                    }

                    realEnd = realEnd + tempTextLength - 1;
                } else {
                    //如果是大于则切换indexer到左端
                    tempTextLength = 0;
                    int width;
                    // Each step drops one more character before realEnd and measures the dropped
                    // run. It stops once the freed width plus the spare room covers the suffix, or
                    // when the cut reaches the line start.
                    for (width = 0; width + leftTextWidth < spacerWidth; width = (int) ((double) textPaint.measureText(originStr.subSequence(realEnd + tempTextLength, realEnd).toString()) + 0.5D)) {
                        --tempTextLength;
                        if (realEnd + tempTextLength <= start) {
                            break;
                        }
                    }

                    realEnd = realEnd + tempTextLength;
                }
                //去掉末尾换行
                tempText = trimTrailingNewlines(originStr.subSequence(0, realEnd));

                SpannableStringBuilder shrunkText;
                if(reLinkUrl){
                    // The ellipsis is appended after linkify has run on the cut text, so link
                    // detection sees only the kept characters.
                    shrunkText = TextLinkUtils.linkify(context,tempText).append(this.ellipsisText);
                }else{
                    shrunkText = new SpannableStringBuilder(tempText);
                    shrunkText.append(this.ellipsisText);
                }
                if(needAddTag){
                    shrunkText.setSpan(new RoundBackgroundSpan(context, context.getResources().getColor(R.color.txt_red_post), context.getResources().getColor(R.color.txt_red_post), 5, 13.0F,6, Paint.Style.STROKE), 0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (customSpans != null && customSpans.size() > 0) {//截取的文本中有span段且在规定范围中
                    for (int i = 0; i < customSpans.size(); i++) {
                        SpanItem span = customSpans.get(i);
                        // Spans whose end lies past the shrunk text, ellipsis included, are
                        // dropped rather than clipped.
                        if (span.getEnd() <= shrunkText.length()) {
                            shrunkText.setSpan(span.getSpan(), span.getStart(), span.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                if (showExpandHint) {
                    shrunkText.append(nullToEmpty(expandSpacer) + nullToEmpty(expandHint));
                    // The toggle span covers only the hint, not the spacer. For example, with a
                    // length of 60 after appending and a four-character hint, it spans 56 to 60.
                    shrunkText.setSpan(toggleSpan, shrunkText.length() - safeLength(expandHint), shrunkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return shrunkText;
            case STATE_EXPANDED:
                // With shrinking disabled, the expanded state shows originalText exactly as passed
                // in: no tag, no linkify and no shrink hint.
                if (!this.allowShrink) {
                    return originalText;
                }
                // Unlike the shrunk state, this path always linkifies, whatever reLinkUrl holds.
                String expandedStr = needAddTag ? "审核未通过" + " " + originalText.toString() : originalText.toString();
                layout = new DynamicLayout(expandedStr, textPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                // lineCount decides whether a shrink hint is added; text within maxLines is shown
                // without one.
                lineCount = layout.getLineCount();
                SpannableStringBuilder linkifiedText2 = TextLinkUtils.linkify(context, expandedStr);
                if(needAddTag){
                    linkifiedText2.setSpan(new RoundBackgroundSpan(context, context.getResources().getColor(R.color.txt_red_post), context.getResources().getColor(R.color.txt_red_post), 5, 13.0F,6, Paint.Style.STROKE), 0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                //扩展
                if (lineCount <= maxLines) {
                    if (customSpans != null && customSpans.size() > 0) {
                        for (int i = 0; i < customSpans.size(); i++) {
                            SpanItem span = customSpans.get(i);
                            if (span.getEnd() <= linkifiedText2.length()) {
                                linkifiedText2.setSpan(span.getSpan(), span.getStart(), span.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                    return linkifiedText2;
                }
                // linkifiedText2 is extended in place, with the spacer and hint placed after the
                // full text.
                SpannableStringBuilder expandedText = linkifiedText2.append(shrinkSpacer).append(shrinkHint);
                // When shrinkSpan is set, it is placed at the stored offsets shrinkSpanStart to
                // shrinkSpanEnd of the expanded text.
                if (shrinkSpan != null) {
                    expandedText.setSpan(shrinkSpan, shrinkSpanStart, shrinkSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // As in the shrunk state, the toggle span covers just the hint characters at the
                // end.
                expandedText.setSpan(toggleSpan, expandedText.length() - safeLength(shrinkHint), expandedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return expandedText;
        }
        // Reached only when expandState is neither constant, since both cases return on every
        // path.
        return originalText;
    }

    /**
     * Strips every trailing newline character; other trailing whitespace, including a carriage
     * return left before a removed newline, is kept.
     */
    private String trimTrailingNewlines(CharSequence text) {
        String source;
        for (source = text.toString(); source.endsWith("\n"); source = source.substring(0, source.length() - 1)) {
            ;
        }
        return source;
    }

    public void setExpandListener(ExpandListener mExpandListener) {
        this.expandListener = mExpandListener;
    }

    /**
     * Prefers the DynamicLayout built in getNewTextByConfig over the view's own layout, so the
     * line offsets come from the text just measured.
     */
    private Layout getValidLayout() {
        return this.layout != null ? this.layout : getLayout();
    }

    /**
     * Listeners run before the text is rebuilt, so getExpandState already reports the new state
     * inside them while the view still shows the old text. In the shrunk state with unexpanded
     * set, the state stays shrunk and only the custom callback runs. The text is rebuilt in every
     * case.
     */
    private void toggleExpandState() {
        switch (expandState) {
            case STATE_EXPANDED:
                expandState = STATE_SHRUNK;
                if (expandListener != null) {
                    expandListener.onShrink(this);
                }
                break;
            case STATE_SHRUNK:
                if (unexpanded) {
                    if(customClickListener!=null){
                        customClickListener.onCustomClick();
                    }
                } else {
                    expandState = STATE_EXPANDED;
                    if (expandListener != null) {
                        expandListener.onExpand(this);
                    }
                }
                break;
        }
        CharSequence newText = getNewTextByConfig();
        setTextInternal(newText, bufferType);
    }

    /*
    *关联系统主设置文字的方法
    */
    public void setOriginalText(CharSequence text, BufferType bufferType) {
        // Text and buffer type are stored before building, since later toggles and the layout
        // listener rebuild from these two fields.
        this.originalText = text;
        this.bufferType = bufferType;
        CharSequence newText = getNewTextByConfig();
        setTextInternal(newText, bufferType);
    }

    /*
    *直接调用父类的setText,不经过配置处理
    */
    private void setTextInternal(CharSequence text, BufferType type) {
        // Goes to TextView.setText directly, so the built text is not taken as a new original
        // text.
        super.setText(text, type);
    }

    /**
     * Only this String overload is routed through setOriginalText; setText calls typed with any
     * other CharSequence reach TextView unprocessed.
     */
    public void setText(String text) {
        setOriginalText(text, BufferType.NORMAL);
    }

    /**
     * 获取文本长度
     */
    private int safeLength(String text) {
        return text == null ? 0 : text.length();
    }

    /*
     * 通过反射获取View当前设置的OnClickListener
     */
    public android.view.View.OnClickListener getViewClickListener(View view) {
        // View has no public getter for its click listener, so reflection is used. From API 14 the
        // listener sits inside View's ListenerInfo object; before that it is a field of View
        // itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return getClickListenerFromInfo(view);
        } else {
            return getClickListenerLegacy(view);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private android.view.View.OnClickListener getClickListenerFromInfo(View view) {
        android.view.View.OnClickListener listener = null;
        try {
            // View.mListenerInfo holds the ListenerInfo object, and its mOnClickListener field
            // holds the listener. Any failure is printed and yields null, as does a view that has
            // no ListenerInfo yet.
            Field listenerInfoField = Class.forName(VIEW_CLASS_NAME).getDeclaredField("mListenerInfo");
            Object listenerInfo = null;
            if (listenerInfoField != null) {
                listenerInfoField.setAccessible(true);
                listenerInfo = listenerInfoField.get(view);
            }

            Field clickListenerField = Class.forName(LISTENER_INFO_CLASS_NAME).getDeclaredField("mOnClickListener");
            if (clickListenerField != null && listenerInfo != null) {
                clickListenerField.setAccessible(true);
                listener = (android.view.View.OnClickListener) clickListenerField.get(listenerInfo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return listener;
    }

    private android.view.View.OnClickListener getClickListenerLegacy(View view) {
        android.view.View.OnClickListener listener = null;
        try {
            Class viewClass = Class.forName(VIEW_CLASS_NAME);
            // Before API 14 the click listener is read from the View field mOnClickListener
            // itself; a failure is printed and yields null.
            Field listenerField = viewClass.getDeclaredField("mOnClickListener");
            listenerField.setAccessible(true);
            listener = (android.view.View.OnClickListener) listenerField.get(view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return listener;
    }

    /*
       null转为空字符串
    */

    private String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * Called instead of expanding when the hint is tapped in the shrunk state while unexpanded is
     * true.
     */
    public interface CustomClickListener {
        void onCustomClick();
    }

    /**
     * Notified by toggleExpandState after expandState has changed and before the text is rebuilt.
     */
    public interface ExpandListener {

        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    /**
     * Tracks a press on a ToggleSpan so it can draw its pressed background, and forwards only the
     * end of such a press to LinkMovementMethod. It returns true for every event, so touches are
     * consumed even away from the span, and touches on other clickable spans are not forwarded.
     */
    public class SpanTouchHandler extends LinkMovementMethod {
        private ToggleSpan pressedSpan;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // On down, the span under the finger is marked pressed and its range selected, so
                // updateDrawState paints the pressed background.
                this.pressedSpan = this.findClickedSpan(widget, buffer, event);
                if (this.pressedSpan != null) {
                    this.pressedSpan.setPressed(true);
                    Selection.setSelection(buffer, buffer.getSpanStart(this.pressedSpan), buffer.getSpanEnd(this.pressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Moving off the pressed span cancels the press: the pressed flag and the
                // selection are cleared, so the later up event is not forwarded.
                ToggleSpan span = this.findClickedSpan(widget, buffer, event);
                if (this.pressedSpan != null && span != this.pressedSpan) {
                    this.pressedSpan.setPressed(false);
                    this.pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                // Up, cancel and any other action end the press. Only a press still on its span is
                // passed to LinkMovementMethod, which on ACTION_UP runs the clickable span's
                // onClick.
                if (this.pressedSpan != null) {
                    this.pressedSpan.setPressed(false);
                    super.onTouchEvent(widget, buffer, event);
                }

                this.pressedSpan = null;
                Selection.removeSelection(buffer);
            }

            return true;
        }

        private ToggleSpan findClickedSpan(TextView widget, Spannable buffer, MotionEvent event) {
            // Touch coordinates become layout coordinates by removing the total padding and adding
            // the scroll offset. They are then mapped to a line and a character offset, and the
            // first ToggleSpan covering that offset is returned, or null.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x = x - widget.getTotalPaddingLeft();
            y = y - widget.getTotalPaddingTop();
            x = x + widget.getScrollX();
            y = y + widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, (float) x);
            ToggleSpan[] link = buffer.getSpans(off, off, ToggleSpan.class);
            ToggleSpan touchedSpan = null;
            if (link.length > 0) {
                touchedSpan = link[0];
            }

            return touchedSpan;
        }
    }

    /**
     * A click listener that toggles the state. ToggleSpan.onClick does nothing when this is the
     * view's listener, so one tap toggles only once.
     */
    private class ToggleClickListener implements android.view.View.OnClickListener {


        private ToggleClickListener() {
        }

        @Override
        public void onClick(View v) {
            toggleExpandState();
        }
    }

    public class ToggleSpan extends ClickableSpan {
        private boolean pressed;

        public void setPressed(boolean mPressed) {
            pressed = mPressed;
        }

        /**
         * 控件自身的点击监听是ToggleClickListener时由它负责切换,这里不再处理
         */
        @Override
        public void onClick(View v) {
            // hasOnClickListeners is checked first, so the reflective lookup runs only when some
            // listener is set.
            if (hasOnClickListeners() && getViewClickListener(ExpandableTextView.this) instanceof ExpandableTextView.ToggleClickListener) {
                return;
            }
            toggleExpandState();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The expand colors are used while shrunk, since the hint then offers expanding, and
            // the shrink colors while expanded. The background shows only while pressed; 0 leaves
            // it transparent.
            switch (expandState) {
                case STATE_SHRUNK:
                    ds.setColor(expandTextColor);
                    ds.bgColor = pressed ? expandBgColor : 0;
                    break;
                case STATE_EXPANDED:
                    ds.setColor(shrinkTextColor);
                    ds.bgColor = pressed ? shrinkBgColor : 0;
                    break;
            }
            ds.setUnderlineText(false);
        }
    }
}
