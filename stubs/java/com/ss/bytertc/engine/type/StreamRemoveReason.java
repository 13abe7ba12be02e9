// Stand-in for the RTC engine SDK (com.ss.bytertc): not the real SDK; plain value types only, no media is sent.
package com.ss.bytertc.engine.type;

public enum StreamRemoveReason { STREAM_REMOVE_REASON_UNPUBLISH, STREAM_REMOVE_REASON_PUBLISH_FAILED, STREAM_REMOVE_REASON_KEEP_LIVE_FAILED, STREAM_REMOVE_REASON_CLIENT_DISCONNECTED, STREAM_REMOVE_REASON_REPUBLISH, STREAM_REMOVE_REASON_OTHER }
