/*
 * Text field with a clear button drawn as its right compound drawable. The button is shown only
 * while the field has focus and holds text. The focus listener and the text watcher, both
 * registered on the field itself in initView, toggle it through setClearIconVisible. A tap
 * released over the button's area empties the text and calls the optional ClearDataListener.
 * Because the field is its own focus listener, another setOnFocusChangeListener call replaces it
 * and stops the icon from toggling on focus changes.
 */
package com.eldario.myview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.eldario.main.R;
import com.eldario.utils.ScreenUtils;

public class ClearEditText extends EditText implements
        View.OnFocusChangeListener, TextWatcher {
	/**
     * 删除按钮的引用
     */
    private Drawable clearIcon;
    /**
     * 控件是否有焦点
     */
    private boolean focused;

	private Context context;

	/**
     * edittext删除数据监听事件
     */
    private ClearDataListener clearDataListener;


    public ClearDataListener getOnClearDataListener() {
        return clearDataListener;
    }

    public void setOnClearDataListener(ClearDataListener clearDataListener) {
        this.clearDataListener = clearDataListener;
    }


	public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attr) {
        this(context, attr, android.R.attr.editTextStyle);
        this.context = context;
    }

    public ClearEditText(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        this.context = context;
		initView();
    }

    private void initView() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        clearIcon = getCompoundDrawables()[2];
        // Index 2 of getCompoundDrawables is the right drawable, so one set there in XML is reused
        // as the icon; otherwise the default delete selector is loaded.
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.delete_selector);
        }
        // setCompoundDrawables draws each drawable at the bounds it already has, so the icon is
        // given explicit 15dp-square bounds here.
        clearIcon.setBounds(0, 0,
                ScreenUtils.dp2px(context, 15), ScreenUtils.dp2px(context, 15));
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度
     * -图标到控件右边的间距 - 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The check reads the right drawable currently set, so taps are ignored while the icon is
        // hidden.
        if (event.getAction() == MotionEvent.ACTION_UP
                && getCompoundDrawables()[2] != null) {
            // The icon sits between the width minus the total right padding and the width minus
            // the plain right padding; e.g. width 600, paddingRight 20 and a 45px icon with no
            // drawable padding give a hit range of 535 to 580, both exclusive.
            boolean touchable = event.getX() > (getWidth()
                    - getTotalPaddingRight()) && (event.getX() < ((getWidth()
                    - getPaddingRight())));

            if (touchable) {
                // Clearing the text runs onTextChanged, which hides the icon while the field is
                // focused.
                this.setText("");

                if(clearDataListener != null)
                    clearDataListener.onClearData();

            }
        }

        // The event still reaches EditText, so cursor placement and focus keep working as usual.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus the icon stays hidden, because onFocusChange hid it when focus was lost.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public interface ClearDataListener {
        void onClearData();
    }
}
