/*
 * Schedules an exact wake-up alarm for a work spec, reusing the alarm id already recorded for it
 * or taking a new one from a counter kept in the work database. setAlarm looks up the work spec's
 * id record. If one exists, it cancels any alarm under that id and sets a fresh one. If not, it
 * reads and advances the counter under a class-wide lock, stores the new record, and then sets the
 * alarm. Both methods use the alarm id as the pending intent's request code, so a work spec's
 * alarm is only found again through the same id.
 */
package alarm.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase;

import logging.WorkLogger;
import model.PreferenceAccess;
import model.PreferenceEntry;
import model.PreferenceStore;
import model.SystemIdRecord;
import model.SystemIdRecordDao;
import runtime.WorkContext;
import utils.AlarmIdLock;

/**
 * Sets and cancels exact alarms for work specs, keeping each work spec's alarm id in the work database.
 */
public final class AlarmScheduler {
    public static final String TAG = WorkLogger.createTag("Alarms");

    /**
     * triggerAt is wall-clock time in milliseconds, because the alarm uses RTC_WAKEUP.
     */
    public static void setAlarm(
            Context context,
            WorkContext workContext,
            String workSpecId,
            long triggerAt) {
        WorkDatabase workDatabase = workContext.database;
        SystemIdRecordDao systemIdRecordDao =
                (SystemIdRecordDao) workDatabase.q();
        SystemIdRecord systemIdRecord = systemIdRecordDao.find(workSpecId);
        if (systemIdRecord != null) {
            // An existing id is kept, so this branch never advances the stored counter.
            cancelAlarm(context, systemIdRecord.systemId, workSpecId);
            int alarmId = systemIdRecord.systemId;
            AlarmManager alarmManager =
                    (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent =
                    PendingIntent.getService(context, alarmId, androidx.work.impl.background.systemalarm.a_2.a(context, workSpecId),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // If the alarm service is unavailable, no alarm is set. In the new-id branch the id
            // record has already been stored by then.
            if (alarmManager != null) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            }
        } else {
            int alarmId;
            // The lock is the class object of AlarmIdLock, so two threads in this process cannot
            // both read the same counter value before either writes the next one.
            synchronized (AlarmIdLock.class) {
                // Reading and advancing the stored alarm id happens in one transaction.
                workDatabase.c();
                try {
                    PreferenceStore preferenceStore = (PreferenceStore) workDatabase.p();
                    Long value = preferenceStore.getLongValue("next_alarm_manager_id");
                    if (value != null) {
                        alarmId = value.intValue();
                    } else {
                        // A missing counter starts allocation at 0.
                        alarmId = 0;
                    }
                    // Wraps instead of overflowing. A stored 5 gives alarmId 5 and stores 6, while
                    // Integer.MAX_VALUE gives alarmId MAX_VALUE and stores 0.
                    int nextAlarmManagerId = alarmId == Integer.MAX_VALUE ? 0 : alarmId + 1;
                    PreferenceAccess preferenceAccess = workDatabase.p();
                    PreferenceEntry preferenceEntry = new PreferenceEntry("next_alarm_manager_id", nextAlarmManagerId);
                    ((PreferenceStore) preferenceAccess).insert(preferenceEntry);
                    workDatabase.m();
                } finally {
                    // The finally block makes j() run whether or not reading, inserting or m()
                    // throws.
                    workDatabase.j();
                }
            }
            // Pairs the work spec with its new id, so later calls take the reuse branch above.
            systemIdRecord = new SystemIdRecord(workSpecId, alarmId);
            RoomDatabase roomDatabase = systemIdRecordDao.database;
            roomDatabase.b();
            roomDatabase.c();
            try {
                systemIdRecordDao.insertAdapter.e(systemIdRecord);
                roomDatabase.m();
            } finally {
                // As with the counter, j() runs even when the insert throws.
                roomDatabase.j();
            }
            AlarmManager alarmManager =
                    (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent =
                    PendingIntent.getService(context, alarmId, androidx.work.impl.background.systemalarm.a_2.a(context, workSpecId),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (alarmManager != null) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            }
        }
    }

    /**
     * With FLAG_NO_CREATE, getService returns null when no matching pending intent exists, so an
     * id that was never scheduled is neither logged nor cancelled.
     */
    public static void cancelAlarm(Context context,
                                   int alarmId,
                                   String workSpecId) {
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent =
                PendingIntent.getService(context, alarmId, androidx.work.impl.background.systemalarm.a_2.a(context, workSpecId),
                        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null && alarmManager != null) {
            // The empty Throwable array means no stack trace is attached to the log entry.
            WorkLogger.get().log(TAG,
                    String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
                            workSpecId,
                            alarmId),
                    new Throwable[0]);
            alarmManager.cancel(pendingIntent);
        }
    }
}
