/*
 * Tests Runner. asyncExec maps or consumes each list item on threads whose names start with
 * system_default_executor, and mapped results come back in input order. The test also covers
 * repeat helpers, thread starters, and safeRun variants that swallow exceptions and fall back to
 * null or a default.
 */
package im.dart.boot.common.util;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.jupiter.api.Assertions.*;

class RunnerTest {

    @Test
    void asyncExecAndHelpers() throws Exception {
        List<String> results = Runner.asyncExec(
                (Integer i) -> i + "@" + Thread.currentThread().getName().startsWith("system_default_executor"),
                List.of(1, 2, 3));
        assertEquals(List.of("1@true", "2@true", "3@true"), results);

        Set<Integer> seen = ConcurrentHashMap.newKeySet();
        Runner.asyncExec((Integer i) -> { seen.add(i); }, List.of(1, 2, 3));
        assertEquals(Set.of(1, 2, 3), seen);

        // of collects two results from the supplier; generator repeats the string three times.
        assertEquals(List.of("x", "x"), Runner.of(2, () -> "x"));
        assertEquals("ababab", Runner.generator(3, "ab"));

        AtomicInteger sum = new AtomicInteger();
        // foreach passes the indexes 0 to 3, which sum to 6.
        Runner.foreach(4, sum::addAndGet);
        assertEquals(6, sum.get());

        // Four counts are awaited from three started tasks, so at least one of them must count
        // down more than once; safeThreadWhile is given 10.
        CountDownLatch latch = new CountDownLatch(4);
        Runner.newThread(latch::countDown);
        Runner.safeThread(latch::countDown);
        Runner.safeThreadWhile(latch::countDown, 10);
        Runner.sleep(10);
        // The 5-second wait gives the background threads time to finish before the test fails.
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Test
    void safeRunLogsExceptionAndReturnsNullOrDefault() {
        AtomicInteger calls = new AtomicInteger();
        Runner.safeRun(() -> { calls.incrementAndGet(); throw new IllegalStateException(); });
        Runner.safeRun(i -> { calls.addAndGet(i); throw new IllegalStateException(); }, 10);
        // Both tasks ran before throwing: 1 + 10 = 11.
        assertEquals(11, calls.get());

        assertNull(Runner.safeRun(() -> { throw new IllegalStateException(); }));
        assertEquals("default", Runner.safeRun(() -> { throw new IllegalStateException(); }, "default"));
        // An empty result is replaced by the default as well, not only a failure.
        assertEquals("default", Runner.safeRun(() -> "", "default"));
        assertEquals("value", Runner.safeRun(() -> "value", "default"));
    }
}
