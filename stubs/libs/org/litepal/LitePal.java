// Stand-in for LitePal 1.x (org.litepal.LitePal): keeps the context whose database the models are stored in.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePal {

    /**
     * The database name is fixed in this stub, unlike LitePal, which takes it and its version from
     * assets/litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";

    private static Context sContext;
    private static SQLiteDatabase sDatabase;

    public static void initialize(Context context) {
        synchronized (LitePal.class) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (sDatabase != null) {
                sDatabase.close();
            }
            sDatabase = null;
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal is not initialized: call LitePal.initialize(context) first");
        }
        if (sDatabase == null || !sDatabase.isOpen()) {
            sDatabase = sContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        }
        return sDatabase;
    }
}
