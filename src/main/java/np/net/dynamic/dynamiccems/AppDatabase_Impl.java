/*
 * Builds and checks the SQLite schema for three login tables and hands out their data-access
 * objects. createOpenHelper wires an anonymous RoomOpenHelper.Delegate into the platform open
 * helper, so table creation, destructive drops, migration hooks and schema validation all run
 * inside the database open sequence. createInvalidationTracker registers the same three table
 * names for change observation, and clearAllTables empties them in one transaction. The three DAO
 * getters build each DAO lazily on first use and then keep returning that instance; each DAO
 * receives this database, so all of them share its open helper and transactions.
 */
package np.net.dynamic.dynamiccems;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.dao.LoginDao;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.dao.LoginDao_Impl;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.dao.ParentLoginDao;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.dao.ParentLoginDao_Impl;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.dao.StudentLoginDao;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.dao.StudentLoginDao_Impl;

/**
 * Final subclass of AppDatabase that supplies the open helper, invalidation tracker, table
 * clearing and DAO instances the Room runtime asks for.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAOs stay null until their getter first runs; volatile ensures that a thread reading
     * a non-null value outside the lock sees a fully constructed object.
     */
    private volatile LoginDao _loginDao;

    private volatile ParentLoginDao _parentLoginDao;

    private volatile StudentLoginDao _studentLoginDao;

    /**
     * Room calls this when the database is built. The 3 passed to Delegate is the schema version,
     * and the two hash strings let RoomOpenHelper detect an on-disk schema written for a different
     * set of entities.
     */
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            // Runs only when the file has no schema yet; IF NOT EXISTS keeps a repeated call from
            // failing on tables that already exist.
            public void createAllTables(SupportSQLiteDatabase _db) {
                // LoginModel rows are unique per EmployeeId; its TEXT columns allow NULL, while
                // every INTEGER column is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LoginModel` (`EmployeeId` INTEGER NOT NULL, `UserId` INTEGER NOT NULL, `Name` TEXT, `EmployeeCode` TEXT, `PhotoPath` TEXT, `Address` TEXT, `EmailId` TEXT, `ContactNo` TEXT, `CitizenshipNo` TEXT, `PanId` TEXT, `FatherName` TEXT, `MotherName` TEXT, `DateOfBirthAD` TEXT, `DOBNY` INTEGER NOT NULL, `DOBNM` INTEGER NOT NULL, `DOBND` INTEGER NOT NULL, `MarkSheetType` INTEGER NOT NULL, PRIMARY KEY(`EmployeeId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StudentLogin` (`StudentId` INTEGER NOT NULL, `UserId` INTEGER NOT NULL, `AutoNumber` INTEGER NOT NULL, `Name` TEXT, `Address` TEXT, `ClassName` TEXT, `Section` TEXT, `RollNo` INTEGER NOT NULL, `RegdNo` TEXT, `EmailId` TEXT, `ContactNo` TEXT, `UserName` TEXT, `FatherName` TEXT, `FatherContact` TEXT, `MotherName` TEXT, `MotherContact` TEXT, `PhotoPath` TEXT, `DateOfBirthAD` TEXT, `DOBNY` INTEGER NOT NULL, `DOBNM` INTEGER NOT NULL, `DOBND` INTEGER NOT NULL, `MarkSheetType` INTEGER NOT NULL, PRIMARY KEY(`StudentId`))");
                // ParentLoginModel differs from the other two tables: its column names are lower
                // camel case, and every column except photoPath is NOT NULL, so a row with any
                // other null text field is rejected.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ParentLoginModel` (`address` TEXT NOT NULL, `autoNumber` INTEGER NOT NULL, `className` TEXT NOT NULL, `contactNo` TEXT NOT NULL, `dOBND` INTEGER NOT NULL, `dOBNM` INTEGER NOT NULL, `dOBNY` INTEGER NOT NULL, `dateOfBirthAD` TEXT NOT NULL, `emailId` TEXT NOT NULL, `fatherContact` TEXT NOT NULL, `fatherName` TEXT NOT NULL, `motherContact` TEXT NOT NULL, `motherName` TEXT NOT NULL, `name` TEXT NOT NULL, `photoPath` TEXT, `regdNo` TEXT NOT NULL, `rollNo` INTEGER NOT NULL, `section` TEXT NOT NULL, `studentId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, PRIMARY KEY(`studentId`))");
                // room_master_table holds a single row with id 42, and INSERT OR REPLACE keeps it
                // to that one row when it is rewritten. Its identity_hash equals the first hash
                // passed to RoomOpenHelper, so a file whose stored hash differs fails Room's
                // integrity check on open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8a0696afa070506861fa37b0a033af20')");
            }

            // Used for destructive migration: drops the three entity tables, leaves
            // room_master_table in place, and then notifies every registered callback.
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `LoginModel`");
                _db.execSQL("DROP TABLE IF EXISTS `StudentLogin`");
                _db.execSQL("DROP TABLE IF EXISTS `ParentLoginModel`");
                // mCallbacks is null when no callback was added, hence the guard; callbacks run in
                // list order, and the same guard appears in onCreate and onOpen.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    // The size is read once before the loop, so the list must not change while the
                    // callbacks run.
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++)
                        ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                }
            }

            // Runs only for a newly created file, after createAllTables, and forwards the event to
            // each registered callback.
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++)
                        ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                }
            }

            // Order matters: mDatabase is published and the invalidation tracker is set up before
            // the callbacks run, so a callback that queries or observes tables already finds a
            // working database and tracker.
            public void onOpen(SupportSQLiteDatabase _db) {
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++)
                        ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                }
            }

            // Drops FTS sync triggers before migrations run; none of the three tables declared
            // here is an FTS table.
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // There are no FTS tables, so there are no sync triggers to recreate after migrating.
            public void onPostMigrate(SupportSQLiteDatabase _db) {}

            // Compares the expected shape of each table with what TableInfo.read finds in the
            // file, in the order LoginModel, StudentLogin, ParentLoginModel. It stops at the first
            // mismatch and returns a message holding both descriptions; RoomOpenHelper rejects the
            // open when the result is invalid.
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsLoginModel = new HashMap<String, TableInfo.Column>(17);
                // Column arguments are name, SQL type, NOT NULL flag, position in the primary key
                // (1 for the single key column, 0 otherwise) and default value (none); the last
                // argument is the same for every column. For example, EmployeeId is INTEGER, NOT
                // NULL and key position 1, matching PRIMARY KEY(`EmployeeId`) in createAllTables.
                _columnsLoginModel.put("EmployeeId", new TableInfo.Column("EmployeeId", "INTEGER", true, 1, null, 1));
                _columnsLoginModel.put("UserId", new TableInfo.Column("UserId", "INTEGER", true, 0, null, 1));
                // Name is nullable here, matching its CREATE TABLE text without NOT NULL; changing
                // only one of the two sides makes validation fail on the next open.
                _columnsLoginModel.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1));
                _columnsLoginModel.put("EmployeeCode", new TableInfo.Column("EmployeeCode", "TEXT", false, 0, null, 1));
                _columnsLoginModel.put("PhotoPath", new TableInfo.Column("PhotoPath", "TEXT", false, 0, null, 1));
                _columnsLoginModel.put("Address", new TableInfo.Column("Address", "TEXT", false, 0, null, 1));
                _columnsLoginModel.put("EmailId", new TableInfo.Column("EmailId", "TEXT", false, 0, null, 1));
                _columnsLoginModel.put("ContactNo", new TableInfo.Column("ContactNo", "TEXT", false, 0, null, 1));
                _columnsLoginModel.put("CitizenshipNo", new TableInfo.Column("CitizenshipNo", "TEXT", false, 0, null, 1));
                _columnsLoginModel.put("PanId", new TableInfo.Column("PanId", "TEXT", false, 0, null, 1));
                _columnsLoginModel.put("FatherName", new TableInfo.Column("FatherName", "TEXT", false, 0, null, 1));
                _columnsLoginModel.put("MotherName", new TableInfo.Column("MotherName", "TEXT", false, 0, null, 1));
                _columnsLoginModel.put("DateOfBirthAD", new TableInfo.Column("DateOfBirthAD", "TEXT", false, 0, null, 1));
                _columnsLoginModel.put("DOBNY", new TableInfo.Column("DOBNY", "INTEGER", true, 0, null, 1));
                _columnsLoginModel.put("DOBNM", new TableInfo.Column("DOBNM", "INTEGER", true, 0, null, 1));
                _columnsLoginModel.put("DOBND", new TableInfo.Column("DOBND", "INTEGER", true, 0, null, 1));
                _columnsLoginModel.put("MarkSheetType", new TableInfo.Column("MarkSheetType", "INTEGER", true, 0, null, 1));
                // The sets are empty, so equality also fails if the file has an index or foreign
                // key on this table that is not declared here.
                HashSet<TableInfo.ForeignKey> _foreignKeysLoginModel = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesLoginModel = new HashSet<TableInfo.Index>(0);
                TableInfo _infoLoginModel = new TableInfo("LoginModel", _columnsLoginModel, _foreignKeysLoginModel, _indicesLoginModel);
                // Reads the table's current columns, foreign keys and indices from the open file;
                // a missing table yields a description that does not equal the expected one.
                TableInfo _existingLoginModel = TableInfo.read(_db, "LoginModel");
                // Equality covers column names, types, nullability and key positions, so a column
                // that changed only from nullable to NOT NULL is still reported.
                if (!_infoLoginModel.equals(_existingLoginModel))
                    return new RoomOpenHelper.ValidationResult(false, "LoginModel(np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.LoginModel).\n Expected:\n" + _infoLoginModel + "\n Found:\n" + _existingLoginModel);
                // StudentLogin follows the same pattern with 22 columns keyed on StudentId; each
                // map's initial capacity equals its column count.
                HashMap<String, TableInfo.Column> _columnsStudentLogin = new HashMap<String, TableInfo.Column>(22);
                _columnsStudentLogin.put("StudentId", new TableInfo.Column("StudentId", "INTEGER", true, 1, null, 1));
                _columnsStudentLogin.put("UserId", new TableInfo.Column("UserId", "INTEGER", true, 0, null, 1));
                _columnsStudentLogin.put("AutoNumber", new TableInfo.Column("AutoNumber", "INTEGER", true, 0, null, 1));
                _columnsStudentLogin.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1));
                _columnsStudentLogin.put("Address", new TableInfo.Column("Address", "TEXT", false, 0, null, 1));
                _columnsStudentLogin.put("ClassName", new TableInfo.Column("ClassName", "TEXT", false, 0, null, 1));
                _columnsStudentLogin.put("Section", new TableInfo.Column("Section", "TEXT", false, 0, null, 1));
                _columnsStudentLogin.put("RollNo", new TableInfo.Column("RollNo", "INTEGER", true, 0, null, 1));
                _columnsStudentLogin.put("RegdNo", new TableInfo.Column("RegdNo", "TEXT", false, 0, null, 1));
                _columnsStudentLogin.put("EmailId", new TableInfo.Column("EmailId", "TEXT", false, 0, null, 1));
                _columnsStudentLogin.put("ContactNo", new TableInfo.Column("ContactNo", "TEXT", false, 0, null, 1));
                _columnsStudentLogin.put("UserName", new TableInfo.Column("UserName", "TEXT", false, 0, null, 1));
                _columnsStudentLogin.put("FatherName", new TableInfo.Column("FatherName", "TEXT", false, 0, null, 1));
                _columnsStudentLogin.put("FatherContact", new TableInfo.Column("FatherContact", "TEXT", false, 0, null, 1));
                _columnsStudentLogin.put("MotherName", new TableInfo.Column("MotherName", "TEXT", false, 0, null, 1));
                _columnsStudentLogin.put("MotherContact", new TableInfo.Column("MotherContact", "TEXT", false, 0, null, 1));
                _columnsStudentLogin.put("PhotoPath", new TableInfo.Column("PhotoPath", "TEXT", false, 0, null, 1));
                _columnsStudentLogin.put("DateOfBirthAD", new TableInfo.Column("DateOfBirthAD", "TEXT", false, 0, null, 1));
                _columnsStudentLogin.put("DOBNY", new TableInfo.Column("DOBNY", "INTEGER", true, 0, null, 1));
                _columnsStudentLogin.put("DOBNM", new TableInfo.Column("DOBNM", "INTEGER", true, 0, null, 1));
                _columnsStudentLogin.put("DOBND", new TableInfo.Column("DOBND", "INTEGER", true, 0, null, 1));
                _columnsStudentLogin.put("MarkSheetType", new TableInfo.Column("MarkSheetType", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysStudentLogin = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesStudentLogin = new HashSet<TableInfo.Index>(0);
                TableInfo _infoStudentLogin = new TableInfo("StudentLogin", _columnsStudentLogin, _foreignKeysStudentLogin, _indicesStudentLogin);
                TableInfo _existingStudentLogin = TableInfo.read(_db, "StudentLogin");
                if (!_infoStudentLogin.equals(_existingStudentLogin))
                    return new RoomOpenHelper.ValidationResult(false, "StudentLogin(np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.StudentLogin).\n Expected:\n" + _infoStudentLogin + "\n Found:\n" + _existingStudentLogin);
                // These expectations must match ParentLoginModel's CREATE TABLE exactly, including
                // the lower camel case names and NOT NULL on every column except photoPath.
                HashMap<String, TableInfo.Column> _columnsParentLoginModel = new HashMap<String, TableInfo.Column>(21);
                _columnsParentLoginModel.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                _columnsParentLoginModel.put("autoNumber", new TableInfo.Column("autoNumber", "INTEGER", true, 0, null, 1));
                _columnsParentLoginModel.put("className", new TableInfo.Column("className", "TEXT", true, 0, null, 1));
                _columnsParentLoginModel.put("contactNo", new TableInfo.Column("contactNo", "TEXT", true, 0, null, 1));
                _columnsParentLoginModel.put("dOBND", new TableInfo.Column("dOBND", "INTEGER", true, 0, null, 1));
                _columnsParentLoginModel.put("dOBNM", new TableInfo.Column("dOBNM", "INTEGER", true, 0, null, 1));
                _columnsParentLoginModel.put("dOBNY", new TableInfo.Column("dOBNY", "INTEGER", true, 0, null, 1));
                _columnsParentLoginModel.put("dateOfBirthAD", new TableInfo.Column("dateOfBirthAD", "TEXT", true, 0, null, 1));
                _columnsParentLoginModel.put("emailId", new TableInfo.Column("emailId", "TEXT", true, 0, null, 1));
                _columnsParentLoginModel.put("fatherContact", new TableInfo.Column("fatherContact", "TEXT", true, 0, null, 1));
                _columnsParentLoginModel.put("fatherName", new TableInfo.Column("fatherName", "TEXT", true, 0, null, 1));
                _columnsParentLoginModel.put("motherContact", new TableInfo.Column("motherContact", "TEXT", true, 0, null, 1));
                _columnsParentLoginModel.put("motherName", new TableInfo.Column("motherName", "TEXT", true, 0, null, 1));
                _columnsParentLoginModel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                // photoPath is the only column in this table with the NOT NULL flag false.
                _columnsParentLoginModel.put("photoPath", new TableInfo.Column("photoPath", "TEXT", false, 0, null, 1));
                _columnsParentLoginModel.put("regdNo", new TableInfo.Column("regdNo", "TEXT", true, 0, null, 1));
                _columnsParentLoginModel.put("rollNo", new TableInfo.Column("rollNo", "INTEGER", true, 0, null, 1));
                _columnsParentLoginModel.put("section", new TableInfo.Column("section", "TEXT", true, 0, null, 1));
                // studentId is the sole primary key column, at position 1.
                _columnsParentLoginModel.put("studentId", new TableInfo.Column("studentId", "INTEGER", true, 1, null, 1));
                _columnsParentLoginModel.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
                _columnsParentLoginModel.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysParentLoginModel = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesParentLoginModel = new HashSet<TableInfo.Index>(0);
                TableInfo _infoParentLoginModel = new TableInfo("ParentLoginModel", _columnsParentLoginModel, _foreignKeysParentLoginModel, _indicesParentLoginModel);
                TableInfo _existingParentLoginModel = TableInfo.read(_db, "ParentLoginModel");
                if (!_infoParentLoginModel.equals(_existingParentLoginModel))
                    return new RoomOpenHelper.ValidationResult(false, "ParentLoginModel(np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.ParentLoginModel).\n Expected:\n" + _infoParentLoginModel + "\n Found:\n" + _existingParentLoginModel);
                // Reached only when all three tables matched their expected shape.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8a0696afa070506861fa37b0a033af20", "1cb464878920d17e17b782348b3a7667");
        // Passes the database file name, and the RoomOpenHelper as callback, so the helper built
        // by the factory drives every schema event through the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(roomOpenHelper).build();
        // The factory comes from the database configuration, so the concrete SQLite helper is
        // chosen when the database is built, not here.
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Tracks writes to the three entity tables so observers of queries on them are notified; the
     * empty maps mean there are no FTS shadow tables and no views whose base tables need mapping.
     */
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[] { "LoginModel", "StudentLogin", "ParentLoginModel" });
    }

    /**
     * Deletes every row of all three tables in one transaction, then compacts the file;
     * assertNotMainThread throws if this is called on the main thread and main-thread queries were
     * not allowed.
     */
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back,
        // leaving all three tables as they were.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LoginModel`");
            _db.execSQL("DELETE FROM `StudentLogin`");
            _db.execSQL("DELETE FROM `ParentLoginModel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failed delete, because it sits in the finally block; a FULL
            // checkpoint copies write-ahead log content into the main file before VACUUM.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection, and the freed space is not reclaimed on that call.
            if (!_db.inTransaction())
                _db.execSQL("VACUUM");
        }
    }

    /**
     * Double-checked lazy creation: after the first call, the unlocked read returns the cached DAO
     * without locking, and the second null check under the lock keeps two racing threads from each
     * building one.
     */
    public LoginDao loginDao() {
        if (this._loginDao != null)
            return this._loginDao;
        synchronized (this) {
            if (this._loginDao == null)
                this._loginDao = new LoginDao_Impl(this);
            return this._loginDao;
        }
    }

    /**
     * Same pattern, locking on the same object, so each DAO is created at most once per database
     * instance.
     */
    public StudentLoginDao studentLoginDao() {
        if (this._studentLoginDao != null)
            return this._studentLoginDao;
        synchronized (this) {
            if (this._studentLoginDao == null)
                this._studentLoginDao = new StudentLoginDao_Impl(this);
            return this._studentLoginDao;
        }
    }

    public ParentLoginDao parentLoginDao() {
        if (this._parentLoginDao != null)
            return this._parentLoginDao;
        synchronized (this) {
            if (this._parentLoginDao == null)
                this._parentLoginDao = new ParentLoginDao_Impl(this);
            return this._parentLoginDao;
        }
    }
}
