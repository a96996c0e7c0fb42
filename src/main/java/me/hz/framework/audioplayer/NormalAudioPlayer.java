/*
 * Drives one MediaPlayer through prepare, play, pause, seek, stop and release, translating its
 * callbacks into PlayerInterface listener calls and adding a polled progress callback.
 * prepareAsync resets the player and starts asynchronous preparation. onPrepared sets isPrepared,
 * and onCompletion, onError, stop and reset clear it again. start creates a java.util.Timer that
 * polls the position every 30 ms on its own thread and hands positions to the progress listener.
 */
package me.hz.framework.audioplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 普通封装MediaPlayer的音频播放器
 * Wraps one MediaPlayer. isPrepared gates every playback control and position query, and
 * isReleased blocks use after release.
 */
class NormalAudioPlayer implements
        PlayerInterface, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener {

    private static final String TAG = "NormalAudioPlayer";

    private MediaPlayer mPlayer;
    /**
     * Set only by onPrepared, and cleared by each new prepareAsync, stop, reset, completion and
     * error.
     */
    private boolean isPrepared = false;
    private PlayerInterface.OnPreparedListener mPreparedListener;
    private PlayerInterface.OnCompletionListener mCompletionListener;
    private PlayerInterface.OnInfoListener mInfoListener;
    private PlayerInterface.OnSeekCompleteListener mSeekCompleteListener;
    private PlayerInterface.OnProgressListener mProgressListener;
    private PlayerInterface.OnErrorListener mErrorListener;
    private boolean isPaused = false;
    private boolean isReleased = false;

    /**
     * Holds the progress timer and its task; at most one pair exists, because start cancels the
     * old pair before creating a new one.
     */
    private Timer mTimer = null;
    private TimerTask mProgressTask = null;


    NormalAudioPlayer() {
        mPlayer = new MediaPlayer();
        // The stream type has to be set before preparation. STREAM_MUSIC plays through the media
        // volume.
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnSeekCompleteListener(this);
        mPlayer.setOnErrorListener(this);

        mPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                LogUtils.d(TAG, "onBufferingUpdate,percent=" + percent);
            }
        });
    }


    @Override
    public void prepareAsync(Context context, Uri uri) throws Exception {
        isPrepared = false;
        if (mPlayer != null) {
            // reset returns the player to the Idle state, the only state that accepts
            // setDataSource. So preparing works whether the player was idle, playing or finished.
            mPlayer.reset();
            mPlayer.setDataSource(context, uri);
            // Returns at once; onPrepared or onError reports the outcome later.
            mPlayer.prepareAsync();
        } else {
            if (mErrorListener != null) {
                mErrorListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, -1);
            }
        }
    }

    @Override
    public void prepareAsync(String source) throws Exception {
        isPrepared = false;
        if (mPlayer != null) {
            mPlayer.reset();
            mPlayer.setDataSource(source);
            mPlayer.prepareAsync();
        } else {
            if (mErrorListener != null) {
                mErrorListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, -1);
            }
        }
    }

    @Override
    public int getCurrentPosition() {
        // Returns -1 before preparation or if MediaPlayer throws; onProgress filters this value
        // out.
        int position = -1;
        if (isPrepared) {
            try {
                position = mPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return position;
    }

    @Override
    public int getDuration() {
        int duration = -1;
        if (isPrepared) {
            try {
                duration = mPlayer.getDuration();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    @Override
    public void start() {
        if (!isReleased && isPrepared) {
            isPaused = false;
            mPlayer.start();
            // Cancelling first means that calling start twice leaves one timer, not two ticking in
            // parallel.
            cancelTimer();
            createTimer();
        }
    }


    @Override
    public void seekTo(int msec) {
        if (!isReleased && isPrepared) {
            mPlayer.seekTo(msec);
        }
    }

    @Override
    public void pause() {
        if (!isReleased && isPrepared) {
            // The timer keeps running, so while paused the progress ticks keep reporting the
            // paused position.
            mPlayer.pause();
            isPaused = true;
        }
    }

    @Override
    public void continueToPlay() {
        if (!isReleased && isPrepared) {
            // Resumes from the paused position without recreating the timer, which pause left
            // running.
            mPlayer.start();
            isPaused = false;
        }
    }

    @Override
    public void stop() {
        if (!isReleased && isPrepared) {
            // Cleared before stopping, because a stopped MediaPlayer must be prepared again;
            // prepareAsync does this through reset.
            isPrepared = false;
            mPlayer.stop();
            cancelTimer();
        }
    }

    @Override
    public void reset() {
        // MediaPlayer.reset is allowed in every state but released, so the same player, with its
        // callbacks, is kept whether or not it was prepared.
        if (!isReleased) {
            mPlayer.reset();
            isPrepared = false;
        }
    }

    @Override
    public synchronized void release() {
        if (!isReleased) {
            // stop acts only while prepared; reset and release run regardless. isReleased makes a
            // second call do nothing. Synchronized with onProgress, so a tick on the timer thread
            // never meets a half-released player.
            cancelTimer();
            stop();
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
            isReleased = true;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Callbacks are registered only on mPlayer, so mp is that player whenever it is non-null.
        if (mp != null) {
            isPrepared = true;
        }
        if (mPreparedListener != null) {
            mPreparedListener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completion is reported only for a prepared player. Clearing isPrepared afterwards makes
        // start and seekTo no-ops until the source is prepared again, and the still-running timer
        // then reads -1 and stays silent.
        if (mCompletionListener != null && isPrepared) {
            mCompletionListener.onCompletion();
        }
        isPrepared = false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // When this returns false, MediaPlayer calls onCompletion next. isPrepared is already
        // false by then, so no completion is reported after an error.
        isPrepared = false;
        return mErrorListener != null && mErrorListener.onError(what, extra);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (mSeekCompleteListener != null) {
            mSeekCompleteListener.onSeekComplete();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return mInfoListener != null && mInfoListener.onInfo(what, extra);
    }

    @Override
    public void setOnInfoListener(PlayerInterface.OnInfoListener listener) {
        mInfoListener = listener;
    }

    @Override
    public void setOnPreparedListener(PlayerInterface.OnPreparedListener listener) {
        mPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(PlayerInterface.OnCompletionListener listener) {
        mCompletionListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(PlayerInterface.OnSeekCompleteListener listener) {
        mSeekCompleteListener = listener;
    }

    @Override
    public void setOnProgressListener(PlayerInterface.OnProgressListener listener) {
        mProgressListener = listener;
    }

    @Override
    public void setOnErrorListener(PlayerInterface.OnErrorListener listener) {
        mErrorListener = listener;
    }

    @Override
    public boolean isPlaying() {
        boolean isPlaying = false;
        try {
            isPlaying = mPlayer.isPlaying();
        } catch (IllegalStateException | NullPointerException e) {
            // released or in an invalid state: treated as not playing
        }
        return isPlaying;
    }

    @Override
    public boolean isPrepared() {
        return this.isPrepared;
    }

    private void createTimer() {
        mTimer = new Timer();
        mProgressTask = new TimerTask() {
            @Override
            public void run() {
                onProgress();
            }
        };
        // Zero delay with a 30 ms fixed-delay period on the Timer's own thread gives about 33
        // polls a second.
        mTimer.schedule(mProgressTask, 0, 30);
    }

    private void cancelTimer() {
        if (mProgressTask != null) {
            mProgressTask.cancel();
            mProgressTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            // purge removes cancelled tasks from the timer's queue before the reference is
            // dropped.
            mTimer.purge();
            mTimer = null;
        }
    }

    /**
     * Runs on the timer thread and skips positions of 0 or below, including the -1 returned when
     * not prepared. So a tick right after start, at position 0, is not reported.
     */
    private synchronized void onProgress() {
        if (mProgressListener != null) {
            int currentPosition = getCurrentPosition();
            if (currentPosition > 0) {
                mProgressListener.OnProgress(currentPosition);
            }
        }
    }

    @Override
    public boolean canChangeSpeed() {
        return false;
    }

    /**
     * Has no effect, consistent with canChangeSpeed returning false.
     */
    @Override
    public void setSpeed(float speed) {

    }
}
