/*
 * Keeps one map of key/value pairs per thread in a TransmittableThreadLocal, so values written
 * with put before a task is handed to a TTL-wrapped pool or submit can be read with get inside
 * that task. The two pool factories build the same kind of pool: core size is the CPU count,
 * maximum is double that, the queue is bounded and callers run tasks themselves when it is full.
 * The system pool is built once and then reused.
 */
package im.dart.boot.common.util;

import com.alibaba.ttl.TransmittableThreadLocal;
import com.alibaba.ttl.TtlCallable;
import com.alibaba.ttl.TtlRunnable;
import com.alibaba.ttl.threadpool.TtlExecutors;

import im.dart.boot.common.extend.NamingThreadFactory;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 普通的ThreadLocal虽然很好用，但是对于线程池的支持并不好，我们经常会碰到一些意想不到的坑
 * 这就需要本类提供另一种，ThreadLocal的功能
 * 请使用 put,get 代替 threadLocal.get,threadLocal.set
 * 否者无效
 */
public class ThreadLocalExtendUtils {

  private static Object system_executor_lock = new Object();
  private static ExecutorService system_executor = null;

  /**
   * Holds a single map for all keys; put creates it the first time a thread stores a value.
   */
  private static final TransmittableThreadLocal<ConcurrentHashMap<Object,Object>> threadLocal = new TransmittableThreadLocal<>();

  public static ExecutorService proxy(ExecutorService executor){
    // Wrapping lets tasks submitted to the returned service see the submitting thread's values.
    return TtlExecutors.getTtlExecutorService(executor);
  }

  public static ExecutorService createThreadPoolExecutor(String name) {
    // With 4 processors the pool keeps 4 core threads, grows to 8, and queues up to 200 tasks;
    // idle extra threads stop after 10 minutes.
    int num = Runtime.getRuntime().availableProcessors();
    ThreadPoolExecutor executor = new ThreadPoolExecutor(
      num,
      2 * num,
      10,
      TimeUnit.MINUTES,
      new ArrayBlockingQueue<>(num * 50),
      new NamingThreadFactory(name),
      // 为充分保证，任务的完成，我们的拒绝策略就需要使用CallerRunsPolicy了，而不是DiscardOldestPolicy。
      new ThreadPoolExecutor.CallerRunsPolicy()
    );
    return TtlExecutors.getTtlExecutorService(executor);
  }

  public static ExecutorService getSystemThreadPoolExecutor() {
    // The lock ensures that concurrent first calls create only one system pool.
    synchronized (system_executor_lock) {
      if (system_executor == null) {
        int num = Runtime.getRuntime().availableProcessors();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
          num,
          2 * num,
          10,
          TimeUnit.MINUTES,
          new ArrayBlockingQueue<>(num * 50),
          new NamingThreadFactory("system_default_executor"),
          // 为充分保证，任务的完成，我们的拒绝策略就需要使用CallerRunsPolicy了，而不是DiscardOldestPolicy。
          new ThreadPoolExecutor.CallerRunsPolicy()
        );
        system_executor = TtlExecutors.getTtlExecutorService(executor);
      }
      return system_executor;
    }
  }

  public static void submit(ExecutorService executor, Runnable runnable) {
    // Wrapping here is needed when the executor was not built by proxy or the factories above.
    executor.submit(TtlRunnable.get(runnable));
  }

  public static void submit(ExecutorService executor, Callable callable) {
    executor.submit(TtlCallable.get(callable));
  }

  public static void put(Object key, Object value) {
    // Rejects keys and values that Checker treats as empty, rather than storing them.
    if (Checker.isEmpty(key)) throw new IllegalArgumentException("Key can not be empty");
    if (Checker.isEmpty(value)) throw new IllegalArgumentException("Value can not be empty");
    ConcurrentHashMap<Object,Object> map = threadLocal.get();
    if (map == null) {
      map = new ConcurrentHashMap<>();
    }
    map.put(key,value);
    // The set is needed when the map was just created, otherwise the new map would be lost.
    threadLocal.set(map);
  }

  public static void putIgnoreEmpty(Object key, Object value) {
    // Unlike put, empty keys or values are skipped silently.
    if (Checker.isEmpty(key)) return;
    if (Checker.isEmpty(value)) return;
    ConcurrentHashMap<Object,Object> map = threadLocal.get();
    if (map == null) {
      map = new ConcurrentHashMap<>();
    }
    map.put(key,value);
    threadLocal.set(map);
  }

  public static <T> T get(Object key) {
    ConcurrentHashMap<Object,Object> map = threadLocal.get();
    // Returns null when nothing was stored or carried over to this thread.
    if (map == null) return null;
    // The cast is unchecked, so a wrong T fails only where the caller uses the result.
    return (T) map.get(key);
  }

}
