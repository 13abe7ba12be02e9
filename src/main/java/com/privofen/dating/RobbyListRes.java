package com.privofen.dating;

import java.io.Serializable;

/**
 * Serializable holder for one dating post row. All fields are kept as strings.
 */
public class RobbyListRes implements Serializable{
	String user_no,user_nickname,user_sex,user_age,type,title,title2,msg,msg_id,slice_msg,time,apply_flag,can_post,is_online,has_online_post,
		   area_c,people,budget,budget_type,relation,pay,userPic_c,userPic_b,show_date;
	String distance;
	/**是否可以进行申请[1/0]*/
	int apply_can=1;
	/**会员兴趣互相关系[1/0]*/
	String interest_relation="1";

	
}
