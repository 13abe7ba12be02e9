package com.privofen.moudle;

import android.app.Activity;
import android.content.ContentValues;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import android.os.Message;
import android.widget.Toast;

import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.db.ChatPicDB;
import com.privofen.function.RareFunction;
import com.privofen.obj_class.DownloadBox;
import com.privofen.record.Error_log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.Queue;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.conn.BasicClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * Worker that drains the shared queue, downloads each box and stores it in ChatPicDB. It stops
 * when the queue is empty.
 */
class Download_process extends Thread {
	DownloadCenter center = null;
	Activity context;
	ChatPicDB db;
	CloseableHttpClient client = null;
	Queue<DownloadBox> online_quene = null;
	
	public Download_process(DownloadCenter center) {
		this.center = center;
		this.context = center.context;
		this.online_quene = center.online_quene;
		this.db = center.db;
	}
	
	public void run() {
		try {
			while(online_quene.size() > 0) {
				DownloadBox box = null;
				// Polling under the queue lock makes each box go to one worker. get_count rises
				// only on the first try, so retries are not counted twice.
				synchronized(online_quene) {
					box = online_quene.poll();
					if( box != null && box.try_count == 0) {		
						center.get_count++;
					}
				}
				
				if( box != null && db != null ) {
					box.bmpRes = getByteArrayFromUrl(box.url);
					if( box.download_type == 2 ) {
						// Type 2 needs two images; without url2 the first URL is fetched twice.
						if( box.url2 != null) {
							box.bmpRes2 = getByteArrayFromUrl(box.url2);
						} else {
							box.bmpRes2 = getByteArrayFromUrl(box.url);
						}
					}
					if( box.bmpRes != null) {
						if ( box.download_type == 1) {
							ContentValues data = new ContentValues();
							data.put("entry_ID", box.id);
							data.put("Uno", UserConfig.UNO );
							data.put("library_ID", box.type );
							data.put("url", box.url );
							data.put("entry_DATA", box.bmpRes);
							// 更新資料庫	
							if ( db.insert("cache_receiver_data", data) == -1 ) {
								String[] imgBox = {box.id};
								if (db.update("cache_receiver_data", data, "entry_ID", imgBox) < 1) {
									// A post-increment check: a failed store is requeued at most 5
									// times (try_count 0–4), then dropped.
									if ( box.try_count++ < 5 ) {
										RareFunction.debug("AiOut", "Reload", 3);
										synchronized(online_quene) {
											online_quene.add(box);
										}
									}
								} else {
									Message msg = new Message();
									msg.what = 1;
									center.over_count++;
									center.handler.sendMessage(msg);
								}
							} else {
								Message msg = new Message();
								msg.what = 1;
								center.over_count++;
								center.handler.sendMessage(msg);
							}
						} else if ( box.download_type == 2 ){
							// A type-2 box missing its second image is dropped without a retry.
							if ( box.bmpRes2 != null ) {
								ContentValues list_data = new ContentValues();
								list_data.put("library_ID", box.type);  
								list_data.put("Uno", UserConfig.UNO );
								list_data.put("library_ICON_on", box.bmpRes);
								list_data.put("library_ICON_off", box.bmpRes2);  
								list_data.put("update_DATE", System.currentTimeMillis() );
								if ( db.insert("cache_receiver", list_data) == -1 ) {
									String imgBox[] = { box.type };
									if ( db.update("cache_receiver", list_data, "library_ID", imgBox) < 1 ) {
										if (box.try_count++ < 5) {
											if (! context.isFinishing() ) {
												context.runOnUiThread(() -> Toast.makeText(context, "Reloading...", Toast.LENGTH_SHORT).show());
											}
											synchronized(online_quene) {
												online_quene.add(box);
											}
										}
									} else {
										Message msg = new Message();
										msg.what = 1;
										center.over_count++;
										center.handler.sendMessage(msg);
									}
								} else {
									Message msg = new Message();
									msg.what = 1;
									center.over_count++;
									center.handler.sendMessage(msg);
								}
							}
						}
					}
				}
				// A short pause between boxes keeps the three workers from spinning.
				this.sleep(10);				
			}
			
		} catch (Exception ex) {
		}
		// The client is created lazily and shared by every download in this thread, so it is
		// closed once when the loop ends.
		if (client != null) {
			try {
				client.close();
			} catch (java.io.IOException e) {
			}
		}
	}
	
	public byte[] getByteArrayFromUrl(String url) {
		byte[] bmpR = null;
		// When NETWORK_WORK is off, nothing is fetched and null is returned.
		if( AppConfig.NETWORK_WORK ) {
			try {
				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					SchemeRegistry registry = new SchemeRegistry();
					registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));		
					registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
					
					if( client == null ) {
						client = new DefaultHttpClient(new BasicClientConnectionManager(registry));
					}
										
					URI uri = new URI(url);
					HttpGet method = new HttpGet(uri);
					method.setHeader("User-Agent", AppConfig.USER_AGENT_STR);
					HttpResponse res = client.execute(method);
					
					// Only a 200 response is read. Anything else is drained, which frees its
					// connection for the next download, and returns null.
					if( res.getStatusLine().getStatusCode() == HttpStatus.SC_OK ) {						
						InputStream stream = res.getEntity().getContent();
						int len = 0;
						byte[] data = new byte[4096];
						while ((len = stream.read(data)) != -1) {
							baos.write(data, 0, len);
						}
						// 資料長度不足時視為無效
						if( baos.toByteArray().length > 100 ) {
							bmpR = baos.toByteArray();
						}
					} else {
						EntityUtils.consume(res.getEntity());
					}

				} catch (ConnectTimeoutException ex) {
				}
			} catch (Exception ex) {
				Error_log.ipart_ErrProcess(ex, url);
			}
		}
		return bmpR;
	}
}
