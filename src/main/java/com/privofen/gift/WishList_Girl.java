package com.privofen.gift;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.record.Error_log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows whether the current user can make a wish. The state is fetched again each time the
 * fragment resumes and whenever an activity it started returns.
 */
public class WishList_Girl extends IpartFragment {

    public static IpartFragment newInstance() {
        return new WishList_Girl();
    }

    ProgressDialog m_progress = null;
    Button btn_ok;
    TextView body;
    TextView link ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Analytics_Sender.getInstance(self).setNowScreenName("許願列表(F)");
        html = inflater.inflate(R.layout.gift_v3_wish, null);
        html.setClickable(true);
        html.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                self.ClosedisplayALLFragment();
            }
        });
        html.findViewById(R.id.div_menu1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                self.MyGiftListClick();
            }
        });
        html.findViewById(R.id.div_menu2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                self.SendGiftListClick();
            }
        });

        body = (TextView) html.findViewById(R.id.textView2);
        btn_ok = (Button) html.findViewById(R.id.btn_ok);

        link = (TextView)html.findViewById(R.id.link);
        // The external link is offered only when PayCountryZone is 1. Otherwise it is hidden.
        if(UserConfig.PayCountryZone == 1){
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri = Uri.parse(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/ilife/familymart/brand12/data.php");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    self.startActivityForResult(it, 117);
                }
            });
        }else{
            link.setVisibility(View.GONE);
        }
        return html;
    }

    /**
     * Handles the wishCheck reply. The progress dialog is dismissed after any message, including
     * one whose parsing fails.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();

            switch (msg.what) {
                case 1: {
                    try {
                        JSONObject json = new JSONObject(data.getString("result"));
                        if (json.getInt("s") == 1) {
                            // wished 0 enables the wish button. -1 shows a dialog and disables the
                            // button. -2 asks for confirmation before opening Wish_Activity. Any
                            // other value disables the button and shows the server notice, if
                            // there is one.
                            if (json.getInt("wished") == 0) {
                                body.setText(R.string.ipartapp_string00000025);
                                btn_ok.setBackgroundResource(R.drawable.btn_pink_2);
                                btn_ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        self.startActivityForResult(new Intent(getActivity(), Wish_Activity.class), 2257);
                                    }
                                });
                            } else if (json.getInt("wished") == -1) {
                                RareFunction.showMessageDialog(self, self.getResources().getString(R.string.ipartapp_string00000195),self.getResources().getString(R.string.ipartapp_string00001002));
                                body.setText(R.string.ipartapp_string00000025);
                                btn_ok.setBackgroundResource(R.drawable.btn_gray_3);
                                btn_ok.setOnClickListener(null);
                            } else if (json.getInt("wished") == -2) {
                                btn_ok.setBackgroundResource(R.drawable.btn_pink_2);
                                new AlertDialog.Builder(self).setMessage(json.getString("notice"))
                                        .setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                self.startActivityForResult(new Intent(getActivity(), Wish_Activity.class), 2257);
                                                dialogInterface.dismiss();
                                            }
                                        })
                                        .setNegativeButton(R.string.ipartapp_string00000223, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        })
                                        .show();
                            } else {
                                // The notice is optional for this state. A missing or unreadable
                                // notice is ignored so the button is still disabled.
                                try {
                                    if (!json.isNull("notice") && !"".equals(json.getString("notice"))) {
                                        Toast.makeText(self, json.getString("notice"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                }
                                body.setText(R.string.ipartapp_string00000026);
                                btn_ok.setBackgroundResource(R.drawable.btn_gray_3);
                                btn_ok.setOnClickListener(null);
                            }


                        } else {
                            RareFunction.ToastMsg(self, json.getString("sysDesc"));
                        }
                    } catch (JSONException e) {
                        Error_log.ipart_ErrProcess(e, msg);
                    } catch (ParseException e) {
                        Error_log.ipart_ErrProcess(e, msg);
                    } catch (Exception e) {
                        Error_log.ipart_ErrProcess(e, msg);
                    }
                    break;
                }
            }
            if (m_progress != null) {
                m_progress.dismiss();
                m_progress = null;
            }
        }
    };


    /**
     * Reuses one progress dialog while a check is outstanding. The handler clears it once the
     * reply arrives.
     */
    private void check() {
        if (m_progress == null) {
            m_progress = new ProgressDialog(self);
        }

        m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
        m_progress.show();

        HttpLoader loader = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/interest/index.php?", handler, 1);
        loader.set_paraData("type","wishCheck");
        loader.setGet().start();
    }

    /**
     * Re-checks after any returning activity, whatever its request code or result, since either
     * the wish screen or the external link may have changed the wish state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        check();
    }

    @Override
    public void onResume() {
        super.onResume();
        check();
    }
}
