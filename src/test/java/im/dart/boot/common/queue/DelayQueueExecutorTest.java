/*
 * Tests DelayQueueExecutor. run schedules a consumer to receive its key after a delay in
 * milliseconds, cancel drops a pending key, and running a key again replaces its earlier delay.
 * The consumer runs outside the test thread, so calls are gathered in a CopyOnWriteArrayList.
 */
package im.dart.boot.common.queue;

import im.dart.boot.common.constant.DartCode;
import im.dart.boot.common.exception.DartException;
import org.junit.jupiter.api.Test;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.jupiter.api.Assertions.*;

class DelayQueueExecutorTest {

    @Test
    void runCallsConsumerOnceAfterDelayAndCancelStopsIt() throws Exception {
        List<Serializable> called = new CopyOnWriteArrayList<>();
        long start = System.currentTimeMillis();

        DelayQueueExecutor.run("task", called::add, 500);
        DelayQueueExecutor.run("cancelled", called::add, 100);
        DelayQueueExecutor.cancel("cancelled");

        // By 100 ms the cancelled task would have fired, so the list must still be empty.
        Thread.sleep(100);
        assertTrue(called.isEmpty());
        // Polls every 20 ms, for up to 5 seconds, instead of sleeping a fixed 500 ms, then checks
        // that the first call came no earlier than the delay.
        while (called.isEmpty() && System.currentTimeMillis() - start < 5000) {
            Thread.sleep(20);
        }
        assertTrue(System.currentTimeMillis() - start >= 500);
        // A further 300 ms gives a late or duplicate call time to show up before the test checks
        // for exactly one call.
        Thread.sleep(300);
        assertEquals(List.of("task"), called);
    }

    @Test
    void reusedKeyRunsOnceAfterLastDelayBehindALongerTask() throws Exception {
        List<Serializable> called = new CopyOnWriteArrayList<>();
        // A 30-day task sits ahead of the short ones and must not hold them back.
        DelayQueueExecutor.run("month", called::add, 30L * 24 * 3600 * 1000);
        DelayQueueExecutor.run("again", called::add, 100);
        DelayQueueExecutor.run("again", called::add, 400);

        // At 250 ms the first 100 ms delay would already have fired, had the second run not
        // replaced it.
        Thread.sleep(250);
        assertTrue(called.isEmpty());
        Thread.sleep(1000);
        assertEquals(List.of("again"), called);
        // Cancels the month-long task so it does not stay pending after the test.
        DelayQueueExecutor.cancel("month");
    }

    @Test
    void runRejectsEmptyArgumentsAndNonPositiveDelay() {
        DartException emptyKey = assertThrows(DartException.class, () -> DelayQueueExecutor.run("", key -> { }, 10));
        assertSame(DartCode.PARAMETER_IS_EMPTY, emptyKey.getCode());
        DartException noConsumer = assertThrows(DartException.class, () -> DelayQueueExecutor.run("k", null, 10));
        assertSame(DartCode.PARAMETER_IS_EMPTY, noConsumer.getCode());
        // A zero delay is rejected with a range error, a different code from the one for empty
        // arguments.
        DartException zero = assertThrows(DartException.class, () -> DelayQueueExecutor.run("k", key -> { }, 0));
        assertSame(DartCode.PARAMETER_VALUE_RANGE_ERROR, zero.getCode());
    }
}
