package np.net.dynamic.dynamiccems;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.dao.LoginDao;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.dao.ParentLoginDao;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.dao.StudentLoginDao;

/**
 * The login tables (schema version 3). Room finds the committed AppDatabase_Impl by name. Queries
 * must run off the main thread.
 */
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;

    public abstract LoginDao loginDao();

    public abstract StudentLoginDao studentLoginDao();

    public abstract ParentLoginDao parentLoginDao();

    public static synchronized AppDatabase getAppDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database").build();
        }
        return instance;
    }

    /**
     * Drops the instance, so the next getAppDatabase opens a new one.
     */
    public static synchronized void destroyInstance() {
        if (instance != null) {
            instance.close();
        }
        instance = null;
    }
}
