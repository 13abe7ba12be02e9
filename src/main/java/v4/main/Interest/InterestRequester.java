package v4.main.Interest;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.config.ServerUrls;
import app.helper.CommonUtils;
import app.navigation.BroadcastSender;
import app.thread.HttpRequest;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.manager.UserSession;
import com.privofen.android.webservice.task.init.entity.LikeQuotaEntity;

import org.json.JSONObject;

/**
 * Sends interest yes/no requests and checks the account state, quota wait and say-hi rules before
 * a send. The single-argument constructor leaves the listener null, and shouldShowSayHi and
 * isQuotaWaiting then throw if they reach the listener.
 */
public class InterestRequester {
    private Context context;
    private InterestRequestListener listener;
    private SharedPreferences preferences;

    // 停止使用 Sayhi 到现在超过 24 小时 并且没有关闭 Sayhi 功能 才显示 Sayhi
    public boolean shouldShowSayHi(){
        long currentTime = System.currentTimeMillis();
        // 86400000 ms is 24 hours, counted from the stored "sayhi_time". With the default of 0,
        // this check always passes.
        if (currentTime >= preferences.getLong("sayhi_time",0) + 86400000){//24小时后
            if (preferences.getBoolean("sayhi_show",true)){//允许Sayhi功能
                if (UserSession.getInstance().hasDiamondVip() || UserSession.getInstance().hasGender()){//是VIP 或者 有性别
                    // Calling this method notifies the listener as a side effect, not just a
                    // yes/no query.
                    listener.onSayHiNeeded();
                    return true;
                }else {
                    return false;
                }
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    try {
                        // Message 1 is the interestYes reply; it is registered with code 1 in
                        // sendInterestYes.
                        JSONObject resultJsonObj = new JSONObject(msg.getData().getString("result"));
                        int s = resultJsonObj.optInt("s",0);
                        // Only s of 0 or 1 updates the cached quota; any other value is ignored
                        // without feedback.
                        if (s == 0 || s == 1) {
                            if (!resultJsonObj.isNull("interestQuota")) {
                                Gson gson = new Gson();
                                LikeQuotaEntity likeQuotaEntity = gson.fromJson(resultJsonObj.optJSONObject("interestQuota").toString(), LikeQuotaEntity.class);

                                // 设置缓存
                                UserSession.getInstance().getInitEntity().setLikeQuotaEntity(likeQuotaEntity);
                                UserSession.getInstance().getPurchaseStatusInfo().setICoin(likeQuotaEntity.getICoin());
                                //更新购买信息
                                BroadcastSender.purchaseStatusTaskSuccess(context);
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure is swallowed, so the cached quota stays as it was.
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    // 503 gets its own message; any other failure status shows the general error.
                    if (msg.getData().getInt("http_status") != 503) {
                        CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001139));
                    } else {
                        CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00000123));
                    }
                    break;
            }
        }
    };

    public InterestRequester(Context context, InterestRequestListener listener) {
        this.context = context;
        this.listener = listener;
        this.preferences = context.getSharedPreferences("ipart", Context.MODE_PRIVATE);
    }

    public InterestRequester(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("ipart", Context.MODE_PRIVATE);
    }

    private boolean checkAccountStatus() {
        // An official block is checked first and skips the session-flag dialog.
        if (UserSession.getInstance().isOfficialBlock()) {

            Toast.makeText(context, context.getString(R.string.ipartapp_string00001281), Toast.LENGTH_LONG).show();
            return false;

        } else if (ServerUrls.sessionFlag != 0) {

            AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.IpairDialogStyle)
                    .setPositiveButton(context.getString(R.string.ipartapp_string00000537),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Uses handler code 8080, which handleMessage does not handle,
                                    // so this reply is dropped.
                                    new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_user_mod_status.php?t=forceMsg", handler, 8080).prepare().start();
                                }
                            })
                    .setNegativeButton(context.getString(R.string.ipartapp_string00000544), null)
                    .create();

            // A flag outside 1 to 3 shows the dialog with no message.
            switch (ServerUrls.sessionFlag) {

                case 1:
                    alertDialog.setMessage(context.getString(R.string.ipartapp_string00001908));
                    break;

                case 2:
                    alertDialog.setMessage(context.getString(R.string.ipartapp_string00001909));
                    break;

                case 3:
                    alertDialog.setMessage(context.getString(R.string.ipartapp_string00001907));
                    break;
            }

            alertDialog.show();

            return false;
        }

        return true;
    }

    //检查是否在倒计时
    private boolean isQuotaWaiting(){
        LikeQuotaEntity likeQuotaEntity = UserSession.getInstance().getInitEntity().getLikeQuotaEntity();
        if (likeQuotaEntity == null){
            return true;
        }else if (likeQuotaEntity.getLikeWaitTimeStamp() > 0){
            listener.onQuotaWait();
            return false;
        }else{
            return true;
        }
    }

    public boolean sendInterestNo(String no){
        if (!checkAccountStatus()){
            return false;
        }else {
            // Uses handler code 2, which handleMessage does not handle, so a success reply is
            // ignored. Only failures, on code -1, show a toast.
            new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/gt/interest/index.php?", handler, 2, -1)
                    .addParam("type","interestNo")
                    .addParam("target_no",no)
                    .prepare()
                    .start();
            return true;
        }
    }

    /**
     * Skips checkAccountStatus, so the caller must run canSendInterest first. payQuota=1 spends
     * coins instead of waiting out the quota.
     */
    public void sendInterestYes(String no,boolean payQuota){
        HttpRequest request = new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/gt/interest/index.php?", handler, 1, -1)
                .addParam("type","interestYes")
                .addParam("target_no",no);
        if (payQuota){
            request.addParam("payQuota","1");
        }
        String sendID = preferences.getString("sayhi_send_with_msg_ID","");
        // The saved say-hi message ID is sent only when one has been stored.
        if (!"".equals(sendID)){
            request.addParam("statement_custom",sendID);
        }
        request.prepare().start();
    }

    public boolean canSendInterest(){
        // The checks short-circuit, so a failing account check stops the later dialogs and
        // listener callbacks. Only a say-hi that is not due allows the send.
        if (checkAccountStatus() && isQuotaWaiting() && !shouldShowSayHi()){
            return true;
        }else{
            return false;
        }
    }

    public interface InterestRequestListener{
        void onSayHiNeeded();

        void onQuotaWait();
    }
}
