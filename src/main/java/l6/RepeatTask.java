package l6;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The preview's timer task: each run posts tick to the UI thread. Only the newest task runs; a
 * new one, or the picker closing (stop), cancels the timer of the one before.
 */
public final class RepeatTask extends TimerTask {
    static RepeatTask current;
    public final Runnable tick;
    public final Timer timer;
    final Handler handler = new Handler(Looper.getMainLooper());

    public RepeatTask(Runnable tick, Timer timer) {
        this.tick = tick;
        this.timer = timer;
        stop();
        current = this;
    }

    public static synchronized void stop() {
        if (current != null) {
            current.timer.cancel();
            current = null;
        }
    }

    @Override
    public void run() {
        handler.post(tick);
    }
}
