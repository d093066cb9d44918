/*
 * Provides a process-wide event bus. Objects register themselves, and sending an action name with
 * arguments reflectively calls, on each registered object, a method annotated with RegisterRxBus
 * whose name equals the action and whose parameter classes match the arguments by exact class
 * name. doProcessInvoke and doMainThreadInvoke feed values from an Observable into this dispatch
 * on the Android main thread. A direct sendDataActoin call dispatches on the caller's thread, and
 * objects stay registered until unRegister or removeAll.
 */
package com.garralin.configtasklib.databus;

import com.garralin.core.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class RxBus {
    private static final String START_RUN = "doProcessInvoke start emitter run";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static RxBus instance = null;

    /**
     * A copy-on-write set ignores duplicate registrations and lets sendDataActoin iterate a
     * snapshot, so registering or unregistering during dispatch does not disturb the running loop.
     */
    private Set<Object> subscribers = new CopyOnWriteArraySet<>();

    public synchronized void register(Object object) {
        subscribers.add(object);
    }

    public synchronized void unRegister(Object object) {
        subscribers.remove(object);
    }

    private RxBus() {
    }

    public static RxBus getInstance() {
        // The outer check skips locking once built; the inner check stops two threads that both
        // saw null from each creating an instance.
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * The upstream work runs on the io scheduler and delivery runs on the main thread. An upstream
     * error is handled by the error consumer.
     */
    public <T, R> void doProcessInvoke(Observable<String> observable, final String eventAction) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String str) throws Exception {
                        // Null values are dropped; a non-null string is passed as the single
                        // argument, so a handler needs exactly one String parameter and a name
                        // equal to eventAction.
                        if (str != null)
                            sendDataActoin(eventAction, str);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public <T> void doMainThreadInvoke(Observable<T> observable, final String eventAction) {
        // Only the delivery thread is set here, so upstream work runs on whatever scheduler the
        // given Observable already uses, or on the subscribing thread.
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T str) throws Exception {
                        if (str != null)
                            sendDataActoin(eventAction, str);
                    }
                });
    }

    //发送扩展事件，参数使用放在方法的参数中
    public void sendDataActoin(String actionName, Object... data) {
        // Every subscriber is tried, so one action can reach handlers on several objects, but at
        // most one handler runs per object.
        Iterator<Object> it = subscribers.iterator();
        while (it.hasNext()) {
            checkSubscriberAnnotationMethod(it.next(), actionName, data);
        }
    }

    //检查注解方法是否正确，并扩展执行注解方法
    private void checkSubscriberAnnotationMethod(Object subscriberTarget, String eventAction, Object... dataObjects) {
        // Declared methods include private ones of the class itself but not inherited ones;
        // getMethods is tried only when no declared handler ran, and adds inherited public
        // methods.
        Method[] methods = subscriberTarget.getClass().getDeclaredMethods();
        if (!checkAndInvokeMethod(subscriberTarget, eventAction, methods, dataObjects)) {
            methods = subscriberTarget.getClass().getMethods();
            checkAndInvokeMethod(subscriberTarget, eventAction, methods, dataObjects);
        }
    }

    private boolean checkAndInvokeMethod(Object subscriberTarget, String eventAction, Method[] methods, Object[] dataObjects) {
        for (Method method : methods) {
            // Access is opened on every method before the annotation check, which is what lets
            // private handlers be invoked.
            method.setAccessible(true);
            RegisterRxBus rxBus = method.getAnnotation(RegisterRxBus.class);
            if (rxBus != null) {
                String methodName = method.getName();
                LogUtils.i("haha","checkSubscriberAnnotationMethod: "+eventAction+", "+methodName);
                Class<?>[] parameterTypes = method.getParameterTypes();
                // Both the name and the argument classes must match; among overloads of one name,
                // the first match in reflection order is the one that runs.
                if (methodName.equals(eventAction) && checkeParameterType(parameterTypes,dataObjects)) {
                    try {
                        method.invoke(subscriberTarget, dataObjects);
                        return true;
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    //    检查传递参数与方法自定义参数是否一致，不一致时拒绝执行方法
    private boolean checkeParameterType(Class<?>[] parameterTypes, Object[] dataObjects) {
        // Matching is by exact class name, so a subclass, interface or primitive parameter never
        // matches: an Integer argument gives java.lang.Integer against int and is rejected, while
        // a String argument for a String parameter passes.
        if (parameterTypes == null || dataObjects == null)
            return false;
        if (parameterTypes.length != dataObjects.length)
            return false;
        for (int index = 0; index < parameterTypes.length; index++) {
            // A null argument skips the check for its slot and so matches any parameter type.
            if (dataObjects[index] != null) {
                LogUtils.i("haha","checkeParameterType: "+parameterTypes[index].getName()+", "+dataObjects[index].getClass().getName());
                if (parameterTypes[index].getName().equals(dataObjects[index].getClass().getName())) {
                    continue;
                } else
                    return false;
            }
        }
        return true;
    }

    /**
     * Compares the first parameter's class name with the sample's class and, unlike
     * checkAndInvokeMethod, invokes every matching declared method instead of stopping at the
     * first.
     */
    private void checkSubscriberAnnotationMethod(Object subscriberTarget, Object dataSample, String eventAction) {
        for (Method method : subscriberTarget.getClass().getDeclaredMethods()) {
            method.setAccessible(true);
            RegisterRxBus rxBus = method.getAnnotation(RegisterRxBus.class);
            if (rxBus != null) {
                String methodName = method.getName();
                Class<?>[] parameterTypes = method.getParameterTypes();
                String parameterName=parameterTypes[0].getName();
                if (methodName.equals(eventAction) && dataSample.getClass().getName().equals(parameterName)) {
                    try {
                        method.invoke(subscriberTarget, dataSample);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Drops every subscriber at once, so no later action reaches any object until it registers
     * again.
     */
    public void removeAll() {
        if (subscribers != null) {
            subscribers.clear();
        }
    }


}
