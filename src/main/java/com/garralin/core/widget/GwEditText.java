/*
 * Text field that shows a clear icon as its right compound drawable only while it is focused and
 * non-empty. Tapping that icon's horizontal span empties the field and calls an optional listener.
 * The constructor reads the icon and its size and margins from XML. Both the text watcher and
 * focus changes call updateClearIcon. onTouchEvent reacts only while the icon is the one currently
 * displayed.
 */
package com.garralin.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.garralin.core.R;

/**
 * 带清除按钮的输入框：获得焦点且有内容时在右侧显示清除图标，点击清空内容
 */
public class GwEditText extends EditText {

    /**
     * Called after the icon has emptied the field, so the text is already "" when it runs.
     */
    public interface OnClearListener {
        void OnClear();
    }

    private Drawable clearDrawable;
    private OnClearListener onClearListener;

    public GwEditText(Context context) {
        this(context, null);
    }

    public GwEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public GwEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GwEditText);
        clearDrawable = a.getDrawable(R.styleable.GwEditText_clear_imagesrc);
        // Default size is 20dp in pixels; at density 2.0 that is 40 px.
        int width = a.getDimensionPixelSize(R.styleable.GwEditText_clear_width, (int) (20 * density));
        int height = a.getDimensionPixelSize(R.styleable.GwEditText_clear_height, (int) (20 * density));
        int marginTop = a.getDimensionPixelSize(R.styleable.GwEditText_clear_marginTop, 0);
        int marginRight = a.getDimensionPixelSize(R.styleable.GwEditText_clear_marginRight, 0);
        a.recycle();
        if (clearDrawable == null) {
            // Without a clear_imagesrc attribute, the platform close icon is used instead.
            clearDrawable = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables uses these bounds as they are, so they must be set before the icon
        // is first shown. marginTop shifts the icon down inside its box.
        clearDrawable.setBounds(0, marginTop, width, marginTop + height);
        // The right padding moves the icon in from the right edge.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + marginRight, getPaddingBottom());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Brings the icon in line with the starting text and focus, since the watcher fires only
        // on later edits.
        updateClearIcon();
    }

    public void setOnClearListener(OnClearListener onClearListener) {
        this.onClearListener = onClearListener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reacts only on finger-up and only while the icon is displayed; other touches go to
        // normal EditText handling.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable) {
            int right = getWidth() - getPaddingRight();
            // The hit strip is the icon width ending at the inner right padding edge, with no
            // vertical check. For width 300, padding 40 and icon 40, x must be between 220 and
            // 260.
            if (event.getX() >= right - clearDrawable.getBounds().width() && event.getX() <= right) {
                setText("");
                if (onClearListener != null) {
                    onClearListener.OnClear();
                }
                // Consuming the event keeps the base class from also handling this tap, for
                // example moving the cursor.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        if (clearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = isFocused() && length() > 0 ? clearDrawable : null;
        // Skips setCompoundDrawables when nothing changed, avoiding a redundant reset on each
        // keystroke. The other three drawables are kept as they are.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }
}
