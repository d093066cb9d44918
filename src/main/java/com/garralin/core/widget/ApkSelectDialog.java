/*
 * Lists package names as app labels in a dialog and reports which one the user taps. The
 * constructor sorts the caller's list. onCreate, run when the dialog is first shown, fills a
 * ListView from that same list, so row positions map straight to list indexes. A tap dismisses the
 * dialog and then passes the package name to the listener. That listener must be set before any
 * tap, because it is called without a null check.
 */
package com.garralin.core.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garralin.core.R;
import com.garralin.core.util.PhoneUtil;
import com.garralin.core.util.StringUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ApkSelectDialog extends Dialog{

	private Context context;
	private List<String> mPkgNameList;
	private OnChoiceDialogListener onDialogListener;

	public interface OnChoiceDialogListener {
		void choice(String pkgName);
	}

	public void setOnChoiceDialogListener(OnChoiceDialogListener l) {
		this.onDialogListener = l;
	}

	/**
	 * @param w  宽度占屏幕比例
	 */
	public void setWidth(Double w){
		Window window = getWindow();
		// The context is cast to Activity, so a non-Activity context throws ClassCastException
		// here; setWH does the same.
		WindowManager wm = ((Activity) context).getWindowManager();
		Display display = wm.getDefaultDisplay();
		WindowManager.LayoutParams params = window.getAttributes();
		// The fraction is applied to the screen width and truncated: 1080 px times 0.5 gives 540
		// px.
		params.width = (int) (display.getWidth() * w);
		window.setAttributes(params);
	}

	/**
	 * @param w 宽度占屏幕比例
	 * @param h 高度占屏幕比例
	 */
	public void setWH(Double w,Double h){
		Window window = getWindow();
		WindowManager wm = ((Activity) context).getWindowManager();
		Display display = wm.getDefaultDisplay();
		WindowManager.LayoutParams params = window.getAttributes();
		// Height works the same way, e.g. 0.4 of 1920 px gives 768 px.
		params.height = (int) (display.getHeight() *h);
		params.width = (int) (display.getWidth() * w);
		window.setAttributes(params);
	}

	/**
	 * Sorts the caller's list in place, so the caller sees the new order. com.garralin.autopilot
	 * moves first, and the others keep their relative order because Collections.sort is stable and
	 * compare returns 0 for them.
	 */
	public ApkSelectDialog(Context context,List<String> pkgNameList) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
		this.mPkgNameList = pkgNameList;
		Collections.sort(mPkgNameList, new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				if (o1.equals("com.garralin.autopilot")){
					return -1;
				}
				if (o2.equals("com.garralin.autopilot")){
					return 1;
				}
				return 0;
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dlg_choose_str);
		TextView titleTV = (TextView) findViewById(R.id.dlg_choose_str_title);
		titleTV.setText("请选择");
		// 展示选取内容
		ListView listView = (ListView) findViewById(R.id.dlg_choose_str_lv);
		listView.setAdapter(new MyAdapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				// position indexes mPkgNameList directly, relying on the adapter rows following
				// the list order.
				onDialogListener.choice(mPkgNameList.get(position));
			}
		});
	}
	/**
	 * getItem returns null and getItemId returns 0, so the click handler uses position alone.
	 */
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list yields zero rows.
			return mPkgNameList == null?0:mPkgNameList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated for every position.
			View view = LayoutInflater.from(context).inflate(R.layout.item_choose_str, null);
			TextView tv = (TextView) view.findViewById(R.id.item_choose_str_tv);
			tv.setMaxLines(1);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			tv.setTextSize(18);
			// Row text is the label PhoneUtil.getApknameByPkgname2 gives for the package, passed
			// through StringUtil.getString with an empty-string second argument, shown on one line
			// and cut with an ellipsis.
			tv.setText(StringUtil.getString(PhoneUtil.getApknameByPkgname2(parent.getContext(), mPkgNameList.get(position)),""));
			return view;
		}
	}
}
