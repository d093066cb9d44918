/*
 * A hold-to-record text button. A long click prepares the recorder from AudioManager and moves the
 * view to the recording state. When the recorder reports it is ready through wellPrepared,
 * mStateHandler shows the dialog, sets isRecording, starts a timer thread and stamps the start
 * time. The thread adds 0.1 s to mTime every 100 ms and posts volume updates, or posts a stop
 * message once mTime passes mMaxRecordTime. Moving the finger out of bounds switches to the cancel
 * state. Lifting it either discards a too-short or cancelled take, or releases the recorder and
 * reports the duration and file path to mListener.
 */
package com.garralin.cq_contacts.gallery.record;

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
import com.garralin.cq_contacts.R;

public class AudioRecordButton extends AppCompatTextView implements AudioManager.AudioStageListener {
    /**
     * These are the values of the position attribute read in init and switched on in onDraw; any
     * other value leaves the compound drawables untouched.
     */
    private static final int POSITION_LEFT = 1;//左边
    private static final int POSITION_TOP = 2;//上边
    private static final int POSITION_RIGHT = 3;//右边
    private static final int POSITION_BOTTOM = 4;//底边

    private int mPosition; //位置
    private int mScaleWidth;//宽
    private int mScaleHeight;//高
    private Drawable mDrawable;//图片
    Context mContext;


    /**
     * mCurrentState starts at STATE_NORMAL, so a first changeState(STATE_NORMAL) changes nothing.
     */
    private static final int STATE_NORMAL = 1; // 正常
    private static final int STATE_RECORDING = 2; // 录音中
    private static final int STATE_WANT_TO_CANCEL = 3; // 上滑取消
    private int mCurrentState = STATE_NORMAL; // 默认状态
    /**
     * It is volatile because the timer thread reads it while the main thread writes it.
     */
    private volatile boolean isRecording = false;// 是否正在录音
    private DialogManager mDialogManager;   // 对话框管理器

    /**
     * This vertical margin is in raw pixels and is compared with the touch y in wantToCancel.
     */
    private static final int DISTANCE_Y_CANCEL = 30;    // 取消距离

    private AudioFinishRecorderListener mListener;  // 录音完成。。回调
    private AudioManager mAudioManager;

    /**
     * Elapsed seconds, built up by the timer thread in 0.1 steps and set back to 0 by reset.
     */
    private volatile float mTime = 0;   // 计时
    private boolean isOverTime = false;// 录音时间达到设定的最大值
    /**
     * This limit is in seconds; the timer thread compares mTime against it on every tick.
     */
    private int mMaxRecordTime = 60;// 设置最大录音时长
    /**
     * These are the message codes handled by mStateHandler.
     */
    private static final int MSG_AUDIO_PREPARED = 272;    // 录音器就绪
    private static final int MSG_VOICE_CHANGE = 273;  // 音量改变
    private static final int MSG_DIALOG_DIMISS = 274;  // dialog消失
    private static final int MSG_VOICE_STOP = 0x04;  // 录音超时停止
    /**
     * Set when a recording is started by the long click or start(), and cleared by reset; a
     * touch-up without it only resets the view.
     */
    private boolean mReady;
    private OnAudioTouchListener onAudioTouchListener;
    /**
     * Despite the name, this holds the wall-clock millis at which MSG_AUDIO_PREPARED was handled;
     * ACTION_UP subtracts it to get the duration.
     */
    private long recordTimeLength;
    /**
     * The countdown tip appears only once fewer than this many seconds remain.
     */
    private int mRemainedTime = 10;
    private String mDir;//录音路径
    /**
     * Limits vibration to once per recording; reset clears it.
     */
    boolean isShcok;
    private Vibrator vibrator;
    /**
     * When false, the long click is consumed and nothing is recorded.
     */
    private boolean mHasRecordPromission = true;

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
     * Obtains the manager only if there is none yet, then passes it the new directory in either
     * case.
     */
    public void setDirString(String dirPath) {
        mDir = dirPath;
        if (mAudioManager == null) {
            mAudioManager = AudioManager.getInstance(mDir);
        }
        mAudioManager.setDirString(mDir);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // mContext must be assigned first, because init converts the default sizes through
        // DensityUtil with mContext.
        init(context, attrs);
        mDialogManager = new DialogManager(getContext());
        mDir = FileUtils.getSnap_Path(mContext);
        mAudioManager = AudioManager.getInstance(mDir);
        mAudioManager.setDirString(mDir);
        mAudioManager.setOnAudioStageListener(this);
        // 设置longClick
        setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returns true, which consumes the long click, when permission is missing or
                // prepareAudio throws; the state then stays normal and mReady false stays false
                // only in the permission case.
                if (!isHasRecordPromission()) {
                    return true;
                }
                try {
                    mReady = true;
                    mAudioManager.prepareAudio();
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
                // isRecording is still false at this point, so this only changes the text; the
                // dialog waits for MSG_AUDIO_PREPARED.
                changeState(STATE_RECORDING);
                return false;
            }
        });
    }

    /**
     * This is a programmatic version of the long click that re-registers the listener; unlike the
     * long click, it does not check permission or catch exceptions from prepareAudio.
     */
    public void start() {
        mReady = true;
        if (TextUtils.isEmpty(mDir)) {
            mDir = FileUtils.getSnap_Path(mContext);
        }
        mAudioManager = AudioManager.getInstance(mDir);
        mAudioManager.setDirString(mDir);
        mAudioManager.setOnAudioStageListener(this);
        mAudioManager.prepareAudio();
        changeState(STATE_RECORDING);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    private void showRemainedTime() {
        // Example: with a 60 s limit and mTime 50.3, showTime is (int)9.7 = 9, which is below 10,
        // so the tip shows 9 and the first pass vibrates.
        int showTime = (int) (mMaxRecordTime - mTime);
        if (showTime < mRemainedTime) {
            if (!isShcok) {
                isShcok = true;
                doShock();
            }
            mDialogManager.getTipsTxt().setText("还可以说" + showTime + "秒  ");
        }
    }

    private void doShock() {
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
//第一个｛｝里面是节奏数组，第二个参数是重复次数，-1为不重复，0一直震动
        vibrator.vibrate(new long[]{100, 400, 100, 400}, -1);

    }

    @Override
    public void wellPrepared() {
        // mStateHandler was created on the constructing thread's looper, so the dialog and timer
        // start run there whatever thread the recorder calls back on.
        mStateHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int _action = event.getAction();
        int _x = (int) event.getX();
        int _y = (int) event.getY();
        switch (_action) {
            case MotionEvent.ACTION_DOWN:

                if (onAudioTouchListener != null) {
                    onAudioTouchListener.onActionDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement matters only after recording is live; coming back inside the bounds
                // restores STATE_RECORDING unless the timeout has already fired.
                if (isRecording) {
                    if (wantToCancel(_x, _y)) {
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
                // No recording was started, for example a plain tap or a long click rejected for
                // missing permission.
                if (!mReady) {
                    LogUtils.i("录音", "record-->1<---");
                    reset();
                    return super.onTouchEvent(event);
                }

                // Takes that are not live yet or shorter than 0.8 s of mTime are discarded; the
                // dismiss is delayed 1200 ms so the too-short hint stays visible.
                if (!isRecording || mTime < 0.8f) {
                    LogUtils.i("录音", "record-->2<---");

                    mDialogManager.tooShort();
                    mAudioManager.cancel();
                    mStateHandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1200);
                } else if (mCurrentState == STATE_RECORDING) {
                    if (isOverTime) {
                        return super.onTouchEvent(event);
                    }
                    mDialogManager.dimissDialog();
                    mAudioManager.release();
                    LogUtils.i("录音", "record-->3<---");

                    if (mListener != null) {
                        LogUtils.i("录音", "record-->4<---");
                        // The duration is measured from the wall-clock stamp taken when the
                        // recorder became ready, not from mTime.
                        long end = System.currentTimeMillis();
                        // Floating-point division keeps fractions: 2750 ms gives 2.75.
                        float recordTime = (end - recordTimeLength) / 1000f;
                        mListener.onFinished(recordTime, mAudioManager.getCurrentFilePath());
                    }
                } else if (mCurrentState == STATE_WANT_TO_CANCEL) {
                    LogUtils.i("录音", "record-->5<---");
                    mAudioManager.cancel();
                    mDialogManager.dimissDialog();
                }
                // Every up or cancel that gets past the early returns leaves the view in the
                // normal state with its counters cleared.
                reset();
                break;
        }
        LogUtils.i("录音", "record-->7<---");
        return super.onTouchEvent(event);
    }

    /**
     * It shares the lock with the timer thread, which rechecks isRecording under that lock, so no
     * tick can add to mTime after it has been zeroed here.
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
     * Example: y = -5 counts as cancel, while y = height + 20 does not; any x outside 0..width
     * counts as cancel.
     */
    private boolean wantToCancel(int x, int y) {
        if (x < 0 || x > getWidth()) {
            return true;
        }

        if (y < 0 || y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {
            return true;
        }
        return false;
    }

    private void changeState(int mState) {
        // It does nothing when the state is unchanged, so dialog calls happen only on transitions.
        if (mCurrentState != mState) {
            mCurrentState = mState;
            switch (mCurrentState) {
                case STATE_NORMAL:
                    setText(mContext.getString(R.string.long_click_record));
                    break;
                case STATE_RECORDING:
                    setText(R.string.hang_up_finsh);
                    if (isRecording) {
                        mDialogManager.recording();
                    }

                    break;
                case STATE_WANT_TO_CANCEL:
                    setText(R.string.release_cancel);
                    mDialogManager.wantToCancel();
                    break;
            }

        }
    }

    private final Handler mStateHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:

                    mDialogManager.showRecordingDialog();
                    // isRecording must be true before the thread starts, or its while loop would
                    // exit at once.
                    isRecording = true;
                    new Thread(mGetVoiceLevelRunnable).start();
                    recordTimeLength = System.currentTimeMillis();
                    break;
                case MSG_VOICE_CHANGE:
                    showRemainedTime();//动态更新剩余时长
                    mDialogManager.updateVoiceLevel(mAudioManager.getVoiceLevel(7));
                    break;
                case MSG_DIALOG_DIMISS:
                    if (mDialogManager != null) {
                        mDialogManager.dimissDialog();
                    }
                    break;
                case MSG_VOICE_STOP:
                    // This path reports mTime as the duration, while a normal release uses the
                    // wall-clock difference.
                    isOverTime = true;
                    mDialogManager.dimissDialog();
                    mAudioManager.release();
                    if (mListener != null) {
                        mListener.onFinished(mTime, mAudioManager.getCurrentFilePath());
                    }
                    reset();
                    break;
            }
        }

    };

    /**
     * The loop checks the limit before sleeping, so with a 60 s limit the stop is posted after
     * roughly 600 ticks, about 60.1 s.
     */
    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            while (isRecording) {
                try {
                    if (mTime > mMaxRecordTime) {
                        mStateHandler.sendEmptyMessage(MSG_VOICE_STOP);
                        return;
                    }
                    Thread.sleep(100);
                    // The recheck under the lock stops a tick that woke up after reset from
                    // bumping mTime.
                    synchronized (AudioRecordButton.this) {
                        if (!isRecording) {
                            return;
                        }
                        mTime += 0.1f;
                    }
                    mStateHandler.sendEmptyMessage(MSG_VOICE_CHANGE);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public int getMaxRecordTime() {
        return mMaxRecordTime;
    }

    public void setMaxRecordTime(int maxRecordTime) {
        mMaxRecordTime = maxRecordTime;
    }


    /**
     * Unset sizes default to 20 dp converted to pixels, and an unset position defaults to left;
     * the TypedArray must be recycled after reading.
     */
    public void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AudioRecordButton);

        //获取drawable
        mDrawable = array.getDrawable(R.styleable.AudioRecordButton_drawable);

        // 获取图片宽度
        mScaleWidth = array.getDimensionPixelOffset(R.styleable.AudioRecordButton_drawableWidth, DensityUtil.dip2px(mContext, 20f));

        // 获取图片高度
        mScaleHeight = array.getDimensionPixelOffset(R.styleable.AudioRecordButton_drawableHeight, DensityUtil.dip2px(mContext, 20f));

        // 获取图片Position
        mPosition = array.getInt(R.styleable.AudioRecordButton_position, POSITION_LEFT);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mDrawable != null) {
            // setCompoundDrawables uses the drawable's existing bounds, so the scaled size is
            // applied here first.
            mDrawable.setBounds(0, 0, mScaleWidth, mScaleHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawable is reapplied on every draw to whichever side mPosition names.
        switch (mPosition) {
            case POSITION_LEFT:
                setCompoundDrawables(mDrawable, null, null, null);
                break;
            case POSITION_BOTTOM:
                setCompoundDrawables(null, null, null, mDrawable);
                break;
            case POSITION_RIGHT:
                setCompoundDrawables(null, null, mDrawable, null);
                break;
            case POSITION_TOP:
                setCompoundDrawables(null, mDrawable, null, null);
                break;
        }
    }

    /**
     * Despite the name, the drawable goes to the side given by mPosition; its bounds come from
     * mScaleWidth and mScaleHeight in onMeasure.
     */
    public void setDrawableLeft(Drawable drawable) {
        this.mDrawable = drawable;
        invalidate();
    }

    public void setDrawableLeft(int id, Context context) {
        this.mDrawable = context.getResources().getDrawable(id);
        invalidate();
    }


    @Override
    public boolean isInEditMode() {
        return true;
    }

    @Override
    public boolean onPreDraw() {
        return super.onPreDraw();
    }

    /**
     * 语音录音完成事件
     */
    public interface AudioFinishRecorderListener {
        /**
         * useTime is in seconds, and url receives the manager's current file path.
         */
        void onFinished(float useTime, String url);
    }

    /**
     * 触摸手势接口
     */
    public interface OnAudioTouchListener {

        /**
         * Called on every ACTION_DOWN, before any recording begins.
         */
        void onActionDown();

        /**
         * Called on up or cancel, before the take is kept or discarded.
         */
        void onActionUp();
    }
}
