/*
 * Plays voice clips from a file path or a raw resource through one MediaPlayer, choosing the audio
 * mode from the proximity sensor and any connected headsets. The constructor registers the sensor
 * listener and records the current audio mode. Each play requests transient audio focus, sets the
 * mode, starts playback and optionally holds a screen wake lock. stop abandons focus, notifies the
 * registered stop listener once and releases the wake lock; release unregisters the sensor, frees
 * the player and restores the recorded mode. Methods touching the player are synchronized on the
 * instance, and wake-lock work is also synchronized on the lock itself.
 */
package com.bellabex.openchat.core.chat.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Build;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

public class AudioPlayHelp implements SensorEventListener {

	public interface DistanceChangeListener {
		void change(boolean closeDistance);
	}

	public interface AudioStopListener {
		void stop();
	}

	public void setDistanceChangeListener(DistanceChangeListener listener) {
		this.distanceChangeListener = listener;
	}

	private DistanceChangeListener distanceChangeListener;

	private Context mContext;
	private AudioManager mAudioManager;

	private SensorManager mSensorManager;

	private Sensor mProximitySensor;

	private MediaPlayer mMediaPlayer;

	private boolean distanceClose = false;

	private AudioStopListener audioStopListener;

	private boolean active = false;

	private WakeLock mWakeLock;

	/**
	 * Special wake-lock times: PLAYING holds the lock until completion or stop, UNLOCK takes no
	 * lock, and any other value is a timeout in milliseconds.
	 */
	public static final long WAKELOCK_TIME_PLAYING = -2;
	public static final long WAKELOCK_TIME_UNLOCK = -1;

	/**
	 * The mode found at construction, which release puts back.
	 */
	private int originAudioManagerMode;

	/**
	 * The mode used when no headset is connected and nothing is close to the sensor.
	 */
	private int mAudioManagerMode;

	public static AudioPlayHelp createAudioPlayHelp(Context context,
			int audioManagerMode) {
		return new AudioPlayHelp(context, audioManagerMode);
	}

	/**
	 * The player field is null after release, so this must not be called then.
	 */
	public synchronized boolean isPlaying() {
		return mMediaPlayer.isPlaying();
	}

	private AudioPlayHelp(Context context, int audioManagerMode) {
		this.mContext = context.getApplicationContext();
		mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);

		originAudioManagerMode = mAudioManager.getMode();

		mAudioManagerMode = audioManagerMode;

		mSensorManager = (SensorManager) mContext
				.getSystemService(Context.SENSOR_SERVICE);

		mProximitySensor = mSensorManager
				.getDefaultSensor(Sensor.TYPE_PROXIMITY);

		mMediaPlayer = new MediaPlayer();

		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		mSensorManager.registerListener(this, mProximitySensor,
				SensorManager.SENSOR_DELAY_NORMAL);

		// Gates both the sensor handler and the focus listener; release clears it.
		active = true;

		PowerManager pm = (PowerManager) mContext
				.getSystemService(Context.POWER_SERVICE);

		mWakeLock = pm
				.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
						"audio_play");

		// 音频处理需要得到焦点
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			onAudioFocusChangeListener = new OnAudioFocusChangeListener() {
				@Override
				public void onAudioFocusChange(int focusChange) {
					// Any kind of focus loss, including a duckable one, stops playback; gains need
					// no action.
					if (active) {
						switch (focusChange) {
						case AudioManager.AUDIOFOCUS_GAIN:
							break;
						case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
							break;
						case AudioManager.AUDIOFOCUS_LOSS:
							stop();
							break;
						case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
							stop();
							break;
						case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
							stop();
							break;
						default:
							break;
						}
					}
				}
			};
		}

	}

	private final static int USE_FILE_PATH = 1;
	private final static int USE_RES = 2;

	/**
	 * Does nothing and returns false while something is already playing; on any exception during
	 * setup it calls stop and also returns false.
	 */
	private synchronized boolean play(final String path, final int resid,
			final int useMode, final OnCompletionListener onCompletionListener,
			AudioStopListener audioStopListener, final long wakeLockTime) {
		this.audioStopListener = audioStopListener;

		boolean flag = false;

		try {
			if (!mMediaPlayer.isPlaying()) {
				requestAudioFocus();
				initAudioManagerMode();
				if (useMode == USE_FILE_PATH) {
					mMediaPlayer.reset();
					mMediaPlayer.setDataSource(path);
				} else if (useMode == USE_RES) {
					// MediaPlayer.create returns an already prepared player, so the old one is
					// released and replaced, and the prepare call below runs only for file paths.
					mMediaPlayer.release();
					mMediaPlayer = MediaPlayer.create(mContext, resid);
				}

				mMediaPlayer
						.setOnCompletionListener(new OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								abandAudioFocus();
								// The caller's completion listener must not be null, because it is
								// invoked directly.
								onCompletionListener.onCompletion(mp);
								synchronized (mWakeLock) {
									if (wakeLockTime == WAKELOCK_TIME_PLAYING
											&& mWakeLock.isHeld()) {
										mWakeLock.release();
									}
								}

							}
						});

				if (useMode == USE_FILE_PATH) {
					mMediaPlayer.prepare();
				}

				mMediaPlayer.start();

				synchronized (mWakeLock) {
					if (wakeLockTime == WAKELOCK_TIME_PLAYING) {
						// Without reference counting, a single release frees the lock however many
						// times play acquired it.
						mWakeLock.setReferenceCounted(false);
						mWakeLock.acquire();
					} else if (wakeLockTime != WAKELOCK_TIME_UNLOCK) {
						mWakeLock.setReferenceCounted(false);
						mWakeLock.acquire(wakeLockTime);
					}
				}

				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			stop();
		}

		return flag;
	}

	public synchronized boolean play(int res,
			OnCompletionListener onCompletionListener,
			AudioStopListener audioStopListener) {
		// 播放的时候增加唤醒锁，保持播放。
		return play(null, res, USE_RES, onCompletionListener, audioStopListener,
				WAKELOCK_TIME_PLAYING);
	}

	public synchronized boolean play(String path,
			OnCompletionListener onCompletionListener,
			AudioStopListener audioStopListener, long wakeLockTime) {
		return play(path, 0, USE_FILE_PATH, onCompletionListener,
				audioStopListener, wakeLockTime);
	}

	public synchronized boolean play(String path,
			OnCompletionListener onCompletionListener,
			AudioStopListener audioStopListener) {
		// 播放的时候增加唤醒锁，保持播放。
		return play(path, onCompletionListener, audioStopListener,
				WAKELOCK_TIME_PLAYING);
	}

	private synchronized void notifyAudioStopListener() {
		if (audioStopListener != null) {
			// The field is cleared before the call, so a stop triggered from inside the listener
			// does not notify it a second time.
			AudioStopListener asl = this.audioStopListener;
			this.audioStopListener = null;
			asl.stop();
		}
	}

	private synchronized void initAudioManagerMode() {
		// 当检测到有线耳机拔出事件后，进行相应处理
		int mode;
		// Any wired, A2DP or SCO headset forces normal mode; otherwise a close object selects
		// in-call mode, and if nothing is close the requested mode is used.
		if (mAudioManager.isWiredHeadsetOn()
				|| mAudioManager.isBluetoothA2dpOn()
				|| mAudioManager.isBluetoothScoOn()) {
			mode = AudioManager.MODE_NORMAL;
		} else {
			if (distanceClose) {
				mode = AudioManager.MODE_IN_CALL;
			} else {
				mode = mAudioManagerMode;
			}
		}

		if (mAudioManager.getMode() != mode) {
			mAudioManager.setMode(mode);
		}
	}

	private OnAudioFocusChangeListener onAudioFocusChangeListener;

	/**
	 * When idle, this only drops focus and notifies the listener; the wake lock is released only
	 * if the player was playing.
	 */
	public synchronized void stop() {
		abandAudioFocus();
		notifyAudioStopListener();
		if (mMediaPlayer != null) {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
				synchronized (mWakeLock) {
					if (mWakeLock.isHeld()) {
						mWakeLock.release();
					}
				}
			}
		}
	}

	/**
	 * Releases the wake lock even when playback has already stopped, then clears active so late
	 * sensor or focus callbacks do nothing.
	 */
	public void release() {
		synchronized (mWakeLock) {
			if (mWakeLock.isHeld()) {
				mWakeLock.release();
			}
		}
		active = false;
		mSensorManager.unregisterListener(this);
		abandAudioFocus();
		stop();
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}

		if (mAudioManager.getMode() != originAudioManagerMode) {
			mAudioManager.setMode(originAudioManagerMode);
		}
	}

	@Override
	public synchronized void onSensorChanged(SensorEvent event) {
		if (active) {
			float dis = event.values[0];
			// A reading below the sensor's maximum range counts as close, e.g. 0 against a range
			// of 5.
			if (dis < mProximitySensor.getMaximumRange()) {
				distanceClose = true;

				// notify change location
				if (mMediaPlayer.isPlaying()
						&& (mAudioManager.getMode() != AudioManager.MODE_IN_CALL)
						&& !mAudioManager.isWiredHeadsetOn()
						&& !mAudioManager.isBluetoothA2dpOn()
						&& !mAudioManager.isBluetoothScoOn()) {
					// The listener hears about getting close only while playing with no headset
					// and not yet in call mode; moving away is always reported.
					if (distanceChangeListener != null) {
						distanceChangeListener.change(true);
					}
				}
			} else {
				distanceClose = false;
				if (distanceChangeListener != null) {
					distanceChangeListener.change(false);
				}
			}

			// While playing, focus is dropped, the mode is chosen again for the new distance, and
			// focus is requested again.
			if (mMediaPlayer.isPlaying()) {
				abandAudioFocus();
			}

			if (mMediaPlayer.isPlaying()) {
				initAudioManagerMode();
				requestAudioFocus();
			}
		}
	}

	@Override
	public synchronized void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	private void requestAudioFocus() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			if (onAudioFocusChangeListener != null) {
				mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
						AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			}
		}
	}

	private void abandAudioFocus() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			if (onAudioFocusChangeListener != null) {
				mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
			}
		}
	}

	public MediaPlayer getMediaPlayer() {
		return mMediaPlayer;
	}
	
	private static final String TAG = AudioPlayHelp.class.getSimpleName();
}
