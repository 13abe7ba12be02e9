// Stand-in for the RTC engine SDK (com.ss.bytertc): not the real SDK; plain value types only, no media is sent.
package com.ss.bytertc.engine.type;

public enum MediaStreamType { RTC_MEDIA_STREAM_TYPE_AUDIO, RTC_MEDIA_STREAM_TYPE_VIDEO, RTC_MEDIA_STREAM_TYPE_BOTH }
