/*
 * Thread factory that names each thread with a fixed prefix and a counter starting at 1, so the
 * prefix "io" gives io-1, io-2 and so on.
 */
package im.dart.boot.common.extend;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 按名称及序号命名线程的线程工厂
 */
public class NamingThreadFactory implements ThreadFactory {

    private final String name;
    private final AtomicInteger number = new AtomicInteger(1);

    public NamingThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // getAndIncrement keeps the numbers distinct when threads are created concurrently.
        return new Thread(runnable, name + "-" + number.getAndIncrement());
    }

}
