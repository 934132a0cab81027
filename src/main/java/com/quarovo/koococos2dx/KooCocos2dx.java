package com.quarovo.koococos2dx;

import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.IOException;

import talravia.export.ChannelExport;
import talravia.export.Constant;
import talravia.export.ResponseArgs;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Activity base for the game. It keeps one static instance so that static entry points, called
 * from native code, can reach it.
 */
public class KooCocos2dx extends Cocos2dxActivity implements VideoView.OnFinishListener {
	private static KooCocos2dx mKooCocos2dx = null;
	private ViewGroup mGroup = null;
	private VideoView mVideoView = null;

	/**
	 * @brief 获取当前已声明的类
	 * @return KooCocos2dx
	 */
	public static KooCocos2dx SharedKooCocos2dx() {
		return mKooCocos2dx;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static accessors return null until this line runs, so native calls made before
		// onCreate would fail.
		mKooCocos2dx = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Video views are added to the window's decor view so that they cover the whole window,
		// above the GL view.
		mGroup = (ViewGroup) this.getWindow().getDecorView();
		ChannelExport.SharedChannelExport().Start(this,mAyncHandler);
	}

	@Override
	public void onDestroy() {
		ChannelExport.SharedChannelExport().onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChannelExport.SharedChannelExport().onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		ChannelExport.SharedChannelExport().onPause(this);
	}
	
	/**
	 * @brief 播放视频
	 * @param name
	 *            文件名
	 */
	private void showVideo(String name) {
		Log.i("videoView", "name=" + name);
		if (mVideoView != null) {
			mVideoView.setOnFinishListener(null);
			mGroup.removeView(mVideoView);
		}
		mVideoView = new VideoView(this);
		mVideoView.setOnFinishListener(this);
		try {
			AssetFileDescriptor afd = getAssets().openFd(name);
			mVideoView.setVideo(afd);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mGroup.addView(mVideoView);
		// Without the media-overlay Z order, the video surface could be drawn beneath the GL
		// surface and stay hidden.
		mVideoView.setZOrderMediaOverlay(true);
	}

	/**
	 * @brief 播放视频
	 * @param name
	 */
	public static void playVideo(final String name) {
		// Can be called from any thread. The view work is deferred to the UI thread because views
		// may only be touched there.
		SharedKooCocos2dx()._playVideo(name);
	}

	/**
	 * @brief 播放视频
	 * @param name
	 */
	private void _playVideo(final String name) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showVideo(name);
			}
		});
	}

	@Override
	public void onVideoFinish() {
		// Removes the view and drops the reference, so each playVideo call builds a fresh
		// VideoView.
		mGroup.removeView(mVideoView);
		mVideoView = null;
	}

	/**
	 * @brief 所有逻辑接口都在这里进行。
	 * @param module
	 * @param function
	 * @param args
	 * @param callback
	 * @return
	 */
	public static String RequestChannel(String module, final String function, String args,String callback){
		return ChannelExport.SharedChannelExport().RequestChannel(module, function, args, callback);
	}
	
	/**
	 * Created during field initialisation on the UI thread. Message Constant.RESPONSECHANNEL
	 * carries a ResponseArgs, and its result is sent on to the GL thread, where the native
	 * ResponseChannel is run.
	 */
	private class AyncHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			final ResponseArgs response = (ResponseArgs)msg.obj;
			switch (msg.what) {
			case Constant.RESPONSECHANNEL:
				runOnGLThread(new Runnable() {		
					@Override
					public void run() {
						ResponseChannel(response.getCallBack(), response.getArgs());
					}
				});				
				break;
			default:
				break;
			}
		}
		
	}
	
	public AyncHandler mAyncHandler = new AyncHandler();
	
	/**
	 * @brief 支付接口方法。。。
	 * @param id
	 */
	public static void pay(String id) {
		SharedKooCocos2dx()._pay(id);
	}

	/**
	 * @brief 支付接口方法。。。
	 * @param id
	 */
	public  void _pay(String id) {

	}
	
	/**
	 * @brief cocos2dx中的游戏逻辑接口，用于异步返回操作。
	 * @param callBack 回调参数中包含的方法名
	 * @param args 返回的参数。
	 */
	public static native void ResponseChannel(String callBack,String args);
	
	/**
	 * @brief 支付回调
	 * @param id 商品编号
	 * @param result 支付结果 false 失败。true 成功。
	 */
	public static native void payCB(String id, boolean result, String text);
}
