/*
 * Dialog for typing coordinates by hand. Each add turns the longitude and latitude fields into one
 * "lon,lat" line in the text box, and new part inserts a "|" line between parts. Draw hands the
 * trimmed text to OnDrawClickListener, which does the parsing and closes the dialog; cancel just
 * dismisses it.
 */
package com.garralin.configtask.ui.frag;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garralin.configtask.R;
import com.garralin.configtasklib.util.ToastUtil;

/**
 * 手工输入坐标勾绘的对话框。输入的文本原样交给监听方（PlotMapManager.input 解析），
 * 解析成功后由监听方关闭对话框。
 */
public class InputCoorFragment extends DialogFragment {
    /**
     * Optional context for toasts. When it is unset, toast falls back to getContext().
     */
    private Context context;
    private OnDrawClickListener onDrawClickListener;
    private EditText etLon, etLat, etText;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setOnDrawClickListener(OnDrawClickListener onDrawClickListener) {
        this.onDrawClickListener = onDrawClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ct_dialog_input_coor, container, false);
        etLon = view.findViewById(R.id.et_coor_lon);
        etLat = view.findViewById(R.id.et_coor_lat);
        etText = view.findViewById(R.id.et_coor_text);
        view.findViewById(R.id.tv_coor_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPoint();
            }
        });
        view.findViewById(R.id.tv_coor_new_part).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etText.getText().toString().trim();
                // No separator is added to an empty box or right after another separator. Trimming
                // hides the trailing newline, so "120.1,30.2\n|\n" is seen as ending in "|".
                if (TextUtils.isEmpty(text) || text.endsWith("|")) {
                    return;
                }
                // e.g. "120.1,30.2" becomes "120.1,30.2\n|\n", and the cursor moves to the end for
                // the next point.
                etText.setText(text + "\n|\n");
                etText.setSelection(etText.getText().length());
            }
        });
        view.findViewById(R.id.tv_coor_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_coor_draw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    toast("请输入坐标");
                    return;
                }
                // Without a listener the button does nothing, and the dialog stays open either
                // way.
                if (onDrawClickListener != null) {
                    onDrawClickListener.onDrawClicked(text);
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // e.g. a 1080 px wide screen gives a 972 px wide dialog, and the height follows the
            // content.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent window background leaves only the layout's own background visible.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * 把经纬度输入框的点追加为一行“经度,纬度”
     */
    private void addPoint() {
        String lon = etLon.getText().toString().trim();
        String lat = etLat.getText().toString().trim();
        double x, y;
        try {
            x = Double.parseDouble(lon);
            y = Double.parseDouble(lat);
        } catch (NumberFormatException e) {
            toast("请输入正确的经纬度");
            return;
        }
        // Range check in degrees: longitude -180 to 180 and latitude -90 to 90, with the ends
        // included.
        if (x < -180 || x > 180 || y < -90 || y > 90) {
            toast("经纬度超出范围");
            return;
        }
        String text = etText.getText().toString();
        // Puts the new point on its own line when the existing text has no trailing newline.
        if (!TextUtils.isEmpty(text) && !text.endsWith("\n")) {
            text += "\n";
        }
        // The trimmed typed strings are written, not the parsed numbers, e.g. " 120.50 " and
        // "30.25" give "120.50,30.25".
        etText.setText(text + lon + "," + lat + "\n");
        etText.setSelection(etText.getText().length());
        // The fields are cleared and focus returns to longitude, so points can be entered one
        // after another.
        etLon.setText("");
        etLat.setText("");
        etLon.requestFocus();
    }

    private void toast(String msg) {
        Context ctx = context != null ? context : getContext();
        if (ctx != null) {
            ToastUtil.showMsgInCenterShort(ctx, msg);
        }
    }

    public interface OnDrawClickListener {
        void onDrawClicked(String coords);
    }
}
