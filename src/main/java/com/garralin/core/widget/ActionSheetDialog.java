/*
 * Builds a bottom-anchored action sheet in stages. The constructor only caches the default
 * display, while builder() inflates the layout and creates the Dialog. builder() must therefore
 * run before setTitle, setCancelable, setCanceledOnTouchOutside or show, all of which use those
 * fields. addSheetItem only queues items, and show() turns the queue into text rows with dividers
 * before displaying. A row click reports its SheetItem to the single listener and dismisses, and
 * clear() empties both the queue and the rows so the sheet can be filled again.
 */
package com.garralin.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garralin.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿IOS的ActionSheet
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private View div_title;
    private TextView txt_cancel;
    /**
     * Receives the generated rows and dividers; sLayout_content wraps it so a long list scrolls.
     */
    private LinearLayout lLayout_content;
    private ScrollView sLayout_content;
    private boolean showTitle = false;
    private List<SheetItem> sheetItemList;
    /**
     * Supplies the screen width for the minimum sheet width and the screen height for the scroll
     * cap.
     */
    private Display display;

    /**
     * One listener serves all rows; it gets the clicked SheetItem so the caller can tell rows
     * apart by id or name.
     */
    public interface OnSheetItemClickListener {
        public void onClick(SheetItem item);
    }
    private OnSheetItemClickListener onSheetItemClickListener;

    public void setOnSheetItemClickListener(OnSheetItemClickListener onListener){
        onSheetItemClickListener = onListener;
    }

    /**
     * 颜色: 蓝\红\灰色颜色区分
     */
    public enum SheetItemColor {
        /**
         * Each constant holds a hex colour string, read back through getName.
         */
        Blue("#0066ff"),
        Red("#FD4A2E"),
        Black("#333333");

        private String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Changes the string on the enum constant itself, so every later reader of that constant
         * anywhere sees the new value.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Each call inflates fresh views and a new Dialog, replacing the fields; the title starts
     * hidden and the cancel row only dismisses.
     */
    public ActionSheetDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 获取自定义Dialog布局中的控件
        sLayout_content = (ScrollView) view.findViewById(R.id.sLayout_content);
        lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        div_title = view.findViewById(R.id.div_title);

        txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses without calling the item listener.
                dialog.dismiss();
            }
        });

        // 隐藏标题
        txt_title.setVisibility(View.GONE);
        div_title.setVisibility(View.GONE);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Left and bottom gravity with zero offsets, plus a minimum width equal to the screen
        // width, keeps the sheet flush along the bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;

        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Only the title text becomes visible; div_title stays hidden as builder() left it.
     */
    public ActionSheetDialog setTitle(String title) {
        showTitle = true;
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    /**
     * Delegates to the Dialog, which exists only after builder().
     */
    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 添加按钮
     *
     * @param strItem   显示文字
     * @param id        id
     * @param isSeled   是否选中
     */
    public ActionSheetDialog addSheetItem(String strItem, int id, boolean isSeled) {
        // The list is created lazily, which is why clear() and setSheetItems check for null.
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<SheetItem>();
        }
        // Items keep insertion order; duplicates are accepted and each gets its own row.
        sheetItemList.add(new SheetItem(strItem, id, isSeled));
        return this;
    }

    /**
     * 设置按钮
     */
    private void setSheetItems() {
        // With no items the dialog shows only the cancel row.
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }

        int size = sheetItemList.size();

        // 按钮较多时限制滚动区域高度
        if (size >= 5) {
            // Five or more rows cap the scroll area at a third of the display height, e.g. 1920 px
            // gives 640 px; fewer rows keep the layout's own height.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content
                    .getLayoutParams();
            params.height = display.getHeight() / 3;
            sLayout_content.setLayoutParams(params);
        }

        // 循环添加主要按钮
        for (int i = 1; i <= size; i++) {
            // The loop counts from 1, so the list index is i - 1.
            final SheetItem sheetItem = sheetItemList.get(i - 1);
            String name = sheetItem.name;

            // 给按钮设置文字和背景
            TextView textView = new TextView(context);
            textView.setText(name);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            // Every row uses the same colour resource, whatever the SheetItem holds.
            textView.setTextColor(context.getResources().getColor(R.color.report_green_color));
            final float scale = context.getResources().getDisplayMetrics().density;

            // Converts 45 dp to pixels with rounding: density 2.75 gives 123.75 + 0.5 = 124.25,
            // cast to 124 px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((45  * scale + 0.5f)));
            textView.setLayoutParams(layoutParams);

            // 点击事件
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onSheetItemClickListener!=null) {
                        // The listener runs before the dismiss; with no listener set a click only
                        // dismisses.
                        onSheetItemClickListener.onClick(sheetItem);
                    }
                    dialog.dismiss();
                }
            });

            lLayout_content.addView(textView);

            View divider = new View(context);
            // The 1 dp divider height is truncated, not rounded: density 2.75 gives 2 px, density
            // 0.75 gives 0 px.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (1  * scale));
            divider.setLayoutParams(layoutParams1);
            divider.setBackgroundColor(context.getResources().getColor(R.color.gray7));
            lLayout_content.addView(divider);
        }

    }

    /**
     * Needed before refilling, because each show() appends rows for every queued item to whatever
     * rows are already there.
     */
    public void clear(){
        if(sheetItemList!=null && sheetItemList.size()>0) {
            sheetItemList.clear();
        }
        if(lLayout_content != null){
            lLayout_content.removeAllViews();
        }
    }

    public void show() {
        // Rows are built just before showing, so every item added after builder() is included.
        setSheetItems();
        dialog.show();
    }

    /**
     * Inner, not static, so creating one needs an ActionSheetDialog instance, as addSheetItem
     * supplies.
     */
    public class SheetItem {
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;
        public String name;
        public int id;
        public boolean isSeled;

        public SheetItem(String name, int id, SheetItemColor color,
                         OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.id = id;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }

        /**
         * Used by addSheetItem; color and itemClickListener stay null here.
         */
        public SheetItem(String name,int id,boolean isSeled){
            this.name = name;
            this.id = id;
            this.isSeled = isSeled;
        }
    }


}
