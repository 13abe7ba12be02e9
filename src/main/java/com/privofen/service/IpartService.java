package com.privofen.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.privofen.config.AppConfig;
import com.privofen.db.iPartDB;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.record.Error_log;

/**
 * 背景服務
 */

public class IpartService extends Service {
    Context self;
    iPartDB db;

    private IpartBinder mBinder = new IpartBinder();

    @Override
    public IBinder onBind(Intent intent) {
        RareFunction.debug("Service onBind", 3);
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        RareFunction.debug("Service onUnbind", 3);
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        self = this;
        RareFunction.debug("Service onCreate", 3);
        try {
            // Send_ts holds the earliest time of the next log upload, which sets a limit of one
            // upload per day. Any failure here is ignored, so service creation still goes ahead.
            if (System.currentTimeMillis() > self.getSharedPreferences("SYSTEM_STATIC_DATA", Context.MODE_PRIVATE)
                    .getLong("Send_ts", 0)) {
                RareFunction.debug("Send Error_log", 3);
                Error_log.send(self);
                // The next upload is allowed 24 hours later (86,400,000 ms).
                self.getSharedPreferences("SYSTEM_STATIC_DATA", Context.MODE_PRIVATE).edit()
                        .putLong("Send_ts", System.currentTimeMillis() + 24 * 60 * 60 * 1000).commit();
            }
        } catch (Exception e) {
        }
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        RareFunction.debug("Service onDestroy", 3);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RareFunction.debug("Service AsyncToServer", 3);
        // db is created here and not in onCreate, so AsyncToServer and the handler rely on
        // onStartCommand having run first.
        if (db == null)
            db = new iPartDB(this);

        return START_STICKY;
    }

    public class IpartBinder extends Binder {
        public IpartService getService() {
            return IpartService.this;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 997 is the request code given to both HttpLoaders in AsyncToServer. Each reply
                // echoes the appended list, so only the uno values that were sent get the saved
                // bit.
                case 997:
                    final String like = msg.getData().getString("like");
                    final String unlike = msg.getData().getString("unlike");
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... voids) {
                            // mark the sent entries as saved (bit 16)
                            if (like != null && like.length() > 0) {
                                // The list holds uno values joined by commas, and each one is
                                // placed straight into the SQL.
                                String like_uno[] = like.split(",");
                                for (String uno : like_uno) {
                                    // Bit 16 marks an entry as synced, which keeps the
                                    // AsyncToServer query from sending it again.
                                    db.execSQL("UPDATE interestList SET `state`=`state`|16 WHERE `uno`=" + uno + ";");
                                }
                            }
                            if (unlike != null && unlike.length() > 0) {
                                String unlike_uno[] = unlike.split(",");
                                for (String uno : unlike_uno) {
                                    db.execSQL("UPDATE interestList SET `state`=`state`|16 WHERE `uno`=" + uno + ";");
                                }
                            }
                            return null;
                        }
                    }.execute();
                    break;
            }
        }
    };

    void AsyncToServer() {
        StringBuffer like = new StringBuffer();
        StringBuffer unlike = new StringBuffer();
        // entries marked like (2) or dislike (4) that are not yet saved (16)
        String data[][] = db.select("SELECT * FROM interestList WHERE (`state`&6) and (`state`&16)=0;");
        if (data != null) {
            for (String temp[] : data) {
                // Column 0 is uno and column 1 is state, as read from SELECT * on interestList.
                int state = Integer.parseInt(temp[1]);
                RareFunction.debug("LIST UNO[" + state + "]:" + temp[0], 2);
                // An entry with both the 2 and the 4 bits set goes into both lists.
                if ((state & 2) > 0)
                    like.append(temp[0]).append(",");
                if ((state & 4) > 0)
                    unlike.append(temp[0]).append(",");
            }
            // This removes the trailing comma, e.g. "12,34," becomes "12,34".
            if (like.length() > 0)
                like.delete(like.length() - 1, like.length());
            if (unlike.length() > 0)
                unlike.delete(unlike.length() - 1, unlike.length());
            RareFunction.debug(like.toString(), 3);
            RareFunction.debug(unlike.toString(), 4);
            // If either list has entries, both requests are sent, including one with an empty
            // list.
            if (like.toString().length() > 0 || unlike.toString().length() > 0) {
                new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/interest/index.php?", handler, 997)
                        .set_paraData("type", "interestYes")
                        .set_paraData("target_arr", like.toString())
                        .set_appendData("like", like.toString())
                        .setPost().start();
                new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/interest/index.php?", handler, 997)
                        .set_paraData("type", "interestNo")
                        .set_paraData("target_arr", unlike.toString())
                        .set_appendData("unlike", unlike.toString())
                        .setPost().start();
            }
        }

        new Thread() {
            public void run() {
                // The thread opens its own database connection and closes it in finally.
                iPartDB db = new iPartDB(IpartService.this.self);
                String u[][];
                // users not updated locally for five days
                if ((u = db.select("SELECT `uno`,`local_update_ts` FROM userInfo WHERE `local_update_ts`<=" + (System.currentTimeMillis() - (5 * 24 * 60 * 60 * 1000)) + ";")) != null) {

                    try {
                        for (String u1[] : u) {
                            RareFunction.debug("u=" + u1[0] + " [" + u1[1] + "]", 3);
                            // Interest entries are removed only when the matching userInfo row was
                            // actually deleted. The sleeps space out the deletes.
                            if (db.delete("userInfo", "uno", new String[]{u1[0] + ""}) > 0) {
                                sleep(500);
                                db.delete("interestList", "uno", new String[]{u1[0] + ""});
                            }
                            sleep(1000);
                        }
                    } catch (Exception e) {
                        Error_log.ipart_ErrProcess(e);
                    } finally {
                        db.close();
                    }
                }
            }
        }.start();
    }
}//Service
