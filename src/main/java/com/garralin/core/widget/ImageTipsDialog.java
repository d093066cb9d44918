/*
 * Shows a two-button prompt with optional body text and forwards button taps to one listener. The
 * constructor only stores the text. Views are looked up in onCreate, which Dialog runs when first
 * shown, so the button setters must be called after show() or they dereference null fields.
 * Neither button dismisses the dialog, so the caller has to close it. setContextHtmlStr checks for
 * the content view and does nothing before onCreate.
 */
package com.garralin.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garralin.core.R;

/**
 * 样式类似IOS的对话框
 */
public class ImageTipsDialog extends Dialog {

	// 变量声明
	private Context context;
	private String title;
	/**
	 * Plain or styled text; null or empty hides the content row in onCreate.
	 */
	private CharSequence content;
	private TextView tv_content, btn_left, btn_right;
	private LinearLayout ll_content;
	private View view_split;
	private OnGWDialogClickListener onDialogListener;

	public interface OnGWDialogClickListener {
		void onLeftButtonClick();

		void onRightButtonClick();
	}

	public void setOnGWDialogListener(OnGWDialogClickListener l) {
		this.onDialogListener = l;
	}

	/**
	 * 构造函数
	 * @param context
	 * @param title 标题
	 * @param content 内容
	 */
	public ImageTipsDialog(Context context, String title, CharSequence content) {
		super(context);
		// The no-title feature is requested in the constructor, before onCreate sets the content
		// view, which is the order the window requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.context = context;
		this.title = title;
		this.content = content;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dlg_image_tips);
		// A transparent window background leaves only the layout's own drawing visible, without
		// the default dialog background.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		ll_content = (LinearLayout) findViewById(R.id.dlg_ll_content);
		tv_content = (TextView) findViewById(R.id.dlg_tv_content);
		btn_left = (TextView) findViewById(R.id.dlg_btn_left);
		btn_right = (TextView) findViewById(R.id.dlg_btn_right);
		view_split = findViewById(R.id.view_split);

		// 内容
		if (TextUtils.isEmpty(content)){
			ll_content.setVisibility(View.GONE);
		} else {
			ll_content.setVisibility(View.VISIBLE);
			tv_content.setText(content);
		}

		// 左按钮添加响应事件
		btn_left.setOnClickListener(view -> {
			// The click only notifies; the dialog stays open.
			if (onDialogListener != null){
				onDialogListener.onLeftButtonClick();
			}
		});

		// 右按钮添加响应事件
		btn_right.setOnClickListener(v->{
			if (onDialogListener != null){
				onDialogListener.onRightButtonClick();
			}
		});
	}

	/**
	 * 修改左按钮文字，如果为空则隐藏该按钮与分隔线
	 * @param str
	 */
	public void setLeftButtonText(String str) {
		// Null or empty hides the button and the shared split line; a later non-empty call shows
		// the button again but leaves view_split hidden.
		if (TextUtils.isEmpty(str)){
			btn_left.setVisibility(View.GONE);
			view_split.setVisibility(View.GONE);
		} else {
			btn_left.setVisibility(View.VISIBLE);
			btn_left.setText(str);
		}
	}

	/**
	 * 修改右按钮文字，如果为空则隐藏该按钮与分隔线
	 * @param str
	 */
	public void setRightButtonText(String str) {
		// Same rule as the left button, sharing the same split line.
		if (TextUtils.isEmpty(str)){
			btn_right.setVisibility(View.GONE);
			view_split.setVisibility(View.GONE);
		} else {
			btn_right.setVisibility(View.VISIBLE);
			btn_right.setText(str);
		}
	}

	/**
	 * 设置左按钮文字颜色
	 * @param color
	 */
	public void setLeftButtonTextColor(int color) {
		// Takes a colour value such as Color.RED, not a resource id.
		btn_left.setTextColor(color);
	}

	/**
	 * 设置右按钮文字颜色
	 * @param color
	 */
	public void setRightButtonTextColor(int color) {
		btn_right.setTextColor(color);
	}

	/**
	 * 设置左按钮背景
	 * @param bgResource
	 */
	public void setLeftButtonBgStyle(Drawable bgResource) {
		// Replaces the button's current background outright.
		btn_left.setBackground(bgResource);
	}

	/**
	 * 设置右按钮背景
	 * @param bgResource
	 */
	public void setRightButtonBgStyle(Drawable bgResource) {
		btn_right.setBackground(bgResource);
	}

	/**
	 * 左按钮文字加粗
	 * @param isBold 是否加粗
	 */
	public void setLeftTextStyle(boolean isBold){
		TextPaint textPaint = btn_left.getPaint();
		if (isBold){
			// Synthetic bold on this button's own paint; the typeface is not changed.
			textPaint.setFakeBoldText(true); // 设置为粗体
		}else{
			textPaint.setFakeBoldText(false); // 设置为正常字体
		}
	}

	/**
	 * 右按钮文字加粗
	 * @param isBold 是否加粗
	 */
	public void setRightTextStyle(boolean isBold){
		TextPaint textPaint = btn_right.getPaint();
		if (isBold){
			textPaint.setFakeBoldText(true); // 设置为粗体
		}else{
			textPaint.setFakeBoldText(false); // 设置为正常字体
		}
	}

	/**
	 * 对话框内容，支持应用html标签控制文字变化
	 * @param htmlStr
	 */
	public void setContextHtmlStr(String htmlStr) {
		// Before onCreate tv_content is null and the call does nothing; afterwards it shows the
		// content row even if the constructor content was empty, replacing that text.
		if (tv_content != null){
			ll_content.setVisibility(View.VISIBLE);
			tv_content.setText(Html.fromHtml(htmlStr));
		}
	}
}
