package com.garralin.core.databus;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Event bus shared by the app shell and its modules. An action is handled by a method of a
 * registered object that carries RegisterRxBus, has the action's name and takes parameters of
 * exactly the classes of the data sent (null matches any). Handlers run on the main thread; each
 * subscriber handles an action at most once.
 */
public class RxBus {
    private static volatile RxBus instance;
    private final Set<Object> subscribers = new CopyOnWriteArraySet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void register(Object object) {
        subscribers.add(object);
    }

    public void unRegister(Object object) {
        subscribers.remove(object);
    }

    /**
     * Each value the observable emits is sent as the single argument of the action, on the main
     * thread.
     */
    public <T> void doMainThreadInvoke(Observable<T> observable, final String eventAction) {
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T data) throws Exception {
                        if (data != null) {
                            post(eventAction, new Object[]{data}, null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /** One datum, data first. */
    public void sendDataActoin(Object data, String action) {
        post(action, new Object[]{data}, null);
    }

    /** One datum, delivered only to subscribers of the target class. */
    public void sendDataActoin(Object data, String action, Class<?> target) {
        post(action, new Object[]{data}, target);
    }

    /** Action first, with any number of data. */
    public void sendDataActoin(String action, Object... data) {
        post(action, data == null ? new Object[0] : data, null);
    }

    private void post(final String action, final Object[] data, final Class<?> target) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(action, data, target);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(action, data, target);
                }
            });
        }
    }

    private void dispatch(String action, Object[] data, Class<?> target) {
        for (Object subscriber : subscribers) {
            if (target != null && !target.isInstance(subscriber)) {
                continue;
            }
            for (Class<?> clazz = subscriber.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
                if (invoke(subscriber, clazz, action, data)) {
                    break;
                }
            }
        }
    }

    private boolean invoke(Object subscriber, Class<?> clazz, String action, Object[] data) {
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.getAnnotation(RegisterRxBus.class) == null || !method.getName().equals(action)
                    || !matches(method.getParameterTypes(), data)) {
                continue;
            }
            try {
                method.setAccessible(true);
                method.invoke(subscriber, data);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private boolean matches(Class<?>[] types, Object[] data) {
        if (types.length != data.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (data[i] != null && !types[i].getName().equals(data[i].getClass().getName())) {
                return false;
            }
        }
        return true;
    }
}
