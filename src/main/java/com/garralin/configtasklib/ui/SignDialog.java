/*
 * Full-screen signature dialog. The user draws on a SignView, reset clears the drawing, and OK
 * turns the drawing into a bitmap and shows it in the preview image. Only when that bitmap is
 * non-null, the dialog encodes it as Base64 and hands it out by a local broadcast, when enabled,
 * and to the optional listener. The dialog closes after OK in every case.
 */
package com.garralin.configtasklib.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.util.BitmapUtils;
import com.garralin.configtasklib.widget.SignView;

public class SignDialog extends Dialog {
    private SignView signView;
    private View okView;
    private TextView titleTv;
    private View titleBack;
    private ImageView imageView;
    private View reset;

    /**
     * When set, OK also sends a local broadcast with ACTIVITY_SIGN_ACTIION and the Base64 text
     * under the "sign" extra.
     */
    private boolean needSendBroadcast;// 是否发送广播
    public static final String ACTIVITY_SIGN_ACTIION = "COM.GW.ACTIVITY_SIGN_ACTIION";

    /**
     * Receives the Base64 text of the signature bitmap.
     */
    public interface OnSignFinishListener{
        void onSignFinished(String base64);
    }
    private OnSignFinishListener onSignFinishListener;
    public void setOnSignFinishListener(OnSignFinishListener onSignFinishListener){
        this.onSignFinishListener=onSignFinishListener;
    }

    public void setNeedSendBroadcast(boolean needSendBroadcast) {
        this.needSendBroadcast = needSendBroadcast;
    }

    public SignDialog(Context context) {
        super(context);
    }

    public SignDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SignDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_sign_layout);
        // Called after setContentView so the window fills the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        signView = findViewById(R.id.sign_view);
        okView = findViewById(R.id.ok);
        reset = findViewById(R.id.reset);
        imageView = findViewById(R.id.img);
        titleBack = findViewById(R.id.title_back);
        titleTv = findViewById(R.id.title_tv);
        titleTv.setText("签名");


        bindClick();
    }


    private void bindClick(){
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null bitmap skips the preview and both deliveries, and the dialog just closes.
                Bitmap image = signView.getImage();
                if (image!=null){
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(image);

                    if (needSendBroadcast){
                        Intent intent = new Intent();
                        intent.setAction(ACTIVITY_SIGN_ACTIION);
                        intent.putExtra("sign", Base64.encodeToString(BitmapUtils.Bitmap2Bytes(image), Base64.DEFAULT));
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                        // Calling dismiss here does not end the click handling, so the listener is
                        // still notified after the broadcast.
                        dismiss();
                    }

                    if (onSignFinishListener!=null){
                        onSignFinishListener.onSignFinished(Base64.encodeToString(BitmapUtils.Bitmap2Bytes(image), Base64.DEFAULT));
                    }

                }
                dismiss();
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the drawing and hides the preview left by an earlier OK.
                signView.clearPath();
                imageView.setVisibility(View.GONE);
            }
        });

    }




}
