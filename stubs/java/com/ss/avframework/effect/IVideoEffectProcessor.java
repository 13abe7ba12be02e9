/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.effect;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.ss.avframework.buffer.RoiInfo;
import com.ss.avframework.engine.AudioDeviceModule;

import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.util.Map;

/** The effect processor that the engine runs on each captured frame (the app implements it). */
public interface IVideoEffectProcessor {
    boolean valid();

    String name();

    String getEffectVersion();

    int process(int oesTexture, int inputWidth, int inputHeight, int texture, int texFormat, RoiInfo extInfo, long timestampUs, boolean isMirror, long effectDataAddress);

    int processV2(int oesTexture, int inputWidth, int inputHeight, int texture, int texFormat, RoiInfo extInfo, long[] timestampNs, boolean isMirror, long playEffectDataAddress);

    int process(int texture, int inputWidth, int inputHeight, int outputTexture, int rotation, long timestampUs, boolean withSticker);

    int pauseEffect();

    int resumeEffect();

    int setEffect(String path, boolean reloadEffect);

    int setEffect(String path);

    int sendEffectMsg(int msg, int arg1, int arg2, String s);

    void setEffectMsgListener(EffectMsgListener effectMsgListener);

    int setInputText(String text, int enterAction, int inputType, String configStr);

    int setCustomEffect(String key, String path);

    int notifyKeyboardHide(boolean isByReturn);

    int setResourceFinder(Object finder);

    void setFaceDetectListener(FaceDetectListener faceDetectListener);

    void setAlgorithmAB(boolean isEnable);

    int getFaceCount();

    int setBeautify(String node, float value, float intensity);

    int setBeautify(String node, float startValue, float endValue, float intensity);

    int setReshape(String node, float value, float intensity);

    int setFilter(String path, float intensity, boolean reloadEffect);

    int setFilter(String fileName, String reservedPath, float intensity, float fStartValue, float fEndValue, boolean reloadEffect);

    int setFilter(String fileName, String reservedPath, float intensity, float fStartValue, float fEndValue);

    int setFilter(String path, float intensity);

    float getFilterIntensity(String nodePath);

    void insertEffectLicense(String path);

    int setEffectLicense(String license);

    void configEffect(int mode, int enableInternalRender, String reserved, String sdkResource, boolean initVersatileMode, boolean disableStickerRecommend, String composerPath);

    int setEffectABInfo(JSONObject jsonObject, String sessionInfo);

    void processPanEvent(float x, float y, float dx, float dy, float velocityY);

    void processScaleEvent(float x, float y);

    void processRotationEvent(float x, float y);

    void processTouchEvent(float x, float y);

    void processDoubleClickEvent(float x, float y);

    void processLongPressEvent(float x, float y);

    void processTouchUpEvent(float x, float y, int pointerId);

    void processTouchEventWithTouchType(long pressedDuration, float x, float y, float pressure, float touchSize, int touchType, int pointerId);

    void processTouchDownEvent(float x, float y, int pointerId);

    String getFrameCostStatistics();

    int resetFrameCostStatistics();

    void setEnableThreeBuffer(boolean isEnable);

    void setEnableAlgorithmSyncer(boolean isEnable);

    void releaseContetDetector();

    int startEffectAudio();

    int stopEffectAudio();

    int effectAudioProcessData(ByteBuffer buffer, int strInfo, int buffSize, int sampleRate);

    int effectAudioSetPlaybackDeviceType(int deviceType);

    AudioDeviceModule.AudioRenderSink getEffectAudioRender();

    int setupEffectAudioHandler();

    int destroyEffectAudioHandler();

    void setEffectLogLevel(int level);

    void setExpressionDetectListener(ExpressionDetectListener expressionDetectListener);

    void setMicrophoneDetectListener(MicrophoneDetectListener microphoneDetectListener);

    int resetEventTrackingData(int flag);

    String getEventTrackingData(int flag);

    int setAudioRecognizeDict(Map<String, String[]> words);

    int startAudioRecognize(ByteBuffer buffer, int strInfo, int buffSize, int sampleRate);

    boolean isAudioRecognizeAvailable();

    ByteBuffer getContourInfo(EffectWrapper.AlgorithmResult result);

    int setSendContourInfoType(int format);

    int enableFindContour(boolean enable, String path);

    void setContourInfoIndex(String index);

    int enableMockFace(boolean enable);

    void setMusicNodeFilePath(String path);

    int setAssetManager(AssetManager assetManager);

    void setDoubleViewRect(double leftView, double rightView, double topView, double bottomView);

    void setRenderCacheInt(String cacheKey, int cacheValue);

    void setRenderCacheString(String cacheKey, String cacheValue);

    void enableExpressionDetect(boolean isEnable, boolean back, boolean isPhone, boolean isCar, boolean isScreen, boolean isBigPos);

    boolean detectFaceFromBitMap(Bitmap bitmap);

    int composerReloadNodesWithTags(String[] strings, int i, String[] strings1);

    int composerReloadNodes(String[] strings, int i);

    int composerAppendNodesWithTags(String[] strings, int i, String[] strings1);

    int composerAppendNodes(String[] strings, int i);

    int composerReplaceNodesWithTags(String[] oldTags, int oldLength, String[] newNodeTags, int oldStringLength, String[] newStrings);

    int composerUpdateNode(String s, String s1, float v);

    int composerUpdateMultipleNodes(int i, String[] strings, String[] strings1, float[] floats);

    int composerCheckNodeExclusion(String nodePath, String tag, int[] subTags);

    int composerSetNodes(String[] strings, int i);

    int composerRemoveNodes(String[] arr, int strLength);

    int composerSetNodesWithTags(String[] nodeTags, int nodeLength, String[] tags);

    int composerSetMode(int mode, int sceneID);

    int composerExclusionCompare(String nodePath, String tag, String subTag, int[] tagValues);

    int setCustomEffectBitmap(String key, Bitmap bitmap);

    int setCustomEffectOrientation(String key, int orientation);

    int setFaceAttribute(boolean isEnable);

    interface EffectMsgListener {
    }

    interface FaceDetectListener {
    }

    interface ExpressionDetectListener {
    }

    interface MicrophoneDetectListener {
    }
}
