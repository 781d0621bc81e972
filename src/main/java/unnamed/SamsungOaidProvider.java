/*
 * Gets a device identifier by binding an external service and reading it through the binder.
 * getOaid binds with BIND_AUTO_CREATE, waits up to 5 seconds for the binder via BinderWaiter, and
 * passes it to a_2.a. It returns the result of a() on that object, and unbinds in finally whether
 * or not the read threw. It returns null when binding fails or any exception is thrown.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 通过绑定三星 DeviceIdService 读取设备标识。
 */
public class SamsungOaidProvider implements IdProvider {

    @Override
    public String getOaid(Context context) {
        BinderWaiter waiter = new BinderWaiter();
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice",
                "com.samsung.android.deviceidservice.DeviceIdService");
        
        if (context.bindService(intent, waiter, Context.BIND_AUTO_CREATE)) {
            try {
                // awaitBinder blocks until onServiceConnected puts the binder on the queue or the
                // 5 seconds pass.
                return com.alipay.sdk.m.p0.a.a_2.a(waiter.awaitBinder()).a();
            } catch (Exception ignored) {
            } finally {
                // Runs only after a successful bindService, so unbinding is always paired with a
                // bind.
                context.unbindService(waiter);
            }
        }
        return null;
    }

    /** {@link android.content.ServiceConnection} 阻塞等待 Binder 的助手，最多等待 5 秒 */
    public static final class BinderWaiter implements ServiceConnection {
        /**
         * Unbounded queue that hands the binder from the connection callback thread to the thread
         * blocked in awaitBinder.
         */
        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>();
        public boolean bound = false;

        public IBinder awaitBinder() throws InterruptedException {
            // Single use: a second call on the same waiter throws IllegalStateException, so each
            // bind needs a new BinderWaiter.
            if (bound) {
                throw new IllegalStateException();
            }
            bound = true;
            // Returns null if no binder arrives within 5 seconds.
            return binderQueue.poll(5, TimeUnit.SECONDS);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
