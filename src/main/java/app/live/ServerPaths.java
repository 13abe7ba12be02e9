package app.live;

import app.config.ServerUrls;

/**
 * Endpoint constants for live-streaming features. The fields are public and non-final, so any code
 * can reassign them at runtime.
 */
public abstract class ServerPaths {

   // Hosts

   public static String baseHost = ServerUrls.httpScheme;

   // 直播主站
   public static String ishowHost = "live-main.example";

   /**
    * Alternative host next to ishowHost; the paths below carry no host of their own.
    */
   public static String ipairHost = "live-alt.example";

   // Play

   public static String setInitPath = "/api/apps/ishow/setInit.php";

   /**
    * Paths under /api/apps/ are relative to the host, not to /live.
    */
   public static String giftListPath = "/api/apps/ishow/gift/list.php";

   // 家族列表
   public static String fanclubGiftListPath = "/fanclub/gift_list.php";

   /**
    * Backpack items have their own list and give endpoints, separate from the gift ones.
    */
   public static String backpackListPath = "/api/apps/ishow/backpack/list.php";

   // 取得隱藏禮物清單
   public static String hideTagListPath = "/api/apps/ishow/gift/hideTagList.php";


   /**
    * Pairs with giftListPath.
    */
   public static String giftGivePath = "/api/apps/ishow/gift/give.php";

   // 送禮
   public static String backpackGivePath = "/api/apps/ishow/backpack/give.php";

   // 媒體伺服器開啟直播
   public static String liveOpenPath = "/live/open.php";

   // 取得直播資訊
   public static String liveOkPath = "/live/liveOK.php";

   // 短暫暫停直播
   public static String livePausePath = "/live/livePause.php";

   // 是否可以開啟直播室
   public static String roomPath = "/live/room.php";

   // 結束直播
   public static String liveEndPath = "/live/liveEnd.php";

   // 離開直播間
   public static String roomEndPath = "/live/roomend.php";

   // 查詢直播間人數
   public static String roomInPath = "/live/roomIn.php";

   // 設定直播觀眾名單
   public static String roomOutPath = "/live/roomOut.php";

   // 取得預覽圖
   public static String userFilePath = "/user/file.php";

   // 按愛心及取消
   public static String attnPath = "/user/attn.php";

   // 關注直播主暨最新動態
   public static String attnAnchorNewsPath = "/user/attn_anchornews.php";

   // 首頁
   public static String lobbyIndexPath = "/lobby/index.php";

   // 取得直播間公告
   public static String roomBulletinPath = "/live/roomBulletin.php";

   // 檢舉
   public static String anchorReportPath = "/live/anchorReport.php";

   // 查詢其他id
   public static String searchNmidPath = "/lobby/search_nmid.php";

   // 關注直振主暨最新動態
   public static String attnAnchorNewsListPath = "/user/attn_anchornews.php";

   // 取得管理員名單 0 / 設定管理員名單 1
   public static String managerListPath = "/live/managerList.php";

   // 取得黑名單名單 0 / 設定黑名單名單 1
   public static String blockedListPath = "/live/blockedList.php";

   // 管理員名單 / 黑名單設定 新接口
   public static String managerSetPath = "/live/managerSet.php";

   // 管理員名單 / 黑名單設定 新接口
   public static String blockedListSetPath = "/live/blockedListSet.php";

   // 開台記錄
   public static String openRecordPath = "/live/openRecord.php";

   // 觀看閉台訊息
   public static String openRecordGiverPath = "/live/openRecord_giver.php";

   // 觀看線上即時資訊
   public static String liveInfoPath = "/live/info.php";

   // 大廳Top 3人氣頭像
   public static String billboardTop3Path = "/lobby/billboardTop3.php";

   // 大廳Top 3人氣頭像 第二版
   public static String billboardTop3V2Path = "/lobby/billboardTop3V2.php";

   // 大廳人氣排行榜
   public static String billboardPath = "/lobby/billboard.php";

   // 隱身設定
   public static String hideInRoomPath = "/user/hideInRoom.php";

   // 讓 Server 把公屏訊息送出
   public static String giftBarragePath = "/api/apps/ishow/gift/barrage.php";

   // 讓 Server 把公屏訊息送出
   public static String giftBarrageGlobalPath = "/api/apps/ishow/gift/barrageGlobal.php";

   // 開啟關閉公屏
   public static String setBarrageMoneyPath = "/user/setBarrageMoney.php";

   // 取得分享頁的網址
   public static String sharePath = "/share/shared.php";

   // 直播的贊助排行榜
   public static String giverTop50Path = "/live/giverTop50.php";

   // 返回直播內預設訊息
   public static String preMessagePath = "/live/preMessage.php";

   // 三分鐘關懷
   public static String suicideRescuePath = "/action/suicideRescue/index.php";

   // 取得游戏的列表
   public static String hongbaoListPath = "/api/apps/ishow/hongbao/list.php";

   // 發放紅包參加遊戲
   public static String giveHongbaoPath = "/api/apps/ishow/hongbao/giveHongbao.php";

   // 新增遊戲項目
   public static String addHongbaoPath = "/api/apps/ishow/hongbao/addHongbao.php";

   // 取得玩家所有得到的紅包
   public static String hongbaoMainPath = "/api/apps/ishow/hongbao/main.php";

   // 紅包詳細資訊
   public static String hongbaoDetailPath = "/api/apps/ishow/hongbao/detail.php";

   // 紅包遊戲說明
   public static String redbagDescPath = "/api/apps/htdocs/ishow/redbagDesc.php";

   // 紅包遊戲抽獎
   public static String hongbaoLotteryPath = "/api/apps/ishow/hongbao/lottery.php";

   // 紅包遊戲抽獎明細
   public static String hongbaoLotteryDetailPath = "/api/apps/ishow/hongbao/lotteryDetail.php";

   // 免費圖片清單
   public static String stickerListPath = "/live/stickerList.php";

   // 設定免費圖片
   public static String stickerSetPath = "/live/stickerSet.php";

   // 取出現在有多少錢及點數
   public static String myWalletPath = "/user/myWallet.php";

   // 取的我的點數清單
   public static String myPointListPath = "/user/myPointList.php";

   // 取得點數跟確幣清單
   public static String myCashListPath = "/user/myCashList.php";

   // 取目前月份點數
   public static String myPointListPerMonthPath = "/user/myPointList_PerMonth.php";

   // 申請兌換
   public static String applyCashV2Path = "/user/applyCashV2.php";

   // 取目前工會分紅
   public static String myGuildIncomePath = "/user/myGuildIncome.php";

   //
   // Socket Server Host
   //
   public static String chatSocketHost = "chat-node.example/chat";

   //
   // Socket Server Paths
   //

   // 送出訊息用
   public static String sendLiveMsgPath = "/SendLiveMsg/"; // (liveChatUrl)/SendLiveMsg/[livdID]/[userID] (POST JSON data)

   // 監聽訊息用
   public static String liveTopicPath = "/Live/"; // 直播間大頻道 (liveChatUrl)/Live/[liveID]
   /**
    * Takes no trailing slash, unlike the per-ID socket paths.
    */
   public static String listenPath = "/Listen"; // 額外監聽頻道(要直播間內的最新人氣值觀看人數)

   /**
    * Takes the live ID as a query parameter, not as a path segment.
    */
   public static String liveOnlineListPath = "/LiveOnlineList"; // (liveChatUrl)/LiveOnlineList?liveID=[LiveID] 查直播間在哪一台node上面

   // Controls
   public static String giftCallbackPath = "/GiftCallback/"; // 強制送禮看 SSE event time 大頻道 (liveChatUrl)/GiftCallback/[LiveID]
   /**
    * The trailing slash lets the live ID be appended directly.
    */
   public static String unreadLivePath = "/Unread/Live/"; // 強制未讀訊息 大頻道 (liveChatUrl)/Unread/Live/[liveID]
   public static String liveMutePath = "/LiveMute/"; // 強制禁言看SSE event time (liveChatUrl)/LiveMute/[liveID]
   public static String liveKickOffPath = "/LiveKickOff/"; // 強制踢頻看SSE event time (liveChatUrl)/LiveKickOff/[liveID]
   /**
    * This one takes a user ID rather than a live ID.
    */
   public static String livePokePath = "/LivePoke/"; // 抽獎用   (liveChatUrl)/LivePoke/[uid]



   // 工會主頁
   public static String guildCreatePath = "/guild/create.php"; // 創建工會

   /**
    * Variant of guildCreatePath.
    */
   public static String guildCreate2APath = "/guild/create2A.php";

   public static String guildReadedPath = "/guild/readed.php"; // 通知已讀

   public static String guildIncomeSettlePath = "/guild/incomeSettle.php"; // 工會結算

   public static String guildMyLiveListPath = "/guild/myLiveList.php"; // 工會開台主播列表


   // 工會Show
   public static String searchGuildIdPath = "/guild/search_guildid.php"; // 查詢工會id

   /**
    * The inline comments describe what each endpoint does on the server side.
    */
   public static String joinGuildPath = "/guild/joinGuild.php"; // A通知B成員申請加入工會

   public static String guildMemberListPath = "/guild/memberList.php"; // 工會成員列表


   // 工會管理:查詢成員
   public static String auditApplyPath = "/guild/auditApply.php"; // 審核申請訊息

   public static String auditQuitPath = "/guild/auditQuit.php"; // 審核離開申請

   public static String memberKickPath = "/guild/memberKick.php"; // 踢出工會

   public static String memberAuthorityPath = "/guild/memberAuthority.php"; // 設定成員權限


   // 工會管理：工會管理
   public static String guildRenamePath = "/guild/rename.php"; // 更改工會名稱

   /**
    * The path name says quit, but the comment describes disbanding the guild.
    */
   public static String quitGuildPath = "/guild/quitGuild.php"; // 解散工會

   // 工會管理:工會收入
   public static String incomeList1Path = "/guild/incomeList1.php"; // 工會對帳單

   /**
    * Part of the incomeList1 to incomeList3 series.
    */
   public static String incomeList2Path = "/guild/incomeList2.php"; // 頒發私訊

   public static String incomeList3Path = "/guild/incomeList3.php"; // 個人收入列表

   public static String joinGuildCancelPath = "/guild/joinGuildCancel.php"; // 取消工會加入申請


   // 群聊
   public static String groupChatInitPath = "/group_chat/init.php";

   public static String groupChatListPath = "/group_chat/groupChatList.php"; // 列表

   /**
    * Entries marked [廢] are kept only as constants.
    */
   public static String groupChatDetailListPath = "/group_chat/groupChatDetailList.php"; // [廢]

   public static String groupChatCreatePath = "/group_chat/groupChatCreate.php"; // 群聊內容記錄

   public static String groupChatPath = "/group_chat/groupChat.php"; // 群聊內容記錄

   /**
    * Holds the same path as groupChatModifyAltPath.
    */
   public static String groupChatModifyPath = "/group_chat/groupChatModify.php"; // [廢]

   public static String memberApplyPath = "/group_chat/memberApply.php"; // 加入申請確定


   //（透過群聊管理加入申請）未定 -----------------------------------

   public static String groupMemberListPath = "/group_chat/memberList.php"; // [廢]

   /**
    * Same value as groupChatModifyPath.
    */
   public static String groupChatModifyAltPath = "/group_chat/groupChatModify.php"; // [廢]

   public static String groupChatDetailPath = "/group_chat/groupChatDetail.php"; // [廢]

   public static String groupChatDetailModifyPath = "/group_chat/groupChatDetailModify.php"; // 更改群聊房間

   public static String groupChatLoadPath = "/group_chat/groupChatLoad.php"; // 群聊內容記錄


   // 取得主播所有特權
   public static String myPrivilegePath = "/live/myPrivilege.php?";

   // 動態貼圖 - 進入貼圖頁面
   public static String dynamicStickerInitPath = "/live/dynamicStickerInit.php";

   // 動態貼圖 - 組合陣列
   public static String dynamicStickerListPath = "/live/dynamicStickerList.php";

   // 動態貼圖 - 設定主播貼圖
   public static String dynamicStickerSetPath = "/live/dynamicStickerSet.php";

   // 查詢其他id 不區分中華/東南
   public static String searchAllNmidPath = "/lobby/search_all_nmid.php";


   // 管理員空降 - 查詢主播為其管理員
   public static String managerMyListPath = "/live/managerMyList.php";

   // 管理員帳號主動私信詢問
   public static String managerMsgSetPath = "/live/managerMsgSet.php";

   // 管理員卸任
   public static String managerStepDownPath = "/live/manager_stepDown.php";

   /**
    * Served from the /action area.
    */
   public static String aLoginSignInPath = "/action/aLoginSignIn.php";

   /**
    * Under the /api/apps/ishow prefix.
    */
   public static String gashaponPath = "/api/apps/ishow/gashapon/index.php";

   /**
    * Under the htdocs prefix, like reportUserPath.
    */
   public static String reportAnchorPath = "/api/apps/htdocs/ishow/reportAnchor.php";

   // 檢舉會員
   public static String reportUserPath = "/api/apps/htdocs/ishow/reportUser.php";


   // 初始化登入
   public static String initSetPath = "/init/set.php";

   // 直播室初始化
   public static String liveOpenInitPath = "/live/open_init.php";

   /**
    * The registration and login paths for rich avatar sit side by side under /apply.
    */
   public static String richAvatarRegPath = "/api/apps/ishow/apply/rich_avatar_reg.php";
   public static String richAvatarLoginPath = "/api/apps/ishow/apply/rich_avatar_login.php";

   // 未來之星
   public static String futureStarPath = "/lobby/future_star.php";


}
