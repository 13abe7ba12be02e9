package com.privofen.android;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.IpartWebView;
import com.privofen.obj_class.IF_FragmentWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Customer service screen: a web view loading the call-center page with device details in the
 * query string.
 */
public class ServiceCenterFragment extends IpartFragment implements IF_FragmentWebView {
    private Activity m_activity;
    View mViewContainer;
    public Uri Uri = null;

    public ServiceCenterFragment() {}
    public static ServiceCenterFragment newInstance() {
        ServiceCenterFragment frag = new ServiceCenterFragment();
        Bundle bundle = new Bundle();
        frag.setArguments(bundle);
        return frag;
    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        Analytics_Sender.getInstance(self).setNowScreenName("客服中心");
        // With no parent container there is nothing to attach to, so no view is created.
        if (container == null) { return null; }
        m_activity = getActivity();
        View v = inflater.inflate(R.layout.service_center, container, false);
        PackageInfo VERSION = null;
        try {
            VERSION = m_activity.getPackageManager().getPackageInfo(m_activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) { }
        StringBuffer GET_str = new StringBuffer();
        // Every value is prefixed with "&", so the query starts "?&did=...".
        GET_str.append("&did="+RareFunction.getMD5(AppConfig.PSTOKEN));
        try {
            GET_str.append(
                    "&imei="+RareFunction.getImei(m_activity)+
                    "&phoneType="+ URLEncoder.encode(android.os.Build.MODEL,"UTF-8")+
                    "&os="+URLEncoder.encode(android.os.Build.VERSION.RELEASE,"UTF-8")+
                    "&appVer="
            );
            // VERSION only gates appending the version. The value itself comes from
            // AppConfig.VerName, not from the package info. If the lookup failed, the URL ends
            // with an empty "appVer=".
            if(VERSION != null) {
                GET_str.append(URLEncoder.encode(AppConfig.VerName,"UTF-8"));
            }
            new IpartWebView((WebView) v.findViewById(R.id.webview), m_activity,AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN+"/api/apps/callcenterV2.php?" + GET_str,this);
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the page loads with no query parameters at all, rather than a
            // partly built string.
            new IpartWebView((WebView) v.findViewById(R.id.webview), m_activity,AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN+"/api/apps/callcenterV2.php?",this);
        }
        v.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                self.ClosedisplayALLFragment();
            }
        });
        mViewContainer = v;
        return v;
    }

    @Override
    public void setUri(Uri Uri) {
        this.Uri = Uri;
    }
}
