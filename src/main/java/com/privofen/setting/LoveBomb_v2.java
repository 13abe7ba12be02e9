package com.privofen.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.SearchConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.CommonFunction;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.moudle.HttpLoader;
import com.privofen.obj_class.Node;
import com.privofen.obj_class.SeekBarChangeListener;
import com.privofen.record.Error_log;
import com.privofen.ui.SeekBarWithTwoThumb;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for sending a bulk message to users in an age range. The user picks a count, a preset or
 * custom statement, a target and a payment method, and the choices are posted to the server. Age
 * values come back through SeekBarValueChanged.
 */
public class LoveBomb_v2  extends IpartActivity implements SeekBarChangeListener {
	final String PAY_IPOINT = "iPoint";
	final String PAY_CRY = "crystal";
	final String PAY_FREE ="free";
	//statement keys, texts and selected option
	String[] keys;
	String[] values;
	String select_optionVal=null;
	int presetPos;
	//num
	String[] nums;
	int select_numsVal = 10;
	//msg type
	boolean isSendMessageBorad=true;
	//pay format
	String pay_type = "ipoint";
	int freeCount = 0;
	//age
	int age_s=18,age_e=99;
	
	private ProgressDialog m_progress = null;
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.lovebomb_dialog_v2);
        
        try {


        	findViewById(R.id.btn_home).setOnClickListener( new OnClickListener() {
        		public void onClick(View v) {
        			LoveBomb_v2.this.finish();
        		}
        	});
        	
        	findViewById(R.id.iv_gotosetting).setOnClickListener( new OnClickListener() {
                public void onClick(View v) {
                    startActivity(new Intent(LoveBomb_v2.this.self, LoveBombSelfMsg.class));
                }
            });

        	
        	//seek-bar
        	SeekBarWithTwoThumb sbw= (SeekBarWithTwoThumb) findViewById(R.id.view);
        	// The bar runs from 0 to 81 and every thumb value is shifted by +18, so the range
        	// covers ages 18 to 99. Example: thumb 17 gives age 35.
        	sbw.setValueMax(81);
        	sbw.setSeekBarChangeListener(this);
        	// AgeStart 0 means no saved search. The thumbs then default to 0..17, shown as
        	// "18~35". A saved range is shifted back by -18 so it lands on the bar scale.
        	if(SearchConfig.AgeStart==0) {
        	    sbw.setDefaultMin(0);
                sbw.setDefaultMax(17);
                ((TextView)findViewById(R.id.tv_age_value)).setText("18~35");
        	} else {
                sbw.setDefaultMin(SearchConfig.AgeStart-18);
                sbw.setDefaultMax(SearchConfig.AgeEnd-18);
                ((TextView)findViewById(R.id.tv_age_value)).setText(SearchConfig.AgeStart+"~"+SearchConfig.AgeEnd);
        	}

        	
        	// A positive "left" extra means free sends remain. In that case pay_type becomes
        	// PAY_FREE, the button skips the pay check and calls send() directly, and the payment
        	// row is hidden further down.
        	freeCount = getIntent().getIntExtra("left", 0);
	        if( freeCount >0 ) {
	        	pay_type = PAY_FREE;
	        }else {
	        	pay_type = PAY_IPOINT;
	        }
	            
	        //num
	        JSONArray arr = new JSONArray(getIntent().getStringExtra("num"));
	        nums = new String[arr.length()];
	        // The index is a byte, so an array with more than 127 entries would overflow it and
	        // the loop would never end.
	        for (byte y = 0; y < arr.length(); y++) {
                nums[y] = String.valueOf(arr.getInt(y));
            }
	        
	        final TextView tv_ppl_num = (TextView)findViewById(R.id.tv_pplnum);
	        // Free sends default to the first count and non-female users to the second. Female
	        // users keep the field default of 10, but without free sends they are sent out of the
	        // screen further down. The array needs at least two entries on the non-free path, or
	        // this throws and the catch finishes the activity.
	        if( freeCount > 0) {
	        	tv_ppl_num.setText(nums[0]);
	        	select_numsVal = Integer.parseInt(nums[0]);
	        } else if(UserConfig.isFemale() == false){
	            tv_ppl_num.setText(nums[1]); //預設使用第二個數量
	            select_numsVal = Integer.parseInt(nums[1]);
	        }
	        //更改欲傳送的數量
	        findViewById(R.id.click_ppl).setOnClickListener( new OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(LoveBomb_v2.this.self);
                    dialog.setTitle(getString(R.string.ipartapp_string00000258));
                    dialog.setItems(nums, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        	// Every count change recalculates the cost label, since the cost
                        	// scales with select_numsVal.
                        	select_numsVal = Integer.parseInt(nums[which]);
                    		if(tv_ppl_num==null) RareFunction.debug("null", 4);
                    		else tv_ppl_num.setText(nums[which]);
                            
                    		cal_useNum();
                    		
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
	        
	      //stmt advert
	        JSONArray json = new JSONArray(getIntent().getStringExtra("stmt"));
	        // Each statement's id goes into keys and its text into values at the same index. The
	        // pickers rely on that parallel order to map a tapped text back to its id.
	        LinkedList<Option> list = new LinkedList<LoveBomb_v2.Option>();
	        for(short s=0; s<json.length(); s++)
	        	list.add(new Option(json.getJSONObject(s).getLong("id"), json.getJSONObject(s).getString("txt")));
	        keys = new String[list.size()];
	        values = new String[list.size()];
	        {
	        	short count=0;
	        	for(Option o : list) {
	        		keys[count]=String.valueOf(o.ts);
	        		values[count++]=o.value;
	        	}
	        }
	        
	        final TextView tv_text = (TextView)findViewById(R.id.tv_lovebombtext);
	        // A random default is taken from only the first 11 statements. An empty stmt list
	        // makes keys[0] throw, which finishes the activity through the catch.
	        final int random = (int)(Math.random()*Math.min(values.length, 11));
	        select_optionVal = keys[random];
	        presetPos = random;
            tv_text.setText(values[random]);
            
            //choose statement
            findViewById(R.id.click_text).setOnClickListener( new OnClickListener() {
                public void onClick(View v) {
                	
                	if(values!=null) {
	                    AlertDialog.Builder dialog = new AlertDialog.Builder(self);
	                    dialog.setTitle(R.string.ipartapp_string00000258);
	                    dialog.setItems(values, new DialogInterface.OnClickListener() {
	                        public void onClick(DialogInterface dialog, int which) {
	                        	select_optionVal = keys[which];
	                        	presetPos = which;
	                        	if(select_optionVal==null) RareFunction.debug("null", 4);
	                    		else tv_text.setText(values[which]);
	                            dialog.dismiss();
	                            
	                            //chose one radio
	                            ((ImageView)findViewById(R.id.iv_selfcheck)).setImageResource(R.drawable.radio_style1_off_line);
	                            ((ImageView)findViewById(R.id.iv_check)).setImageResource(R.drawable.radio_style1_on);
	                            // selectType 1 means a preset statement (select_optionVal is a
	                            // key). 2 means a custom one (select_optionVal is a seq_id).
	                            // send() sends nothing for any other value.
	                            selectType = 1;
	                        }
	                    });
	                    dialog.show();
                	}else {
                		RareFunction.debug("values null", 4);
                	}
                }
	        });
            
            final JSONArray stmt_custom = new JSONArray(getIntent().getStringExtra("stmt_custom"));
            // Custom statements are used only when status is 1. For any other status the custom
            // row and the preset radio are hidden, and selectType is set to 1 so the preset
            // statement is sent.
            int stmt_custom_status = getIntent().getIntExtra("stmt_custom_status", -1);
            //for stmt_custom
            final String[] stmt_custom_list_id = new String[stmt_custom.length()];
            final String[] stmt_custom_list_word = new String[stmt_custom.length()];
            String[] sub_word = new String[stmt_custom.length()];
            if(stmt_custom_status==1){
            	
            	for(int i=0;i<stmt_custom.length();i++){
            		stmt_custom_list_id[i] = stmt_custom.getJSONObject(i).getString("seq_id");
            		stmt_custom_list_word[i] = stmt_custom.getJSONObject(i).getString("word");
            		// Custom words longer than 10 characters are shortened for the picker only.
            		// Example: a 15-character word shows its first 10 plus "...". The full word is
            		// still what the text view shows.
            		if(stmt_custom_list_word[i].length()>10)
            			sub_word[i] = stmt_custom_list_word[i].subSequence(0, 10) + "...";
            		else
            			sub_word[i] = stmt_custom_list_word[i];
            	}
            	
            	// The first custom statement is preselected when there is one. pos remembers which
            	// one, so that re-tapping the custom radio restores the same seq_id.
            	if(stmt_custom.length()>0){
            		((TextView)findViewById(R.id.tv_lovebombtext_self)).setText(stmt_custom_list_word[0]);
        			((ImageView)findViewById(R.id.iv_check)).setImageResource(R.drawable.radio_style1_off_line);
        			selectType = 2;
        			select_optionVal = stmt_custom_list_id[0];
        			pos = 0;
        		}else{
        			((TextView)findViewById(R.id.tv_lovebombtext_self)).setText(getString(R.string.ipartapp_string00002106));
                    ((ImageView)findViewById(R.id.iv_selfcheck)).setImageResource(R.drawable.radio_style1_off_line);
        			selectType = 1;
                }
                
                //點text修改和點settingIcon都去修改自定義訊息  
                findViewById(R.id.click_selftext).setOnClickListener( new OnClickListener() {
                    public void onClick(View v) {
                    	
                    	// With no custom statements, tapping the row opens the editor instead of
                    	// an empty picker.
                    	if(stmt_custom_list_word.length>0){
        	                AlertDialog.Builder dialog = new AlertDialog.Builder(self);
        	                dialog.setTitle(R.string.ipartapp_string00000258);
        	                dialog.setItems(sub_word, new DialogInterface.OnClickListener() {
        	                    public void onClick(DialogInterface dialog, int which) {
        	                    	((TextView)findViewById(R.id.tv_lovebombtext_self)).setText(stmt_custom_list_word[which]);
        	                    	findViewById(R.id.tv_lovebombtext_self).setSelected(true);
                                    
                                    //chose one radio
        	                    	((ImageView)findViewById(R.id.iv_check)).setImageResource(R.drawable.radio_style1_off_line);
        	    	                ((ImageView)findViewById(R.id.iv_selfcheck)).setImageResource(R.drawable.radio_style1_on);
        	    	                selectType = 2;
        	    	                
    	    	                	select_optionVal = stmt_custom_list_id[which];
    	    	                	pos=which;
    	                            dialog.dismiss();
        	                    }
        	                });
        	                dialog.show();
                    	}else{
                    		startActivity(new Intent(self, LoveBombSelfMsg.class));
                    	}	
                    }
                });
                
    		    findViewById(R.id.iv_setting).setOnClickListener( new OnClickListener() {
                    public void onClick(View v) {
    	                startActivity(new Intent(self, LoveBombSelfMsg.class));
                    }
        	    });
            	
            }else{
            	// 8 is View.GONE.
            	findViewById(R.id.div_lovebombtext_self).setVisibility(View.GONE);
            	findViewById(R.id.iv_check).setVisibility(View.GONE);
            	selectType = 1;
            } 
            
            //chose one radio
            findViewById(R.id.iv_check).setOnClickListener( new OnClickListener() {
                public void onClick(View v) {
	                selectType = 1;
		        	// Re-selecting the preset radio goes back to the preset statement the text
		        	// view shows, either the random default or the last one picked in the dialog.
		        	select_optionVal = keys[presetPos];
		        	((ImageView)findViewById(R.id.iv_selfcheck)).setImageResource(R.drawable.radio_style1_off_line);
		            ((ImageView)findViewById(R.id.iv_check)).setImageResource(R.drawable.radio_style1_on);
                }
    	    });

            findViewById(R.id.iv_selfcheck).setOnClickListener( new OnClickListener() {
                public void onClick(View v) {
                	if(stmt_custom_list_word.length>0){
    	                selectType = 2;
    	    	        select_optionVal = stmt_custom_list_id[pos];
    	    	        ((ImageView)findViewById(R.id.iv_check)).setImageResource(R.drawable.radio_style1_off_line);
    	                ((ImageView)findViewById(R.id.iv_selfcheck)).setImageResource(R.drawable.radio_style1_on);
                	}else{
                		startActivity(new Intent(self, LoveBombSelfMsg.class));
                	}		
                }
    	    });       
            
            //target 0: message board
            final String[] target_arr = new String[2];
            target_arr[0] = getString(R.string.ipartapp_string00000098);
            target_arr[1] = self.getString(R.string.ipartapp_string00001805);
            findViewById(R.id.click_target).setOnClickListener(  new OnClickListener() {
                    public void onClick(View v) {
		                AlertDialog.Builder dialog = new AlertDialog.Builder(LoveBomb_v2.this.self);
		                dialog.setTitle(R.string.ipartapp_string00000258);
		                dialog.setItems(target_arr, new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog, int which) {
		                    	isSendMessageBorad = (which==0);
		                    	((TextView)findViewById(R.id.tv_target)).setText(target_arr[which]);
		                        dialog.dismiss();
		                    }
		                });
		                dialog.show();
                    }
        	});
            // This runs once pay_type and select_numsVal are set, so the cost label starts out
            // correct.
            cal_useNum();
            
            //使用點數
            if(freeCount==0) {
                if(UserConfig.isFemale()){
                    RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001810));
                    finish();
                }else{
        	    	findViewById(R.id.div_use_money).setVisibility(View.VISIBLE);
                    // pay_item 1 offers only iPoint and 2 only crystal. Any other value, including
                    // the missing default 3, offers both and keeps the iPoint default from
                    // earlier.
                    if(getIntent().getIntExtra("pay_item", 3)==1){
        		    	final String[] money_arr = {getString(R.string.ipartapp_string00000437)};
        		    	pay_type=PAY_IPOINT;
        		    	cal_useNum();
        		    	findViewById(R.id.click_money).setOnClickListener( new OnClickListener() {
        	                public void onClick(View v) {
        		                AlertDialog.Builder dialog = new AlertDialog.Builder(self);
        		                dialog.setTitle(R.string.ipartapp_string00000258);
        		                dialog.setItems(money_arr, new DialogInterface.OnClickListener() {
        		                    public void onClick(DialogInterface dialog, int which) {
        		                    	switch ( which ) {
        			                    	case 0:
        			                    		pay_type=PAY_IPOINT;
        			                    		break;
        		                    	}
        		                    	cal_useNum();
        		                    	((TextView)findViewById(R.id.tv_money)).setText(money_arr[which]);
        		                        dialog.dismiss();
        		                    }
        		                });
        		                dialog.show();
        	                }
        	    		});
                    }else if(getIntent().getIntExtra("pay_item", 3)==2){
        		    	final String[] money_arr = {getString(R.string.ipartapp_string00000436)};
        		    	pay_type=PAY_CRY;
        		    	cal_useNum();
        		    	((TextView)findViewById(R.id.tv_money)).setText(R.string.ipartapp_string00000436);
        		    	findViewById(R.id.click_money).setOnClickListener( new OnClickListener() {
        	                public void onClick(View v) {
        		                AlertDialog.Builder dialog = new AlertDialog.Builder(self);
        		                dialog.setTitle(R.string.ipartapp_string00000258);
        		                dialog.setItems(money_arr, new DialogInterface.OnClickListener() {
        		                    public void onClick(DialogInterface dialog, int which) {
        		                    	switch ( which ) {
        			                    	case 0:
        			                    		pay_type=PAY_CRY;
        			                    		break;
        		                    	}
        		                    	cal_useNum();
        		                    	((TextView)findViewById(R.id.tv_money)).setText(money_arr[which]);
        		                        dialog.dismiss();
        		                    }
        		                });
        		                dialog.show();
        	                }
        	    		});
                    }else{
            	    	final String[] money_arr = {getString(R.string.ipartapp_string00000437), self.getString(R.string.ipartapp_string00000436)};
            	    	findViewById(R.id.click_money).setOnClickListener( new OnClickListener() {
            	            public void onClick(View v) {
            	                AlertDialog.Builder dialog = new AlertDialog.Builder(self);
            	                dialog.setTitle(R.string.ipartapp_string00000258);
            	                dialog.setItems(money_arr, new DialogInterface.OnClickListener() {
            	                    public void onClick(DialogInterface dialog, int which) {
            	                    	switch ( which ) {
            		                    	case 0:
            		                    		pay_type = PAY_IPOINT;
            		                    		break;
            		                    	case 1:
            		                    		pay_type = PAY_CRY;
            		                    		break;
            	                    	}
            	                    	cal_useNum();
            	                    	((TextView)findViewById(R.id.tv_money)).setText(money_arr[which]);
            	                        dialog.dismiss();
            	                    }
            	                });
            	                dialog.show();
            	            }
            		    });
                    }
            	}
            }else {
            	findViewById(R.id.div_use_money).setVisibility(View.GONE);
            }
            
            findViewById(R.id.button).setOnClickListener( new OnClickListener() {
                
                public void onClick(View v) {
                	
                	// Paid sends first go to the pay check. Crystal cost is 300 per unit against 1
                	// per unit for iPoint. Example: 10 recipients send sid 3000 for crystal. The
                	// send itself goes out later, through the 31 response and onActivityResult.
                	if(PAY_IPOINT.equals(pay_type)){
                      	new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_pay_ipoint_checkV2.php?", handler, 31, -31)
                        	.set_paraData("sid", select_numsVal*1)
                        	.set_paraData("t", "ipoint")
                        	.setPost()
                        	.start();
                   }else if(PAY_CRY.equals(pay_type)){
                	   
                	   	new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_pay_ipoint_checkV2.php?", handler, 31, -31)
                        	.set_paraData("sid", select_numsVal*300)
                        	.set_paraData("t", "crystal")
                        	.setPost()
                        	.start();
                   }else{
                        send();
                   }
                }
            });
        	
        }catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

 	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	   super.onActivityResult(requestCode, resultCode, data);
	    
	    switch (requestCode) {
        // The pay check flow returns request 0x75, and either success code triggers the actual
        // send. Errors from send() here are dropped silently.
        case 0x75:
            switch (resultCode) {
            case 0x15ae :
            case 0x15af :
                try{
                    send();
                }catch(Exception e){
                    
                }
                break;
            }
            break;
        }	    
	}
	
	int selectType;
	/**
	 * Posts the send with the current choices. The age range is saved as the search default only
	 * when a request is actually made.
	 */
	void send() {
	    if(selectType==1){
	    	new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/chat/app_send_love_add.php?", this.handler, 302, -302)
            	.set_paraData("act", "do")
            	.set_paraData("msgTarget", isSendMessageBorad ? "1" : "0")
            	.set_paraData("from", age_s)
            	.set_paraData("to", age_e)
            	.set_paraData("statement", select_optionVal)
            	.set_paraData("number", select_numsVal)
            	.set_paraData("pay_type", pay_type)
            	.setPost()
            	.start();
	    	SearchConfig.AgeStart = age_s;
            SearchConfig.AgeEnd = age_e;
            SearchConfig.Save(self);
	    }else if(selectType==2){
	        new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/chat/app_send_love_add.php?", this.handler, 302, -302)
	            .set_paraData("act", "do")
	            .set_paraData("msgTarget", isSendMessageBorad ? "1" : "0")
	            .set_paraData("from", age_s)
	            .set_paraData("to", age_e)
	            .set_paraData("statement", "")
	            .set_paraData("number", select_numsVal)
	            .set_paraData("pay_type", pay_type)
	            .set_paraData("stmt_custom", 1)
	            .set_paraData("statement_custom", select_optionVal)
	            .setPost()
	            .start();
	        
	        SearchConfig.AgeStart = age_s;
            SearchConfig.AgeEnd = age_e;
            SearchConfig.Save(self);
        }	
        
        // One dialog is reused until a response clears it. 302 and -302 null it, while 31 and -31
        // only dismiss it.
        if(m_progress==null){
            m_progress = new ProgressDialog(self);
            m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
            m_progress.show();
        }else{
            m_progress.show();
        }
	}
	int pos;
	Handler handler = new Handler() {
		@Override
        public void handleMessage (final Message msg) {
			switch (msg.what) {
            //send
			case 302:
				try {
					if (m_progress!=null) {
		                m_progress.dismiss();
		                m_progress = null;
		            }
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					// -3 and -4 are treated as a shortfall in iPoint and crystal, and they restart
					// the matching pay check with the same per-unit cost as the button uses.
					switch (json.getInt("s")) {
						case -3:
							new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_pay_ipoint_checkV2.php?", handler, 31, -31)
	                    	.set_paraData("sid", select_numsVal*1)
	                    	.set_paraData("t", "ipoint")
	                    	.setPost()
	                    	.start();
							break;
						case -4:
							new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_pay_ipoint_checkV2.php?", handler, 31, -31)
	                    	.set_paraData("sid", select_numsVal*300)
	                    	.set_paraData("t", "crystal")
	                    	.setPost()
	                    	.start();
							break;
						case 1:
	                        RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00001136));
		                    SharedPreferences prefs = getSharedPreferences("ipart", MODE_PRIVATE);
		                    // The send time is stored under LoveBombTimeMark in the "ipart"
		                    // preferences before the screen closes.
		                    prefs.edit().putLong("LoveBombTimeMark", System.currentTimeMillis()).commit();
		                    LoveBomb_v2.this.finish();
		                    break;
		                case 10:
	                    case 11:
	                    	RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001899));
	                        break;
	                    default:
	                        // Any unlisted status shows the server's sysDesc text.
	                        RareFunction.ToastMsg(self, json.getString("sysDesc"));
	
	                        break;
	                }
				} catch (JSONException e) {
                    Error_log.ipart_ErrProcess(e, msg);
                } catch (NumberFormatException e) {
                    Error_log.ipart_ErrProcess(e, msg);
                } catch (Exception e) {
                    Error_log.ipart_ErrProcess(e, msg);
                }
				break;
			case -302:
	            if (m_progress!=null) {
	                m_progress.dismiss();
	                m_progress = null;
	            }
	            RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001139));
	            break;
			case 31:
				try {
					if (m_progress!=null) {
		                m_progress.dismiss();
		            }
					CommonFunction.OpenRelationCheck(self, msg.getData().getString("result"), msg.getData());
				} catch (ParseException e) {
					Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
				}
				break;
			case -31:
				if (m_progress!=null)
					m_progress.dismiss();
				break;
			}
		}
	};
	
	class Option extends Node {
	    String value;
	    public Option(long ts, String Value) {
	        super(ts);
	        value = Value;
	    }
	}
	
	/**
	 * Updates the cost label: count×1 for iPoint, count×300 for crystal, or the remaining free
	 * count for free sends.
	 */
	void cal_useNum(){
		if(PAY_IPOINT.equals(pay_type)){
	    	((TextView)findViewById(R.id.tv_usenum_text)).setText(StringParser.iPairStrFormat(getString(R.string.ipartapp_string00001808), String.valueOf(select_numsVal*1), self.getString(R.string.ipartapp_string00000437)));
	    }else if(PAY_CRY.equals(pay_type)){
            ((TextView)findViewById(R.id.tv_usenum_text)).setText(StringParser.iPairStrFormat(getString(R.string.ipartapp_string00001808), String.valueOf(select_numsVal*300), self.getString(R.string.ipartapp_string00000436)));
        }else {
	    	((TextView)findViewById(R.id.tv_usenum_text)).setText(StringParser.iPairStrFormat(getString(R.string.ipartapp_string00001806), String.valueOf(freeCount)));
	    }
	}
	
	@Override
    public void SeekBarValueChanged(int Thumb1Value, int Thumb2Value) { //age Max=81
		// Converts thumb positions back to ages with the same +18 offset used in onCreate.
		age_s=Thumb1Value+18;
        age_e=Thumb2Value+18;
        ((TextView)findViewById(R.id.tv_age_value)).setText(age_s+"~"+age_e);
	}
}
