/*
 * Requests go out through HttpRequest, and their answers arrive as messages on a main-thread
 * handler keyed by the WHAT_ codes. That handler parses the JSON into the public fields items,
 * status and detailUrl, then calls onLoadSuccess or onLoadFail on the screen. A buy answer starts
 * a background thread that writes each sticker file and posts progress, done or fail messages back
 * through the same handler. The EmojiDetailActivity-only calls are made after an instanceof check,
 * so the list screen can share the class.
 */
package v4.main.Chat.Emoji.Shop;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.ServerUrls;
import app.thread.HttpRequest;
import com.privofen.android.webservice.okhttp.OkHttpClientManager;
import v4.android.BaseActivity;
import v4.main.Bill.OpenRelation.OpenRelationTask;

/**
 * The sticker (emoji) shop of the v4 chat: the packs for sale (loadList -> items), one pack's state
 * (loadDetail -> status 1 = already bought, detailUrl = its sample page) and getting a pack
 * (purchase: the server records it against the payment made in the pay check, then its stickers
 * are downloaded to files/emoji/<id>/ with the progress shown). The screen hears onLoadSuccess /
 * onLoadFail.
 */
public class EmojiShopLoader {
    private static final int WHAT_LIST = 1;
    private static final int WHAT_DETAIL = 2;
    private static final int WHAT_BUY = 3;
    private static final int WHAT_PROGRESS = 4;
    private static final int WHAT_DONE = 5;
    /**
     * Failure code for the list and detail requests; it falls into the switch's default branch and
     * ends in onLoadFail.
     */
    private static final int WHAT_FAIL = -1;
    /**
     * Used both as the buy request's failure code and by download itself, so every failed purchase
     * ends in showErrorDialog.
     */
    private static final int WHAT_BUY_FAIL = -3;

    private final BaseActivity activity;
    /**
     * Cleared and refilled on each successful list answer; ItemClickListener reads it by adapter
     * position.
     */
    public ArrayList<EmojiShopObject> items = new ArrayList<>();
    /**
     * Set from the detail answer's "bought" field (1 means already bought) and forced to 1 when a
     * download completes.
     */
    public int status = 0;
    public String detailUrl = "";

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Answers arriving after the screen started finishing are dropped, so no dialog or
            // view update is made on a closing activity.
            if (activity.isFinishing()) return;
            try {
                switch (msg.what) {
                    case WHAT_LIST: {
                        JSONObject json = new JSONObject(msg.getData().getString("result"));
                        if (json.getInt("s") != 1) {
                            activity.onLoadFail();
                            return;
                        }
                        // Cleared only after "s" is 1, so a refused refresh keeps the packs
                        // already shown.
                        items.clear();
                        JSONArray d = json.getJSONArray("d");
                        for (int i = 0; i < d.length(); i++) {
                            JSONObject o = d.getJSONObject(i);
                            EmojiShopObject item = new EmojiShopObject();
                            // optString returns an empty string for a missing field, so a sparse
                            // row still becomes an item.
                            item.id = o.optString("id");
                            item.title = o.optString("title");
                            item.title_tw = o.optString("title_tw");
                            item.icon = o.optString("icon");
                            item.is_new = o.optString("is_new");
                            item.point = o.optString("point");
                            item.crystal = o.optString("crystal");
                            item.statement = o.optString("statement");
                            items.add(item);
                        }
                        activity.onLoadSuccess();
                        break;
                    }
                    case WHAT_DETAIL: {
                        JSONObject json = new JSONObject(msg.getData().getString("result"));
                        if (json.getInt("s") != 1) {
                            activity.onLoadFail();
                            return;
                        }
                        JSONObject d = json.getJSONObject("d");
                        // optInt gives 0 when "bought" is missing, which reads as not bought.
                        status = d.optInt("bought");
                        detailUrl = d.optString("sample");
                        activity.onLoadSuccess();
                        break;
                    }
                    case WHAT_BUY:
                        // Only parses the answer here; the file downloads run on their own thread.
                        download(msg.getData().getString("result"));
                        break;
                    case WHAT_PROGRESS:
                        // arg1 carries the percent computed in download.
                        if (activity instanceof EmojiDetailActivity) ((EmojiDetailActivity) activity).updateProgress(msg.arg1);
                        break;
                    case WHAT_DONE:
                        status = 1;
                        if (activity instanceof EmojiDetailActivity) ((EmojiDetailActivity) activity).updateProgress(100);
                        // RESULT_OK tells the list screen, which opened this one with request code
                        // 1, that a pack was bought.
                        activity.setResult(Activity.RESULT_OK);
                        activity.onLoadSuccess();
                        break;
                    case WHAT_BUY_FAIL:
                        if (activity instanceof EmojiDetailActivity) ((EmojiDetailActivity) activity).showErrorDialog();
                        break;
                    // Covers WHAT_FAIL, the network failure of the list and detail requests.
                    default:
                        activity.onLoadFail();
                        break;
                }
            } catch (Exception e) {
                activity.logError(msg.getData().getString("result"), e);
                // A malformed buy answer shows the purchase error dialog, whose OK restores the
                // buy button; other malformed answers report a load failure.
                if (msg.what == WHAT_BUY && activity instanceof EmojiDetailActivity) {
                    ((EmojiDetailActivity) activity).showErrorDialog();
                } else {
                    activity.onLoadFail();
                }
            }
        }
    };

    public EmojiShopLoader(BaseActivity activity) {
        this.activity = activity;
    }

    public void loadList() {
        new HttpRequest(url("/api/apps/chat/app_chat_expression_list.php"), handler, WHAT_LIST, WHAT_FAIL).get().start();
    }

    /** Also reads the member's balance (OpenRelationTask), which the screen checks before offering a purchase. */
    public void loadDetail(String id) {
        // The OpenRelationTask load is started before the detail request, and its result is not
        // awaited here.
        new OpenRelationTask(activity, "").load();
        new HttpRequest(url("/api/apps/chat/app_chat_expression_detail.php"), handler, WHAT_DETAIL, WHAT_FAIL)
                .addParam("t", id).get().start();
    }

    /** Gets the pack (again, when it was bought before) and downloads its stickers. */
    public void purchase(String id) {
        // Shows the progress before the request goes out; DialogOkListener or completion hides it
        // again.
        if (activity instanceof EmojiDetailActivity) ((EmojiDetailActivity) activity).showProgress();
        new HttpRequest(url("/api/apps/chat/app_chat_expression_buy.php"), handler, WHAT_BUY, WHAT_BUY_FAIL)
                .addParam("t", id).post().start();
    }

    private void download(String result) throws Exception {
        JSONObject json = new JSONObject(result);
        // A refusal is posted to the handler rather than handled inline, so it takes the same
        // WHAT_BUY_FAIL path as network errors.
        if (json.getInt("s") != 1) {
            handler.sendEmptyMessage(WHAT_BUY_FAIL);
            return;
        }
        final String id = json.optString("id");
        final JSONArray set = json.getJSONArray("set");
        // Files go under the app's private files directory, in a folder named by the pack id from
        // the answer, e.g. files/emoji/<id>/.
        final File dir = new File(activity.getFilesDir(), "emoji/" + id);
        // The sticker downloads use blocking execute calls, so they run on a new thread and talk
        // to the UI only through handler messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    dir.mkdirs();
                    for (int i = 0; i < set.length(); i++) {
                        JSONObject sticker = set.getJSONObject(i);
                        Request request = new Request.Builder().url(sticker.getString("path")).build();
                        // try-with-resources closes each response even when a sticker fails.
                        try (Response response = OkHttpClientManager.getInstance().getOkHttpClient().newCall(request).execute()) {
                            // Any failed sticker aborts the rest of the loop and sends
                            // WHAT_BUY_FAIL; files already written are left in the folder.
                            if (!response.isSuccessful() || response.body() == null) throw new java.io.IOException("HTTP " + response.code());
                            try (InputStream in = response.body().byteStream();
                                 FileOutputStream out = new FileOutputStream(new File(dir, sticker.getString("id")))) {
                                byte[] buffer = new byte[8192];
                                int n;
                                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                            }
                        }
                        // Integer percent after each file: for 3 stickers this gives 100/3=33,
                        // 200/3=66, 300/3=100. With an empty set the loop never runs, so there is
                        // no division by zero and WHAT_DONE follows at once.
                        handler.sendMessage(handler.obtainMessage(WHAT_PROGRESS, (i + 1) * 100 / set.length(), 0));
                    }
                    handler.sendEmptyMessage(WHAT_DONE);
                } catch (Exception e) {
                    handler.sendEmptyMessage(WHAT_BUY_FAIL);
                }
            }
        }).start();
    }

    /**
     * Joins the configured scheme and API host with the endpoint path.
     */
    private static String url(String path) {
        return ServerUrls.httpScheme + ServerUrls.apiHost + path;
    }
}
