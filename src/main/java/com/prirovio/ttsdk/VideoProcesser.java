package com.prirovio.ttsdk;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.ss.avframework.buffer.RoiInfo;
import com.ss.avframework.effect.EffectWrapper;
import com.ss.avframework.effect.IVideoEffectProcessor;
import com.ss.avframework.engine.AudioDeviceModule;

import java.nio.ByteBuffer;
import java.util.Map;

import org.json.JSONObject;

/**
 * Adapts the effect-processor interface to a single Processer. Only the texture path does work;
 * every other effect call is a no-op that returns 0, null or false.
 */
class VideoProcesser implements IVideoEffectProcessor, IVideoProcesser {

    private Processer mProcesser;
    /**
     * Starts false, so no frame reaches the Processer until setEnable(true) has been called.
     */
    private boolean mEnable = false;

    @Override
    public boolean valid() {
        // Always true, even with no Processer set; process() does its own null and enable check
        // per frame.
        return true;
    }

    @Override
    public String name() {
        return "TTSDKLiveVideoProcessor";
    }

    @Override
    public String getEffectVersion() {
        return "1.0";
    }

    @Override
    public int process(int oesTexture, int inputWidth, int inputHeight, int texture, int texFormat, RoiInfo extInfo, long timestampUs, boolean isMirror, long effectDataAddress) {
        boolean success = false;
        // Read the field once, so setProcessor or release nulling it between the check and the
        // call cannot cause a NullPointerException.
        Processer processer = mProcesser;
        if (mEnable && processer != null) {
            // Matrices are passed as null, and texFormat, extInfo, isMirror and effectDataAddress
            // are not forwarded, so they have no effect on the output.
            success = processer.process(oesTexture, null, inputWidth, inputHeight, texture, null, timestampUs);
        }

        // 0 only when enabled, a Processer is set and it reported success; disabled, unset or
        // failed all give -1.
        return success ? 0 : -1;
    }

    @Override
    public int processV2(int oesTexture, int inputWidth, int inputHeight, int texture, int texFormat, RoiInfo extInfo, long[] timestampNs, boolean isMirror, long playEffectDataAddress) {
        return 0;
    }

    @Override
    public int process(int texture, int inputWidth, int inputHeight, int outputTexture, int rotation, long timestampUs, boolean withSticker) {
        // rotation goes into the texFormat slot and withSticker into isMirror; process ignores
        // both, so neither changes the result.
        return process(texture, inputWidth, inputHeight, outputTexture, rotation, null, timestampUs, withSticker, 0);
    }

    /**
     * The control methods from here on keep no state and report 0 (or null/false), whatever their
     * arguments.
     */
    @Override
    public int pauseEffect() {
        return 0;
    }

    @Override
    public int resumeEffect() {
        return 0;
    }

    @Override
    public int setEffect(String path, boolean reloadEffect) {
        return 0;
    }

    @Override
    public int setEffect(String path) {
        return 0;
    }

    @Override
    public int sendEffectMsg(int msg, int arg1, int arg2, String s) {
        return 0;
    }

    @Override
    public void setEffectMsgListener(EffectMsgListener effectMsgListener) {

    }

    @Override
    public int setInputText(String text, int enterAction, int inputType, String configStr) {
        return 0;
    }

    @Override
    public int setCustomEffect(String key, String path) {
        return 0;
    }

    @Override
    public int notifyKeyboardHide(boolean isByReturn) {
        return 0;
    }

    @Override
    public int setResourceFinder(Object finder) {
        return 0;
    }

    @Override
    public void setFaceDetectListener(FaceDetectListener faceDetectListener) {

    }

    @Override
    public void setAlgorithmAB(boolean isEnable) {

    }

    @Override
    public int getFaceCount() {
        return 0;
    }

    @Override
    public int setBeautify(String node, float value, float intensity) {
        return 0;
    }

    @Override
    public int setBeautify(String node, float startValue, float endValue, float intensity) {
        return 0;
    }

    @Override
    public int setReshape(String node, float value, float intensity) {
        return 0;
    }

    @Override
    public int setFilter(String path, float intensity, boolean reloadEffect) {
        return 0;
    }

    @Override
    public int setFilter(String fileName, String reservedPath, float intensity, float fStartValue, float fEndValue, boolean reloadEffect) {
        return 0;
    }

    @Override
    public int setFilter(String fileName, String reservedPath, float intensity, float fStartValue, float fEndValue) {
        return 0;
    }

    @Override
    public int setFilter(String path, float intensity) {
        return 0;
    }

    @Override
    public float getFilterIntensity(String nodePath) {
        return 0;
    }

    @Override
    public void insertEffectLicense(String path) {

    }

    @Override
    public int setEffectLicense(String license) {
        return 0;
    }

    @Override
    public void configEffect(int mode, int enableInternalRender, String reserved, String sdkResource, boolean initVersatileMode, boolean disableStickerRecommend, String composerPath) {

    }

    @Override
    public int setEffectABInfo(JSONObject jsonObject, String sessionInfo) {
        return 0;
    }

    @Override
    public void processPanEvent(float x, float y, float dx, float dy, float velocityY) {

    }

    @Override
    public void processScaleEvent(float x, float y) {

    }

    @Override
    public void processRotationEvent(float x, float y) {

    }

    @Override
    public void processTouchEvent(float x, float y) {

    }

    @Override
    public void processDoubleClickEvent(float x, float y) {

    }

    @Override
    public void processLongPressEvent(float x, float y) {

    }

    @Override
    public void processTouchUpEvent(float x, float y, int pointerId) {

    }

    @Override
    public void processTouchEventWithTouchType(long pressedDuration, float x, float y, float pressure, float touchSize, int touchType, int pointerId) {

    }

    @Override
    public void processTouchDownEvent(float x, float y, int pointerId) {

    }

    @Override
    public String getFrameCostStatistics() {
        return null;
    }

    @Override
    public int resetFrameCostStatistics() {
        return 0;
    }

    @Override
    public void setEnableThreeBuffer(boolean isEnable) {

    }

    @Override
    public void setEnableAlgorithmSyncer(boolean isEnable) {

    }

    @Override
    public void releaseContetDetector() {

    }

    @Override
    public int startEffectAudio() {
        return 0;
    }

    @Override
    public int stopEffectAudio() {
        return 0;
    }

    @Override
    public int effectAudioProcessData(ByteBuffer buffer, int strInfo, int buffSize, int sampleRate) {
        return 0;
    }

    @Override
    public int effectAudioSetPlaybackDeviceType(int deviceType) {
        return 0;
    }

    @Override
    public AudioDeviceModule.AudioRenderSink getEffectAudioRender() {
        // No audio render sink is provided, so callers get null here.
        return null;
    }

    @Override
    public int setupEffectAudioHandler() {
        return 0;
    }

    @Override
    public int destroyEffectAudioHandler() {
        return 0;
    }

    @Override
    public void setEffectLogLevel(int level) {

    }

    @Override
    public void setExpressionDetectListener(ExpressionDetectListener expressionDetectListener) {

    }

    @Override
    public void setMicrophoneDetectListener(MicrophoneDetectListener microphoneDetectListener) {

    }

    @Override
    public int resetEventTrackingData(int flag) {
        return 0;
    }

    @Override
    public String getEventTrackingData(int flag) {
        return null;
    }

    @Override
    public int setAudioRecognizeDict(Map<String, String[]> words) {
        return 0;
    }

    @Override
    public int startAudioRecognize(ByteBuffer buffer, int strInfo, int buffSize, int sampleRate) {
        return 0;
    }

    @Override
    public boolean isAudioRecognizeAvailable() {
        return false;
    }

    /**
     * Read on every process() call, so toggling takes effect from the next frame.
     */
    @Override
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    @Override
    public boolean isEnable() {
        return mEnable;
    }

    /**
     * Replaces the target for the next frame; passing null stops processing just as disabling
     * does.
     */
    @Override
    public void setProcessor(Processer processer) {
        mProcesser = processer;
    }

    @Override
    public ByteBuffer getContourInfo(EffectWrapper.AlgorithmResult result) {
        return null;
    }

    @Override
    public int setSendContourInfoType(int format) {
        return 0;
    }

    @Override
    public int enableFindContour(boolean enable, String path) {
        return 0;
    }

    @Override
    public void setContourInfoIndex(String index) {

    }

    @Override
    public int enableMockFace(boolean enable) {
        return 0;
    }


    @Override
    public void setMusicNodeFilePath(String path) {

    }

    @Override
    public int setAssetManager(AssetManager assetManager) {
        return 0;
    }

    @Override
    public void setDoubleViewRect(double leftView, double rightView, double topView, double bottomView) {

    }

    @Override
    public void setRenderCacheInt(String cacheKey, int cacheValue) {

    }

    @Override
    public void setRenderCacheString(String cacheKey, String cacheValue) {

    }

    @Override
    public void enableExpressionDetect(boolean isEnable, boolean back, boolean isPhone, boolean isCar, boolean isScreen, boolean isBigPos) {

    }

    @Override
    public boolean detectFaceFromBitMap(Bitmap bitmap) {
        return false;
    }

    @Override
    public int composerReloadNodesWithTags(String[] strings, int i, String[] strings1) {
        return 0;
    }

    @Override
    public int composerReloadNodes(String[] strings, int i) {
        return 0;
    }

    @Override
    public int composerAppendNodesWithTags(String[] strings, int i, String[] strings1) {
        return 0;
    }

    @Override
    public int composerAppendNodes(String[] strings, int i) {
        return 0;
    }

    @Override
    public int composerReplaceNodesWithTags(String[] oldTags, int oldLength, String[] newNodeTags, int oldStringLength, String[] newStrings) {
        return 0;
    }

    @Override
    public int composerUpdateNode(String s, String s1, float v) {
        return 0;
    }

    @Override
    public int composerUpdateMultipleNodes(int i, String[] strings, String[] strings1, float[] floats) {
        return 0;
    }

    @Override
    public int composerCheckNodeExclusion(String nodePath, String tag, int[] subTags) {
        return 0;
    }

    @Override
    public int composerSetNodes(String[] strings, int i) {
        return 0;
    }

    @Override
    public int composerRemoveNodes(String[] arr, int strLength) {
        return 0;
    }

    @Override
    public int composerSetNodesWithTags(String[] nodeTags, int nodeLength, String[] tags) {
        return 0;
    }

    @Override
    public int composerSetMode(int mode, int sceneID) {
        return 0;
    }

    @Override
    public int composerExclusionCompare(String nodePath, String tag, String subTag, int[] tagValues) {
        return 0;
    }

    @Override
    public int setCustomEffectBitmap(String key, Bitmap bitmap) {
        return 0;
    }

    @Override
    public int setCustomEffectOrientation(String key, int orientation) {
        return 0;
    }

    @Override
    public int setFaceAttribute(boolean isEnable) {
        return 0;
    }

    @Override
    public void release() {
        // Only the reference is dropped; the Processer itself is not released here. mEnable is
        // kept, so a later setProcessor resumes processing if still enabled.
        mProcesser = null;

    }
}
