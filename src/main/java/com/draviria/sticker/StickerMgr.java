package com.draviria.sticker;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.draviria.tracker.bean.Sticker;
import com.draviria.tracker.bean.StickerSet;
import com.draviria.tracker.bean.conf.StickerConfig;
import com.draviria.tracker.common.Config;
import com.draviria.tracker.face.IStickerMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StickerMgr implements IStickerMgr {
	private static final String TAG = StickerMgr.class.getName();
	
	private volatile boolean killed = false;
	/**
	 * Starts true so the load thread waits until a sticker is chosen.
	 */
	private volatile boolean stoped = true;
	private Object stopWait = new Object();
	
	
	private StickerSet currentStickerSet;
	private final Object currentStickerSetLock = new Object();
	
	private String lastFaceDir = null;
	
	private StickerConfig currentSticker = StickerConfig.NO_STICKER;
	
	private ExecutorService switchFaceExecutor = Executors.newSingleThreadExecutor();  // 一个线程的线程池
	
	private volatile Thread loadStickerThread;
	
	private SoundController soundController = new SilentSoundController(); 
	
	
	/**
	 * Runs on switchFaceExecutor. If config.json is missing, the current sticker set and sound
	 * stay as they were.
	 */
	public void doSwitchFace(String faceDir) {
		String configDir = Config.getStickerPath() + File.separator + faceDir; 

		String configJsonPath = configDir + File.separator + "config.json";
		File configJsonFile = new File(configJsonPath);
		if (!configJsonFile.exists()) {
			Log.i(TAG, "config.json is not exist,path:" + configJsonPath);
			return;
		}
		
		String configJson = FileIOUtils.readFile2String(configJsonFile, "UTF-8");
		
		Log.i(TAG, "config.json is " + configJson);
		
		StickerSet newStickerSet = StickerSet.fromJson(configJson);
		
		String soundPath = null;
		if (newStickerSet.getSoundName() != null) {
			soundPath = configDir + File.separator + newStickerSet.getSoundName();
		}
		
		// 设置音效
		this.soundController.playSound(soundPath);
		
		// The new set is fully initialised before it is published under the lock, so readers never
		// see a partial set.
		newStickerSet.init(configDir);
		
		synchronized (currentStickerSetLock) {
			currentStickerSet = newStickerSet;
			lastFaceDir = faceDir;
		}
		
		Log.i(TAG, "load bitmap config success");
	}
	
	@Override
	public List<Sticker> getCurrentStickers() {
		List<Sticker> stickers = new ArrayList<Sticker>();
		synchronized (currentStickerSetLock) {
			if(currentStickerSet != null){
				stickers.addAll(currentStickerSet.getItemList());
			}
		}
		return stickers;
	}
	
	@Override
	public List<Sticker> loadCurrentStickersTexture() {
		List<Sticker> stickers = null;
			
		synchronized (currentStickerSetLock) {
			if (currentStickerSet == null) {
				return null;
			}
			stickers = currentStickerSet.getItemList();
		}
		
		// 在同步锁外加载纹理
		for (Sticker sticker: stickers) {
			sticker.loadTexture();
		}
		return stickers;
	}
	
	
	@Override
	public void onCreate(Activity activity) {
		initStickers(activity);
	}
	
	
	public void initStickers(Activity activity) {
	}
	
	@Override
	public void onPause(Activity activity) {
		// Stops the loop and wakes a thread blocked in stopWait.wait() so that it can exit.
		killed = true;
		synchronized (stopWait) {
			stopWait.notifyAll();
		}
	}
	
	@Override
	public void onResume(Activity activity) {
		killed = false;
		
		Runnable stickerLoadRunnable = new Runnable() {
			@Override
			public void run() {
				while (!killed && loadStickerThread == Thread.currentThread()) {
					try {
						// The stoped flag is checked inside the monitor, so a notify cannot be missed.
						synchronized (stopWait) {
							while (stoped && !killed && loadStickerThread == Thread.currentThread()) {
								stopWait.wait();
							}
						}
						if (stoped) {
							continue;
						}
						StickerSet stickerSet = null;
						synchronized (currentStickerSetLock) {
							stickerSet = currentStickerSet;
						}
						
						long start = System.currentTimeMillis();
						if (stickerSet != null) {
							stickerSet.loadBitmaps();
						}
						long cost = System.currentTimeMillis() - start;
						// Keeps each cycle at least 100 ms. For example, a 30 ms load sleeps 70
						// ms.
						if (cost < 100) {
							Thread.sleep(100 - cost);
						}
					} catch (Exception e) {
						Log.e(TAG, e.toString());
					}
				}
			}
		};
		
		loadStickerThread = new Thread(stickerLoadRunnable, "sticker_load_thread");
		loadStickerThread.start();
	}
	
	
	@Override
	public void onDestory(Activity activity) {
		
	}
	
	@Override
	public void setSoundController(SoundController controller) {
		this.soundController = controller;
	}
	
	@Override
	public void switchSticker(final StickerConfig newSticker) {
		final String stickerDirName = newSticker.getDir();
		this.currentSticker = newSticker;
		// Choosing NO_STICKER stops the sound, pauses the load thread and clears currentStickerSet.
		if (newSticker == StickerConfig.NO_STICKER) {
			// 取消贴图
			this.soundController.stop(); // 停止音效
			stoped = true;
			synchronized (currentStickerSetLock) {
				currentStickerSet = null;
			}
			return ;
		}
		
		// Wakes the load thread before the new set loads, so it may first reload the previous set.
		stoped = false;
		synchronized (stopWait) {
			stopWait.notify();
		}
		
		// A single thread runs switches one at a time in request order, so the last switch wins.
		switchFaceExecutor.execute(new Runnable() {
			@Override
			public void run() {
				doSwitchFace(stickerDirName);
			}
		});
	}
	
	
	class SilentSoundController implements SoundController {
	
		@Override
		public boolean playSound(String soundPath) {
			return true;
		}

		@Override
		public void stop() {
		}
		
	}

	public interface SoundController {
		boolean playSound(String soundPath);

		void stop();
	}

}
