package com.privofen.moudle;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.privofen.android.MainActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.CommonFunction;
import com.privofen.function.RareFunction;
import com.privofen.record.Error_log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceProcess
{
    public static final int VOICE_DL_EVENT = 99876;
    public static final int VOICE_DLOK_EVENT = 99875;
    public static final int VOICE_DLFAIL_EVENT = 99877;
    public static final int VOICE_DLSTART_EVENT = 99874;
    public static boolean OtherPlaying = false;

    public static File myDataPath = null;
    File recodeFile;

    Timer timer;

    int downloadSize = 0;
    int sec = 0;
    MediaRecorder mediaRecorder = null;
    MediaPlayer mediaPlayer = null;
    boolean isRecord = false;
    boolean isPlaying = false;
    boolean isFileReady = false;
    boolean killSelf = false;
    public File voice = null;

    public String path = null;
    public ProgressBar voice_bar = null;
    public Button btn_play = null;
    public TextView tv_sec = null;
    Handler Out_handler = null;
    int playing = -1;
    int stoping = 0;
    String sub_name = ".mp3";

    MainActivity self;

    public VoiceProcess(MainActivity context, Handler _Out_handler)
    {
        Out_handler = _Out_handler;
        self = context;
        init(0);
    }

    public VoiceProcess(MainActivity context, File v, Button _btn_play, TextView _tv_sec, ProgressBar _voice_bar, int layout)
    {
        voice_bar = _voice_bar;
        btn_play = _btn_play;
        tv_sec = _tv_sec;
        path = null;
        self = context;
        init(layout);
        voice = v;

        if (tv_sec != null)
        {
            try
            {
                sec = getSecondFromName(RareFunction.getFileNameFromUrl(v.getAbsolutePath()));
                if (sec < 10)
                    tv_sec.setText("0:0" + sec);
                else
                    tv_sec.setText("0:" + sec);

            } catch (Exception e)
            {

            }

        }

    }

    public VoiceProcess(MainActivity context, String HttpPath, Button _btn_play, TextView _tv_sec, ProgressBar _voice_bar, int layout)
    {
        voice_bar = _voice_bar;
        btn_play = _btn_play;
        tv_sec = _tv_sec;
        path = HttpPath;

        self = context;

        init(layout);

        voice = new File(AppConfig.CACHE_DIR, RareFunction.getFileNameFromUrl(path));

        if (tv_sec != null)
        {
            sec = getSecondFromName(RareFunction.getFileNameFromUrl(path));
            if (sec < 10)
                tv_sec.setText("0:0" + sec);
            else
                tv_sec.setText("0:" + sec);
        }
    }

    public int getSecond()
    {
        return sec;
    }

    public void init(int layout)
    {

        if (myDataPath == null)
            myDataPath = AppConfig.CACHE_DIR;

        if (!myDataPath.exists())
            myDataPath.mkdirs();

        playing = R.anim.voice_playing_you;

        if (btn_play != null)
        {
            btn_play.setBackgroundResource(stoping);
            voice_bar.setVisibility(View.GONE);
        }

    }

    /**
     * Starts or resumes playback. Returns false without doing anything while this instance or any
     * other instance is playing, since OtherPlaying is static and shared. A file that is missing
     * or empty is deleted and, when an HTTP path is known, downloaded; playback then begins in
     * DLsynctask.onPostExecute rather than here, so false is returned in that case too.
     */
    public boolean play() throws IllegalArgumentException, IllegalStateException, IOException
    {

        if (isPlaying || OtherPlaying)
            return false;

        // An existing player was paused by stop(), so it is resumed from where it stopped instead
        // of being rebuilt.
        if (mediaPlayer != null)
        {

            mediaPlayer.start();
            mediaPlayer.setOnErrorListener(err1);
            btn_play.setBackgroundResource(playing);
            AnimationDrawable anim = (AnimationDrawable) btn_play.getBackground();
            // Stopping first restarts the animation from its first frame; start() alone does not
            // restart an animation that is already running.
            anim.stop();
            anim.start();
            OtherPlaying = true;
            isPlaying = true;
            return true;
        }

        if (voice != null)
        {

            RareFunction.debug("AiOut", "play voice.getAbsolutePath():" + voice.getAbsolutePath(), 2);
            // A zero-length file counts as missing. It is deleted so a failed earlier download is
            // not taken for a cached copy.
            if (!voice.isFile() || voice.length() <= 0)
            {
                voice.delete();
                RareFunction.debug("AiOut", "play voice not file", 2);
                if (path == null)
                    RareFunction.debug("AiOut", "bye", 4);
                else
                {
                    new DLsynctask().execute(path);
                }
            } else
            {
                try
                {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnErrorListener(err1);
                } catch (Exception e1)
                {
                    e1.printStackTrace();
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnErrorListener(err1);
                }

                // Output goes to the voice-call stream, so the audio comes through the earpiece
                // route rather than the media stream.
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                try
                {
                    FileInputStream fis = new FileInputStream(voice);
                    mediaPlayer.setDataSource(fis.getFD());
                } catch (IOException e)
                {
                    voice.delete();
                }

                // Completion clears both the local flag and the shared flag so another instance
                // can play. With killSelf set, the player is released once it finishes.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {

                    @Override
                    public void onCompletion(MediaPlayer mp)
                    {
                        isPlaying = false;
                        OtherPlaying = false;
                        btn_play.setBackgroundResource(stoping);
                        if (killSelf)
                            release_res();
                    }
                });
                mediaPlayer.prepare();
                mediaPlayer.start();

                btn_play.setBackgroundResource(playing);
                AnimationDrawable anim = (AnimationDrawable) btn_play.getBackground();
                anim.stop();
                anim.start();
                OtherPlaying = true;
                isPlaying = true;
                return true;
            }

        }
        return false;
    }

    /**
     * Pauses rather than stops, which keeps mediaPlayer usable for play() to resume. Returns false
     * when nothing is playing.
     */
    public boolean stop()
    {
        if (isPlaying)
        {
            isPlaying = false;
            OtherPlaying = false;
            btn_play.setBackgroundResource(stoping);
            if (mediaPlayer != null)
                mediaPlayer.pause();
            return true;
        }

        return false;
    }

    /**
     * Requires the cache to report at least 512 of free space. When it does not, message 44444 is
     * sent to Out_handler if one is set.
     */
    private boolean check_SDCard()
    {
        boolean isSDcardReady = true;
        if (!RareFunction.isCacheAvaiableSpace(512L))
        {
            isSDcardReady = false;
            if (Out_handler != null)
            {
                Message msg = new Message();
                msg.what = 44444;
                Out_handler.sendMessage(msg);
            }
        }

        return isSDcardReady;
    }

    /**
     * Records AMR narrow-band audio from the microphone into the data path, under a name built
     * from UserConfig.UNO and the current time. Returns false if already recording, if space is
     * short, or if the recorder fails to start.
     */
    public boolean start_rec()
    {

        if (isRecord)
            return false;

        if (!check_SDCard())
            return false;

        try
        {
            long start_time = System.currentTimeMillis();
            // The millisecond timestamp keeps each new recording name distinct from earlier ones.
            recodeFile = new File(myDataPath, UserConfig.UNO + "_" + System.currentTimeMillis() + ".amr");
            if (recodeFile.canWrite())
                recodeFile.delete();

            mediaRecorder = new MediaRecorder();

            mediaRecorder.setOnErrorListener(err2);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(recodeFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecord = true;

            /***
             * 自動關閉
             */
            timer = new Timer();
            // A one-shot timer ends the recording after 30000 ms, so no recording runs longer than
            // 30 seconds.
            timer.schedule(new RecTimeTask(), 30000L);

            return true;
        } catch (Exception e)
        {

            Toast.makeText(self, self.getResources().getString(R.string.ipartapp_string00000108), Toast.LENGTH_SHORT).show();
            if (mediaRecorder != null)
            {

                recodeFile.delete();
                try
                {
                    mediaRecorder.stop();
                } catch (RuntimeException e1)
                {
                }
                mediaRecorder.release();
                mediaRecorder = null;
            }
            Error_log.ipart_ErrProcess(e, "this is start_rec() error");
            return false;
        }
    }

    /**
     * Stops recording and measures the result by preparing a throwaway MediaPlayer on the file.
     * Only recordings longer than 1000 ms are uploaded. Shorter ones, or ones whose duration could
     * not be read (second stays 0), trigger messages 444 and then 446 on Out_handler instead.
     */
    public boolean stop_rec(int Notify_id)
    {
        if (isRecord)
        {
            try
            {
                long second = 0;
                isRecord = false;
                // The auto-stop timer is cancelled first so RecTimeTask cannot stop the recorder a
                // second time.
                timer.cancel();
                timer = null;
                if (mediaRecorder != null)
                {
                    mediaRecorder.stop();
                    mediaRecorder.release();
                    mediaRecorder = null;
                    MediaPlayer player = new MediaPlayer();
                    try
                    {
                        FileInputStream fis = new FileInputStream(recodeFile);
                        player.setDataSource(fis.getFD());

                        player.prepare();
                        second = player.getDuration();
                        player.release();
                    } catch (IllegalArgumentException e)
                    {
                        Error_log.ipart_ErrProcess(e, "this is stop_rec() error");
                    } catch (IllegalStateException e)
                    {
                        Error_log.ipart_ErrProcess(e, "this is stop_rec() error");
                    } catch (IOException e)
                    {
                        Error_log.ipart_ErrProcess(e, "this is stop_rec() error");
                    }

                    if (second > 1000)
                    {
                        UPloadSync up = new UPloadSync();
                        up.execute(Notify_id, (int) second);
                    } else
                    {
                        /***
                         * 時間太短
                         */
                        Message msg2 = new Message();
                        msg2.what = 444;
                        Out_handler.sendMessage(msg2);
                        msg2 = new Message();
                        msg2.what = 446;
                        Out_handler.sendMessage(msg2);
                    }

                }
                return true;

            } catch (Exception e)
            {
                Toast.makeText(self, self.getResources().getString(R.string.ipartapp_string00000108), Toast.LENGTH_SHORT).show();
                Error_log.ipart_ErrProcess(e, "this is stop_rec() error");
            }
        }
        return false;

    }

    /**
     * Reads the integer between the first and the last underscore, e.g. "a_2048_1500" gives 2048.
     * Since start is indexOf plus one, it is never negative. Only a missing underscore, where end
     * is -1, yields -1.
     */
    public static int getSizeFromName(String Filename)
    {
        int result = -1;
        if (Filename != null)
        {
            int start = Filename.indexOf("_") + 1;
            int end = Filename.lastIndexOf("_");
            if (start > -1 && end > -1)
            {
                result = Integer.parseInt(Filename.substring(start, end));
            }
        }

        return result;

    }

    /**
     * Takes the text after the last underscore as milliseconds and rounds up to whole seconds,
     * e.g. "a_2048_1500" gives 2 and "a_2048_3000" gives 3. With no underscore, the whole name is
     * parsed. Any parse failure yields 0.
     */
    public static int getSecondFromName(String Filename)
    {
        int result = 0;
        if (Filename != null)
        {
            int start = Filename.lastIndexOf("_") + 1;
            int end = Filename.length();
            if (start > -1 && end > -1)
            {
                try
                {
                    result = (int) Math.ceil(Integer.parseInt(Filename.substring(start, end))/1000.0);
                } catch (Exception e)
                {
                    result = 0;
                }

            }
        }

        return result;

    }

    public boolean isPlaying()
    {

        return isPlaying;
    }

    public void release_res()
    {
        if (mediaRecorder != null)
        {
            mediaRecorder.release();
            mediaRecorder = null;
        }

        if (mediaPlayer != null)
        {

            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    public void setKillSelf()
    {
        killSelf = true;
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     * The trailing separator stops a sibling such as "cache2" from passing as inside "cache".
     */
    private static boolean isInsideDir(File dir, File target) throws IOException
    {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator))
            base = base + File.separator;
        return target.getCanonicalPath().startsWith(base);
    }

    /**
     * Runs on the thread that created this object. It receives upload results (what 1 or -1) and
     * download progress or state events from DLsynctask.
     */
    Handler handler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            int status = msg.what;
            switch (status)
            {
                case 1:
                    String jsonstr = msg.getData().getString("result");
                    try
                    {
                        RareFunction.debug("AiOut", "parseRec-->" + jsonstr);
                        JSONObject json = new JSONObject(jsonstr);
                        // On success, "t" is the name the server gives the recording. The local
                        // file is renamed to it inside the cache dir, and that name is passed to
                        // Out_handler as message 6654.
                        if (json.getInt("s") == 1)
                        {

                            int pid = -1;
                            File newPath = new File(AppConfig.CACHE_DIR, json.getString("t"));
                            // A name that resolves outside the cache dir is refused, and the
                            // recording is deleted instead of renamed.
                            if (!isInsideDir(AppConfig.CACHE_DIR, newPath))
                            {
                                recodeFile.delete();
                                break;
                            }

                            recodeFile.renameTo(newPath);
                            if (Out_handler != null)
                            {
                                msg = new Message();
                                msg.what = 6654;
                                msg.arg2 = pid;
                                msg.obj = json.getString("t");
                                Out_handler.sendMessage(msg);
                            }
                            recodeFile = null;
                        } else
                        {
                            /***
                             * 失敗則刪除
                             */
                            recodeFile.delete();
                        }

                    } catch (JSONException e)
                    {
                        Error_log.ipart_ErrProcess(e, msg);
                    } catch (Exception e)
                    {
                        Error_log.ipart_ErrProcess(e, msg);
                    }

                    RareFunction.debug("AiOut", "錄音OK", 3);

                    break;
                // Upload failure. A system notice is shown, and the local recording path is sent
                // as message -6654 so the caller still has the file.
                case -1:
                    CommonFunction.addSystemNotice(self,
                            self.getString(R.string.ipartapp_string00000195),
                            self.getString(R.string.ipartapp_string00000106));
                    msg = new Message();
                    msg.what = -6654;
                    msg.obj = recodeFile.getAbsolutePath();
                    Out_handler.sendMessage(msg);
                    break;
                case VOICE_DL_EVENT:

                    /***
                     * 更新Process
                     */
                    int now = msg.arg1 * 100;
                    // Progress is percent of a fixed total of 3360 sent by getByteArrayFromUrl,
                    // e.g. 1680 bytes gives 168000 / 3360 = 50. Downloads larger than 3360 go past
                    // 100 and are clamped.
                    int max = msg.arg2;
                    int cal = now / max;
                    if (voice_bar != null)
                    {
                        if (cal > 100)
                            voice_bar.setProgress(100);
                        else if (cal < 0)
                            voice_bar.setProgress(0);
                        else
                            voice_bar.setProgress(cal);
                    }

                    break;
                // Download finished, so the play controls are shown again and the progress bar is
                // hidden.
                case VOICE_DLOK_EVENT:

                    /***
                     * 處理不見
                     */
                    if (btn_play != null)
                        btn_play.setVisibility(View.VISIBLE);
                    if (tv_sec != null)
                        tv_sec.setVisibility(View.VISIBLE);
                    if (voice_bar != null)
                        voice_bar.setVisibility(View.GONE);

                    break;

                case VOICE_DLFAIL_EVENT:

                    /***
                     * 處理不見
                     */
                    if (btn_play != null)
                        btn_play.setVisibility(View.VISIBLE);
                    if (tv_sec != null)
                        tv_sec.setVisibility(View.VISIBLE);
                    if (voice_bar != null)
                        voice_bar.setVisibility(View.GONE);

                    break;

                // Download starting, so the play controls are hidden and the progress bar takes
                // their place.
                case VOICE_DLSTART_EVENT:
                    /***
                     * 處理不見
                     */
                    if (btn_play != null)
                        btn_play.setVisibility(View.GONE);
                    if (tv_sec != null)
                        tv_sec.setVisibility(View.GONE);
                    if (voice_bar != null)
                        voice_bar.setVisibility(View.VISIBLE);

                    break;
            }

        }
    };

    /**
     * Releases the failing player and returns true, which marks the error as handled, so
     * MediaPlayer does not also call the completion listener.
     */
    public MediaPlayer.OnErrorListener err1 = new MediaPlayer.OnErrorListener()
    {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra)
        {
            mp.release();
            if (mp == mediaPlayer)
                mediaPlayer = null;
            isPlaying = false;
            OtherPlaying = false;
            Toast.makeText(self, self.getResources().getString(R.string.ipartapp_string00000108), Toast.LENGTH_SHORT).show();
            return true;
        }

    };

    public MediaRecorder.OnErrorListener err2 = new MediaRecorder.OnErrorListener()
    {

        @Override
        public void onError(MediaRecorder mr, int what, int extra)
        {
            mr.release();
            Toast.makeText(self, self.getResources().getString(R.string.ipartapp_string00000108), Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * Uploads recodeFile with its duration in ms. params[0] is the notify id and params[1] is the
     * duration. The result arrives on handler with what 1 or -1 through HttpLoader.
     */
    public class UPloadSync extends AsyncTask<Integer, Integer, Integer>
    {
        int notify_id = -1;
        int pid = -1;
        int second = 0;

        @Override
        protected Integer doInBackground(Integer... params)
        {
            notify_id = params[0];
            try
            {
                // RecTimeTask passes only the notify id, so indexing params[1] throws and the
                // duration falls back to 30000, the auto-stop limit.
                second = params[1];
            } catch (Exception e)
            {
                second = 30000;
            }

            HttpLoader http = new HttpLoader("http://w20.app.example/soundMixer.php?", handler, 1, -1);
            http.set_paraData("amr", recodeFile);
            http.set_paraData("s", String.valueOf(second));
            http.set_appendData("notify_id", notify_id);
            pid = http.setFilePost().start();

            return null;
        }

        @Override
        protected void onCancelled()
        {
            // Cancelling the task also stops the upload thread whose id HttpLoader returned.
            ThreadCenter.stopThread(pid);
            super.onCancelled();
        }
    }

    /**
     * Fires at the 30 second limit. It does nothing if recording was already stopped by stop_rec,
     * and otherwise uploads without the one-second minimum check.
     */
    class RecTimeTask extends TimerTask
    {

        @Override
        public void run()
        {
            if (mediaRecorder == null || !isRecord)
                return;
            /***
             * 時間到 觸發錄音結束
             */
            try
            {
                isRecord = false;
                if (mediaRecorder != null)
                {
                    mediaRecorder.stop();
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
                UPloadSync up = new UPloadSync();
                up.execute(0);

            } catch (Exception e)
            {
                Error_log.ipart_ErrProcess(e, "Auto Stop");
            }

        }

    }

    /**
     * Downloads the voice file named by the URL into the cache dir and starts playing it. The
     * request URL gets sub_name appended, but the saved name does not, so it matches the file the
     * URL constructor points voice at.
     */
    public class DLsynctask extends AsyncTask<String, String, String>
    {

        String dl_path = "";

        @Override
        protected String doInBackground(String... paths)
        {
            String result = null;
            if (paths != null)
            {

                dl_path = paths[0];

                try
                {
                    File bufFile = new File(AppConfig.CACHE_DIR, RareFunction.getFileNameFromUrl(paths[0]));
                    RareFunction.debug("URL PATH:" + paths[0] + sub_name, 1);
                    RareFunction.debug("SAVE PATH:" + bufFile.getAbsolutePath(), 1);

                    // A null array from a failed fetch makes write throw. The catch then leaves
                    // result null, so a partly made file may stay on disk empty.
                    byte[] arr = getByteArrayFromUrl(paths[0] + sub_name);
                    bufFile.createNewFile();
                    OutputStream outputStream = new FileOutputStream(bufFile);
                    outputStream.write(arr);
                    outputStream.flush();
                    outputStream.close();
                    result = bufFile.getAbsolutePath();
                } catch (Exception e)
                {
                    // Errors are logged only above API level GINGERBREAD_MR1.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
                        Error_log.ipart_ErrProcess(e);
                }

            }
            return result;
        }


        @Override
        protected void onCancelled()
        {
            if (handler != null)
            {
                Message msg = new Message();
                msg.what = VOICE_DLFAIL_EVENT;
                handler.sendMessage(msg);
            }

            super.onCancelled();
        }

        @Override
        protected void onPreExecute()
        {
            if (handler != null)
            {
                Message msg = new Message();
                msg.what = VOICE_DLSTART_EVENT;
                handler.sendMessage(msg);

            }
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result)
        {
            try
            {
                RareFunction.debug("FILE [" + voice.length() + "]" + voice.getAbsolutePath(), voice.isFile() ? 2 : 4);
                // Success is judged from the voice file on disk, not from result. An empty file
                // left by a failed fetch is reported as a failure.
                if (!voice.isFile() || voice.length() <= 0)
                {
                    RareFunction.debug("FILE NOT OK:", 2);

                    if (handler != null)
                    {
                        Message msg = new Message();
                        msg.what = VOICE_DLFAIL_EVENT;
                        handler.sendMessage(msg);
                    }
                    CommonFunction.addSystemNotice(self,
                            self.getString(R.string.ipartapp_string00000195),
                            self.getString(R.string.ipartapp_string00000107));
                } else
                {
                    RareFunction.debug("FILE OK:", 2);
                    try
                    {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setOnErrorListener(err1);
                    } catch (Exception e1)
                    {
                        e1.printStackTrace();
                        mediaPlayer.release();
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setOnErrorListener(err1);
                    }
                    FileInputStream fis = new FileInputStream(voice);
                    mediaPlayer.setDataSource(fis.getFD());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);

                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                    {

                        @Override
                        public void onCompletion(MediaPlayer mp)
                        {
                            isPlaying = false;
                            OtherPlaying = false;
                            btn_play.setBackgroundResource(stoping);
                            if (killSelf)
                                release_res();
                        }
                    });
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    /***
                     * 處理不見
                     */
                    if (handler != null)
                    {
                        Message msg = new Message();
                        msg.what = VOICE_DLOK_EVENT;
                        handler.sendMessage(msg);
                    }
                    btn_play.setBackgroundResource(playing);

                    AnimationDrawable anim = (AnimationDrawable) btn_play.getBackground();
                    anim.stop();
                    anim.start();
                    isPlaying = true;
                    OtherPlaying = true;
                }

            } catch (IllegalStateException e)
            {
                Error_log.ipart_ErrProcess(e, "download IllegalStateException fail");
            } catch (IOException e)
            {
                Error_log.ipart_ErrProcess(e, "download IOException fail");
            } catch (Exception e)
            {
                Error_log.ipart_ErrProcess(e, "download Exception fail");
            }

            super.onPostExecute(result);
        }



        /**
         * Returns null unless the network is enabled, the status is 200 and the body is longer
         * than 100 bytes. Smaller bodies count as failures. Each 1024-byte read posts a
         * VOICE_DL_EVENT with the running total.
         */
        byte[] getByteArrayFromUrl(String url)
        {
            byte[] bytes = null;
            if (AppConfig.NETWORK_WORK)
            {

                HttpClient client = null;
                try
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    IpartHttp ipartHttp = new IpartHttp();

                    try
                    {

                        client = ipartHttp.getNewHttpClient();
                    } catch (Exception e)
                    {

                    }

                    URI uri = new URI(url);
                    HttpGet method = new HttpGet(uri);
                    method.setHeader("User-Agent", AppConfig.USER_AGENT_STR);

                    HttpResponse res = client.execute(method);
                    if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
                    {
                        InputStream stream = res.getEntity().getContent();
                        int len = 0;
                        byte[] data = new byte[1024];

                        while ((len = stream.read(data)) != -1)
                        {
                            baos.write(data, 0, len);
                            // downloadSize is a field and is never reset, so a second download on
                            // the same instance continues counting from the previous total.
                            downloadSize += len;
                            if (handler != null)
                            {
                                Message msg = new Message();
                                msg.what = VOICE_DL_EVENT;
                                msg.arg1 = downloadSize;
                                msg.arg2 = 3360;
                                msg.obj = url;
                                handler.sendMessage(msg);
                            }
                        }
                        // Bodies of 100 bytes or fewer are treated as an error reply rather than
                        // audio.
                        if (baos.toByteArray().length > 100)
                        {
                            client.getConnectionManager().closeExpiredConnections();
                            client.getConnectionManager().shutdown();
                            return baos.toByteArray();
                        } else
                        {
                            client.getConnectionManager().shutdown();
                        }

                    }
                }
                catch (ConnectTimeoutException e)
                {

                } catch (Exception e)
                {
                    Error_log.ipart_ErrProcess(e, url);
                }
                // Reached on every path except the early return, so the connection manager is shut
                // down even after an exception.
                if (client != null)
                {
                    client.getConnectionManager().closeExpiredConnections();
                    client.getConnectionManager().shutdown();
                }
            }
            return bytes;
        }
    }

}
