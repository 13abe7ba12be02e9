package app.hongbao;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.privofen.android.R;
import com.privofen.android.manager.UserSession;

import app.base3.BaseData;
import app.helper.CommonUtils;
import app.live.ServerPaths;
import app.thread.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.IpairActivity;

public class HongbaoPresenter extends BaseData {
    private IpairActivity activity;

    /**
     * This map is shared by every request. Each call overwrites ISHOWLOGINTOKEN before building
     * its request, so the latest session token is always the one sent.
     */
    private HashMap requestParams = new HashMap();

    public ArrayList addMoneyList = new ArrayList();
    public ArrayList entries = new ArrayList();
    public int ipartPoints = 0;
    public String openTime = "";
    public String winnerNickname = "";
    public String lotteryMsg = "";
    public int lotteryMoney = 0;
    public String icon;
    public String title2;
    public String url;

    public HongbaoPresenter(IpairActivity a) {
        this.activity = a;
    }

    // 发送红包
    public void sendHongbaoToAnchor(String channelId, String anchorUno, int amount) {
        requestParams.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        // This request uses what code 2, so its reply goes to the success/failure toast branch.
        new HttpRequest(ServerPaths.baseHost + ServerPaths.ishowHost + ServerPaths.giveHongbaoPath,
                this.messageHandler, 2, -1).setHeaders(requestParams)
                .putString("channel_id", channelId)
                .putString("anchor_uno", anchorUno)
                .putInt("money", amount)
                .putString("token", CommonUtils.md5((String) requestParams.get("ISHOWLOGINTOKEN") + anchorUno + channelId + amount)).post()
                .start();
    }

    // 加入红包
    public void addMoneyToHongbao(String channelId, String hongbId, int money) {
        requestParams.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        new HttpRequest(ServerPaths.baseHost + ServerPaths.ishowHost + ServerPaths.addHongbaoPath,
                this.messageHandler, 2, -1).setHeaders(requestParams)
                .putString("channel_id", channelId)
                .putString("hongbao_id", hongbId)
                .putInt("add_money", money)
                .putString("token", CommonUtils.md5((String) requestParams.get("ISHOWLOGINTOKEN") + money + channelId + hongbId)).post()
                .start();
    }

    // 拆开红包
    public void loadHongbaoDetail(String channelId, String hongbId) {
        requestParams.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        // This request shares what code 3 with loadHongbaoInfo, so both replies are parsed by the
        // same branch.
        new HttpRequest(ServerPaths.baseHost + ServerPaths.ishowHost + ServerPaths.hongbaoDetailPath, this.messageHandler, 3, -1).setHeaders(requestParams)
                .putString("channel_id", channelId)
                .putString("hongbao_id", hongbId)
                .putString("token", CommonUtils.md5((String) requestParams.get("ISHOWLOGINTOKEN") + channelId + hongbId)).post().start();
    }

    public void loadHongbaoList(String channelId) {
        requestParams.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        // This request uses what code 1, whose branch appends to addMoneyList without clearing it
        // first.
        new HttpRequest(ServerPaths.baseHost + ServerPaths.ishowHost + ServerPaths.hongbaoListPath, this.messageHandler, 1, -1).setHeaders(requestParams)
                .putString("channel_id", channelId)
                .putString("token", CommonUtils.md5((String) requestParams.get("ISHOWLOGINTOKEN") + channelId)).post().start();
    }

    // 拆开红包主界面
    public void loadHongbaoInfo(String channelId) {
        requestParams.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        new HttpRequest(ServerPaths.baseHost + ServerPaths.ishowHost + ServerPaths.hongbaoMainPath, this.messageHandler, 3, -1).setHeaders(requestParams)
                .putString("channel_id", channelId)
                .putString("token", CommonUtils.md5((String) requestParams.get("ISHOWLOGINTOKEN") + channelId)).post().start();
    }

    // 开奖结果
    public void loadLotteryResult(String channelId, String hongbId) {
        requestParams.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        // This request shares what code 4 with loadLotteryRecord.
        new HttpRequest(ServerPaths.baseHost + ServerPaths.ishowHost + ServerPaths.hongbaoLotteryPath, this.messageHandler, 4, -1).setHeaders(requestParams)
                .putString("channel_id", channelId)
                .putString("hongbao_id", hongbId)
                .putString("token", CommonUtils.md5((String) requestParams.get("ISHOWLOGINTOKEN") + channelId + hongbId)).post().start();
    }
    
    // 开奖记录
    public void loadLotteryRecord(String channelId, String hongbId) {
        requestParams.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        new HttpRequest(ServerPaths.baseHost + ServerPaths.ishowHost + ServerPaths.hongbaoLotteryDetailPath, this.messageHandler, 4, -1).setHeaders(requestParams)
                .putString("channel_id", channelId)
                .putString("hongbao_id", hongbId)
                .putString("token", CommonUtils.md5((String) requestParams.get("ISHOWLOGINTOKEN") + channelId + hongbId)).post().start();
    }


    /**
     * A Handler created with no arguments binds to the looper of the thread that constructs the
     * presenter. Build the presenter on the UI thread so that the toasts and view updates run
     * there.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    try {
                        JSONObject resultObj = new JSONObject(msg.getData().getString("result"));
                        int resultCode = resultObj.optInt("s", 0);
                        if (resultCode == 1) {
                            Toast.makeText(HongbaoPresenter.getActivity(HongbaoPresenter.this), HongbaoPresenter.getActivity(HongbaoPresenter.this).getString(R.string.ipartapp_string00001266), Toast.LENGTH_LONG).show();
                            // RESULT_OK tells the previous screen that the send or add succeeded.
                            HongbaoPresenter.getActivity(HongbaoPresenter.this).setResult(Activity.RESULT_OK);
                            HongbaoPresenter.getActivity(HongbaoPresenter.this).finish();
                        } else {
                            Toast.makeText(HongbaoPresenter.getActivity(HongbaoPresenter.this), resultObj.optString("sysDesc"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception error) {
                        error.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        JSONObject resultObj = new JSONObject(msg.getData().getString("result"));
                        int resultCode = resultObj.optInt("s", 0);
                        if (resultCode == 1) {
                            HongbaoPresenter.this.openTime = resultObj.optString("open_ts");
                            JSONArray dataArray = resultObj.optJSONArray("data");
                            // Both lists are cleared before parsing. If "data" is missing,
                            // optJSONArray returns null and the loop below throws. The catch then
                            // swallows the error, leaving both lists empty and initViews uncalled.
                            HongbaoPresenter.this.entries.clear();
                            HongbaoPresenter.this.addMoneyList.clear();
                            for (int i = 0; i < dataArray.length(); i++) {
                                HongbaoEntry hongbaoEntry = new HongbaoEntry();
                                JSONObject item = dataArray.getJSONObject(i);
                                hongbaoEntry.hongbaoId = item.optString("hongbao_id");
                                hongbaoEntry.money = item.optInt("money", 0);
                                hongbaoEntry.raise = item.optInt("raise", 0);
                                hongbaoEntry.userNo = item.optString("hongbao_uno");
                                hongbaoEntry.nickname = item.optString("hongbao_nickname");
                                hongbaoEntry.album = item.optString("hongbao_album");
                                HongbaoPresenter.this.entries.add(hongbaoEntry);
                            }
                            // The field add_money_list is optional. When it is absent,
                            // addMoneyList stays empty after the clear above.
                            if (resultObj.has("add_money_list")) {
                                JSONArray moneyArray = resultObj.getJSONArray("add_money_list");
                                for (int i = 0; i < moneyArray.length(); i++) {
                                    HongbaoPresenter.this.addMoneyList.add(Integer.valueOf(moneyArray.getJSONObject(i).getInt("money")));
                                }
                            }
                            HongbaoPresenter.this.ipartPoints = resultObj.optInt("ipart_point", 0);
                            HongbaoPresenter.this.icon = resultObj.optString("icon");
                            HongbaoPresenter.this.title2 = resultObj.optString("title");
                            HongbaoPresenter.this.url = resultObj.optString("url");
                            HongbaoPresenter.getActivity(HongbaoPresenter.this).initViews();
                        }
                    } catch (Exception error) {
                        error.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        JSONObject resultObj = new JSONObject(msg.getData().getString("result"));
                        int resultCode = resultObj.optInt("s", 0);
                        if (resultCode == 1) {
                            // Nothing clears addMoneyList here, so each reply appends to whatever
                            // values are already in the list.
                            JSONArray hongbaoList = resultObj.getJSONArray("hongbao_list");
                            for (int i = 0; i < hongbaoList.length(); i++) {
                                JSONObject item = hongbaoList.getJSONObject(i);
                                HongbaoPresenter.this.addMoneyList.add(Integer.valueOf(item.getInt("money")));
                            }
                            HongbaoPresenter.this.ipartPoints = resultObj.optInt("ipart_point", 0);
                            HongbaoPresenter.getActivity(HongbaoPresenter.this).initViews();
                        }
                    } catch (Exception error) {
                        error.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        JSONObject resultObj = new JSONObject(msg.getData().getString("result"));
                        int resultCode = resultObj.optInt("s", 0);
                        if (resultCode == 1) {
                            // The empty-string defaults keep these fields non-null when the keys
                            // are missing.
                            HongbaoPresenter.this.winnerNickname = resultObj.optString("hongbao_nickname", "");
                            HongbaoPresenter.this.lotteryMoney = resultObj.optInt("lottery_money", 0);
                            HongbaoPresenter.this.lotteryMsg = resultObj.optString("lottery_msg", "");
                            if (resultObj.has("data")) {
                                JSONArray dataArray = resultObj.optJSONArray("data");
                                // Entries are appended without clearing, so they are added after
                                // any entries loaded earlier.
                                for (int i = 0; i < dataArray.length(); i++) {
                                    HongbaoEntry hongbaoEntry = new HongbaoEntry();
                                    JSONObject item = dataArray.getJSONObject(i);
                                    hongbaoEntry.userNo = item.optString("user_no");
                                    hongbaoEntry.nickname = item.optString("user_nickname");
                                    hongbaoEntry.album = item.optString("user_album");
                                    hongbaoEntry.money = item.optInt("lottery_money", 0);
                                    HongbaoPresenter.this.entries.add(hongbaoEntry);
                                }
                            }
                            HongbaoPresenter.getActivity(HongbaoPresenter.this).initViews();
                        } else {
                            Toast.makeText(HongbaoPresenter.getActivity(HongbaoPresenter.this), resultObj.optString("sysDesc"), Toast.LENGTH_LONG).show();
                            // Any reply other than s == 1 closes the screen after showing the
                            // server's sysDesc message.
                            HongbaoPresenter.getActivity(HongbaoPresenter.this).finish();
                        }
                    } catch (Exception error) {
                        error.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * This accessor gives the anonymous Handler access to the private activity field.
     */
    static IpairActivity getActivity(HongbaoPresenter hongbaoPresenter) {
        return hongbaoPresenter.activity;
    }
}
