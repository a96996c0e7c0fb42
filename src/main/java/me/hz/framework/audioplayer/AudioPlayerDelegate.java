/*
 * Forwards each control call to one NormalAudioPlayer created in the constructor and relays its
 * six events to listeners set on this object. initPlayerListener installs inner listeners that
 * only post a Message. CallBackHandler later reads the outer listener fields and calls them on the
 * thread whose Looper the handler is bound to, not on the MediaPlayer or progress-timer thread.
 * After release, both the player and the handler are null, so controls become no-ops and queries
 * return -1 or false.
 */
package me.hz.framework.audioplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

/**
 * 封装MediaPlayer，使得以按照统一的方式对音频或者视频播放，这个类主要用来处理播放音频
 * 播放器的回调通过Handler转发给外部设置的监听器
 */

public class AudioPlayerDelegate implements PlayerInterface {

    /**
     * The inner player is set to null by release, and that null is what every guard below tests.
     */
    private PlayerInterface mPlayer;
    private CallBackHandler mHandler;

    /**
     * CallBackHandler reads the outer listeners only when it dispatches a message. So a listener
     * that is set or replaced after an event was posted, but before it is handled, is the one that
     * receives it.
     */
    private PlayerInterface.OnPreparedListener mPreparedListener;
    private PlayerInterface.OnCompletionListener mCompletionListener;
    private PlayerInterface.OnInfoListener mInfoListener;
    private PlayerInterface.OnSeekCompleteListener mSeekCompleteListener;
    private PlayerInterface.OnProgressListener mProgressListener;
    private PlayerInterface.OnErrorListener mErrorListener;


    public AudioPlayerDelegate(Context context) {
        // Handler() with no Looper binds to the calling thread's Looper. The constructor must
        // therefore run on a thread that has one, and every outer callback arrives on that thread.
        mHandler = new CallBackHandler(this);
        // initPlayerListener must run before any prepareAsync, because only the wrappers it
        // installs turn inner events into messages.
        mPlayer = new NormalAudioPlayer();
        initPlayerListener();
    }


    /**
     * Each wrapper packs its event into a Message. The what code selects the case in
     * CallBackHandler, and int payloads travel in arg1 and arg2; for example, onError(1, -1)
     * becomes what=STATUS_ON_ERROR, arg1=1, arg2=-1.
     */
    private void initPlayerListener() {

        mPlayer.setOnCompletionListener(new PlayerInterface.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Message.obtain(mHandler, CallBackHandler.STATUS_ON_COMPLETE).sendToTarget();
            }
        });

        mPlayer.setOnInfoListener(new PlayerInterface.OnInfoListener() {
            @Override
            public boolean onInfo(int what, int extra) {
                Message.obtain(mHandler, CallBackHandler.STATUS_ON_INFO, what, extra).sendToTarget();
                // The outer listener runs later on the handler thread, so its return value cannot
                // reach the inner player, and false is returned at once.
                return false;
            }
        });

        mPlayer.setOnPreparedListener(new PlayerInterface.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Message.obtain(mHandler, CallBackHandler.STATUS_ON_PREPARED).sendToTarget();
            }
        });

        mPlayer.setOnProgressListener(new PlayerInterface.OnProgressListener() {
            @Override
            public void OnProgress(int currentPosition) {
                // Progress arrives from the inner player's timer thread about every 30 ms; arg2 is
                // unused.
                Message.obtain(mHandler, CallBackHandler.STATUS_ON_PROGRESS, currentPosition, 0).sendToTarget();
            }
        });

        mPlayer.setOnSeekCompleteListener(new PlayerInterface.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                Message.obtain(mHandler, CallBackHandler.STATUS_ON_SEEKED).sendToTarget();

            }
        });
        mPlayer.setOnErrorListener(new PlayerInterface.OnErrorListener() {
            @Override
            public boolean onError(int what, int extra) {
                Message.obtain(mHandler, CallBackHandler.STATUS_ON_ERROR, what, extra).sendToTarget();
                return false;
            }
        });

    }

    /**
     * Gives package-level access to the wrapped player, and returns null after release.
     */
    PlayerInterface getPlayer() {
        return mPlayer;
    }

    @Override
    public void prepareAsync(Context context, Uri uri) throws Exception {
        // A null context skips preparation without any error, so no prepared event will follow.
        if (mPlayer != null && context != null) {
            mPlayer.prepareAsync(context, uri);
        }
    }

    @Override
    public void prepareAsync(String source) throws Exception {
        if (mPlayer != null) {
            mPlayer.prepareAsync(source);
        }
    }

    @Override
    public int getCurrentPosition() {
        if (mPlayer != null) {
            return mPlayer.getCurrentPosition();
        } else {
            // -1 marks an unknown position once released, the same value the inner player returns
            // before preparation.
            return -1;
        }
    }

    @Override
    public int getDuration() {
        if (mPlayer != null) {
            return mPlayer.getDuration();
        } else {
            return -1;
        }
    }

    @Override
    public void start() {
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    @Override
    public void seekTo(int msec) {
        if (mPlayer != null) {
            mPlayer.seekTo(msec);
        }
    }

    @Override
    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    @Override
    public void continueToPlay() {
        if (mPlayer != null) {
            mPlayer.continueToPlay();
        }
    }

    @Override
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    /**
     * Releases the player first, then drops queued messages so that no callback posted before
     * release fires afterwards. A second call finds both fields null and does nothing.
     */
    @Override
    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mHandler != null) {
            // A null token removes every pending message and callback on this handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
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
    public void reset() {
        if (mPlayer != null) {
            mPlayer.reset();
        }
    }

    @Override
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    @Override
    public boolean isPrepared() {
        return mPlayer != null && mPlayer.isPrepared();
    }

    @Override
    public void setSpeed(float speed) {
        if (mPlayer != null) {
            mPlayer.setSpeed(speed);
        }
    }

    @Override
    public boolean canChangeSpeed() {
        return mPlayer != null && mPlayer.canChangeSpeed();
    }

    /**
     * Lets package code tell a released delegate from a live one without calling into the player.
     */
    boolean isPlayerNull() {
        return mPlayer == null;
    }

    /**
     * Returns the outer listener set here, not the wrapper installed on the inner player.
     */
    public PlayerInterface.OnCompletionListener getOnCompletionListener() {
        return mCompletionListener;
    }

    /**
     * Maps each status code to the matching outer listener and skips events whose listener is
     * null. Codes outside 1001 to 1006 are ignored.
     */
    private static class CallBackHandler extends Handler {

        static final int STATUS_ON_PREPARED = 1001;
        static final int STATUS_ON_COMPLETE = 1002;
        static final int STATUS_ON_SEEKED = 1003;
        static final int STATUS_ON_PROGRESS = 1004;
        static final int STATUS_ON_ERROR = 1005;
        static final int STATUS_ON_INFO = 1006;

        private AudioPlayerDelegate delegate;

        CallBackHandler(AudioPlayerDelegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STATUS_ON_PREPARED:
                    if (delegate.mPreparedListener != null) {
                        delegate.mPreparedListener.onPrepared();
                    }
                    break;
                case STATUS_ON_COMPLETE:
                    if (delegate.mCompletionListener != null) {
                        delegate.mCompletionListener.onCompletion();
                    }
                    break;
                case STATUS_ON_SEEKED:
                    if (delegate.mSeekCompleteListener != null) {
                        delegate.mSeekCompleteListener.onSeekComplete();
                    }
                    break;
                case STATUS_ON_PROGRESS:
                    if (delegate.mProgressListener != null) {
                        // arg1 carries the position; the inner player only posts positions above
                        // 0.
                        delegate.mProgressListener.OnProgress(msg.arg1);
                    }
                    break;
                case STATUS_ON_ERROR:
                    if (delegate.mErrorListener != null) {
                        delegate.mErrorListener.onError(msg.arg1, msg.arg2);
                    }
                    break;
                case STATUS_ON_INFO:
                    if (delegate.mInfoListener != null) {
                        delegate.mInfoListener.onInfo(msg.arg1, msg.arg2);
                    }
                    break;
            }
        }
    }

}
