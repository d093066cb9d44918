package com.garralin.core.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载框
 */
public class LoadingProgressDialog extends ProgressDialog {

    private Context context = null;

    /**
     * Keeps the context so show and dismiss can check the Activity's state.
     */
    public LoadingProgressDialog(Context ctx){
        super(ctx);
        this.context = ctx;
    }

    public LoadingProgressDialog(Context ctx, int theme){
        super(ctx, theme);
        this.context = ctx;
    }

    public LoadingProgressDialog setTitile(String strTitle){
        return this;
    }

    @Override
    public void show() {
        if(context == null)
            return;
        // 仅在可用的Activity上显示
        if (context instanceof Activity && isUseable((Activity) context)){
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if(context == null)
            return;
        // Dismiss is skipped only once the Activity is destroyed and the dialog's window is gone
        // (in the Activity's onDestroy it is still attached, so BaseActivity can dismiss it there).
        if (context instanceof Activity && (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1
                || !((Activity) context).isDestroyed() || getWindow().getDecorView().isAttachedToWindow())){
            super.dismiss();
        }
    }

    /**
     * 判断Activity是否Destroy
     *
     * @param mActivity
     * @return
     */
    public static boolean isUseable(Activity mActivity) {
        if (mActivity == null || (mActivity.isFinishing() || mActivity.isRestricted())) {
            return false;
        }
        // isDestroyed exists from API 17. Older versions rely only on the finishing and restricted
        // checks.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!mActivity.isDestroyed()) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }
}
