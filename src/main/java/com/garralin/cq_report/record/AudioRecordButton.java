/*
 * A text button that records audio while the user holds it down. It shows a dialog with the voice
 * level and a countdown, then hands the file path and duration to a listener. A long press
 * prepares the AudioManager, whose wellPrepared callback posts MSG_AUDIO_PREPARED to the handler.
 * The handler then starts a polling thread that adds 0.1 s to mTime every 100 ms and posts level
 * updates. Passing mMaxRecordTime posts MSG_VOICE_STOP, which finishes the recording on its own.
 * Otherwise onTouchEvent decides on release: a recording that is too short is discarded, one
 * released after dragging out of the cancel zone is cancelled, and any other is delivered. The
 * button also draws one compound drawable on a side chosen by a styled attribute.
 */
package com.garralin.cq_report.record;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.garralin.configtasklib.widget.record.AudioManager;
import com.garralin.configtasklib.widget.record.DialogManager;
import com.garralin.configtasklib.widget.record.FileUtils;
import com.garralin.core.util.DensityUtil;
import com.garralin.core.util.LogUtils;
import com.garralin.cq_report.R;

public class AudioRecordButton extends AppCompatTextView implements AudioManager.AudioStageListener {

    Context mContext;
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    /**
     * Vertical margin in pixels that wantToCancel allows beyond the button's height before a drag
     * counts as cancelling.
     */
    private static final int DISTANCE_Y_CANCEL = 30;
    private int mCurrentState = STATE_NORMAL;
    /**
     * Written on the handler's thread and in reset, and read by the polling thread; volatile makes
     * the writes visible to the poller.
     */
    private volatile boolean isRecording = false;
    private DialogManager mDialogManager;
    private AudioManager mAudioManager;
    /**
     * Elapsed recording time in seconds, advanced only by the polling thread in 0.1 steps and set
     * back to 0 by reset.
     */
    private volatile float mTime = 0;
    /**
     * Set when the time limit stops the recording, so that ACTION_MOVE no longer switches back to
     * the recording state.
     */
    private boolean isOverTime = false;
    /**
     * Limit in seconds; once mTime exceeds it the recording is stopped and delivered
     * automatically.
     */
    private int mMaxRecordTime = 60;
    /**
     * The countdown text and the vibration start once fewer than this many seconds remain.
     */
    private int mRemainedTime = 10;
    private String mDir;
    private boolean mHasRecordPromission = true;

    @Override
    public boolean isInEditMode() {
        return true;
    }

    private static final int MSG_AUDIO_PREPARED = 0x110;
    private static final int MSG_VOICE_CHANGE = 0x111;
    private static final int MSG_VOICE_STOP = 0x004;
    private static final int MSG_DIALOG_DIMISS = 0x112;
    /**
     * True once a long press or start() has begun preparing; a release while it is false just
     * resets the button.
     */
    private boolean mReady;
    private AudioFinishRecorderListener mListener;
    /**
     * Holds the system time in milliseconds at which recording started, not a length; the release
     * path subtracts it from the current time.
     */
    private long recordTimeLength;
    /**
     * Runs while isRecording is true. Each pass sleeps 100 ms, then re-checks the flag under the
     * same lock that reset uses. That stops it from bumping mTime after a reset has set it to 0.
     * With a 60 s limit, the stop message is sent once the accumulated mTime first exceeds 60.
     */
    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            while (isRecording) {
                try {
                    if (mTime > mMaxRecordTime) {
                        mStateHandler.sendEmptyMessage(MSG_VOICE_STOP);
                        return;
                    } else {
                        Thread.sleep(100);
                        synchronized (AudioRecordButton.this) {
                            if (!isRecording) {
                                return;
                            }
                            mTime += 0.1f;
                        }
                        mStateHandler.sendEmptyMessage(MSG_VOICE_CHANGE);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    };
    private OnAudioTouchListener onAudioTouchListener;
    /**
     * Keeps the vibration to once per recording; reset clears it.
     */
    boolean isShcok;
    private Vibrator vibrator;

    /**
     * Created without a Looper argument, so it runs on the thread that built the view. Every UI
     * change driven by the poller and the recorder callback therefore happens there.
     */
    private final Handler mStateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Recording counts as started only here, after the recorder reports it is ready;
                // the start time is taken at the same moment.
                case MSG_AUDIO_PREPARED:
                    mDialogManager.showRecordingDialog();
                    isRecording = true;
                    new Thread(mGetVoiceLevelRunnable).start();
                    recordTimeLength=System.currentTimeMillis();
                    break;
                // Automatic stop at the time limit: releases the recorder, reports mTime as the
                // duration, and resets.
                case MSG_VOICE_STOP:
                    isOverTime = true;
                    mDialogManager.dimissDialog();
                    mAudioManager.release();
                    if (mListener != null) {
                        mListener.onFinished(mTime, mAudioManager.getCurrentFilePath());
                    }
                    reset();
                    break;
                case MSG_VOICE_CHANGE:
                    showRemainedTime();
                    mDialogManager.updateVoiceLevel(mAudioManager.getVoiceLevel(7));
                    break;
                // Sent with a delay after a recording that was too short, so the tooShort dialog
                // stays visible for 1200 ms.
                case MSG_DIALOG_DIMISS:
                    if (mDialogManager != null) {
                        mDialogManager.dimissDialog();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    public void setOnAudioTouchListener(OnAudioTouchListener onAudioTouchListener) {
        this.onAudioTouchListener = onAudioTouchListener;
    }


    public boolean isHasRecordPromission() {
        return mHasRecordPromission;
    }

    public void setHasRecordPromission(boolean hasRecordPromission) {
        mHasRecordPromission = hasRecordPromission;
    }

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    /**
     * The long-click listener only prepares the recorder and sets mReady. The recording dialog and
     * the poller start later, when wellPrepared arrives. If preparing throws, or permission is
     * off, the state stays normal.
     */
    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
        mDialogManager = new DialogManager(getContext());
        mDir = FileUtils.getSnap_Path(mContext);
        mAudioManager = AudioManager.getInstance(mDir);
        mAudioManager.setDirString(mDir);
        mAudioManager.setOnAudioStageListener(AudioRecordButton.this);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isHasRecordPromission()) {
                    try {
                        mReady = true;
                        mAudioManager.prepareAudio();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return true;
                    }
                    changeState(STATE_RECORDING);
                    return false;
                } else {
                    return true;
                }
            }

        });
    }

    public void setDirString(String dir) {
        mDir = dir;
        if (mAudioManager == null) {
            mAudioManager = AudioManager.getInstance(mDir);
        }
        mAudioManager.setDirString(mDir);
    }

    /**
     * Starts a recording without a long press. It falls back to the default snapshot directory
     * when none is set and re-attaches this view as the recorder's listener.
     */
    public void start() {
        mReady = true;
        if (TextUtils.isEmpty(mDir)) {
            mDir = FileUtils.getSnap_Path(mContext);
        }
        mAudioManager = AudioManager.getInstance(mDir);
        mAudioManager.setDirString(mDir);
        mAudioManager.setOnAudioStageListener(AudioRecordButton.this);
        mAudioManager.prepareAudio();
        changeState(STATE_RECORDING);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }

    /**
     * For example, with a 60 s limit and mTime 50.5, remainTime is 9, which is below 10. The
     * dialog then shows the remaining seconds, and the first such tick vibrates.
     */
    private void showRemainedTime() {
        int remainTime = (int) (mMaxRecordTime - mTime);
        if (remainTime < mRemainedTime) {
            if (!isShcok) {
                isShcok = true;
                doShock();
            }
            mDialogManager.getTipsTxt().setText("还可以说" + remainTime + "秒  ");
        }
    }

    private void doShock() {
        // 震动节奏：等待与震动交替的时长（毫秒），需要 VIBRATE 权限
        vibrator = (Vibrator) mContext.
                getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {100, 400, 100, 400};
        // A repeat index of -1 plays the pattern once without looping.
        vibrator.vibrate(pattern, -1);

    }

    /**
     * Called by AudioManager; posting to the handler moves the work onto the view's thread.
     */
    @Override
    public void wellPrepared() {
        mStateHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }




    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (onAudioTouchListener != null) {
                    onAudioTouchListener.onActionDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging outside shows the cancel state, and dragging back restores the
                // recording state, unless the time limit has already ended it.
                if (isRecording) {
                    if (wantToCancel(x, y)) {
                        changeState(STATE_WANT_TO_CANCEL);
                    } else if (!isOverTime) {
                        changeState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onAudioTouchListener != null) {
                    onAudioTouchListener.onActionUp();
                }
                if (!mReady) {
                    LogUtils.i("录音","record-->1<---");
                    reset();
                    return super.onTouchEvent(event);
                }
                // For example, a release at 0.5 s, or one before the recorder became ready,
                // deletes the take and shows the too-short dialog.
                if (!isRecording || mTime < 0.8f) {//长按说话至少说0.8秒
                    LogUtils.i("录音","record-->2<---");
                    mDialogManager.tooShort();
                    mAudioManager.cancel();
                    mStateHandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1200);
                } else if (mCurrentState == STATE_RECORDING) {
                   // Skips delivering again when the time limit has already stopped the recording.
                   if(isOverTime){
                      return super.onTouchEvent(event);
                   }
                    mDialogManager.dimissDialog();
                    mAudioManager.release();
                    LogUtils.i("录音","record-->3<---");
                    if (mListener != null) {
                        LogUtils.i("录音","record-->4<---");
                        // 相差时长
                        float length=(System.currentTimeMillis()-recordTimeLength)/1000f;
                        // The duration reported here is wall-clock time since recording started,
                        // whereas the automatic stop reports mTime.
                        mListener.onFinished(length, mAudioManager.getCurrentFilePath());
                    }
                } else if (mCurrentState == STATE_WANT_TO_CANCEL) {
                    LogUtils.i("录音","record-->5<---");
                    mAudioManager.cancel();
                    mDialogManager.dimissDialog();
                }
                // Every release path ends here, so the next press starts from the normal state
                // with the counters at zero.
                reset();
                break;
        }
        LogUtils.i("录音","record-->7<---");
        return super.onTouchEvent(event);
    }

    /**
     * Synchronized with the poller's check-and-increment so that mTime is not raised again after
     * being set to 0.
     */
    private synchronized void reset() {
        isRecording = false;
        changeState(STATE_NORMAL);
        mReady = false;
        mTime = 0;
        isOverTime = false;
        isShcok = false;
    }

    /**
     * True when the finger is left or right of the button, above its top edge, or more than
     * DISTANCE_Y_CANCEL pixels below it.
     */
    private boolean wantToCancel(int x, int y) {
        if (x < 0 || x > getWidth()) {
            return true;
        }
        // 包含按钮与弹出dialog的区域
        if (y < 0 || y < -DISTANCE_Y_CANCEL
                || y > getHeight() + DISTANCE_Y_CANCEL) {
            return true;
        }
        return false;
    }

    /**
     * Acts only on a real change of state. The recording dialog is refreshed only while
     * isRecording is true; before that, MSG_AUDIO_PREPARED shows it.
     */
    private void changeState(int state) {
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (state) {
                case STATE_WANT_TO_CANCEL:
                    setText(R.string.release_cancel);
                    mDialogManager.wantToCancel();
                    break;
                case STATE_RECORDING:
                    setText(R.string.hang_up_finsh);
                    if (isRecording) {
                        mDialogManager.recording();
                    }
                    break;
                case STATE_NORMAL:
                    setText(mContext.getString(R.string.long_click_record));
                    break;
            }
        }
    }

    public int getMaxRecordTime() {
        return mMaxRecordTime;
    }

    public void setMaxRecordTime(int maxRecordTime) {
        this.mMaxRecordTime = maxRecordTime;
    }

    private Drawable mDrawable;
    private int     mScaleWidth;
    private int     mScaleHeight;
    private int     mPosition;

    private static final int POSITION_LEFT   = 1;
    private static final int POSITION_TOP    = 2;
    private static final int POSITION_RIGHT  = 3;
    private static final int POSITION_BOTTOM = 4;

    /**
     * Reads the drawable, its size (default 20 dp each way) and its side (default left) from the
     * AudioRecordButton styled attributes. Called from the constructor after mContext has been
     * set.
     */
    public void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioRecordButton);
        mDrawable = typedArray.getDrawable(R.styleable.AudioRecordButton_drawable);
        mScaleWidth = typedArray.getDimensionPixelOffset(R.styleable.AudioRecordButton_drawableWidth,
            DensityUtil.dip2px(mContext,20));
        mScaleHeight = typedArray.getDimensionPixelOffset(R.styleable.AudioRecordButton_drawableHeight,
            DensityUtil.dip2px(mContext,20));
        mPosition = typedArray.getInt(R.styleable.AudioRecordButton_position, POSITION_LEFT);
        typedArray.recycle();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // setCompoundDrawables uses the drawable's existing bounds, so they are set here to the
        // configured size.
        if (mDrawable != null) {
            mDrawable.setBounds(0, 0, mScaleWidth,
                mScaleHeight);
        }
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An unknown position value attaches no drawable.
        switch (mPosition) {

            case POSITION_LEFT:
                setCompoundDrawables(mDrawable, null, null, null);
                break;
            case POSITION_TOP:
                setCompoundDrawables(null, mDrawable, null, null);
                break;
            case POSITION_RIGHT:
                setCompoundDrawables(null, null, mDrawable, null);
                break;
            case POSITION_BOTTOM:
                setCompoundDrawables(null, null, null, mDrawable);
                break;
        }
    }

    @Override public boolean onPreDraw() {
        return super.onPreDraw();
    }

    /**
     * Replaces the drawable drawn on the configured side, not only the left, and requests a
     * redraw.
     */
    public void setDrawableLeft(Drawable drawable) {
        mDrawable = drawable;
        invalidate();
    }

    public void setDrawableLeft(int resId, Context context) {
        mDrawable = context.getResources().getDrawable(resId);
        invalidate();
    }

    /**
     * Notified of every press and every release or cancel, whether or not a recording happens.
     */
    public interface OnAudioTouchListener {
        void onActionDown();
        void onActionUp();
    }

}
