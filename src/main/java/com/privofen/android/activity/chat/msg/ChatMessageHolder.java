package com.privofen.android.activity.chat.msg;

/**
 * Abstract and declares no members, so it cannot be instantiated directly.
 */
public abstract class ChatMessageHolder {
}
