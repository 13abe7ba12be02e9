package app.thread;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class ThreadHelper {

    private static final int AUTO_ID_MAXIMUM = Short.MAX_VALUE;
    /**
     * Worker ids set this bit; counter values never exceed 0x7FFF, so flag bits never collide with
     * the counter.
     */
    private static final int WORKER_ID_MASK = 0x00008000;
    private static final int SEND_ID_MASK = 0x00010000;
    private static final int RECEIVE_ID_MASK = 0x00020000;
    /**
     * Ids start at 1 and wrap back to 1 after AUTO_ID_MAXIMUM, so ids repeat after 32767
     * allocations.
     */
    private static int idCounter = 1;
    /**
     * Purge runs once the map holds more entries than this; each purge resets it to 15 plus the
     * live count.
     */
    private static int cleanupThreshold = 15;

    private static final HashMap threadMap = new HashMap<>(30);

    /**
     * Priority 2 maps to thread priority 3, 3 to 5, anything else to 1; threads are always
     * daemonic.
     */
    public static int startThread(int priority, Runnable runnable) {
        return startWithPriority(priority, new Thread(runnable));
    }

    public static int startWithPriority(int priority, Thread thread) {
        switch (priority) {
            case 2:  return register(thread, (byte) 3, true);
            case 3:  return register(thread, (byte) 5, true);
            default: return register(thread, (byte) 1, true);
        }
    }

    /**
     * Returns the new id with WORKER_ID_MASK set, for example 1 becomes 0x8001.
     */
    public static int register(Thread thread, byte priority, boolean daemonic) {
        int workerId = newId();
        if (daemonic) thread.setDaemon(true);
        thread.setPriority(priority);
        // Track the thread under its id
        threadMap.put(workerId, thread);
        // A thread already started is tracked but not started again.
        if (Thread.State.NEW == thread.getState()) {
            thread.start();
        }
        if (threadMap.size() > cleanupThreshold) {
            purgeDeadThreads();
        }
        return workerId;
    }

    public static void purgeDeadThreads() {
        try {
            synchronized (threadMap) {
                Set<Map.Entry<Integer, Thread>> entrySet = threadMap.entrySet();
                Set<Map.Entry<Integer, Thread>> corpses = new HashSet<>();
                // Recomputed per pass, for example 4 live threads give 19, so purges space out as
                // live threads grow.
                cleanupThreshold = 15;
                for (Map.Entry<Integer, Thread> entry : entrySet) {
                    Thread entityThread = entry.getValue();
                    if (!entityThread.isAlive()) {
                        corpses.add(entry);
                    } else
                        cleanupThreshold++;
                }
                entrySet.removeAll(corpses);
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }

    private static int newId() { return makeIdWithFlags(1); }

    public static int makeIdWithFlags(int flags) {
        // With idCounter past 32767 it restarts at 1 before use.
        if (idCounter > AUTO_ID_MAXIMUM) idCounter = 1;
        switch (flags) {
            case 1:  return idCounter++ | WORKER_ID_MASK;
            case 2:  return idCounter++ | SEND_ID_MASK;
            case 3:  return idCounter++ | RECEIVE_ID_MASK;
            // Unknown flags return the bare counter value with no mask bit.
            default: return idCounter++;
        }
    }

}
