/*
 * Class loading reads the process uid and pid and formats them as "UID: [uid]  PID: [pid] ", with
 * a provider name appended; constructing with a Context only reads its package name.
 */
package app.process;

import android.content.Context;

public final class ProcessInfo {
    // Builds the process log tag; the result is not kept.
    static {
        int uid = android.os.Process.myUid();
        int pid = android.os.Process.myPid();

        String prefix = new StringBuilder(39)
                .append("UID: [")
                .append(uid)
                .append("]  PID: [")
                .append(pid)
                .append("] ")
                .toString();

        if ("SplitInstallInfoProvider".length() != 0) {
            prefix.concat("SplitInstallInfoProvider");
        } else {
            new String(prefix);
        }
    }

    public ProcessInfo(Context context) {
        context.getPackageName();
    }
}
