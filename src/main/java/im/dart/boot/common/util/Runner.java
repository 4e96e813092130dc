/*
 * Helpers that run caller code while catching and logging every exception through SLF4J instead of
 * rethrowing it. A failure becomes false, null, or a default value. The helpers cover batches
 * fanned out to a shared thread pool that the caller waits on, sleeping, counted loops, background
 * daemon threads, and building lists from repeated calls. The safeRun overloads are the common
 * wrapper that generator, of and other classes rely on.
 */
package im.dart.boot.common.util;

import im.dart.boot.common.function.ConsumerWithNone;
import im.dart.boot.common.function.FunctionWithNone;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntConsumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Runner {

    private static final Logger log = LoggerFactory.getLogger(Runner.class);

    /**
     * Submits one task per element, then blocks on each future in submission order, so the method
     * returns only after every task has finished. Exceptions are caught inside each task, and the
     * Boolean result is discarded.
     */
    public static <T> void asyncExec(final Consumer<T> consumer, Collection<T> list) {
        ExecutorService threadPool = ThreadLocalExtendUtils.getSystemThreadPoolExecutor();

        List<Future<Boolean>> futures = new ArrayList<>();

        for (final T data : list) {
            Future<Boolean> future = threadPool.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    try {
                        consumer.accept(data);
                        return true;
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                        return false;
                    }
                }
            });

            futures.add(future);
        }

        for (Future<Boolean> future : futures) {
            try {
                future.get();
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Results keep input order, and a failing element contributes null. If get itself throws, for
     * example on interrupt, that element is skipped and the list gets shorter.
     */
    public static <P, R> List<R> asyncExec(final Function<P, R> function, Collection<P> list) {
        ExecutorService threadPool = ThreadLocalExtendUtils.getSystemThreadPoolExecutor();

        List<Future<R>> futures = new ArrayList<>();

        for (final P data : list) {
            Future<R> future = threadPool.submit(new Callable<R>() {
                @Override
                public R call() throws Exception {
                    try {
                        return function.apply(data);
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                        return null;
                    }
                }
            });

            futures.add(future);
        }

        List<R> results = new ArrayList<>();
        for (Future<R> future : futures) {
            try {
                results.add(future.get());
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
        return results;
    }

    public static void sleep(long millis) {
        try {
            // An interrupt is only logged. Catching InterruptedException leaves the thread's
            // interrupted status cleared.
            Thread.sleep(millis);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * Each iteration is isolated, so one failing index does not stop the rest. A count of zero or
     * less runs nothing.
     */
    public static void foreach(int count, IntConsumer consumer) {
        for (int i = 0; i < count; i++) {
            try {
                consumer.accept(i);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
    }

    public static void newThread(final Runnable runnable) {
        // A non-daemon thread with no exception handling, unlike safeThread.
        new Thread(runnable).start();
    }

    /**
     * 异常安全地运行线程
     */
    public static void safeThread(final ConsumerWithNone consumer) {
        Thread safeThread =
                new Thread(
                        () -> {
                            try {
                                consumer.apply();
                            } catch (Exception e) {
                                log.error(e.getMessage(), e);
                            }
                        }
                );

        safeThread.setName("SafeThread");
        // As a daemon, it does not keep the JVM alive once other threads end.
        safeThread.setDaemon(true);
        safeThread.start();
    }

    /**
     * 异常安全地运行线程
     *
     * @param interval 线程执行间隔
     */
    public static void safeThreadWhile(final ConsumerWithNone consumer, final long interval) {
        Thread safeThreadWhile =
                new Thread(
                        () -> {
                            // Never exits. When consumer throws, sleep is skipped, so the next
                            // call runs right away.
                            while (true) {
                                try {
                                    consumer.apply();
                                    sleep(interval);
                                } catch (Exception e) {
                                    log.error(e.getMessage(), e);
                                }
                            }
                        }
                );

        safeThreadWhile.setName("SafeThreadWhile");
        safeThreadWhile.setDaemon(true);
        safeThreadWhile.start();
    }

    public static String generator(int times, String str) {
        // An empty str is returned as given, without repetition.
        if (Checker.isEmpty(str)) {
            return str;
        }
        List<String> list = of(times, () -> str);
        return Convert.join(list);
    }

    public static <T> List<T> of(int count, FunctionWithNone<T> function) {
        List<T> res = new ArrayList<>();
        if (count <= 0) {
            return res;
        }
        for (int i = 0; i < count; i++) {
            // Each call goes through safeRun, so a failing call adds a null entry instead of
            // stopping the loop.
            res.add(Runner.safeRun(function));
        }
        return res;
    }

    public static <T> void safeRun(Consumer<T> consumer, T data) {
        try {
            consumer.accept(data);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    public static void safeRun(ConsumerWithNone consumer) {
        try {
            consumer.apply();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    public static <T> T safeRun(FunctionWithNone<T> function) {
        try {
            return function.apply();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return null;
    }

    public static <T> T safeRun(FunctionWithNone<T> function, T defaultValue) {
        T value = null;
        try {
            value = function.apply();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        // The default is returned both on exception and when the function returns a value that
        // Checker.isEmpty reports as empty.
        return Checker.isEmpty(value) ? defaultValue : value;
    }

}
