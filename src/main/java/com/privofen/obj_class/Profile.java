package com.privofen.obj_class;

import android.content.ContentValues;

import com.privofen.db.iPartDB;
import com.privofen.function.RareFunction;
import com.privofen.record.Error_log;

/**
 * Cached user profile row: -9 in an int field and "" in a String field both mean unset and are
 * skipped when saving.
 */
public class Profile {
	private boolean isDataPerfect = false;
	public int uno = -9;
	public String nickname = "";
	public String flno = "";
	public int age = -9;
	public int vip = -9;
	public String job = "";
	public String gender = "";
	public String img = "";
	public String dateid = "";
	public int date_type = -9;
	public int date_time = -9;
	public int date_pay = -9;
	public String dateText = "";
	public String mutterIds = "";
	public String mutterMsg = "";
	public String mutterPhoto = "";
	public int show = -9;
	public String distance = "";
	public int is_friend = -9;
	public String brief = "";
	public String relationshipdetail = "";
	public String find = "";
	public String birth = "";
	public int country = -9;
	public String address = "";
	public String height = ""; //身高
	public String weight = ""; //體重
	public String iheight = ""; //理想身高
	public String iweight = ""; //理想體重
	public String blood = ""; //血型
	public String astro = ""; //星座
	public String race = ""; //種族
	public String zodiac = ""; //生肖
	public String interest = ""; //興趣
	public String wish = "";  //願望
	public String data_id = "";
	public String user_last_login_date = "";
	public String albumCover = "";
	public String albumPhotos = "";
	public String interested = "0";
	public long local_update_ts = System.currentTimeMillis();
	private byte count = 0;
	public int stared = 0;
	public boolean isOnline = false;
	public int MsgOpenState = 0;
	public String[] photos;
	/**
	 * Column order must match the field order ParseProfile reads by position; reordering either
	 * breaks every field after the change.
	 */
	private String load_Filed = "`uno`,`flno`,`nickname`,`age`,`vip`,`job`,`address`,`gender`,`date_type`,`date_time`,`date_pay`,`dateText`,`mutterIds`,`mutterMsg`,`mutterPhoto`,`distance`,`brief`,`relationshipdetail`,`birth`,`country`,`height`,`weight`,`iheight`,`iweight`,`blood`,`race`,`astro`,`img`,`is_friend`,`zodiac`,`interest`,`wish`,`data_id`,`user_last_login_date`,`stared`,`albumCover`,`albumPhotos`,`interested`,`find`,`dateid`,`MsgOpenState`,`local_update_ts`,`show`";
	
	StringBuffer field = new StringBuffer();
	
	public Profile(int uno) {
		this.uno = uno;
	}
	
	public Profile(String flno) {
		this.flno = flno;
	}
	
	public boolean isFemale() {
		if ("F".equals(this.gender))
			return true;
		else 
			return false;
	}
	
	/**
	 * Loads by uno when positive, otherwise by flno; returns false if neither is set or parsing
	 * fails.
	 */
	public boolean Load(iPartDB profiledb) {
		boolean flag = false;
	
		if (this.uno > 0) {
			flag = ParseProfile(profiledb.getProfile(this.uno, load_Filed));
		} else if (!"".equals(this.flno)) {
			// In the flno branch the photos are fetched after ParseProfile fills in the uno.
			flag = ParseProfile(profiledb.getProfileFromFlno(this.flno, load_Filed));
			ParseProfilePhoto(profiledb.getPhoto(this.uno));
		}
		
		return flag;
	}
	
	public void LoadPhoto(iPartDB profiledb) {
		if (profiledb != null)
			ParseProfilePhoto(profiledb.getPhoto(this.uno));
	}
	
	/**
	 * Reads row 0 of buf column by column with count as the cursor; any parse error logs and
	 * returns false, leaving fields partly filled.
	 */
	private boolean ParseProfile(String[][] buf) {
		count = 0;
		if (buf != null) {
			try {
				isDataPerfect = true;
			this.uno = Integer.parseInt(buf[0][count++]);
			this.flno = buf[0][count++];
			this.nickname = buf[0][count++];
			
			// ChekcNullAndEmpty advances count itself on null or empty, so count stays aligned
			// whether or not this branch runs.
			if (ChekcNullAndEmpty(buf[0][count],true))
				this.age = Integer.parseInt(buf[0][count++]);
			if (ChekcNullAndEmpty(buf[0][count],true))
				this.vip = Integer.parseInt(buf[0][count++]);
			this.job = buf[0][count++];
			this.address = buf[0][count++];
			this.gender = buf[0][count++];
			
			if (ChekcNullAndEmpty(buf[0][count],false))
				this.date_type = Integer.parseInt(buf[0][count++]);
			if (ChekcNullAndEmpty(buf[0][count],false))
				this.date_time = Integer.parseInt(buf[0][count++]);
			if (ChekcNullAndEmpty(buf[0][count],false))
				this.date_pay = Integer.parseInt(buf[0][count++]);
			this.dateText = buf[0][count++];
			this.mutterIds = buf[0][count++];
			this.mutterMsg = buf[0][count++];
			this.mutterPhoto = buf[0][count++];
			this.distance = buf[0][count++];
			this.brief = buf[0][count++];
			this.relationshipdetail = buf[0][count++];
			this.birth = buf[0][count++];
			if (ChekcNullAndEmpty(buf[0][count],true))
				this.country = Integer.parseInt(buf[0][count++]);
			this.height = buf[0][count++];
			this.weight = buf[0][count++];
			
			// A null ideal height only skips the column; stored "[8.8]" turns back into an
			// apostrophe, reversing the escape used in Save.
			if (buf[0][count] != null) {
				this.iheight = buf[0][count++].replace("[8.8]", "'");;
			} else {
				count++;
			}
			
			this.iweight = buf[0][count++];
			this.blood = buf[0][count++];
			this.race = buf[0][count++];
			this.astro = buf[0][count++];
			this.img = buf[0][count++];
			if (ChekcNullAndEmpty(buf[0][count],true))
				this.is_friend = Integer.parseInt(buf[0][count++]);
			if (ChekcNullAndEmpty(buf[0][count],false))
				this.zodiac = buf[0][count++];
			if (ChekcNullAndEmpty(buf[0][count],false))
				this.interest = buf[0][count++];
			if (ChekcNullAndEmpty(buf[0][count],false))
				this.wish = buf[0][count++];
			if (ChekcNullAndEmpty(buf[0][count],false))
				this.data_id = buf[0][count++];
			if (ChekcNullAndEmpty(buf[0][count],false))
				this.user_last_login_date  = buf[0][count++];
			if (ChekcNullAndEmpty(buf[0][count],false))
				this.stared = Integer.parseInt(buf[0][count++]);
			if (ChekcNullAndEmpty(buf[0][count],false))
				this.albumCover = buf[0][count++];
			if (ChekcNullAndEmpty(buf[0][count],false))
				this.albumPhotos = buf[0][count++];
			if (ChekcNullAndEmpty(buf[0][count],false))
				this.interested = buf[0][count++];
			if (ChekcNullAndEmpty(buf[0][count],false))
				this.find = buf[0][count++];
			if (ChekcNullAndEmpty(buf[0][count],false))
				this.dateid = buf[0][count++];
			if (ChekcNullAndEmpty(buf[0][count],true))
				this.MsgOpenState = Integer.parseInt(buf[0][count++]);
			// Must be a number; a null or bad value here fails the whole parse.
			this.local_update_ts = Long.parseLong( buf[0][count++] );
			// An unreadable show column defaults to 1 instead of failing the load.
			try {
				this.show = Integer.parseInt(buf[0][count++]);
			} catch (Exception e) {
				this.show = 1;
			}
			} catch (Exception e) {
				// how to 增加要計算第幾個偶然 null 的
				Error_log.ipart_ErrProcess( e );
				return false;
			}
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * Takes the first column of each row as a photo entry.
	 */
	private boolean ParseProfilePhoto(String[][] buf) {
		if (buf != null) {
			photos = new String[buf.length];
			for (int i=0;i<buf.length;i++) {
				photos[i] = buf[i][0];
			}
		} else {
			return false;
		}
	
		return true;
	}
	
	/**
	 * -9 is the unset marker, so those numbers are never written.
	 */
	private boolean CheckNeedSave(int i) {
		if (i != -9) // Integer 如果隨便帶值或是為null都是包含在 "-9" 這DATA，要剔除。
			return true;
		else 
			return false;
	}
	
	private boolean CheckNeedSave(long i) {
		if (i != -9) // Integer 如果隨便帶值或是為null都是包含在 "-9" 這DATA，要剔除。
			return true;
		else 
			return false;
	}
	
	private boolean CheckNeedSave(String str) {
		if (str != null && !str.equals(""))
			return true;
		else 
			return false;
	}
	
	/**
	 * Appends "`name`='value'," for the UPDATE; empty or null values are left out entirely.
	 */
	private void MakeSql(String FieldName, String value) {
		if (CheckNeedSave(value)) {
			// quotes are doubled so the value stays inside its SQL literal
			field.append("`"+FieldName+"`").append("=").append("'"+value.replace("'", "''")+"',");
		}
	}
	
	private void MakeSql(String FieldName, int value) {
		if (CheckNeedSave(value)) {
			field.append("`"+FieldName+"`").append("=").append(value+",");
		}
	}
	
	private void MakeSql(String FieldName, long value) {
		if (CheckNeedSave(value)) {
			field.append("`"+FieldName+"`").append("=").append(value+",");
		}
	}
	
	/**
	 * Tries INSERT first and falls back to an UPDATE by uno when insert returns 0. Needs uno > 0
	 * to write anything.
	 */
	public boolean Save(iPartDB profiledb) {
		if (this.uno > 0) {
			ContentValues values = new ContentValues();
			values.put("uno", this.uno);
			values.put("flno", this.flno);
			
			if (CheckNeedSave(nickname))
				values.put("nickname", nickname);
				
			if (CheckNeedSave(age))
				values.put("age", age);
			
			if (CheckNeedSave(vip))
				values.put("vip", vip);
			
			if (CheckNeedSave(job))
				values.put("job", job);
				
			if (CheckNeedSave(address))
				values.put("address", address);
			
			if (CheckNeedSave(gender))
				values.put("gender", gender);
			
			if (CheckNeedSave(date_type))
				values.put("date_type", date_type);
				
			if (CheckNeedSave(date_time))
				values.put("date_time", date_time);
				
			if (CheckNeedSave(date_pay))
				values.put("date_pay", date_pay);
				
			if (CheckNeedSave(dateText))
				values.put("dateText", dateText.replaceAll("'", ""));
				
			if (CheckNeedSave(mutterIds))
				values.put("mutterIds", mutterIds);
			
			if (CheckNeedSave(mutterMsg))
				values.put("mutterMsg", mutterMsg.replaceAll("'", ""));
				
			if (CheckNeedSave(mutterPhoto))
				values.put("mutterPhoto", mutterPhoto);
				
			if (CheckNeedSave(distance))
				values.put("distance", distance);
				
			if (CheckNeedSave(is_friend))
				values.put("is_friend", is_friend);
			
			if (CheckNeedSave(brief))
				values.put("brief", brief.replaceAll("'", ""));
			
			if (CheckNeedSave(relationshipdetail))
				values.put("relationshipdetail", relationshipdetail);
				
			if (CheckNeedSave(birth))
				values.put("birth", birth);
				
			if (CheckNeedSave(country))
				values.put("country", country);
				
			if (CheckNeedSave(height))
				values.put("height", height);
				
			if (CheckNeedSave(weight))
				values.put("weight", weight);
				
			if (CheckNeedSave(iheight))
				values.put("iheight", iheight);
				
			if (CheckNeedSave(iweight))
				values.put("iweight", iweight);
				
			if (CheckNeedSave(blood))
				values.put("blood", blood);
				
			if (CheckNeedSave(race))
				values.put("race", race);
			
			if (CheckNeedSave(astro))
				values.put("astro", astro);
				
			if (CheckNeedSave(img))
				values.put("img", img);
				
			if (CheckNeedSave(zodiac))
				values.put("zodiac", zodiac);
				
			if (CheckNeedSave(interest))
				values.put("interest", interest);
				
			if (CheckNeedSave(wish))
				values.put("wish", wish);
				
			if (CheckNeedSave(data_id))
				values.put("data_id", data_id);
			
			if (CheckNeedSave(albumCover))
				values.put("albumCover", albumCover);
			
			if (CheckNeedSave(albumPhotos))
				values.put("albumPhotos", albumPhotos);
				
			if (CheckNeedSave(interested))
				values.put("interested", interested);
				
			if (CheckNeedSave(user_last_login_date))
				values.put("user_last_login_date", user_last_login_date);
				
			if (CheckNeedSave(stared))
				values.put("stared", stared);
				
			if (CheckNeedSave(find))
				values.put("find", find);
				
			if (CheckNeedSave(dateid))
				values.put("dateid", dateid);
			
			if (CheckNeedSave(MsgOpenState))
				values.put("MsgOpenState", MsgOpenState);
				
			values.put("local_update_ts", System.currentTimeMillis());
				
				
			// uno, flno and local_update_ts are always present, so more than 3 means at least one
			// real field is set.
			if (values.size() > 3) {
				
				if (profiledb.insert("userInfo", values) != 0) {
					RareFunction.debug( "Uno:"+this.uno+" flno:"+this.flno+"  INSERT", 2 );
					return true;
				} else {
					// insert failed, so the existing row is updated instead
					field = new StringBuffer();
					
					MakeSql("nickname", nickname);
					MakeSql("age", age);
					MakeSql("vip", vip);
					MakeSql("job", job);
					MakeSql("address", address);
					MakeSql("gender", gender);
					MakeSql("date_type", date_type);
					MakeSql("date_time", date_time);
					MakeSql("date_pay", date_pay);
					if (dateText != null)
						MakeSql("dateText", dateText.replaceAll("'", ""));
					MakeSql("mutterIds", mutterIds);
					if (mutterMsg != null)
						MakeSql("mutterMsg", mutterMsg.replaceAll("'", ""));
					MakeSql("mutterPhoto", mutterPhoto);
					MakeSql("distance", distance);
					MakeSql("is_friend", is_friend);
					if (brief != null)
						MakeSql("brief", brief.replaceAll("'", ""));
					MakeSql("relationshipdetail", relationshipdetail);
					MakeSql("birth", birth);
					MakeSql("country", country);
					MakeSql("height", height);
					MakeSql("weight", weight);
					// Apostrophes are stored as "[8.8]" so ParseProfile can restore them; this
					// throws if iheight is null.
					MakeSql("iheight", iheight.replace("'", "[8.8]"));
					MakeSql("iweight", iweight);
					MakeSql("blood", blood);
					MakeSql("race", race);
					MakeSql("astro", astro);
					MakeSql("img", img);
					MakeSql("zodiac", zodiac);
					MakeSql("interest", interest);
					MakeSql("wish", wish);
					MakeSql("data_id", data_id);	
					
					MakeSql("user_last_login_date", user_last_login_date);
					MakeSql("stared", stared);
					MakeSql("find", find);
					MakeSql("dateid", dateid);
					
					MakeSql("albumCover", albumCover);
					MakeSql("albumPhotos", albumPhotos);
					MakeSql("interested", interested);
					MakeSql("MsgOpenState", MsgOpenState);
					
					MakeSql("local_update_ts", System.currentTimeMillis());
					
					// Removes the trailing comma left by the last MakeSql call so the SET clause
					// is valid.
					if (field.toString().endsWith(","))
						field.delete(field.length()-1, field.length());
					
		        	try {
		        		profiledb.execSQL("UPDATE userInfo SET "
		        				+ field.toString()
		        				+ " WHERE `uno`="+ uno+";");
		        		// true is returned only when execSQL completes; an exception falls through
		        		// to false.
		        		return true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Returns true only for a non-empty value. Otherwise it advances count past the column, and
	 * for required columns it also clears isDataPerfect.
	 */
	public boolean ChekcNullAndEmpty(String data, boolean isNeed) {
		boolean flag = false;
		
		if (data == null) {
			count ++;
			if (isNeed)
				isDataPerfect = false;
		} else if ("".equals(data)) {
			count ++;
			if (isNeed) {
				RareFunction.debug("Num: "+count+" Fail", 3);
				isDataPerfect = false;
			}
		} else {
			flag = true;
		}
		
		return flag;
	}
	
	/**
	 * Becomes false once ParseProfile meets a null or empty required column; it stays false until
	 * the next parse.
	 */
	public boolean isDataPerfect() {
		return isDataPerfect;
	}
	
	/**
	 * Deletes by uno and always returns 1 whatever was removed.
	 */
	public int dumpBy_uno(iPartDB db) {
		RareFunction.debug("Uno:"+this.uno+" flno:"+this.flno+"  DUMP", 2);
		String sqlStr = "DELETE FROM userInfo WHERE `uno`="+uno+";";
		db.execSQL(sqlStr);
		return 1;
	}
	
	public int dumpBy_flno(iPartDB db) {
		RareFunction.debug("Uno:"+this.uno+" flno:"+this.flno+"  DUMP", 2);
		return db.delete("userInfo", "flno", new String[]{ String.valueOf(this.flno) });
	}
}
