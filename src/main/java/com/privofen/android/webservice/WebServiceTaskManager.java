package com.privofen.android.webservice;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide registry of running workers. All access to the workers set is synchronized on the
 * set itself.
 */
public class WebServiceTaskManager {

    private static WebServiceTaskManager instance;
    private final static Set<WebServiceWorker<?>> workers = new HashSet<>();

    private ExecutorService executorService;


    /**
     * Removes a worker from the set once it reports completion, whether it succeeded or failed.
     */
    private WebServiceWorker.WorkListener listener = new WebServiceWorker.WorkListener() {
        @Override
        public void onWorkDone(WebServiceWorker<?> worker) {
            synchronized (workers) {
                workers.remove(worker);
            }
        }
    };

    static Set getWorkers() {
        return workers;
    }


    /**
     * Lazy creation without locking, so concurrent first calls may create separate instances. The
     * workers set is static, so it is shared either way.
     */
    public static WebServiceTaskManager getInstance() {
        if (instance == null) {
            instance = new WebServiceTaskManager();
        }
        return instance;
    }

    public void cancelAllTasks() {
        synchronized (workers) {
            Iterator i = workers.iterator();
            while (i.hasNext()) {
                WebServiceWorker worker = (WebServiceWorker) i.next();
                worker.cancelTask();
            }
            // Workers are cleared here as well, because cancelled workers may never call
            // onWorkDone.
            workers.clear();
        }
    }

    public void cancelTasks(Object tag) {
        synchronized (workers) {
            List<WebServiceWorker<?>> cancelList = new ArrayList<>();
            Iterator i = workers.iterator();
            while (i.hasNext()) {
                WebServiceWorker worker = (WebServiceWorker) i.next();
                // Tags are compared by identity, not equals, so callers must pass the same object
                // used in startTask.
                if (tag == worker.getTag()) {
                    worker.cancelTask();
                    cancelList.add(worker);
                }
            }
            workers.removeAll(cancelList);
        }
    }

    public ExecutorService getExecutorService() {
        if (executorService == null) {
            // At most six requests run at once. Extra tasks wait in the executor queue.
            executorService = Executors.newFixedThreadPool(6);
        }
        return executorService;
    }

    /**
     * Has task if the WebServiceTask exists in the Set of WebServiceWorker
     *
     * @param tag the specified object of a WebServiceWorker
     * @return return true if the WebServiceTask exists in the Set.
     */
    public boolean hasTask(Object tag) {
        synchronized (workers) {
            Iterator i = workers.iterator();
            while (i.hasNext()) {
                WebServiceWorker worker = (WebServiceWorker) i.next();
                // Identity comparison, as in cancelTasks.
                if (tag == worker.getTag()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void startTask(WebServiceTask<?> task, Object tag) {
        synchronized (workers) {
            // The worker is registered before it starts, so a fast completion cannot call remove
            // before add.
            WebServiceWorker<?> worker = FactoryWorker.create(task, listener);
            worker.setTag(tag);
            workers.add(worker);
            worker.startTask();
        }
    }
}
