/*
 * Turns static calls into AppCmdHandler messages, which run as back-press or Tetris-launch
 * commands on the thread whose looper built the handler. The constructor sets the static context
 * and handler, so it must run before onReturnBack or toTetrisGame. Each new instance replaces
 * both.
 */
package com.galvovio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class GameHandler {

    private static String TAG = "GameHandler";

    private static Context mContext = null;
    private static Handler mHandler = null;

    public GameHandler(Context context){
        mContext = context;
        mHandler = new AppCmdHandler();
    }

    private static final int COMMAND_PRESS_BACK = 1;
    private static final int TO_TETRIS_GAME = 2;

    /**
     * The context must be an Activity for the cast. Confirming the vivo exit dialog finishes both
     * activities and ends the process; cancelling does nothing. The method itself always returns
     * false.
     */
    public boolean pressBack(Context context) {
        VivoUnionSDK.exit((Activity)context, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                StartActivity.finishActivity();
                GameActivity.sharedInstance.finish();
                Process.killProcess(Process.myPid());
                System.exit(0);
            }

            @Override
            public void onExitCancel() {

            }
        });

        return false;
    }


    public static void onReturnBack(){
        Message msg = new Message();
        msg.what = COMMAND_PRESS_BACK;
        mHandler.sendMessage(msg);
    }

    public static int getGameType(){
        return GameCommon.GAME_TYPE;
    }


    /**
     * Ignores id and returns the same value as getGameType.
     */
    public static int getGameJsType(int id){
        return GameCommon.GAME_TYPE;
    }

    public static void toTetrisGame(){
        Log.d(TAG, "toTetrisGame");
        Message msg = new Message();
        msg.what = TO_TETRIS_GAME;
        mHandler.sendMessage(msg);

    }

    public void startTetrisGame(){
        Log.d(TAG, "startTetrisGame");
        // Resolved by action name rather than by class, so the launch needs an activity declaring
        // this action. It uses the context saved by the constructor.
        Intent intent = new Intent("com.galvovio.TetrisActivity");
        mContext.startActivity(intent);
    }

    public static void onTetrisBackHall(){
        Log.d(TAG, "onTetrisBackHall toMainScene");
        TetrisActivity.sharedInstance.toMainHallActivity();
    }

    /**
     * Inner class, so pressBack and startTetrisGame run on the GameHandler instance that created
     * it.
     */
    private class AppCmdHandler extends Handler {
        @Override
        public void handleMessage(Message msg){
            switch (msg.what){
                case COMMAND_PRESS_BACK:
                    pressBack(mContext);
                    break;

                case TO_TETRIS_GAME:
                    startTetrisGame();
                    break;
            }
        }
    }
}
