/*
 * Defines the operations and six event callbacks shared by AudioPlayerDelegate and
 * NormalAudioPlayer. Callers can use either one and register listeners the same way.
 */
package me.hz.framework.audioplayer;

import android.content.Context;
import android.net.Uri;

/**
 * 播放器统一接口
 */
public interface PlayerInterface {

    void prepareAsync(Context context, Uri uri) throws Exception;

    void prepareAsync(String source) throws Exception;

    /**
     * Both implementations return -1 when no position or duration is available.
     */
    int getCurrentPosition();

    int getDuration();

    void start();

    void seekTo(int msec);

    void pause();

    void continueToPlay();

    void stop();

    void release();

    void reset();

    boolean isPlaying();

    boolean isPrepared();

    void setSpeed(float speed);

    boolean canChangeSpeed();

    void setOnInfoListener(OnInfoListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnProgressListener(OnProgressListener progressListener);

    void setOnErrorListener(OnErrorListener listener);


    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    /**
     * The boolean tells whether the event was handled; NormalAudioPlayer passes it back to
     * MediaPlayer.
     */
    interface OnInfoListener {
        boolean onInfo(int what, int extra);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnProgressListener {
        /**
         * Receives the current playback position in milliseconds.
         */
        void OnProgress(int currentPosition);
    }

    interface OnErrorListener {
        boolean onError(int what, int extra);
    }

}
