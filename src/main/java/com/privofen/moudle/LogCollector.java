package com.privofen.moudle;

import android.os.Build;
import androidx.collection.ArrayMap;

import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.obj_class.IpartHttpResult;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Sends an error report as a POST to the log server, signed with a token built from the report
 * fields.
 */
public class LogCollector {

	String ServerAPI = "https://raph.example/raph.php?";
	     
	String appProject="IPAIR";
	String deviceVer="Android";

	ArrayMap<String, String> data = new ArrayMap<String, String>();

    String tokenString = "";
    String warnLevel = "1";

	
	public LogCollector(String url, Byte HttpType, int stateCode, String apiResult, String extra) {

        HttpLoader http = new HttpLoader(ServerAPI,null, 1);

        StringBuilder sb = new StringBuilder();

        // Switching on the boxed Byte unboxes it, so a null HttpType throws NullPointerException.
        switch (HttpType) {
            case 1:

                data.put("apiPath", url);
                break;

            default:

                data.put("apiPath", "");
                break;

        }

        data.put("appProject",this.appProject);
        data.put("warnLevel",this.warnLevel);
        data.put("deviceVer",this.deviceVer);
        data.put("appVer",Integer.toString(AppConfig.VerNum));
        data.put("osVer",Build.VERSION.RELEASE);
        data.put("mobileVer",Build.MODEL);
        data.put("extra","State_code:" + stateCode + ", " + extra);

        // tokenString求出
        Map<String, String> treeMap_thisDatas = new TreeMap<String, String>();
        treeMap_thisDatas.putAll(data);

        for (Iterator<String> iterator_tree = treeMap_thisDatas.keySet().iterator(); iterator_tree.hasNext(); )
        {
            String string = iterator_tree.next();
            RareFunction.debug("LogCollector", string + ":" + treeMap_thisDatas.get(string));
            tokenString = tokenString + treeMap_thisDatas.get(string);
        }
        RareFunction.debug("LogCollector", "tokenString:" + tokenString);

        data.put("apiResult",apiResult);
        // The server prefix is put in front of the value string before encrypt, and the result is
        // lower-cased.
        data.put("token",RareFunction.encrypt("https://raph.example/" + tokenString).toLowerCase());

        for (Iterator<String> iterator = data.keySet().iterator(); iterator.hasNext();) {
            String str = iterator.next();
            http.set_paraData(str, data.get(str));
        }

        http.setPost().start();

	}

	/**
	 * This overload builds apiPath from the request parameters: a query string for type 1, or a
	 * JSON object of the parameters for types 2, 4 and 8.
	 */
	public LogCollector(String url, Byte HttpType, List<NameValuePair> params, IpartHttpResult IHR, String extra) {

		RareFunction.debug("LogCollector","new LogCollector");

        // A 403 from the gt3 user endpoint is not reported. IHR is dereferenced here before the
        // null check further down, so a null IHR throws.
        if(url.contains("/api/apps/gt3/user?") && IHR.getState_code() == 403){



        }else{

            HttpLoader http = new HttpLoader(ServerAPI,null, 1);

            String m_url = "";
            StringBuilder sb = new StringBuilder();
            JSONObject json;

            switch (HttpType) {
                case 1:

                    if (params.size() > 0) {

                        for (NameValuePair pair : params) {

                            // Every pair is prefixed with "&", so a URL that already ends in "?"
                            // gives "?&a=1".
                            sb.append("&").append(pair.getName())
                                    .append("=").append(pair.getValue());

                        }

                        m_url = sb.toString();

                    }

                    m_url = url + m_url;
                    data.put("apiPath", m_url);
                    break;

                case 2:
                case 4:
                case 8:

                    try {

                        json = new JSONObject();

                        if (params.size() > 0) {

                            for (NameValuePair pair : params) {

                                json.put(pair.getName(), pair.getValue());

                            }

                        }

                        data.put("apiPath", url);
                        data.put("apiParams", json.toString());

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                    break;

                default:

                    data.put("apiPath", "");
                    break;

            }

            data.put("appProject", this.appProject);
            data.put("warnLevel", this.warnLevel);
            data.put("deviceVer", this.deviceVer);
            data.put("appVer", Integer.toString(AppConfig.VerNum));
            data.put("osVer", Build.VERSION.RELEASE);
            data.put("mobileVer", Build.MODEL);

            if (extra != null && !"".equals(extra)) {
                data.put("extra", "State_code:" + IHR.getState_code() + ", " + extra);
            } else {
                data.put("extra", "State_code:" + IHR.getState_code());
            }

            // tokenString求出
            Map<String, String> treeMap_thisDatas = new TreeMap<String, String>();
            treeMap_thisDatas.putAll(data);

            for (Iterator<String> iterator_tree = treeMap_thisDatas.keySet().iterator(); iterator_tree.hasNext(); ) {
                String string = iterator_tree.next();
                RareFunction.debug("LogCollector", string + ":" + treeMap_thisDatas.get(string));
                tokenString = tokenString + treeMap_thisDatas.get(string);
            }
            RareFunction.debug("LogCollector", "tokenString:" + tokenString);

            if (IHR == null) {
                data.put("apiResult", "");
            } else {
                data.put("apiResult", IHR.getResult_str());
            }

            data.put("token", RareFunction.encrypt("https://raph.example/" + tokenString).toLowerCase());

            for (Iterator<String> iterator = data.keySet().iterator(); iterator.hasNext(); ) {
                String str = iterator.next();
                http.set_paraData(str, data.get(str));
            }

            http.setPost().start();

        }

	}

}
