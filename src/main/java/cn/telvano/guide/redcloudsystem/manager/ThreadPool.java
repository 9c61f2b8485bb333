/*
 * Lazily builds one fixed pool of six threads, shared through a static field, and runs every task
 * passed to execute on it.
 */
package cn.telvano.guide.redcloudsystem.manager;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {

    private static volatile ExecutorService executor = null;

    /**
     * 获取Executor对象并启动线程池
     */
    public static Executor getExecutor() {
        // Double-checked locking: the second null check stops two threads that both passed the
        // first check from building two pools, and volatile makes the finished pool visible to
        // other threads.
        if (executor == null) {
            synchronized (ThreadPool.class) {
                if (executor == null) {
                    //这个方法生成一个固定大小的线程池, 是一个包含复用功能在内的线程池, 避免线程的重复创建.
                    executor = Executors.newFixedThreadPool(6);
                }
            }
        }
        return executor;
    }

    public static void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }
}
