/*
 * Tests that a value put into ThreadLocalExtendUtils on the test thread reaches tasks running on
 * pool threads that already exist. It covers pools the utility creates or proxies, and its submit
 * helper on a plain executor.
 */
package im.dart.boot.common.util;

import org.junit.jupiter.api.Test;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.jupiter.api.Assertions.*;

class ThreadLocalExtendUtilsTest {

    @Test
    void valuePutBeforeSubmitIsSeenInPooledTasks() throws Exception {
        // 先创建好线程，值在线程创建之后才放入，只能由任务传递
        ExecutorService named = ThreadLocalExtendUtils.createThreadPoolExecutor("ttl-test");
        ExecutorService system = ThreadLocalExtendUtils.getSystemThreadPoolExecutor();
        ExecutorService proxied = ThreadLocalExtendUtils.proxy(Executors.newSingleThreadExecutor());
        ExecutorService plain = Executors.newSingleThreadExecutor();
        for (ExecutorService pool : new ExecutorService[]{named, system, proxied, plain}) {
            // Runs one empty task per processor in each pool and waits for each, so worker threads
            // already exist before the value is put.
            for (int i = 0; i < Runtime.getRuntime().availableProcessors(); i++) {
                pool.submit(() -> { }).get();
            }
        }

        ThreadLocalExtendUtils.put("user", "ann");
        // An empty value is not stored, so get returns null.
        ThreadLocalExtendUtils.putIgnoreEmpty("empty", "");
        assertEquals("ann", ThreadLocalExtendUtils.get("user"));
        assertNull(ThreadLocalExtendUtils.get("empty"));

        assertEquals("ann", named.submit(() -> ThreadLocalExtendUtils.get("user")).get());
        assertEquals("ann", system.submit(() -> ThreadLocalExtendUtils.get("user")).get());
        assertEquals("ann", proxied.submit(() -> ThreadLocalExtendUtils.get("user")).get());

        AtomicReference<Object> seen = new AtomicReference<>();
        // The plain executor has no wrapping, so here the value can reach the task only through
        // this submit helper.
        ThreadLocalExtendUtils.submit(plain, () -> seen.set(ThreadLocalExtendUtils.get("user")));
        // Shutting down and awaiting termination ensures the task has finished before seen is
        // read.
        plain.shutdown();
        assertTrue(plain.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals("ann", seen.get());

        // put rejects both an empty key and a null value with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ThreadLocalExtendUtils.put("", "v"));
        assertThrows(IllegalArgumentException.class, () -> ThreadLocalExtendUtils.put("k", null));
    }
}
