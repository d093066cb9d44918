/*
 * A dialog that takes a title and content and passes both unchanged to ImageTipsDialog.
 */
package com.garralin.core.widget;

import android.content.Context;

/**
 * 内容提示对话框，与 ImageTipsDialog 相同
 */
public class GwContentWrapDialog extends ImageTipsDialog {

    public GwContentWrapDialog(Context context, String title, CharSequence content) {
        super(context, title, content);
    }
}
