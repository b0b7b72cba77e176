package com.raltedor.orm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Entry of the ORM: one DbHelper per database file, and a task runner for work off the main
 * thread.
 */
public final class ORMManager {
    private static final Map<String, DbHelper> DBS = new HashMap<>();
    private static boolean debug = false;
    private static TaskController task;

    private ORMManager() {
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Read once by orm.utils.LogUtils, so set it before the first database call.
     */
    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * The same file gives the same DbHelper; a null config uses a default DaoConfig ("orm.db" in
     * the app's databases folder). A file that can't be opened throws IllegalStateException.
     */
    public static synchronized DbHelper getDb(Context context, DbHelper.DaoConfig config) {
        if (config == null) {
            config = new DbHelper.DaoConfig();
        }
        File dbFile = config.getDbDir() != null
                ? new File(config.getDbDir(), config.getDbName())
                : context.getApplicationContext().getDatabasePath(config.getDbName());
        String key = dbFile.getAbsolutePath();
        DbHelper db = DBS.get(key);
        // Reopened when it was closed or its file was removed (e.g. after clearing the cache)
        if (db == null || !db.getDatabase().isOpen() || !dbFile.exists()) {
            if (db != null && db.getDatabase().isOpen()) {
                db.getDatabase().close();
            }
            try {
                db = new DbHelper(dbFile, config);
            } catch (DbException e) {
                throw new IllegalStateException(e);
            }
            DBS.put(key, db);
        }
        return db;
    }

    public static synchronized TaskController task() {
        if (task == null) {
            task = new TaskController();
        }
        return task;
    }

    /**
     * run() executes on a background thread, post() on the main thread.
     */
    public static final class TaskController {
        private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "orm-task");
                thread.setDaemon(true);
                return thread;
            }
        });
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void run(Runnable runnable) {
            executor.execute(runnable);
        }

        public void post(Runnable runnable) {
            handler.post(runnable);
        }
    }
}
