package com.prirovio.ttsdk.effect.adapter;

/**
 * Implementations only record each request; LiveVideoEffectProcessor applies them on the next
 * frame.
 */
public interface VideoEffectHandler {
    // 设置美颜
    void setBeauty(String node, String key, float intensity);
    // 清楚美颜
    void clearBeauty();
    // 设置滤镜
    void setFilter(String path, float intensity);
    // 设置贴纸
    void setSticker(String path);
}
