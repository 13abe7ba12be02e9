package com.privofen.moudle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.privofen.android.R;
import com.privofen.db.ChatPicDB;
import com.privofen.function.RareFunction;
import com.privofen.obj_class.DownloadBox;
import com.privofen.ui.TextProcessbar;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Feeds online_quene to at most three Download_process workers, then reports completion through
 * handler message -1.
 */
public class DownloadCenter extends Thread {
	Activity context;
	ChatPicDB db;
	// 狀態
	private boolean inDownload = false;

	/**
	 * over_count counts stored items; get_count counts boxes taken on their first try. Workers
	 * write both fields.
	 */
	int over_count = 0;
	int get_count = 0;
	// 需要download的UID索引
	Queue<DownloadBox> online_quene = new LinkedList<DownloadBox>();

	// 擁有的工作集
	Download_process[] DP = new Download_process[3];
	
	ProgressDialog m_progress = null;
	Handler Main_handler = null;
	int myProgress = 0;
	// 載入狀態接收
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1://下載更新進度
				// Progress is done over seen plus waiting. For example, 3 done with get_count 4
				// and 2 queued gives 300/6 = 50.
				int total = get_count + online_quene.size();
				int pr = ((over_count * 100) / total);
				myProgressBar.setProgress(pr);
				break;
			case -1://全部下載完成				
				if (m_progress != null) {
					m_progress.dismiss();
					m_progress = null;
				}
				
				// Skips the dialog when the activity is closing. Message 888 is sent to
				// Main_handler only after the user confirms.
				if (! context.isFinishing() ) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle(context.getResources().getString(R.string.ipartapp_string00000195));
					dialog.setMessage(context.getResources().getString(R.string.ipartapp_string00000524));
					dialog.setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (Main_handler != null) {
								Message Closemsg = new Message();
								Closemsg.what = 888;
								Main_handler.sendMessage(Closemsg);
							}
							
						}});
					dialog.show();
				
				}
				break;
			case -2:
				break;
			default:
				break;
			}
		}
	};
	TextProcessbar myProgressBar;
	
	public DownloadCenter(Activity context, Handler Main_handler, TextProcessbar myProgressBar) {
		this.context = context;	
		db = new ChatPicDB(context);
		this.Main_handler = Main_handler;
		this.myProgressBar = myProgressBar;
	}
	
	public void addDownBox(DownloadBox newbox) {
		// Message 1 refreshes the progress bar so the new box enlarges the total.
		synchronized(online_quene) {
			online_quene.add(newbox);
		}
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}
	
	public void run() {
		try {
			// A worker slot is refilled while it is null or its thread has finished.
			while(online_quene.size() > 0) {
				for (byte i=0; i < DP.length; i++) {
					if( DP[i] == null || !DP[i].isAlive() ) {
						DP[i] = new Download_process(this);
						DP[i].setDaemon(true);
						DP[i].setPriority(Thread.MIN_PRIORITY);
						DP[i].start();
					}
				}
				this.sleep(1000);
			}
			
			boolean isAllStop = false;
			
			// Polls every 500 ms until no started worker is alive, then reports 100% and sends -1.
			while(isAllStop == false) {
				isAllStop = true;
				for (byte i=0; i < DP.length; i++) {
					if( DP[i] != null ) {
						if( DP[i].isAlive() ) {
							isAllStop = false;
							break;
						} 
					}
				}
				this.sleep(500);
			}
			myProgressBar.setProgress(100);
			Message msg = new Message();
			msg.what = -1;
			handler.sendMessage(msg);
			
			RareFunction.debug("AiOut", "下載完成", 2);
		}catch (InterruptedException e) {}
	}
	
}
