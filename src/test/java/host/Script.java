/*
 * Lets a test read what the native side passed to the script and what the app logged, each in
 * order and each read only once. A copy of every printed line builds up in a buffer, and next()
 * consumes the "evalString: " lines from a read offset. log() consumes ShadowLog entries from an
 * index. listen() moves both markers to the current end, so that reads start after it. Both
 * readers poll for up to about 5 s while they run the main looper.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.lib.CocosHelper;

import org.robolectric.shadows.ShadowLog;

import java.io.PrintStream;
import java.time.Duration;
import java.util.List;

/**
 * What the native side hands to the script (the engine stand-in prints it: "evalString: …") and,
 * for the calls that only log their result, the app's log, as a test reads them.
 */
public final class Script {
    /**
     * Only println(String) feeds this buffer. It is a StringBuffer, so lines printed from the game
     * thread and the test thread go in one at a time.
     */
    private static final StringBuffer printed = new StringBuffer();
    private static int read;
    private static int logsRead;

    static {
        // Set once per class loader, with autoflush on, and it still writes through to the real
        // stdout.
        System.setOut(new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                super.println(line);
                printed.append(line).append('\n');
            }
        });
    }

    private Script() {
    }

    /** From now on: what was handed to the script so far is passed over. */
    public static void listen() {
        // Offsets into printed and into the log list; the lines and entries before them are
        // skipped.
        read = printed.length();
        logsRead = ShadowLog.getLogs().size();
    }

    /** The next script call, from its function's name on (e.g. onLoginCb("-1")), or null after 5 s; the main looper runs meanwhile. */
    public static String next() throws Exception {
        for (int i = 0; i < 100; i++) {
            // Waits each round for the game thread, so that any script call it is about to print
            // is in the buffer.
            CocosHelper.waitForGameThread();
            int at = printed.indexOf("evalString: ", read);
            if (at >= 0) {
                // Moves past the whole line, so the same call is never returned twice.
                read = printed.indexOf("\n", at) + 1;
                String js = printed.substring(at, read - 1);
                // The 8 skips "SdkUtil." itself, so "…SdkUtil.onLoginCb("-1")" gives
                // onLoginCb("-1").
                return js.substring(js.lastIndexOf("SdkUtil.") + 8);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return null;
    }

    /** The next message logged under tag that starts with start, or null after 5 s; the main looper runs meanwhile. */
    public static String log(String tag, String start) throws Exception {
        for (int i = 0; i < 100; i++) {
            List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
            while (logsRead < logs.size()) {
                // Entries that don't match are used up too, so a later call will not see them.
                ShadowLog.LogItem item = logs.get(logsRead++);
                if (item.tag.equals(tag) && item.msg.startsWith(start)) {
                    return item.msg;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return null;
    }
}
