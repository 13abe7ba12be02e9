package app.base3;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;


/**
 * Process-wide event bus that groups subscriptions by owner so they can be released together.
 */
public final class RxBus {

  private static RxBus instance = null;
  private Relay bus = null;
  private HashMap subscriptions = new HashMap();

  private RxBus() {
    // Serialized, so post() may be called from any thread.
    bus = PublishRelay.create().toSerialized();
  }

  public static RxBus getInstance() {
    // Double-checked lazy init. Because instance is not volatile, its publication to other threads
    // is not guaranteed.
    if (instance == null) {
      synchronized (RxBus.class) {
        if (instance == null) {
          instance = new RxBus();
        }
      }
    }
    return instance;
  }

  public <T> Disposable subscribe(Object object, Class<T> aClass, Scheduler scheduler, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {

    Disposable subscription = toObservable(aClass).observeOn(scheduler).subscribe(onNext, onError);

    // The subscriptions map is not synchronized, so subscribe and unsubscribe are meant to run on
    // one thread.
    if (subscriptions.containsKey(object)) {
      ArrayList arrayList = (ArrayList) subscriptions.get(object);
      arrayList.add(subscription);
    } else {
      ArrayList arrayList = new ArrayList();
      arrayList.add(subscription);
      subscriptions.put(object, arrayList);
    }
    return subscription;
  }

  public void post(Object object) {
    bus.accept(object);
  }

  public <T> Observable<T> toObservable(Class<T> clazz) {
    return bus.ofType(clazz);
  }

  public void unregister(Object object) {
    unsubscribe(object);
  }

  public void unsubscribe(Object object) {
    if (subscriptions.containsKey(object)) {
      ArrayList arrayList = (ArrayList) subscriptions.get(object);
      for (int i = 0; i < arrayList.size(); i++) {
        Disposable subscription = (Disposable) arrayList.get(i);
        if (subscription != null && !subscription.isDisposed()) {
          subscription.dispose();
        }
      }
      // The owner's entry is dropped after every subscription has been disposed, and nothing
      // happens for an unknown owner.
      subscriptions.remove(object);
    }
  }

}
