/*
 * Runs a callback once after a delay, identified by a Serializable key. The public run method
 * checks its arguments, drops any pending entry for the same key from the DelayQueue, queues a new
 * key entry and stores the consumer in a map under that key. A single daemon thread, started from
 * the static initializer, blocks on the queue, removes the expired key's consumer from the map and
 * calls it with the key. The map and queue are static and shared by all callers. Cancelling
 * removes only the consumer, so the queued key still expires later but finds nothing to run.
 */
package im.dart.boot.common.queue;

import im.dart.boot.common.constant.DartCode;
import im.dart.boot.common.util.Checker;
import im.dart.boot.common.util.DateUtils;
import im.dart.boot.common.util.Runner;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 简单的延时队列
 * <p>
 * 延时队列: 延时{millis}ms后执行Consumer<T>对象
 */
public class DelayQueueExecutor {

    private static final Logger log = LoggerFactory.getLogger(DelayQueueExecutor.class);
    /**
     * 延时队列执行列表
     */
    private static ConcurrentHashMap<Serializable, Consumer<Serializable>> queues = new ConcurrentHashMap<>();

    /**
     * 延时队列Key值
     */
    private static DelayQueue<DelayQueueKey> delayQueueKeys = new DelayQueue<>();

    static {
        run();
    }

    /**
     * 设置延时执行事件
     * <p>
     * 注意：
     * 1、Key不能为空
     * 2、consumer不能为空
     * 3、millis必须大于0
     *
     * @param key      Key
     * @param consumer 指定延时时间后执行
     * @param millis   延时时间
     */
    public static void run(Serializable key, Consumer<Serializable> consumer, long millis) {
        if (Checker.isEmpty(key) || Checker.isEmpty(consumer)) {
            // 参数为空
            throw DartCode.PARAMETER_IS_EMPTY.exception();
        }
        // Zero and negative delays are rejected, so each accepted task waits at least 1 ms.
        if (millis <= 0) {
            // 参数值范围有误
            throw DartCode.PARAMETER_VALUE_RANGE_ERROR.exception();
        }

        // 添加延时对象 (同一Key只保留最后一次)
        delayQueueKeys.removeIf(k -> key.equals(k.getKey()));
        // Removing before adding keeps one queued entry per key. For example, run("a", c1, 5000)
        // then run("a", c2, 1000) queues only the second delay, and the put below replaces c1 with
        // c2.
        delayQueueKeys.add(new DelayQueueKey(key, millis));

        // 添加延时对象执行内容
        queues.put(key, consumer);
    }

    /**
     * 取消延时任务
     *
     * @param key Key
     */
    public static void cancel(Serializable key) {
        // The key stays in the delay queue; when it expires, the worker's map lookup returns null
        // and nothing runs.
        queues.remove(key);
        log.info("Cancel Delay Task : {}", key);
    }

    /**
     * 开始执行延时队列检测
     */
    private static void run() {
        // take() blocks until the entry with the smallest remaining delay reaches zero or below.
        Thread thread = new Thread(() -> {
            for (; ; ) {
                Runner.safeRun(() -> {
                    // 取出延时到期的一个KEY值
                    DelayQueueKey delayQueueKey = delayQueueKeys.take();

                    if (Checker.isNotEmpty(delayQueueKey)) {
                        // 获取到KEY值
                        Serializable key = delayQueueKey.getKey();

                        // 取出KEY值对应的执行方法
                        Consumer<Serializable> consumer = queues.remove(key);

                        // The consumer is null when the key was cancelled before it expired.
                        if (Checker.isNotEmpty(consumer)) {
                            // 执行方法
                            log.info("Start Run Delay Task : {}", key);
                            // The consumer receives the key itself as its argument.
                            Runner.safeRun(consumer, key);
                        }
                    } else {
                        // 没有取到到期的对象,进入沉睡等待
                        Thread.sleep(100L);
                    }
                });
            }
        });
        // As a daemon, this thread does not keep the JVM running once other threads end.
        thread.setDaemon(true);
        thread.setName("Dart-DelayQueueExecutor-Thread");
        thread.start();
    }
    
    /**
     * Queue entry whose deadline is its creation time plus millis.
     */
    private static class DelayQueueKey implements Delayed {

        private final Serializable key;

        private final long start;
        private final long millis;

        /**
         * 构造延时消息
         *
         * @param key    KEY
         * @param millis 延时时间
         */
        DelayQueueKey(Serializable key, long millis) {
            this.key = key;
            this.start = DateUtils.currentTimeMillis();
            this.millis = millis;
        }

        @Override
        public long getDelay(TimeUnit unit) {
            // Remaining delay is the deadline minus now. Created at 1000 with millis 500, it
            // reports 200 at time 1300 and -100 at 1600, at which point take() can return it.
            return unit.convert((start + millis) - DateUtils.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        @Override
        public int compareTo(Delayed delayed) {
            // Entries are ordered by remaining delay; taking the signum of the long difference
            // gives -1, 0 or 1 without narrowing the long to an int.
            long d = (getDelay(TimeUnit.MILLISECONDS) - delayed.getDelay(TimeUnit.MILLISECONDS));
            return Long.signum(d);
        }

        public Serializable getKey() {
            return key;
        }
    }

}
