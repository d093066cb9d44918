/*
 * A TextView that works as a press-and-hold voice recorder. A long click (or start) asks the
 * AudioManager to prepare, and its wellPrepared callback posts MSG_AUDIO_PREPARED to
 * mStateHandler. The handler then shows the dialog, sets isRecording and starts a thread that adds
 * 0.1 s to mTime every 100 ms and posts level updates. Dragging outside the button switches to the
 * cancel state, and lifting the finger finishes, cancels or reports a too-short take. isRecording,
 * mReady, mTime, isOverTime, recordTimeLength and the maximum time are static, so they are shared
 * by every instance.
 */
package com.garralin.configtasklib.widget.record;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.util.DensityUtil;
import com.garralin.core.util.LogUtils;

public class AudioRecordButton extends TextView implements
		AudioManager.AudioStageListener {

	/**
	 * Message codes handled by mStateHandler, which runs on the looper of the thread that
	 * constructed the view.
	 */
	private static final int MSG_AUDIO_PREPARED = 0x110;
	private static final int MSG_VOICE_CHANGE = 0x111;
	private static final int MSG_DIALOG_DIMISS = 0x112;
	private static final int MSG_VOICE_STOP = 0x4;
	/**
	 * 不同的状态
	 */
	private static final int STATE_NORMAL = 1;// 正常状态
	/**
	 * The states only change the button text and dialog through changeState.
	 */
	private static final int STATE_RECORDING = 2; // 正在录制
	private static final int STATE_WANT_TO_CANCEL = 3; // 想要取消
	private int mCurrentState = STATE_NORMAL;
	
	/**
	 * 已经开始录音
	 */
	private static volatile boolean isRecording = false;
	private DialogManager mDialogManager;
	private AudioManager mAudioManager;
	/**
	 * 是否触发OnLongClick事件
	 */
	private static boolean mReady;
	/**
	 * Elapsed seconds counted by the timer thread; run and reset change it under the
	 * AudioRecordButton.class lock.
	 */
	private static volatile float mTime;
	/**
	 * 超出按钮上下边界多远算作取消
	 */
	private static final int DISTANCE_Y_CANCEL = 30;
	private AudioFinishRecorderListener mListener;


	/** 录音操作监听事件 */
	private OnAudioTouchListener onAudioTouchListener;

	public interface OnAudioTouchListener {
		void onActionDown();
		//当长按释放，darg按钮释放
		void onActionUp();
	}

	public void setOnAudioTouchListener(
			OnAudioTouchListener onAudioTouchListener) {
		this.onAudioTouchListener = onAudioTouchListener;
	}

	/** 是否有录音权限（保持默认true哟~） */
	private boolean mHasRecordPromission = true;

	public boolean isHasRecordPromission() {
		return mHasRecordPromission;
	}

	public void setHasRecordPromission(boolean hasRecordPromission) {
		this.mHasRecordPromission = hasRecordPromission;
	}

	public AudioRecordButton(Context context) {
		this(context, null);

	}

	/**
	 * The view registers itself as the AudioManager stage listener so that wellPrepared reaches it
	 * once preparation finishes.
	 */
	public AudioRecordButton(final Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(context, attrs);
		//初始化
		mDialogManager = DialogManager.getInstance(getContext());
		String dir = FileUtils.getSnap_Path(mContext);

		mAudioManager = AudioManager.getInstance(dir);
		mAudioManager.setDirString(dir);
		mAudioManager.setOnAudioStageListener(this);

		setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				// mReady is set before prepareAudio so ACTION_UP knows a long press happened; if
				// prepareAudio throws, mReady stays true but the state is not changed.
				if (isHasRecordPromission()) {
					try {
						mReady = true;
						mAudioManager.prepareAudio();
					} catch (Exception e) {
						e.printStackTrace();
						return true;
					}
					changeState(STATE_RECORDING);
				} else {
					return true;
				}

				return false;
			}
		});

	}

	/** 开始录音 */
	public void start() {

		// Unlike the long click, this refetches the AudioManager for the current directory, and
		// exceptions from prepareAudio reach the caller.
		mReady = true;

		String dir = FileUtils.getSnap_Path(mContext);
		mAudioManager = AudioManager.getInstance(dir);
		mAudioManager.setDirString(dir);
		mAudioManager.setOnAudioStageListener(this);
		mAudioManager.prepareAudio();

		changeState(STATE_RECORDING);
	}

	/** 录音完成后的回调 */
	public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
		mListener = listener;

	}



	/**
	 * Countdown text and vibration start once fewer than this many whole seconds remain.
	 */
	private int mRemainedTime = 10;// 剩余时间文本提醒
	/**
	 * Static, so setMaxRecordTime changes the limit for every instance.
	 */
	private static int mMaxRecordTime = 60;// 最长录音时间,单位秒
	/**
	 * Wall-clock start set on MSG_AUDIO_PREPARED; the finger-lift path measures the duration from
	 * it.
	 */
	private static long recordTimeLength;// 记录此刻时间戳
	/**
	 * Cleared in reset, so the vibration fires at most once per recording.
	 */
	boolean isShcok;// 判断录音剩余10s时 是否已震动
	private static boolean isOverTime = false;
	Context mContext;// 上下文记录
	private Vibrator vibrator;// 震动效果

	/**
	 * SetText请求Dialog里面剩余时间文本,弹出文本框在结束录音前10s提醒剩余时间
	 */
	private void showRemainedTime() {
		// The cast truncates: with a 60 s limit and mTime 50.05, 9.95 becomes 9, which is below
		// 10, so the tip shows 9 seconds and vibrates the first time.
		int remainedTime = (int) (mMaxRecordTime - mTime);

		if (remainedTime < mRemainedTime) {
			if (!isShcok) {
				isShcok = true;
				doShock();
			}
			mDialogManager.getTipsTxt().setText("还可以说" + remainedTime + "秒"+"  ");

		}
	}

	/**
	 * 为时10s,给他来个震动效果
	 */
	private void doShock() {

		vibrator = (Vibrator) mContext
				.getSystemService(Context.VIBRATOR_SERVICE);
		// The -1 repeat index plays the pattern once.
		vibrator.vibrate(new long[] { 100, 400, 100, 400 }, -1); // 停100ms，震400，再停100ms，震400

	}

	/**
	 * 计时并定时刷新音量大小的Runnable
	 */
	private Runnable mGetVoiceLevelRunnable = new Runnable() {
		@Override
		public void run() {
			// The limit is checked before sleeping. The isRecording check under the lock stops a
			// reset made during the sleep from adding another tick. An interrupt is printed and
			// the loop goes on.
			while (isRecording) {
				try {
					// The test is strict, so with a 60 s limit the stop is posted only after mTime
					// passes 60, roughly 600 ticks in.
					if (mTime > mMaxRecordTime) {
						mStateHandler.sendEmptyMessage(MSG_VOICE_STOP);
						return;
					}
					Thread.sleep(100);

					synchronized (AudioRecordButton.class) {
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

	private final Handler mStateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_AUDIO_PREPARED:
				mDialogManager.showRecordingDialog();
				// isRecording becomes true only here, so ACTION_MOVE ignores movement until the
				// audio is prepared.
				isRecording = true;
				new Thread(mGetVoiceLevelRunnable).start();
				recordTimeLength = System.currentTimeMillis();// 确定录音开始时间
				LogUtils.i("录音", "Handler-->1<--isRecording -" + isRecording);
				break;
			case MSG_VOICE_CHANGE:

				showRemainedTime();
				mDialogManager.updateVoiceLevel(mAudioManager.getVoiceLevel(7));

				LogUtils.i("录音", "Handler-->2<--isRecording -" + isRecording);
				break;
			case MSG_VOICE_STOP:
				isOverTime = true;
				mDialogManager.dimissDialog();
				mAudioManager.release();
				if (mListener != null) {
					// This path reports the tick-counted mTime, while the finger-lift path reports
					// wall-clock time.
					mListener.onFinished(mTime, mAudioManager.getCurrentFilePath());
				}
				// reset clears mReady, so the later finger lift takes the !mReady branch and does
				// not report this recording again.
				reset();
				LogUtils.i("录音", "Handler-->4<--isRecording -" + isRecording);
				break;
			// Posted 1200 ms after tooShort so the warning stays visible before the dialog closes.
			case MSG_DIALOG_DIMISS:
				if (mDialogManager != null)
					mDialogManager.dimissDialog();
				LogUtils.i("录音", "Handler-->3<--isRecording -" + isRecording);
				break;
			}
		};
	};

	@Override
	public void wellPrepared() {
		// Forwarded through the handler so the dialog work runs on the handler's thread.
		mStateHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);

	}

	public interface AudioFinishRecorderListener {
		/**
		 * 在该方法中获取录音文件
		 * @param seconds 录音时常
		 * @param filePath 录音文件存放在哪里
		 */
		void onFinished(float seconds, String filePath);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Every path ends in super.onTouchEvent, so TextView still detects the long click that
		// starts recording.
		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (action) {
			case MotionEvent.ACTION_DOWN :
				// 手势按下事件
				if (onAudioTouchListener != null) {
					onAudioTouchListener.onActionDown();
				}
				LogUtils.i("录音", "record-->-1<--isRecording-" + isRecording);
				break;
			case MotionEvent.ACTION_MOVE :
				// 手势移动 的时候
				if (isRecording) {
					//根据x,y的坐标，判断是否想要取消
					if (wantToCancel(x, y)) {
						changeState(STATE_WANT_TO_CANCEL);

					} else if (!isOverTime) {
						changeState(STATE_RECORDING);
					}
				}
				LogUtils.i("录音", "record-->-2<--isRecording-" + isRecording);
				break;
			case MotionEvent.ACTION_UP :
				// 以及取消的时候
			case MotionEvent.ACTION_CANCEL :
				if (onAudioTouchListener != null) {
					onAudioTouchListener.onActionUp();
				}
				// mReady is false when neither a long click nor start happened, so a plain tap
				// only resets.
				if (!mReady) {// 确认触发onLongClick,设置mReady为true
					LogUtils.i("录音", "record-->1<--  isRecording-" + isRecording);
					reset();
					return super.onTouchEvent(event);
				}
				// The threshold uses counted time: a release after about 0.5 s, or before
				// preparation is done, cancels the file and shows the too-short dialog.
				if (!isRecording || mTime < 0.8f) {
					/** recording is false ，提示时间太短 */
					LogUtils.i("录音", "record-->2<--mTime-" + mTime);
					mDialogManager.tooShort();
					mAudioManager.cancel();
					mStateHandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS,
							1200);
					// 1.2s后,Dialog那里收到MSG_DIALOG_DIMISS消息，dismiss
				} else if (mCurrentState == STATE_RECORDING) {
					// 正常录制结束 如果是因为时间满了 不存在这种情况
					if (isOverTime) {
						return super.onTouchEvent(event);
					}
					mDialogManager.dimissDialog();
					mAudioManager.release();
					LogUtils.i("录音", "record-->3<--isRecording -" + isRecording);
					if (mListener != null) {// 获取录音文件的监听实现方法是否设置
						LogUtils.i("录音", "record-->4<--isRecording-"
								+ isRecording);

						// Floating-point division keeps fractions: 2750 ms becomes 2.75.
						float seconds = (System.currentTimeMillis() - recordTimeLength) / 1000f;
						// The seconds passed here are wall-clock time since MSG_AUDIO_PREPARED,
						// not mTime.
						mListener.onFinished(seconds, mAudioManager
								.getCurrentFilePath());

					}

				} else if (mCurrentState == STATE_WANT_TO_CANCEL) {
					// 想要取消
					LogUtils.i("录音", "record-->5<--isRecording-" + isRecording);
					mAudioManager.cancel();
					mDialogManager.dimissDialog();
				}

				// Every lift that follows a long press clears the shared flags here.
				reset();// 恢复状态标志
				break;
		}


		return super.onTouchEvent(event);

	}

	/**
	 * 状态恢复
	 */
	private void reset() {
		isRecording = false;
		changeState(STATE_NORMAL);
		mReady = false;
		synchronized (AudioRecordButton.class) {
			mTime = 0;
		}
		isOverTime = false;
		isShcok = false;
		LogUtils.i("录音", "reset-->1<--isRecording -" + isRecording);
	}

	/**
	 * Because y < 0 already returns true, the 30 px margin only applies below the button: with
	 * height 100, y = 120 keeps recording, while y = 131 or y = -5 cancels. Any x outside 0 to
	 * width also cancels.
	 */
	private boolean wantToCancel(int x, int y) {
		int width = getWidth();
		int height = getHeight();
		if (y < 0 || y < 0 - DISTANCE_Y_CANCEL
				|| y > height + DISTANCE_Y_CANCEL || x < 0 || x > width) {
			return true;
		}
		return false;
	}

	/**
	 * 改Text显示
	 */
	private void changeState(int state) {
		// The guard keeps repeated move events from calling the dialog again for the same state.
		if (mCurrentState != state) {
			mCurrentState = state;
			switch (state) {
			case STATE_NORMAL: {
				setText("长按录音");
				break;

			}
			case STATE_RECORDING: {
				setText("松开结束");
				// During the long click isRecording is still false, so only the text changes
				// there.
				if (isRecording) {
					mDialogManager.recording();
				}
				break;
			}
			case STATE_WANT_TO_CANCEL: {
				setText("松开取消");

				mDialogManager.wantToCancel();
				break;
			}

			}
		}
	}

	public int getMaxRecordTime() {
		return mMaxRecordTime;
	}

	/**
	 * Writes the static field, which affects all buttons.
	 */
	public void setMaxRecordTime(int maxRecordTime) {
		AudioRecordButton.mMaxRecordTime = maxRecordTime;
	}

	private Drawable mDrawable;
	private int mScaleWidth;
	private int mScaleHeight;
	private int mPosition;

	/**
	 * mContext must already be set because DensityUtil uses it for the 20 dp defaults. Position 3
	 * places the drawable on the right in onDraw.
	 */
	public void init(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.AudioRecordButton);
		mDrawable = typedArray
				.getDrawable(R.styleable.AudioRecordButton_drawable);
		mScaleWidth = typedArray.getDimensionPixelOffset(
				R.styleable.AudioRecordButton_drawableWidth,
				DensityUtil.dip2px(mContext, 20));
		mScaleHeight = typedArray.getDimensionPixelOffset(
				R.styleable.AudioRecordButton_drawableHeight,
				DensityUtil.dip2px(mContext, 20));
		mPosition = typedArray.getInt(R.styleable.AudioRecordButton_position, 3);
		typedArray.recycle();

	}

	@Override
	public boolean onPreDraw() {
		return super.onPreDraw();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// setCompoundDrawables uses the drawable's existing bounds, so they are fixed here to the
		// configured size.
		if (mDrawable != null) {
			mDrawable.setBounds(0, 0,
					mScaleWidth,
					mScaleHeight);
		}

	}

	/**
	 * The slot still comes from mPosition, so despite the name the drawable goes wherever the
	 * position says.
	 */
	public void setDrawableLeft(Drawable drawable) {
		mDrawable = drawable;
		invalidate();

	}

	public void setDrawableLeft(int resId, Context context) {
		mDrawable = context.getResources().getDrawable(resId);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Values 1 to 4 map to left, top, right and bottom; any other value attaches nothing.
		switch (mPosition) {
		case 1:
			setCompoundDrawables(mDrawable, null, null, null);
			break;

		case 2:
			setCompoundDrawables(null, mDrawable, null, null);
			break;

		case 3:
			setCompoundDrawables(null, null, mDrawable, null);
			break;

		case 4:
			setCompoundDrawables(null, null, null, mDrawable);
			break;
		}
	}

	/**
	 * Always reports edit mode, whatever context the view runs in.
	 */
	@Override
	public boolean isInEditMode() {
		return true;
	}
}
