package callback;

/**
 * 要求接受回傳結果的回傳接口
 */
public interface OnResultListener {
   /**
    * Receives a single integer result code from the caller.
    */
   void onResult(int resultCode);
}
