package com.privofen.Discussion;

import org.json.JSONArray;

/**
 * One loose record type shared by boards, topics, replies and members. Each constructor fills only
 * its own subset of fields, and everything else keeps the Java default: null, 0 or false. The
 * exception is member_id, which starts as "".
 */
public class DiscussOb {
	String boardstr;
	String count;
	String board_id;
	int type;
	String ts;
	String latesti;
	JSONArray replyList;
	String value;
	String reply_to_nickname;
	JSONArray picarry;
	int reply_to;
	String reply_list_id;
	
	String avatarURL;
	String likes;
	String replies;
	String counterpart_id;
	String user_sex;
	/**
	 * Meant to mark a board unlocked by a reply, as opposed to unlock below, which marks one
	 * unlocked by a topic. The two are different fields, so code must read the one its constructor
	 * set.
	 */
	int unlocked;//回復解鎖看板
	String user_age;
	String appPic;
	String user_nickname;
	String reply_id;
	String user_zone;
	String uJob;
	String user_country;
	String level;
	String dtStr;
	String user_from;
	String userPic_c;
	int currentLevel;
	int unlock;//題目解鎖看板
	int anonymous;
	String id;
	public String getid(){return this.id;}
	/**
	 * Defaults to "" rather than null, so constructors that skip member_id still yield a non-null
	 * string.
	 */
	String member_id = "";
	/**
	 * Marks whether the board should show a red dot. It is false unless set through setshow or the
	 * three-argument constructor.
	 */
	boolean show=false;//看板是否要顯示紅點
	String status;
	String status_by;
	String status_ts;//狀態時間戳
	/**
	 * 0 means not pinned and any other value means pinned. DiscussFav's reorder XORs two pin
	 * values and acts only on a result of 1, so it relies on pin being exactly 0 or 1.
	 */
	int pin;//是否釘選
	String pin_by;
	String pin_ts;
	int collection;
	String collection_by;
	String collection_ts;
	String topic_id;
	String title;
	String caption;
	String content;
	String msg;
	String path;
	/**
	 * The position, path and index constructor leaves id, name and every other field at their
	 * defaults.
	 */
	public DiscussOb(int position,String path,int index){
		this.position=position;
		this.index=index;
		this.path=path;
	}
	int position;
	int index;
	/**
	 * A minimal record holding a type, a timestamp and a value. All other fields stay at their
	 * defaults.
	 */
	public DiscussOb(int type,String ts,String value){
		this.type=type;
		this.ts=ts;
		this.value=value;
	}
	/**
	 * replyListMsg and replyMsg are kept as separate fields, and liked is stored as a String, not
	 * an int.
	 */
	public DiscussOb(int type,String counterpart_id,String user_sex,int unlocked,String user_nickname,String userPic_c,
			String avatarURL,String appPic,String replyListMsg/*message for reply*/,String replyMsg,String board_id,String topic_id,String reply_id,String reply_list_id,String liked,String ts){
		this.type=type;
		this.counterpart_id=counterpart_id;
		this.user_sex=user_sex;
		this.unlocked=unlocked;
		this.user_nickname=user_nickname;
		this.userPic_c=userPic_c;
		this.avatarURL=avatarURL;
		this.appPic=appPic;
		this.replyListMsg=replyListMsg;
		this.replyMsg=replyMsg;
		this.board_id=board_id;
		this.topic_id=topic_id;
		this.reply_id=reply_id;
		this.reply_list_id=reply_list_id;
		this.liked=liked;
		this.ts=ts;
	}
	String replyListMsg;
	String replyMsg;
	String liked;
	String cover_img;
	String post_level;
	int fav;
	int signIn;
	String streak ;
	int LevelStartExp;
	int nextLevelExp;
	String manager;
	String members;
	String experience;
	
	
	String topics;
	
	Boolean isManager;
	/**
	 * The only constructor that sets isManager, apart from the long topic constructor. Everywhere
	 * else isManager stays null, so unboxing it without a check throws.
	 */
	public DiscussOb(Boolean isManager,String member_id,String userPic_c,String avatarURL,String appPic){
		this.isManager=isManager;
		this.member_id = member_id;
		this.userPic_c=userPic_c;
		this.avatarURL=avatarURL;
		this.appPic=appPic;
	}
	String encodedId;
	
	/**
	 * 0 means the board has no new posts. Any other value makes DiscussFav show the "new" marker.
	 */
	int latest;//是否有新文章
	int replyListCnt;
	/**
	 * The board entry built here stores its id in board_id, not id. getid() therefore returns null
	 * for these objects.
	 */
	public DiscussOb(String board_id,int type,String ts,String name,String pic){
		this.board_id=board_id;
		this.type=type;
		this.ts=ts;
		this.name=name;
		this.pic=pic;
	}
	public DiscussOb(String id,String member_id,int reply_to,String msg,String ts,int unlocked,String user_sex,String user_age,String uJob,String user_zone,String user_from,String user_country,String level,String user_nickname,String userPic_c,String appPic){
		this.id=id;
		this.member_id=member_id;
		this.reply_to=reply_to;
		this.msg=msg;
		this.ts=ts;
		this.unlocked=unlocked;
		this.user_sex=user_sex;
		this.user_age=user_age;
		this.uJob=uJob;
		this.user_zone=user_zone;
		this.user_from=user_from;
		this.user_country=user_country;
		this.level=level;
		this.user_nickname=user_nickname;
		this.userPic_c=userPic_c;
		this.appPic=appPic;
	}
	/**
	 * This overload takes no member_id, msg, nickname or avatar, so those fields stay at their
	 * defaults. member_id stays "".
	 */
	public DiscussOb(String id,String board_id,String topic_id,int reply_to,String status,String status_by,String status_ts,String ts,int anonymous,int unlock,String user_age,String user_sex,String uJob,String user_zone,String user_from,String user_country,String level,String dtStr,String encodedId,String userPic_c,int replyListCnt,JSONArray replyList){
		this.id=id;
		this.board_id=board_id;
		this.topic_id=topic_id;
		this.reply_to=reply_to;
		this.status=status;
		this.status_by=status_by;
		this.status_ts=status_ts;
		this.ts=ts;
		this.anonymous=anonymous;
		this.unlock=unlock;
		this.user_age=user_age;
		this.user_sex=user_sex;
		this.uJob=uJob;
		this.user_zone=user_zone;
		this.user_from=user_from;
		this.user_country=user_country;
		this.level=level;
		this.dtStr=dtStr;
		this.encodedId=encodedId;
		this.userPic_c=userPic_c;
		this.replyListCnt=replyListCnt;
		this.replyList=replyList;
	}
	
	//看板
	String name;//看板名稱
	public String getname(){return this.name;}
	String pic;
	/**
	 * The JSONArray pic parameter goes into picarry. The String field pic is left null.
	 */
	public DiscussOb(String id,String board_id,String title,String member_id,int anonymous,int collection,int pin,String user_nickname,String userPic_c,String avatarURL,String appPic,JSONArray pic,String likes,String replies,String ts,String liked){
		this.id=id;
		this.board_id=board_id;
		this.title=title;
		this.member_id=member_id;
		this.anonymous=anonymous;
		this.collection=collection;
		this.pin=pin;
		this.user_nickname=user_nickname;
		this.userPic_c=userPic_c;
		this.avatarURL=avatarURL;
		this.appPic=appPic;
		this.picarry=pic;
		this.likes=likes;
		this.replies=replies;
		this.ts=ts;
		this.liked=liked;
	}
	/**
	 * The same as the overload below plus anonymous and dtStr. Callers pick one by the parameter
	 * list, so argument order matters.
	 */
	public DiscussOb(String id,String board_id,String topic_id,String member_id,int reply_to,String msg,String status,String status_by,String status_ts,String ts,int anonymous,int unlock,String user_age,String user_sex,String uJob,String user_zone,String user_from,String user_country,String level,String dtStr,String user_nickname,String userPic_c,String avatarURL,String appPic,JSONArray pic,int replyListCnt,JSONArray replyList){
		this.id=id;
		this.board_id=board_id;
		this.topic_id=topic_id;
		this.member_id=member_id;
		this.reply_to=reply_to;
		this.msg=msg;
		this.status=status;
		this.status_by=status_by;
		this.status_ts=status_ts;
		this.ts=ts;
		this.anonymous=anonymous;
		this.unlock=unlock;
		this.user_age=user_age;
		this.user_sex=user_sex;
		this.uJob=uJob;
		this.user_zone=user_zone;
		this.user_from=user_from;
		this.user_country=user_country;
		this.level=level;
		this.dtStr=dtStr;
		this.user_nickname=user_nickname;
		this.userPic_c=userPic_c;
		this.avatarURL=avatarURL;
		this.appPic=appPic;
		this.picarry=pic;
		this.replyListCnt=replyListCnt;
		this.replyList=replyList;
	}
	public DiscussOb(String id,String board_id,String topic_id,String member_id,int reply_to,String msg,String status,String status_by,String status_ts,String ts,int unlock,String user_age,String user_sex,String uJob,String user_zone,String user_from,String user_country,String level,String user_nickname,String userPic_c,String avatarURL,String appPic,JSONArray pic,int replyListCnt,JSONArray replyList){
		this.id=id;
		this.board_id=board_id;
		this.topic_id=topic_id;
		this.member_id=member_id;
		this.reply_to=reply_to;
		this.msg=msg;
		this.status=status;
		this.status_by=status_by;
		this.status_ts=status_ts;
		this.ts=ts;
		this.unlock=unlock;
		this.user_age=user_age;
		this.user_sex=user_sex;
		this.uJob=uJob;
		this.user_zone=user_zone;
		this.user_from=user_from;
		this.user_country=user_country;
		this.level=level;
		this.user_nickname=user_nickname;
		this.userPic_c=userPic_c;
		this.avatarURL=avatarURL;
		this.appPic=appPic;
		this.picarry=pic;
		this.replyListCnt=replyListCnt;
		this.replyList=replyList;
	}
	/**
	 * encodedId is stored as given, alongside the board, topic, reply and reply list ids.
	 */
	public DiscussOb(String board_id,String topic_id,String reply_id,String replyListId,String encodedId){
		this.board_id=board_id;
		this.topic_id=topic_id;
		this.reply_id=reply_id;
		this.reply_list_id=replyListId;
		this.encodedId=encodedId;
	}

	/**
	 * The only constructor that fills content and the collection, pin and status audit fields
	 * together.
	 */
	public DiscussOb(String id,String board_id,String title,String content,String member_id,int collection,String collection_by,String collection_ts,int pin,String pin_by,String pin_ts,String status,String status_by,String status_ts,String ts,int anonymous,String dtStr,JSONArray pic,String userPic_c,String avatarURL,String appPic,String user_nickname,String user_age,String user_sex,String uJob,String user_zone,String user_from,String user_country,String level, boolean isManager,int unlock,String likes,String replies,String liked){
		this.id=id;
		this.board_id=board_id;
		this.title=title;
		this.content=content;
		this.member_id=member_id;
		this.collection=collection;
		this.collection_by=collection_by;
		this.collection_ts=collection_ts;
		this.pin=pin;
		this.pin_by=pin_by;
		this.pin_ts=pin_ts;
		this.status=status;
		this.status_by=status_by;
		this.status_ts=status_ts;
		this.ts=ts;
		this.anonymous=anonymous;
		this.dtStr=dtStr;
		this.picarry=pic;
		this.userPic_c=userPic_c;
		this.avatarURL=avatarURL;
		this.appPic=appPic;
		this.user_nickname=user_nickname;
		this.user_age=user_age;
		this.user_sex=user_sex;
		this.uJob=uJob;
		this.user_zone=user_zone;
		this.user_from=user_from;
		this.user_country=user_country;
		this.level=level;
		this.isManager=isManager;
		this.unlock=unlock;
		this.likes=likes;
		this.replies=replies;
		this.liked=liked;
	}
	//boardlist
	public DiscussOb(String id,String name,String title,String pic){
		this.id=id;
		this.name=name;
		this.title=title;
		this.pic=pic;
	}
	/**
	 * Used by DiscussFav for the favourites list. latest, pin and signIn come straight from the
	 * server as ints.
	 */
	public DiscussOb(String id,String name,String title,String pic,int latest,int pin,int signIn){
			this.id=id;
			this.name=name;
			this.title=title;
			this.pic=pic;
			this.latest=latest;
			this.pin=pin;
			this.signIn=signIn;
	}
	public void setshow(boolean vaule){
		this.show=vaule;
	}
	public boolean getshow(){
		return this.show;
	}
	/**
	 * The board detail form. It sets fav, streak and the level and experience range fields but not
	 * title.
	 */
	public DiscussOb(String id,String name,String pic,String cover_img,String members,String post_level,int fav,int signIn,String streak,int currentLevel,String experience,int LevelStartExp,int nextLevelExp,String manager){
		this.id=id;
		this.name=name;
		this.pic=pic;
		this.cover_img=cover_img;
		this.members=members;
		this.post_level=post_level;
		this.fav=fav;
		this.signIn=signIn;
		this.streak=streak;
		this.currentLevel=currentLevel;
		this.experience=experience;
		this.LevelStartExp=LevelStartExp;
		this.nextLevelExp=nextLevelExp;
		this.manager=manager;
	}
	public DiscussOb(String id,String name,boolean show){
		this.id=id;
		this.name=name;
		this.show=show;
	}
	/**
	 * latest and newi are strings here and go into latesti and newi. The int field latest stays 0,
	 * so code that checks latest treats these boards as having no new posts.
	 */
	public DiscussOb(String id,String name,String title,String pic,String members,String topics,String latest,String experience,String newi,String level){
		this.id=id;
		this.name=name;
		this.title=title;
		this.pic=pic;
		this.members=members;
		this.topics=topics;
		this.latesti=latest;
		this.experience=experience;
		this.newi=newi;
		this.level=level;
	}
	
	String newi;
}
