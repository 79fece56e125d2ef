/*
 * Plays an audio file whose path arrives in a start intent carrying the play status code.
 * onStartCommand clears or releases the current player, then play sets the data source and calls
 * prepareAsync on a new thread. onPrepared starts playback, and onCompletion releases the player
 * and broadcasts MUSIC_CHECKING with check=true. The shared mediaPlayer field is nulled by stop
 * and rebuilt by checkingMedia when play finds it null.
 */
package com.xy.basics.annex.finalNumber;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

/**
 *  音频播放
 */

public class YPService extends Service implements MediaPlayer.OnCompletionListener,MediaPlayer.OnPreparedListener {
    private MediaPlayer mediaPlayer;
    /**
     * Action string of the completion broadcast, so receivers must filter on this value.
     */
    public static String MUSIC_CHECKING="check";
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Builds the player with its listeners before the first start command arrives.
        checkingMedia();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.e("进入：","onPrepared");
        mediaPlayer.start();

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("进入：","onCompletion");
        // Releases and nulls the player before broadcasting, so the next play builds a fresh one.
        stop();

        /**广播播放完成*/
        Intent intent=new Intent(MUSIC_CHECKING);
        intent.putExtra("check",true);
        sendBroadcast(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can receive a null intent, and in that case nothing is played.
        if(intent==null){
            return super.onStartCommand(intent, flags, startId);
        }
        // A missing status gives -1, which never matches the play code, so the intent is ignored.
        int interSC=intent.getIntExtra("status",-1);
        String wavPath=intent.getStringExtra("wavPath");

         Log.e("进入：","onStartCommand/******"+wavPath);
        if(interSC==FinalCoder.PLAY_MUSIC_STATUS_CODE){//播放
            if(mediaPlayer!=null){
                if(!mediaPlayer.isPlaying()){
                    // An idle but used player must be reset before it can accept a new data
                    // source.
                    mediaPlayer.reset();
                    play(wavPath);
                }else {
                    // stop nulls the field, so play's thread recreates the player through
                    // checkingMedia.
                    stop();
                    play(wavPath);
                }
            }else {
                play(wavPath);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    /** 播放*/
    private void play(final String wavPath){

        Log.e("进入：","play_basics/*******"+wavPath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(mediaPlayer==null){
                    checkingMedia();
                }
                try {
                    mediaPlayer.setDataSource(wavPath);
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception：",""+e);
                    // A failed prepare releases the player, and the next play rebuilds it.
                    stop();
                }
            }
        }).start();

    }

    /** 停止播放*/
    private void stop(){
        if(mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }

    }

    private void checkingMedia(){
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);


    }


}
