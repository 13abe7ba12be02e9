/*
 * Starts each runnable on its own named thread and records it under a fresh integer id in a shared
 * SparseArray. The thread is dropped from there when the runnable ends or when stopThread is
 * called. Every read and write of the map and of the id counter happens under the lock on threads,
 * because both callers and the worker threads themselves touch it.
 */
package com.privofen.moudle;

import android.util.SparseArray;

/**
 * Registry of the legacy worker threads. addThread starts a runnable on a thread of its own and
 * returns its id; stopThread interrupts the thread with that id. A thread leaves the registry when
 * it ends.
 */
public class ThreadCenter {

    private static final SparseArray<Thread> threads = new SparseArray<>();
    private static int nextId = 0;

    /** Starts {@code task} on a new thread and returns the id to stop it with. */
    public static int addThread(Runnable task) {
        return addThread(Thread.NORM_PRIORITY, task);
    }

    /** Starts {@code task} on a new thread of the given priority (1 to 10) and returns its id. */
    public static int addThread(int priority, Runnable task) {
        final int id;
        synchronized (threads) {
            id = nextId++;
        }
        Thread thread = new Thread(() -> {
            try {
                task.run();
            } finally {
                synchronized (threads) {
                    // Runs even if the task throws, so a finished thread never stays registered.
                    threads.remove(id);
                }
            }
        }, "ThreadCenter-" + id);
        // Out-of-range priorities are pulled into 1..10; for example 15 becomes 10 and 0 becomes
        // 1.
        thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
        // Registered before start, so the thread's own removal in finally always comes after this
        // put.
        synchronized (threads) {
            threads.put(id, thread);
        }
        thread.start();
        return id;
    }

    /** Interrupts the thread with this id, if it is still running. */
    public static void stopThread(int id) {
        Thread thread;
        synchronized (threads) {
            thread = threads.get(id);
            // Removing the entry here means a second stopThread with the same id finds nothing;
            // interrupt only asks the task to end.
            threads.remove(id);
        }
        if (thread != null) {
            thread.interrupt();
        }
    }
}
