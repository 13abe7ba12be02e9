package ishow.mylive.history;

/**
 * Abstract with no members; the code here gives it no behaviour.
 */
public abstract class HistoryBase {}
