package app.jni;

import J.N;

/**
 * 静态转发方法，调用 J.N 中对应的 native 方法
 */
public abstract class NativeBridge {

    /**
     * These flags are compile-time constants fixed to false, so any code guarded by them is
     * dropped at compile time and callers cannot switch them on at run time.
     */
    public static final boolean debugEnabled;
    public static final boolean traceEnabled;

    static {
        debugEnabled = false;
        traceEnabled = false;
    }

    /**
     * Every method in this class passes its arguments to N unchanged and in the same order. When a
     * signature here changes, the matching call must change with it, because argument order is the
     * only thing that pairs each value with its slot.
     */
    public static void applyStrings(long nativePtr, Object caller, String first, String second, String third,
            String fourth, String fifth, String sixth) {
        // The eight strings go across in declaration order. Swapping two String parameters still
        // compiles, so a mistake here shows up only in behaviour.
        N.MvNr6crm(nativePtr, caller, first, second, third, fourth, fifth, sixth);
    }

    public static void destroyHandle(long nativePtr) {
        N.MjS9m1YQ(nativePtr);
    }

    /**
     * The ten strings have the same type, so only their position tells them apart. Keep the order
     * in step with every caller.
     */
    public static void configureStrings(long nativePtr, Object caller, String first, String second, String third,
            String fourth, String fifth, String sixth, String seventh, String eighth, String ninth, String tenth) {
        N.MqjX8qD1(nativePtr, caller, first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth);
    }

    public static void clearState(long nativePtr, Object caller) {
        N.MaSOyuXL(nativePtr, caller);
    }

    public static void setFlagState(long nativePtr, Object caller, boolean flag) {
        N.MLbdlqMF(nativePtr, caller, flag);
    }

    public static void putEntry(long nativePtr, Object caller, String text) {
        N.Mj4Pi_Pa(nativePtr, caller, text);
    }

    /**
     * Flags and strings are interleaved in this list. Keep the flag positions exactly as declared
     * when editing calls.
     */
    public static void configureContextStrings(long nativePtr, Object caller, boolean firstFlag, String firstText,
            String secondText, String thirdText, boolean secondFlag, String fourthText) {
        N.M2ni33Tk(nativePtr, caller, firstFlag, firstText, secondText, thirdText, secondFlag, fourthText);
    }

    public static void putEntryPair(long nativePtr, Object caller, String first, String second) {
        N.MKmGe$35(nativePtr, caller, first, second);
    }

    /**
     * The array reference is passed as is. The Java side neither copies nor checks it here, so
     * null or empty arrays reach N unchanged.
     */
    public static void setLongArray(long nativePtr, Object caller, long[] values) {
        N.Mvng38R0(nativePtr, caller, values);
    }

    public static void setVisible(long nativePtr, Object caller, boolean flag) {
        N.MryGlWzK(nativePtr, caller, flag);
    }

    /**
     * The two ints are forwarded next to the array with no bounds check on the Java side.
     */
    public static void setStringRange(long nativePtr, Object caller, String[] texts, int firstNumber,
            int secondNumber) {
        N.MA5SsGAv(nativePtr, caller, texts, firstNumber, secondNumber);
    }

    /**
     * The returned long is the handle that the other methods take as nativePtr. This class keeps
     * no record of it, so the caller owns it.
     */
    public static long createHandle() {
        return N.M2V8Vm_L();
    }

    /**
     * The three arrays are forwarded without any check that their lengths match.
     */
    public static void setEntries(long nativePtr, Object caller, String[] texts, byte[] firstBytes,
            byte[] secondBytes) {
        N.MWb1lJ5e(nativePtr, caller, texts, firstBytes, secondBytes);
    }

    public static void removeState(long nativePtr, Object caller) {
        N.M221PN7l(nativePtr, caller);
    }

    public static void setTag(long nativePtr, String text) {
        N.MOF$UaiJ(nativePtr, text);
    }

    public static void setProperty(long nativePtr, Object caller, String first, String second) {
        N.MDZjmtTn(nativePtr, caller, first, second);
    }

    public static void setTextRange(long nativePtr, String text, int firstNumber, int secondNumber) {
        N.M6WZ7Wt0(nativePtr, text, firstNumber, secondNumber);
    }

    public static void setActive(long nativePtr, Object caller, boolean flag) {
        N.MIb9tt7_(nativePtr, caller, flag);
    }

    public static void setEnabled(long nativePtr, boolean flag) {
        N.MtcJpO95(nativePtr, flag);
    }

    /**
     * The boolean result comes from N and is returned without change.
     */
    public static boolean checkHandle(long nativePtr, Object caller, String text) {
        return N.MfdvbiJC(nativePtr, caller, text);
    }

    public static void putEntries(long nativePtr, String[] texts, byte[] firstBytes, byte[] secondBytes) {
        N.MTZ7mkhc(nativePtr, texts, firstBytes, secondBytes);
    }

    public static void start() {
        N.MzV1TXLS();
    }

    /**
     * The outer array and each inner array are passed by reference without a copy.
     */
    public static void setByteArrays(long nativePtr, byte[][] arrays) {
        N.MPSDM6Fi(nativePtr, arrays);
    }

    public static void rebindHandle(long nativePtr, Object caller) {
        N.MzKjGz9N(nativePtr, caller);
    }

    /**
     * This method takes the name first and nativePtr second, unlike most methods here. The three
     * sibling methods with this same shape follow that order as well.
     */
    public static void announceTarget(String name, long nativePtr, int number, long value) {
        N.MCawLSFP(name, nativePtr, number, value);
    }

    public static void setTitle(long nativePtr, Object caller, String text) {
        N.MgN9hn8A(nativePtr, caller, text);
    }

    public static void setNativeMode(boolean flag) {
        N.MeYG7FqD(flag);
    }

    public static void setMuted(long nativePtr, Object caller, boolean flag) {
        N.MVrBbeuj(nativePtr, caller, flag);
    }

    /**
     * The Throwable is handed over as an object. Nothing is thrown or logged here.
     */
    public static void reportError(boolean fatal, Throwable error) {
        N.M9gfm$zh(fatal, error);
    }

    public static void shutdown() {
        N.MyweRqSS();
    }

    /**
     * This is one of the few forwarders that returns a boolean. Callers get N's answer without
     * change.
     */
    public static boolean matchObjects(long nativePtr, Object caller, Object other, int firstNumber,
            int secondNumber) {
        return N.MJbYA4in(nativePtr, caller, other, firstNumber, secondNumber);
    }

    public static void onShown(long nativePtr, Object caller) {
        N.M3xsE8SK(nativePtr, caller);
    }

    /**
     * The arrays are forwarded without checking that their lengths agree.
     */
    public static boolean matchArrays(long nativePtr, Object caller, Object[] objects, int[] firstNumbers,
            int[] secondNumbers, boolean flag) {
        return N.MYRRygif(nativePtr, caller, objects, firstNumbers, secondNumbers, flag);
    }

    public static void setUrl(long nativePtr, Object caller, String text) {
        N.MRnDfpSi(nativePtr, caller, text);
    }

    public static void reset() {
        N.MELAwTDU();
    }

    /**
     * The string comes straight from N. This method adds no caching and no null handling.
     */
    public static String readVersion() {
        return N.MVlvYo_c();
    }

    public static void linkHandles(long nativePtr, long otherPtr) {
        N.MLD5kgKi(nativePtr, otherPtr);
    }

    public static void onHidden(long nativePtr, Object caller) {
        N.MhCyx70S(nativePtr, caller);
    }

    public static void onStarted(long nativePtr, Object caller) {
        N.M3Tck9nA(nativePtr, caller);
    }

    public static void onStopped(long nativePtr, Object caller) {
        N.MjbEhTZs(nativePtr, caller);
    }

    public static void setMode(long nativePtr, Object caller, int number) {
        N.MksRT8QX(nativePtr, caller, number);
    }

    /**
     * A new call is made each time. Nothing is cached on the Java side.
     */
    public static long[] snapshotLongs() {
        return N.MlOQJZ8w();
    }

    public static void setNumber(long nativePtr, Object caller, long value) {
        N.MssT8yD3(nativePtr, caller, value);
    }

    public static void onPaused(long nativePtr, Object caller) {
        N.Mv2a151P(nativePtr, caller);
    }

    public static void setTarget(long nativePtr, Object caller, Object other) {
        N.MmSvKAJE(nativePtr, caller, other);
    }

    public static void onResumed(long nativePtr, Object caller) {
        N.MCzpxGQD(nativePtr, caller);
    }

    public static void setText(long nativePtr, Object caller, String text) {
        N.MPONMQm_(nativePtr, caller, text);
    }

    public static void onFocusGained(long nativePtr, Object caller) {
        N.M14GZgiH(nativePtr, caller);
    }

    public static void setItem(long nativePtr, Object caller, String text, int number) {
        N.MBtj30QU(nativePtr, caller, text, number);
    }

    public static void onFocusLost(long nativePtr, Object caller) {
        N.M6$xRvea(nativePtr, caller);
    }

    public static void setSelected(long nativePtr, Object caller, boolean flag) {
        N.My0p82p4(nativePtr, caller, flag);
    }

    public static void onReset(long nativePtr, Object caller) {
        N.MLiR9ZbW(nativePtr, caller);
    }

    public static int queryCode(int code) {
        return N.MyyJ5zsH(code);
    }

    public static void setHandleName(long nativePtr, String text) {
        N.M91PEePw(nativePtr, text);
    }

    public static long lookupLong(Object caller, long value) {
        return N.MRAGjNeT(caller, value);
    }

    public static void emitTarget(String name, long nativePtr, int number, long value) {
        N.MvvW3g4w(name, nativePtr, number, value);
    }

    /**
     * The handle argument here is a plain long named value, not nativePtr, and the Object comes
     * first.
     */
    public static long createWithStrings(Object caller, long value, int firstNumber, String[] texts,
            int secondNumber, int thirdNumber, int fourthNumber) {
        return N.MPJAsrFC(caller, value, firstNumber, texts, secondNumber, thirdNumber, fourthNumber);
    }

    public static void submitPair(String first, String second) {
        N.M5yUVmrW(first, second);
    }

    public static long createChild(Object caller, long firstValue, long secondValue) {
        return N.M89UGLMC(caller, firstValue, secondValue);
    }

    public static boolean checkPair(long nativePtr, Object caller, String first, String second) {
        return N.MtJFji5x(nativePtr, caller, first, second);
    }

    /**
     * This call mixes twelve arguments, including five boolean flags. Only their position
     * separates them, so keep the order identical at every call site.
     */
    public static long createWithOptions(Object caller, long value, String text, int firstNumber,
            int secondNumber, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag,
            int thirdNumber, boolean fifthFlag, int fourthNumber) {
        return N.MnXVOzVo(caller, value, text, firstNumber, secondNumber, firstFlag, secondFlag, thirdFlag,
                fourthFlag, thirdNumber, fifthFlag, fourthNumber);
    }

    public static void syncState() {
        N.MolcG1Wq();
    }

    /**
     * This method takes eighteen positional arguments and no handle. It returns a long, which
     * callers use as a new handle.
     */
    public static long openSession(String firstText, String secondText, boolean firstFlag, String thirdText,
            boolean secondFlag, boolean thirdFlag, boolean fourthFlag, int firstNumber, long firstValue,
            String fourthText, long secondValue, boolean fifthFlag, boolean sixthFlag, boolean seventhFlag,
            boolean eighthFlag, String fifthText, String sixthText, int secondNumber) {
        return N.Mmo_MQVE(firstText, secondText, firstFlag, thirdText, secondFlag, thirdFlag, fourthFlag,
                firstNumber, firstValue, fourthText, secondValue, fifthFlag, sixthFlag, seventhFlag, eighthFlag,
                fifthText, sixthText, secondNumber);
    }

    /**
     * This class does not track handles. Calling any method with a handle after this one is left
     * entirely to N's behaviour.
     */
    public static void releaseHandle(long nativePtr) {
        N.Mx3T_YwB(nativePtr);
    }

    public static void initialize() {
        N.MxETr4iO();
    }

    public static void onCreated(long nativePtr, Object caller) {
        N.MK0SE_Ub(nativePtr, caller);
    }

    public static void resetHandle(long nativePtr) {
        N.MSKUcgE4(nativePtr);
    }

    public static void setState(long nativePtr, Object caller, int number) {
        N.MaFGwSbC(nativePtr, caller, number);
    }

    public static void joinHandles(long nativePtr, long otherPtr) {
        N.M3RaWo13(nativePtr, otherPtr);
    }

    public static void setObject(long nativePtr, Object caller, long value) {
        N.Me3xdZoU(nativePtr, caller, value);
    }

    public static void onCancelled(long nativePtr, Object caller) {
        N.MKwsFZ4t(nativePtr, caller);
    }

    public static void setDelegate(long nativePtr, Object caller, Object other) {
        N.MRfZ_7V_(nativePtr, caller, other);
    }

    public static void setIndex(long nativePtr, Object caller, int number) {
        N.MqNJnYjG(nativePtr, caller, number);
    }

    public static void setLabel(long nativePtr, Object caller, String text) {
        N.MlH1XMiR(nativePtr, caller, text);
    }

    public static void setDimensions(long nativePtr, Object caller, int firstNumber, int secondNumber,
            int thirdNumber) {
        N.M4C6WZaz(nativePtr, caller, firstNumber, secondNumber, thirdNumber);
    }

    public static void setHeader(long nativePtr, Object caller, String first, String second) {
        N.Mor7A21H(nativePtr, caller, first, second);
    }

    public static void setIndexedValue(long nativePtr, Object caller, int number, long value) {
        N.MjJzrRFH(nativePtr, caller, number, value);
    }

    public static void setChecked(long nativePtr, Object caller, boolean flag) {
        N.Mbnl3sIw(nativePtr, caller, flag);
    }

    public static void setIndexedText(long nativePtr, Object caller, int number, String text) {
        N.MsAf1sYp(nativePtr, caller, number, text);
    }

    public static void setLocale(long nativePtr, String text) {
        N.MRbsmdgu(nativePtr, text);
    }

    /**
     * Ints, strings and longs alternate in this list. Check each position against the declaration
     * when changing a call.
     */
    public static void reportEntry(long nativePtr, Object caller, int firstNumber, String firstText,
            long firstValue, int secondNumber, long secondValue, String secondText, int thirdNumber,
            String thirdText, boolean flag) {
        N.MWq0tMul(nativePtr, caller, firstNumber, firstText, firstValue, secondNumber, secondValue, secondText,
                thirdNumber, thirdText, flag);
    }

    public static void registerSource(String name, long nativePtr, int number, long value) {
        N.MjWH5Jmd(name, nativePtr, number, value);
    }

    public static void setIndexedFlag(long nativePtr, Object caller, int number, boolean flag) {
        N.MYsxiVBk(nativePtr, caller, number, flag);
    }

    public static long queryLong(long nativePtr) {
        return N.MuixiOYs(nativePtr);
    }

    public static void setNumberWithMode(long nativePtr, Object caller, long value, int number, boolean flag) {
        N.MZ5e75rQ(nativePtr, caller, value, number, flag);
    }

    public static void stop() {
        N.MyS7kauI();
    }

    /**
     * The eight long values have the same type, so their order is the only thing that identifies
     * them.
     */
    public static void setTimings(long nativePtr, Object caller, long first, long second, long third, long fourth,
            long fifth, long sixth, long seventh, long eighth) {
        N.MIs1FVFz(nativePtr, caller, first, second, third, fourth, fifth, sixth, seventh, eighth);
    }

    public static void onCompleted(long nativePtr, Object caller) {
        N.Mdu$OLLN(nativePtr, caller);
    }

    public static void setNumberWithValue(long nativePtr, Object caller, long value, boolean flag) {
        N.Ms7JLaGI(nativePtr, caller, value, flag);
    }

    public static void setCount(long nativePtr, Object caller, int number) {
        N.MC7pScOk(nativePtr, caller, number);
    }

    public static void setListener(long nativePtr, Object caller, Object other) {
        N.MWO0Al6e(nativePtr, caller, other);
    }

    public static void setDuration(long nativePtr, Object caller, long value) {
        N.ML2WrLQ6(nativePtr, caller, value);
    }

    public static void setTargetWithTag(long nativePtr, Object caller, Object other, String text) {
        N.MRTGlzo1(nativePtr, caller, other, text);
    }

    public static void setDescription(long nativePtr, Object caller, String text) {
        N.MSZRp0xI(nativePtr, caller, text);
    }

    public static void setName(long nativePtr, Object caller, String text) {
        N.Mcfn2q8$(nativePtr, caller, text);
    }

    public static void setAttribute(long nativePtr, Object caller, String first, String second) {
        N.Mzisx1kZ(nativePtr, caller, first, second);
    }

    public static void updateItem(long nativePtr, Object caller, String text, int number) {
        N.MsdsMkiz(nativePtr, caller, text, number);
    }

    public static void setExpanded(long nativePtr, Object caller, boolean flag) {
        N.MWOUQ7KG(nativePtr, caller, flag);
    }

    public static void addItem(long nativePtr, Object caller, String firstText, int number, String secondText) {
        N.MH0muaR3(nativePtr, caller, firstText, number, secondText);
    }

    public static void setOrigin(long nativePtr, String text) {
        N.Mgj4Pmlq(nativePtr, text);
    }

    public static void addItemWithOptions(long nativePtr, Object caller, String firstText, int number,
            String secondText, String[] options) {
        N.MtXZ30qk(nativePtr, caller, firstText, number, secondText, options);
    }

    public static void registerTarget(String name, long nativePtr, int number, long value) {
        N.MoB6dYvZ(name, nativePtr, number, value);
    }

    public static void setMetadata(long nativePtr, Object caller, String first, String second) {
        N.M2jrbUOP(nativePtr, caller, first, second);
    }

    public static void flush() {
        N.MBffe1lF();
    }
}
