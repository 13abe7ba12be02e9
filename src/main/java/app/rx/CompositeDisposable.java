package app.rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Thread-safe container whose dispose() empties it once and for all. After that, every added
 * disposable is disposed at once.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    List disposables;
    volatile boolean disposed;

    @Override
    public boolean remove(Disposable disposable) {
        if (this.delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }


    @Override
    public boolean add(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "d is null");
        // Checks the volatile flag before and after taking the lock, so the common path avoids
        // locking but a concurrent dispose() cannot slip in between.
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    List list = this.disposables;
                    if (list == null) {
                        // The list is created lazily, on the first add only.
                        this.disposables = list = new LinkedList();
                    }
                    list.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when already disposed: the caller's disposable is released straight away,
        // and false tells it that it was not stored.
        disposable.dispose();
        return false;
    }


    @Override
    public boolean delete(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "Disposable item is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            List list = this.disposables;
            if (list != null && list.remove(disposable)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Disposes every entry even if some throw. A single failure is rethrown on its own, several
     * are wrapped together.
     */
    void disposeAll(List list) {
        if (list == null) {
            return;
        }
        List errors = null;
        for (Disposable disposable : (List<Disposable>) list) {
            try {
                disposable.dispose();
            }
            catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                if (errors == null) {
                    errors = new ArrayList();
                }
                errors.add(e);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        List list;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            // The flag is set and the list detached under the lock, but the list is disposed
            // outside it, so callbacks cannot deadlock on this object.
            this.disposed = true;
            list = this.disposables;
            this.disposables = null;
        }
        this.disposeAll(list);
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }
}
