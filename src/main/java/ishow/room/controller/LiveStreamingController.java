package ishow.room.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.util.Log;

import com.draviria.tracker.utils.GlUtil;
import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.local.AndroidDnsServer;
import com.qiniu.android.dns.local.Resolver;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import common.render.BeautyRenderer;

import core.media.JpegEncoder;
import core.media.SnapshotUploader;
import core.media.YuvConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.util.List;

/**
 * Adapts the Pili streaming SDK to the room screen. It sets up the camera and profile, routes each
 * GL frame through a BeautyRenderer, copies the rendered frame into the encoder's preview data,
 * and turns state changes into reconnects and a one-time start callback.
 */
public class LiveStreamingController implements StreamingStateChangedListener, StreamingSessionListener, SurfaceTextureCallback, StreamingPreviewCallback {

    String tag = LiveStreamingController.class.getSimpleName();

    public interface StreamingStartListener {
        void onStreamingStarted();
    }

    public enum FaceBeautyFilterType {
        NONE, SMOOTH, BEAUTY
    }

    /**
     * Stays null until updatePublishUrl runs. Because of this the check in the constructor never
     * passes, and READY and IOERROR do nothing until a URL has been set.
     */
    String publishUrl = null;
    MediaStreamingManager streamingManager;
    private StreamingStartListener listener;

    public BeautyRenderer renderer;


    private StreamingProfile profile;
    private CameraStreamingSetting cameraSetting;


    private boolean paused = false;

    private boolean streamingStarted = false;

    Activity activity;
    public LiveStreamingController(final Activity activity, StreamingStartListener startListener, AspectFrameLayout previewFrameLayout, GLSurfaceView previewGLSurfaceView) {
        this.activity = activity;

        listener = startListener;
        previewFrameLayout.setShowMode(AspectFrameLayout.SHOW_MODE.REAL);

        StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 96 * 1024);
        // Bitrate and frame settings are passed straight to the SDK. 860 * 1024 gives 880640 bits
        // per second for video, and 96 * 1024 gives 98304 for audio.
        StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(16, 860 * 1024, 48, false);
        StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
        profile = new StreamingProfile();
        profile.setAVProfile(avProfile)
                .setEncodingSizeLevel(1)
                .setEncoderRCMode(StreamingProfile.EncoderRCModes.BITRATE_PRIORITY)
                .setDnsManager(createDnsManager())
                .setFpsControllerEnable(true);

        if(publishUrl!=null){
            try {
                profile.setPublishUrl(publishUrl);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        cameraSetting = new CameraStreamingSetting();
        cameraSetting.setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)
                .setContinuousFocusModeEnabled(true)
                .setBuiltInFaceBeautyEnabled(true)// Using sdk built in face beauty algorithm
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.25f, 0.25f, 0.0f))// SDK built in face beauty settings
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);

        streamingManager = new MediaStreamingManager(activity, previewFrameLayout, previewGLSurfaceView, AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC);// hw codec
        streamingManager.prepare(cameraSetting, profile);
        streamingManager.setStreamingStateListener(this);
        streamingManager.setStreamingSessionListener(this);
        streamingManager.setSurfaceTextureCallback(this);
        streamingManager.setStreamingPreviewCallback(this);

        // The renderer takes the facing id's ordinal, and switchCamera passes the same kind of
        // value. The two calls must keep using one numbering.
        renderer = new BeautyRenderer(activity, cameraSetting.getCameraFacingId().ordinal());

        renderer.onCreate(activity);
    }
    private DnsManager createDnsManager() {
        IResolver localResolver = AndroidDnsServer.defaultResolver(activity);
        IResolver publicResolver = null;
        try {
            publicResolver = new Resolver(InetAddress.getByName("8.8.8.8"));
        }catch(Exception ex) {
            ex.printStackTrace();
        }
        // If building the public resolver throws, the array still holds a null in its second slot.
        return new DnsManager(NetworkInfo.normal, new IResolver[]{localResolver, publicResolver});
    }

    public void switchCamera(){
        // This flag has to stay in step with the SDK's camera. It decides the facing passed to the
        // renderer and the snapshot rotation sign.
        frontCamera=!frontCamera;

        streamingManager.switchCamera();

        CameraStreamingSetting.CAMERA_FACING_ID facingId =  frontCamera?CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT : CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        renderer.switchCamera(facingId.ordinal());
        // Dropping the buffer makes the next onDrawFrame allocate one sized to the new camera's
        // texture.
        previewBuffer=null;
    }
    @Override
    public void onSurfaceCreated() {
        renderer.onSurfaceCreated((Context) activity);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        renderer.onSurfaceChanged(width, height, cameraSetting.getCameraPreviewWidth(), cameraSetting.getCameraPreviewHeight());
    }

    @Override
    public void onSurfaceDestroyed() {
        renderer.onSurfaceDestroyed();
    }

    /**
     * Filled on the GL thread in onDrawFrame and copied out in onPreviewFrame. It holds width *
     * height * 3/2 bytes, which is one NV21 frame. For 1280x720 that is 1382400 bytes.
     */
    private byte[] previewBuffer;
    @Override
    public int onDrawFrame(int texId, int texWidth, int texHeight, float[] floats) {

        // The beautified texture is returned to the SDK, so the preview shows the filtered image.
        int targetTex = renderer.onDrawFrame(texId, texWidth, texHeight);

        if(previewBuffer==null){
            previewBuffer=new byte[texWidth * texHeight *3/2];
        }

        renderer.readFrame(activity,targetTex,texWidth, texHeight, previewBuffer);

        return targetTex;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        return 0;
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    /**
     * Each call starts a new thread, so several reconnects can run at once if state events arrive
     * quickly.
     */
    private void reconnect(boolean backoff) {
        new Thread(new ReconnectTask(this, backoff)).start();
    }

    public void updatePublishUrl(String url){
        publishUrl = url;
        try {
            profile.setPublishUrl(publishUrl);
            streamingManager.setStreamingProfile(profile);
            reconnect(false);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public void setPlaybackEnabled(boolean isChecked){

        if(isChecked){
            streamingManager.startPlayback();

        }else{
            streamingManager.stopPlayback();
        }
    }
    /**
     * Clears the paused flag that resume checks, so the next resume runs again.
     */
    public void pause() {
        paused=false;
        streamingManager.pause();
        renderer.onPause(activity);
    }

    public void resume() {
        // Once a call sets paused, later calls return early until pause clears it. Only the first
        // resume after each pause reaches the SDK and the renderer.
        if(!paused){
            paused=true;
            streamingManager.resume();
            renderer.onResume(activity);
        }
    }

    public void setMirror(boolean isChecked){
        streamingManager.setPreviewMirror(isChecked);
        streamingManager.setEncodingMirror(isChecked);
    }



    public void destroy() {
        streamingManager.destroy();
        renderer.onDestroy(activity);
        GlUtil.checkGlError("after qiniuLiveTrackerWrapper onDestroy");
    }

    public void onStop(){

    }
    @Override
    public boolean onPreviewFrame(byte[] data, int width, int height, int rotation, int fmt, long tsInNanoTime) {
        if(previewBuffer!=null){
            try {
                // Overwrites the camera's frame with the beautified pixels, so the encoded video
                // carries the filter. If the sizes differ and the copy throws, the buffer is
                // dropped and rebuilt on the next drawn frame.
                System.arraycopy(previewBuffer, 0, data, 0, data.length);
            }catch (Exception ex){
                previewBuffer = null;
            }
        }
        // The snapshot is taken on the preview callback thread from data that has already been
        // overwritten, so it includes the beauty filter.
        if(snapshotRequested){
            snapshotRequested =false;
            saveSnapshot(data,width,height);
        }
        // Changes made to data here end up in the encoded video.
        return false;
    }

    @Override
    public boolean onRecordAudioFailedHandled(int code) {
        return false;
    }

    @Override
    public boolean onRestartStreamingHandled(int code) {
        Log.d(tag, "onRestartStreamingHandled:"+code);
        // Restarting is left to the SDK. The result tells it whether the restart was handled.
        return streamingManager.startStreaming();
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        Log.d(tag, "streamingState:"+streamingState+", extra:"+extra);
        switch (streamingState) {
            case READY:
                // start streaming when READY
                if(publishUrl==null){
                }else{
                    reconnect(false);
                }
                break;
            case STREAMING:
                // The listener fires only once per controller, even if streaming drops and comes
                // back.
                if(!streamingStarted){
                    streamingStarted=true;
                    listener.onStreamingStarted();
                }
                break;
            case IOERROR:
                // Network connect error, try to reconnect
                if(publishUrl==null){
                }else{
                    // The backoff flag is passed only for network errors. READY reconnects without
                    // it.
                    reconnect(true);
                }
                break;
            default:
                break;
        }
    }

    private boolean frontCamera = true;
    private boolean snapshotRequested =false;

    private Bitmap overlay;
    private SnapshotUploader.Callback photoCallback;

    /**
     * Read by the next preview frame. The overlay and callback are replaced if another request
     * arrives before that frame.
     */
    public void requestSnapshot(Bitmap overlay, SnapshotUploader.Callback photoCallback) {
        snapshotRequested =true;
        this.overlay=overlay;
        this.photoCallback=photoCallback;

    }

    private synchronized void saveSnapshot(byte[] data,int width,int height) {
        int[] pixels = YuvConverter.toPixels(data, width, height);
        // The frame goes through JPEG and then back to a Bitmap so it can be rotated and scaled.
        // Quality is fixed at 32.
        JpegEncoder jpegEncoder = new JpegEncoder(width, height, (short) 32, pixels);

        byte[] jpeg_data = jpegEncoder.encode();
        Matrix matrix = new Matrix();
        if (frontCamera) {
            // Front and back cameras need opposite quarter turns to come out upright.
            matrix.postRotate(-90);
        } else {
            matrix.postRotate(90);
        }
        //create original bitmap
        Bitmap bm = BitmapFactory.decodeByteArray(jpeg_data, 0, jpeg_data.length);
        //rotate the original bitmap
        Bitmap rotatedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        //scale to overlay's width and height
        Bitmap scaledBitmap =  Bitmap.createScaledBitmap(rotatedBitmap, overlay.getWidth(), overlay.getHeight(), false);



        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator+"Lumio"+File.separator);

        mediaStorageDir.mkdirs();
        // Create the storage directory if it does not exist

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        // Create a media file name
        File mediaFile = new File(mediaStorageDir.getPath(), "Lumio_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(overlay.getWidth(),overlay.getHeight(),Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // The frame is drawn first so the overlay ends up on top.
        canvas.drawBitmap(scaledBitmap,0,0,null);
        canvas.drawBitmap(overlay,0,0,null);
        try {

            FileOutputStream fos = new FileOutputStream(mediaFile);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when writing the file failed, so the file passed on may be missing or partly
        // written.
        photoCallback.onSnapshotSaved(mediaFile,false);

    }



}
