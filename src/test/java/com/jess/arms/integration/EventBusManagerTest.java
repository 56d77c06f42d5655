/*
 * Drives the shared EventBusManager singleton under Robolectric to pin down when a post reaches a
 * @Subscriber method. Both the tag and the argument type must match, and registering twice still
 * delivers once. A post from another thread is delivered on the main looper's thread, and nothing
 * arrives after unregister.
 */
package com.jess.arms.integration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/** A @Subscriber method gets the posts with its tag and event type, on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class EventBusManagerTest {

    static class VipPage {
        final List<String> received = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        @Subscriber(mode = ThreadMode.MAIN, tag = "free_vip_message")
        public void onVipSuccessEvent(String message) {
            received.add(message);
            threads.add(Thread.currentThread());
        }
    }

    @Test
    public void taggedPostReachesTheSubscriberOnTheMainThread() throws Exception {
        VipPage page = new VipPage();
        EventBusManager bus = EventBusManager.getInstance();
        bus.register(page);
        // Registering the same object again must not double its deliveries: the list expected at
        // the end holds "vip" only once.
        bus.register(page);
        try {
            bus.post("untagged");
            bus.post("other tag", "finishpage_to_home_message");
            // The tag is right but the value is an Integer, which the String parameter cannot
            // take, so it is not delivered.
            bus.post(42, "free_vip_message");
            bus.post("vip", "free_vip_message");
            Thread poster = new Thread(() -> bus.post("from background", "free_vip_message"));
            poster.start();
            poster.join();
            // Runs the tasks waiting on the main looper, so that deliveries queued for the main
            // thread happen before the asserts.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            bus.unregister(page);
        }
        bus.post("after unregister", "free_vip_message");

        assertEquals(List.of("vip", "from background"), page.received);
        assertEquals(List.of(Looper.getMainLooper().getThread(), Looper.getMainLooper().getThread()), page.threads);
    }
}
