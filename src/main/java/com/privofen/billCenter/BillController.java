package com.privofen.billCenter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.privofen.account.paserLoginData;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillController  {
    BillCenter self;
    BillListener listener;
    boolean isSea = false;
    JSONObject json = null;

    ArrayList<apiObj> array = new ArrayList<apiObj>();
    /**
     * what 1 is the product list reply, 200 a login reply from checkLoginTime, and -1 to -3 are
     * network failures.
     */
    public Handler handler = new Handler() {
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    paserData(msg.getData().getString("result"));
                    // Called even when parsing failed, so the listener can receive an empty or
                    // partial list.
                    listener.finishLoading(array);
                    break;
                case 200:
                    new paserLoginData(self, msg.getData().getString("result"));
                    break;
                case -1:
                case -2:
                case -3:
                    listener.noNetWork();
                    break;
            }
        }
    };

    public BillController(BillCenter self, boolean isSea){
        this.self = self;
        this.listener = self;
        this.isSea = isSea;
    }
    public void load(){
        // The device's Google account names are sent as the developerPayload parameter.
        HttpLoader loader = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/pay/apps.android.iap.php?", handler, 1, -1)
                .set_paraData("developerPayload", getGmail())
                .setGet();
        loader.start();
    }
    private String getGmail(){
        String result ="";
        try{
            String accounts = "";
            for(Account account : AccountManager.get(self).getAccountsByType("com.google"))
                accounts = accounts + account.name + ",";
            RareFunction.debug("bill", "getGmail:" + accounts);
            // Drops the trailing comma, e.g. "a@x,b@y," becomes "a@x,b@y"; with no accounts
            // substring throws and the empty result is kept.
            result = accounts.substring(0, accounts.length()-1);
        }catch(Exception ex){}
        return result;
    }
    private void paserData(String data){

        try {
            json = new JSONObject(data);
            // A SysInfo block opens a bulletin dialog before the tabs are built.
            if(!json.isNull("SysInfo")){
                showSys(json.getJSONObject("SysInfo"));
            }
            JSONObject BuyMode = json.getJSONObject("BuyMode");
            JSONArray type = BuyMode.getJSONArray("type");
            String def = BuyMode.getString("def");
            for (int i = 0; i < type.length(); i++) {
                String mode = type.getString(i);
                // The mode equal to def goes to the front of the list; the others keep their order
                // behind it.
                if(def.equals(mode)){
                    paserMode(0, mode);
                }else paserMode(1, mode);
            }
        }catch (Exception ex){ex.printStackTrace();}
    }
    private void paserMode(int index, String mode){
        // A mode missing any required field is skipped whole, because the exception fires before
        // it is added.
        try {
            JSONObject defJson = json.getJSONObject(mode);
            JSONObject show = defJson.getJSONObject("show");
            apiObj obj = new apiObj();
            obj.mode = mode;
            obj.title = show.getString("show_title");
            obj.main = show.getString("show_main");
            obj.next = show.getString("show_next");
            obj.canUse = show.getJSONArray("show_txt").toString();
            if(!show.isNull("detail"))obj.detail = show.getString("detail");
            JSONArray product = defJson.getJSONArray("product");
            obj.product = product.toString();
            // Inserting at 0 means a later matching mode would push an earlier one back.
            if(index==0) array.add(index, obj);
            else array.add(obj);
        }catch (Exception ex){ex.printStackTrace();}
    }
    private void showSys(JSONObject jsonObject){
        try {
            final AlertDialog dialog = new AlertDialog.Builder(self).create();
            LayoutInflater inflater = LayoutInflater.from(self);
            View view = inflater.inflate(R.layout.bill_sys, null);
            view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            if(!jsonObject.isNull("bulletin_title"))
                dialog.setTitle(jsonObject.getString("bulletin_title"));
            // An image takes precedence over text content; only one of them is shown.
            if(!jsonObject.isNull("bulletin_image") && !jsonObject.getString("bulletin_image").equals("")){
                ImageView image = (ImageView) view.findViewById(ipart.ad.R.id.image);
                IpartImageCenterV2.LoaderByCache_Rect(jsonObject.getString("bulletin_image"), image);
            }else if(!jsonObject.isNull("bulletin_content") && !jsonObject.getString("bulletin_content").equals("")){
                dialog.setMessage(Html.fromHtml(jsonObject.getString("bulletin_content")));
            }
            // A buy block shows a button that opens the pay dialog with that product; without it
            // the button is hidden.
            if(!jsonObject.isNull("buy")){
                view.findViewById(R.id.btn).setVisibility(View.VISIBLE);
                final JSONObject buy = jsonObject.getJSONObject("buy");
                view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BillPayDialog billPayDialog = BillPayDialog.getInstance(self, UserConfig.isSea());
                        try {
                            billPayDialog.setpurchaseType(buy.getString("gp_name"));
                            billPayDialog.setpurchaseId(buy.getString("cid"));
                            billPayDialog.setpurchaseMode(buy.getString("mode"));
                            billPayDialog.setpurchaseTilte(buy.getString("cnm"));
                            billPayDialog.showPayWay(buy.getJSONArray("ptype"));
                        }catch (Exception ex){ex.printStackTrace();}

                    }
                });
            }else{
                view.findViewById(R.id.btn).setVisibility(View.GONE);
            }
            dialog.setView(view);
            dialog.show();
        }catch (Exception ex){ex.printStackTrace();}
    }
}
