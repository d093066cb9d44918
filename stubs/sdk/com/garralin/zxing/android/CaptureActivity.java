/*
 * Stand-in for the QR scanner screen (com.garralin.zxing.android.CaptureActivity; the scanner
 * library is not in the tree and reads a camera, which the host has not). The person types the
 * code that the QR image holds; the screen returns it as the scanner does: RESULT_OK with the
 * extra "codedContent".
 */
package com.garralin.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garralin.zxing.bean.ZxingConfig;

/**
 * Builds the whole screen in code: a title, a hint, a single-line input framed in the frame
 * colour, and Cancel and OK buttons. OK, or Done on the keyboard, calls returnResult. That method
 * trims the text, shows a toast and stays open when the result is empty, and otherwise finishes
 * with the text as the result.
 */
public class CaptureActivity extends Activity {
    public static final String EXTRA_CONFIG = "zxingConfig";
    public static final String EXTRA_RESULT = "codedContent";

    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZxingConfig config = null;
        Object extra = getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (extra instanceof ZxingConfig) {
            config = (ZxingConfig) extra;
        }
        int frameColor = Color.parseColor("#3BC99B");
        // Only frameLineColor is read from the options here, and only to colour the input's
        // border. The beep and scan-line settings have no effect in this stub, unlike the scanner
        // library, whose screen uses them while scanning.
        if (config != null && config.getFrameLineColor() != 0) {
            try {
                frameColor = getResources().getColor(config.getFrameLineColor(), getTheme());
            } catch (Exception ignored) {
                // 不是颜色资源：用默认颜色
            }
        }

        int pad = dp(16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(this);
        title.setText("扫一扫");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        TextView tips = new TextView(this);
        tips.setText("本机无法使用相机扫码，请输入二维码中的内容");
        tips.setTextColor(Color.parseColor("#999999"));
        root.addView(tips);

        input = new EditText(this);
        input.setHint("二维码内容");
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(dp(1), frameColor);
        frame.setCornerRadius(dp(4));
        input.setBackground(frame);
        input.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                returnResult();
                return true;
            }
            return false;
        });
        LinearLayout.LayoutParams inputLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputLp.topMargin = pad;
        root.addView(input, inputLp);

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> returnResult());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout.LayoutParams buttonsLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsLp.topMargin = pad;
        root.addView(buttons, buttonsLp);

        setContentView(root);
    }

    private void returnResult() {
        String content = input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入二维码内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, content);
        setResult(RESULT_OK, data);
        finish();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
