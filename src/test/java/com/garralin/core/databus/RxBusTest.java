/*
 * Checks RxBus dispatch. @RegisterRxBus methods on registered objects are picked by the
 * annotation's method name and by argument types, and each call must run on the main looper
 * whatever thread sent it. Subscriber records every call and keeps a flag for whether all calls
 * ran on main. OtherSubscriber inherits the same handlers, so it gets every broadcast plus the one
 * sent only to its class. tearDown unregisters both objects so the singleton bus keeps no test
 * objects between tests.
 */
package com.garralin.core.databus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    static class Subscriber {
        final List<String> calls = new ArrayList<>();
        boolean onMain = true;

        private void note(String call) {
            // The &= keeps the flag false once any call has run off the main looper.
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            calls.add(call);
        }

        /**
         * This handler is private, yet "upload:b1" is expected, so registration must reach private
         * methods too.
         */
        @RegisterRxBus(method = "showUploadFragment")
        private void showUploadFragment(String bizId) {
            note("upload:" + bizId);
        }

        @RegisterRxBus(method = "startPersonInfoActivity")
        public void startPersonInfoActivity(Integer tag) {
            note("person:" + tag);
        }

        @RegisterRxBus(method = "showNewTuban")
        public void showNewTuban(Long id, String bizId) {
            note("tuban:" + id + "," + bizId);
        }

        @RegisterRxBus(method = "stopPatrolService")
        public void stopPatrolService() {
            note("stop");
        }

        @RegisterRxBus(method = "onDrawFinish")
        public void onDrawFinish(String wkt) {
            note("draw:" + wkt);
        }
    }

    static class OtherSubscriber extends Subscriber {
    }

    private final Subscriber subscriber = new Subscriber();
    private final OtherSubscriber other = new OtherSubscriber();

    @After
    public void tearDown() {
        RxBus.getInstance().unRegister(subscriber);
        RxBus.getInstance().unRegister(other);
    }

    @Test
    public void eachSendFormReachesOnlyItsHandlerOnTheMainThread() throws Exception {
        RxBus.getInstance().register(subscriber);
        RxBus.getInstance().register(other);

        RxBus.getInstance().sendDataActoin("b1", "showUploadFragment");
        RxBus.getInstance().sendDataActoin(5, "startPersonInfoActivity");
        // In this form the action name comes first, followed by the two arguments for the
        // two-parameter handler.
        RxBus.getInstance().sendDataActoin("showNewTuban", 7L, "b2");
        // The class argument limits delivery to OtherSubscriber instances, so subscriber gets no
        // "draw" entry.
        RxBus.getInstance().sendDataActoin("POLYGON", "onDrawFinish", OtherSubscriber.class);
        // a wrong data type or an unknown action reaches nobody
        RxBus.getInstance().sendDataActoin("x", "startPersonInfoActivity");
        RxBus.getInstance().sendDataActoin("noSuchAction");
        // Sent from a worker thread; the onMain check still requires the handler to run on main.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                RxBus.getInstance().sendDataActoin("stopPatrolService");
            }
        });
        worker.start();
        worker.join();
        // The value is emitted on an io thread, so doMainThreadInvoke must switch to main before
        // calling the handler with 9.
        RxBus.getInstance().doMainThreadInvoke(Observable.just(9).subscribeOn(Schedulers.io()), "startPersonInfoActivity");
        // The sleep gives the io emission time to arrive; idle() then runs everything queued on
        // the main looper.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // The calls arrive in send order, and the rejected sends leave no entries.
        assertEquals("[upload:b1, person:5, tuban:7,b2, stop, person:9]", subscriber.calls.toString());
        assertEquals("[upload:b1, person:5, tuban:7,b2, draw:POLYGON, stop, person:9]", other.calls.toString());
        assertTrue(subscriber.onMain && other.onMain);
    }

    @Test
    public void unregisteredSubscriberGetsNothing() {
        RxBus.getInstance().register(subscriber);
        // Unregistering right after registering must remove every handler of the object.
        RxBus.getInstance().unRegister(subscriber);
        RxBus.getInstance().sendDataActoin("b1", "showUploadFragment");
        assertTrue(subscriber.calls.isEmpty());
    }
}
