package com.privofen.iconshop;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.CommonFunction;
import com.privofen.function.DialogBuilder;
import com.privofen.function.RareFunction;
import com.privofen.moudle.DownloadCenter;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.moudle.IpartWebView;
import com.privofen.moudle.ThreadCenter;
import com.privofen.obj_class.DownloadBox;
import com.privofen.obj_class.IF_FragmentWebView;
import com.privofen.record.Error_log;
import com.privofen.ui.TextProcessbar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for one sticker pack: loads its details, then lets the user buy it or download it again.
 * Every result, from loaders and HTTP calls, comes back through Icon_handler.
 */
public class IconShoping_Detail extends IpartActivity implements IF_FragmentWebView  {
	private IconShoping_Detail m_Activity;
	TextProcessbar myProgressBar;
	private ProgressDialog m_progress = null;
	private int pid = -1;
	/**
	 * Default item number, kept only when the "item_no" extra cannot be read. It is sent as the
	 * "t" parameter of the detail request.
	 */
	int item_no = 1001;
	/**
	 * Set from the "crystal" field of the detail response. Until that response arrives it stays
	 * null, so a buy check sent before then posts a null "sid".
	 */
	String cry_val = null;
	@Override
	public void setUri(Uri uri) {
	}
	@Override
	public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     // REQUESTING TO TURN OFF THE TITLE BAR
       	requestWindowFeature(Window.FEATURE_NO_TITLE);
       	setContentView(R.layout.icon_shop_detail);
       	m_Activity = this;
       	Error_log.SaveTrack("貼圖商店內頁");
       	Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面", "貼圖商店內頁", 0);
       	
       	myProgressBar = (TextProcessbar) findViewById(R.id.progressBar);
		//掛左上HOME
		findViewById(R.id.btn_home).setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// -12345 is also the result set by onBackPressed, so the caller sees the
						// same code whether the user leaves through HOME or Back.
						m_Activity.setResult(-12345);
						finish();
						overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
					}
				});
		
		//接受上一頁進來的資料
		Bundle bundle = getIntent().getExtras();
		// If the extras are missing, the exception is swallowed and item_no keeps its default of
		// 1001.
		try{
			item_no=bundle.getInt("item_no");
		}catch(Exception e){e.printStackTrace();}
		
		//開始要資料
		ThreadCenter.addThread(new IconShoping_DetailLoader(m_Activity, 
									Icon_handler, item_no));
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
      	// Request 117 is answered with 5551 to run the update/pay loader, or with 5554 to close
      	// this screen with result 889. Any other result code is ignored.
      	if (requestCode == 117) {
              switch (resultCode) {
                  case 5551:
                      try {
                    	  //執行購買或更新
                    	  ThreadCenter.addThread(new IconShoping_PayLoader(m_Activity, 
                      					Icon_handler, item_no ,2));
                      } catch (Exception e) {

                      }
                      break;
                  case 5554:
                      setResult(889);
                      finish();
                      break;
                  default:
                      break;
              }
          }
    }
    
    /**
     * Runs on the main thread, so views can be touched here. An exception in any branch is caught
     * by the outer try, and the rest of that branch is skipped.
     */
    private Handler Icon_handler = new Handler(){
		public void handleMessage(Message msg){
			Bundle bundle = msg.getData();	
			try{
				switch (msg.what) {
					// -31 and 31 are the fail and success codes given to the HttpLoader in
					// buycheckListener. Both must dismiss the progress dialog that listener
					// showed.
					case (-31):
						if (m_progress != null) {
	                          m_progress.dismiss();
	                    }
						break;
					case (31): {
						try {
							if (m_progress != null) {
								m_progress.dismiss();
                            }
                            //進行跳轉判斷
                            CommonFunction.OpenRelationCheck(self, msg.getData().getString("result"), msg.getData());
                        } catch (ParseException e) {
                            Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
                        } catch (Exception e) {
                            Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
                        }
                        break;
                    }
					case 888:
						m_Activity.setResult(888);
						finish();
						overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
						break;
					//載入資料成功
					case IconShoping_DetailLoader.EXECUTE_SUCCESS:{					
						String ret = bundle.getString(IconShoping_DetailLoader.EXECUTE_RESULT);
						JSONObject json = new JSONObject(ret);
						int i = json.getInt("s"); //s 1成功 0失敗
						if(i==1){
							JSONObject d = json.getJSONObject("d");
							//名稱
							((TextView)m_Activity.findViewById(R.id.icon_name)).setText(d.getString("title"));
							//標頭圖
							ImageView iv = (ImageView) m_Activity.findViewById(R.id.icon_photo);
							IpartImageCenterV2.LoaderByCache_Rect(d.getString("icon"), iv);
							//點數
							((TextView)findViewById(R.id.i_bit_val)).setText(d.getString("point"));
							//水晶
							int crystal = d.getInt("crystal");
							// A negative crystal price hides the crystal label, value and icon.
							// The value is still written into cry_val below.
							if(crystal<0){
								m_Activity.findViewById(R.id.textView4).setVisibility(View.INVISIBLE);
								m_Activity.findViewById(R.id.i_cry_val).setVisibility(View.INVISIBLE);
								m_Activity.findViewById(R.id.imageView3).setVisibility(View.INVISIBLE);
							}
							cry_val = d.getString("crystal");
							((TextView)findViewById(R.id.i_cry_val)).setText(cry_val);
							//有無購買
							int insert = d.getInt("bought"); //判斷是否有購買
							// bought==1 wires the button to download again. Any other value wires
							// it to the buy check.
							if(insert==1){
								((Button)findViewById(R.id.btn_shop)).setText(R.string.ipartapp_string00000521);//續購
								((TextView)findViewById(R.id.tv_date_limit)).setText(R.string.ipartapp_string00000528);
								findViewById(R.id.btn_shop).setOnClickListener(redownloadListener);
							}else{
								((TextView)findViewById(R.id.tv_date_limit)).setText(R.string.ipartapp_string00000527);
								((Button)findViewById(R.id.btn_shop)).setText(R.string.ipartapp_string00000519);//購買
								findViewById(R.id.btn_shop).setOnClickListener(buycheckListener);
							}
							//顯示WEBIEW
							new IpartWebView((WebView)findViewById(R.id.webview), m_Activity
									,d.getString("sample") + "?",m_Activity);	
						}else{
							Error_log.ipart_ErrMsg(m_Activity,
									json.getString("sysType"),json.getString("sysDesc"));
						}
						break;
					}
					//購買判斷
					case IconShoping_DetailLoader.EXECUTE_SUCCESS+1:{	
						// pid is cleared at this point, so onBackPressed will not try to stop a
						// thread for this request.
						pid = -1;
						String ret = bundle.getString(IconShoping_DetailLoader.EXECUTE_RESULT);
						JSONObject json = new JSONObject(ret);
						int i = json.getInt("s"); //s 1成功 0失敗
						if(i==1){
							if( (json.getInt("Cpay")>0) ){							
								AlertDialog.Builder payDialog = new AlertDialog.Builder(m_Activity);
								final CharSequence[] items = { 
										json.getString("Cbutton"),  //第1個表單內容文字
										m_Activity.getResources().getString(R.string.ipartapp_string00000223)  };//"取消"
								AlertDialog.Builder altdlg = new AlertDialog.Builder(m_Activity);
	               				altdlg.setTitle("i-Part");  //設定表單標題
								altdlg.setItems(items,
									new DialogInterface.OnClickListener() {
	               						public void onClick(DialogInterface dialog, int item) {
	               							switch (item) {
	               							//自動購買
	               							case 0:
	               								try {
	                       							// Cpay is checked a second time, from the captured
	                       							// json, when the item is picked. The Toast branch
	                       							// runs only if this check differs from the first.
	                       							if( (json.getInt("Cpay")>0) ){
	                       								payDialog.setTitle(null);
	                       					            payDialog.setMessage(json.getString("Cmsg"));
	                       					            payDialog.setPositiveButton(json.getString("Cbutton"), new DialogInterface.OnClickListener() {
	                       					                public void onClick(DialogInterface dialog, int which) {
	                       					                    //更新
	                       					                    ThreadCenter.addThread(new IconShoping_PayLoader(m_Activity, 
	                       					                							Icon_handler, item_no, 2));
	                       					                    dialog.dismiss();
	                       					                }
	                       					            });
	                       					            payDialog.setNegativeButton(R.string.ipartapp_string00000223, 
	                       					            		new DialogInterface.OnClickListener() {
	                       					                public void onClick(DialogInterface dialog, int which) {
	                       					                    dialog.dismiss();
	                       					                }
	                       					            });
	                       					            payDialog.show();
	                               				}else{	
	                               					Toast.makeText(m_Activity, 
	                                 							m_Activity.getResources().getString(R.string.ipartapp_string00000181)
	                                 								, Toast.LENGTH_LONG).show();
	                               				}	
									            } catch (Exception e) {
									            	Error_log.ipart_ErrProcess(e, json.toString());
									            }
	               								break;
	               							default:
	               								//關閉表單
	               								dialog.dismiss();
	               								break;
	               							}
	               							// Runs after either choice, so the progress dialog
	               							// from the buy check is dismissed whether the user
	               							// pays or cancels.
	               							if (m_progress != null) {
	                          					m_progress.dismiss();
		                       				}
		                       			}
	               			}).show();
							
							}else{								
								if (m_progress != null) {
                          				m_progress.dismiss();
	               				}
	               				//購買判斷不過處理
								final DialogBuilder talk = new DialogBuilder(self, 0);
								talk.setMessage(getString(R.string.ipartapp_string00000181))
										.setYesClick(getString(R.string.ipartapp_string00000537), 
											new Button.OnClickListener(){
												@Override
												public void onClick(View v) {
													talk.dismiss();
													setResult(889);
			        		    					finish();
												}})
											.setNoClick(getString(R.string.ipartapp_string00000544), 
													new Button.OnClickListener(){
														@Override
														public void onClick(View v) {
															talk.dismiss();
														}})
											.show();	
							}
						}else{
							// Same dialog as above, shown when the check reports s!=1.
							if (m_progress != null) {
	                      			m_progress.dismiss();
	           				}
	           				//購買判斷不過處理
							final DialogBuilder talk = new DialogBuilder(self, 0);
							talk.setMessage(getString(R.string.ipartapp_string00000181))
									.setYesClick(getString(R.string.ipartapp_string00000537), 
										new Button.OnClickListener(){
											@Override
											public void onClick(View v) {
												talk.dismiss();
												setResult(889);
		        		    					finish();
											}})
										.setNoClick(getString(R.string.ipartapp_string00000544),
												new Button.OnClickListener(){
													@Override
													public void onClick(View v) {
														talk.dismiss();
													}})
										.show();	
							}
						break;
					}
					//載入php執行下載貼圖成功
					case IconShoping_DetailLoader.EXECUTE_SUCCESS+6:{
						String ret = bundle.getString(IconShoping_DetailLoader.EXECUTE_RESULT);
						JSONObject json = new JSONObject(ret);
						int i = json.getInt("s"); //s 1成功 0失敗
						if(i==1){	
							if (m_progress != null) {
	                      		m_progress.dismiss();
	                        }
							JSONArray obj_setA = json.getJSONArray("d");
	               			
	               			DownloadCenter DC = new DownloadCenter(m_Activity, Icon_handler, myProgressBar);
	                    	DownloadBox ddbox = new DownloadBox( String.valueOf(item_no) , "0", 
	                    							json.getString("i"), 0, 0);
	                    	ddbox.url2 = json.getString("j");
	                    	ddbox.download_type = 2;
	                    	DC.addDownBox(ddbox);
	                    	
	               			// Reuses i, the status variable, as the loop index. An element with a
	               			// missing field is skipped, and the rest of the set is still queued.
	               			for(i=0;i<obj_setA.length(); i++){
	               				try {
	               					JSONObject obj_set = obj_setA.getJSONObject(i);
	               					DC.addDownBox(new DownloadBox( String.valueOf(item_no), obj_set.getString("id"),
	               							obj_set.getString("path"), obj_set.getInt("width"), obj_set.getInt("height")));
								} catch (Exception e2) {
									continue;
								}
	               			}	                    	
	                    	// Hides the buy button while downloading so the download cannot be
	                    	// started twice, and shows the progress bar that DownloadCenter
	                    	// updates.
	                    	m_Activity.findViewById(R.id.btn_shop).setVisibility(View.INVISIBLE);
	                    	myProgressBar.setVisibility(View.VISIBLE);
	                    	ThreadCenter.addThread(3, DC);
							
						}else{
							RareFunction.showMessageDialog(m_Activity, null,
									m_Activity.getResources().getString(R.string.ipartapp_string00001938));
							Error_log.ipart_ErrMsg(m_Activity,
									json.getString("sysType"),json.getString("sysDesc"));
						}
						break;
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	};
	
	//購買前判斷有無付費過
	private View.OnClickListener buycheckListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
        	// One ProgressDialog is made and reused. It is dismissed by the handler cases for 31,
        	// -31 and the purchase result.
        	if(m_progress == null){
        		m_progress = new ProgressDialog(m_Activity);
        	}
			m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
			m_progress.show();
			//開始連結
			new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_pay_ipoint_checkV2.php?",
										Icon_handler,31,-31)
									.set_paraData("sid", cry_val)
									.set_paraData("t", "crystal")
									.setPost().start();
		}
	};
	
	//下載
	private View.OnClickListener redownloadListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try{
	       		AlertDialog.Builder dialog = new AlertDialog.Builder(m_Activity);
	            dialog.setTitle(m_Activity.getResources().getText(R.string.ipartapp_string00000151));
	            dialog.setMessage(m_Activity.getResources().getText(R.string.ipartapp_string00001947));
	            dialog.setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                	//下載或更新
	                    ThreadCenter.addThread(new IconShoping_PayLoader(m_Activity, Icon_handler, 
	                    									item_no, 2));
	                    dialog.dismiss();
	                }
	            });
	            dialog.setNegativeButton(R.string.ipartapp_string00000223, 
	            	new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                    dialog.dismiss();
	                }
	            });
	            dialog.show();

	        } catch (Exception e) {

	        }
		}
	};

	@Override
	public void onBackPressed() {
		// Stops a tracked thread only when pid is 0 or more. This class only ever sets pid to -1.
		if(pid > -1){
			ThreadCenter.stopThread(pid);
			pid = -1;
		}
		m_Activity.setResult(-12345);
		finish();
		overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
	}
}
