/*
 * Stores and reads StudentLogin rows through the Room database handle passed to the constructor.
 * The constructor builds two reusable statements on that database: an insert-or-replace adapter
 * and a delete-all statement. insert and deleteAll each run their write inside a transaction that
 * commits only if the statement finishes without throwing. getAll selects the whole table and
 * copies every column of each cursor row into a new StudentLogin through its setters. The column
 * list in the insert SQL, the bind positions and the column names read back in getAll must stay in
 * step.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.StudentLogin;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudentLoginDao_Impl implements StudentLoginDao {
    // Database that every statement and query here runs against; it also supplies the transaction
    // calls and the thread check done before each operation.
    private final RoomDatabase __db;

    // Reusable insert helper; because its SQL is INSERT OR REPLACE, a row that conflicts with an
    // existing row on a uniqueness constraint replaces that row instead of failing.
    private final EntityInsertionAdapter<StudentLogin> __insertionAdapterOfStudentLogin;

    // Shared compiled DELETE; callers must acquire it and later release it so the next call can
    // reuse it.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public StudentLoginDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStudentLogin = new EntityInsertionAdapter<StudentLogin>(__db) {
            @Override
            public String createQuery() {
                // The 22 placeholders match the 22 listed columns by position, and bind fills
                // positions 1 to 22 in this same order, so adding or moving a column means editing
                // this text and bind together.
                return "INSERT OR REPLACE INTO `StudentLogin` (`StudentId`,`UserId`,`AutoNumber`,`Name`,`Address`,`ClassName`,`Section`,`RollNo`,`RegdNo`,`EmailId`,`ContactNo`,`UserName`,`FatherName`,`FatherContact`,`MotherName`,`MotherContact`,`PhotoPath`,`DateOfBirthAD`,`DOBNY`,`DOBNM`,`DOBND`,`MarkSheetType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StudentLogin value) {
                stmt.bindLong(1, value.getStudentId());
                stmt.bindLong(2, value.getUserId());
                stmt.bindLong(3, value.getAutoNumber());
                // For example, a StudentLogin with a null name binds NULL at position 4, the Name
                // column, and the remaining positions are bound as usual.
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAddress());
                }
                if (value.getClassName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getClassName());
                }
                if (value.getSection() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSection());
                }
                // RollNo is numeric and sits between string columns, so the positions follow the
                // column list, not grouping by type.
                stmt.bindLong(8, value.getRollNo());
                if (value.getRegdNo() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getRegdNo());
                }
                if (value.getEmailId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getEmailId());
                }
                if (value.getContactNo() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getContactNo());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUserName());
                }
                if (value.getFatherName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getFatherName());
                }
                if (value.getFatherContact() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getFatherContact());
                }
                if (value.getMotherName() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getMotherName());
                }
                if (value.getMotherContact() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getMotherContact());
                }
                if (value.getPhotoPath() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getPhotoPath());
                }
                if (value.getDateOfBirthAD() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getDateOfBirthAD());
                }
                // Positions 19 to 22 are numeric columns and take their int values through
                // bindLong with no null check.
                stmt.bindLong(19, value.getDOBNY());
                stmt.bindLong(20, value.getDOBNM());
                stmt.bindLong(21, value.getDOBND());
                stmt.bindLong(22, value.getMarkSheetType());
            }
        };
        // The DELETE has no placeholders and no WHERE clause, so nothing is bound and every row
        // goes.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM StudentLogin";
                return _query;
            }
        };
    }

    @Override
    public void insert(List<StudentLogin> lstStudent) {
        // Room throws here if called from inside a suspending transaction, where this blocking
        // call is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfStudentLogin.insert(lstStudent);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in the finally
        // block after endTransaction, so it returns to the shared slot whether the delete succeeds
        // or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The count of deleted rows that this returns is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<StudentLogin> getAll() {
        final String _sql = "SELECT * FROM StudentLogin ";
        // Zero is the number of bind arguments, because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor and the pooled query object must both be freed, which the finally block below
        // does even when a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up once by name before the loop; getColumnIndexOrThrow
            // throws if the result lacks that column, so a renamed column fails here instead of
            // reading the wrong data.
            final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "StudentId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
            final int _cursorIndexOfAutoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "AutoNumber");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "Address");
            final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassName");
            final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "Section");
            final int _cursorIndexOfRollNo = CursorUtil.getColumnIndexOrThrow(_cursor, "RollNo");
            final int _cursorIndexOfRegdNo = CursorUtil.getColumnIndexOrThrow(_cursor, "RegdNo");
            final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "EmailId");
            final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ContactNo");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "UserName");
            final int _cursorIndexOfFatherName = CursorUtil.getColumnIndexOrThrow(_cursor, "FatherName");
            final int _cursorIndexOfFatherContact = CursorUtil.getColumnIndexOrThrow(_cursor, "FatherContact");
            final int _cursorIndexOfMotherName = CursorUtil.getColumnIndexOrThrow(_cursor, "MotherName");
            final int _cursorIndexOfMotherContact = CursorUtil.getColumnIndexOrThrow(_cursor, "MotherContact");
            final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "PhotoPath");
            final int _cursorIndexOfDateOfBirthAD = CursorUtil.getColumnIndexOrThrow(_cursor, "DateOfBirthAD");
            final int _cursorIndexOfDOBNY = CursorUtil.getColumnIndexOrThrow(_cursor, "DOBNY");
            final int _cursorIndexOfDOBNM = CursorUtil.getColumnIndexOrThrow(_cursor, "DOBNM");
            final int _cursorIndexOfDOBND = CursorUtil.getColumnIndexOrThrow(_cursor, "DOBND");
            final int _cursorIndexOfMarkSheetType = CursorUtil.getColumnIndexOrThrow(_cursor, "MarkSheetType");
            // Sized from the row count so the list never has to grow while rows are added.
            final List<StudentLogin> _result = new ArrayList<StudentLogin>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StudentLogin _item;
                // Each row gets a fresh entity built with the no-argument constructor and filled
                // through setters in column order.
                _item = new StudentLogin();
                final int _tmpStudentId;
                _tmpStudentId = _cursor.getInt(_cursorIndexOfStudentId);
                _item.setStudentId(_tmpStudentId);
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final int _tmpAutoNumber;
                _tmpAutoNumber = _cursor.getInt(_cursorIndexOfAutoNumber);
                _item.setAutoNumber(_tmpAutoNumber);
                final String _tmpName;
                // String columns are copied exactly as getString returns them, with no trimming or
                // empty check.
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                _item.setAddress(_tmpAddress);
                final String _tmpClassName;
                _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
                _item.setClassName(_tmpClassName);
                final String _tmpSection;
                _tmpSection = _cursor.getString(_cursorIndexOfSection);
                _item.setSection(_tmpSection);
                final int _tmpRollNo;
                // RollNo was written with bindLong from an int getter and is read back with
                // getInt.
                _tmpRollNo = _cursor.getInt(_cursorIndexOfRollNo);
                _item.setRollNo(_tmpRollNo);

                final String _tmpRegdNo;
                _tmpRegdNo = _cursor.getString(_cursorIndexOfRegdNo);
                _item.setRegdNo(_tmpRegdNo);
                final String _tmpEmailId;
                _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
                _item.setEmailId(_tmpEmailId);
                final String _tmpContactNo;
                _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
                _item.setContactNo(_tmpContactNo);
                final String _tmpUserName;
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                _item.setUserName(_tmpUserName);
                final String _tmpFatherName;
                _tmpFatherName = _cursor.getString(_cursorIndexOfFatherName);
                _item.setFatherName(_tmpFatherName);
                final String _tmpFatherContact;
                _tmpFatherContact = _cursor.getString(_cursorIndexOfFatherContact);
                _item.setFatherContact(_tmpFatherContact);
                final String _tmpMotherName;
                _tmpMotherName = _cursor.getString(_cursorIndexOfMotherName);
                _item.setMotherName(_tmpMotherName);
                final String _tmpMotherContact;
                _tmpMotherContact = _cursor.getString(_cursorIndexOfMotherContact);
                _item.setMotherContact(_tmpMotherContact);
                final String _tmpPhotoPath;
                _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
                _item.setPhotoPath(_tmpPhotoPath);

                final String _tmpDateOfBirthAD;
                _tmpDateOfBirthAD = _cursor.getString(_cursorIndexOfDateOfBirthAD);
                _item.setDateOfBirthAD(_tmpDateOfBirthAD);
                final int _tmpDOBNY;
                // The three DOB number columns are read one by one as plain ints, with no date
                // check or conversion.
                _tmpDOBNY = _cursor.getInt(_cursorIndexOfDOBNY);
                _item.setDOBNY(_tmpDOBNY);
                final int _tmpDOBNM;
                _tmpDOBNM = _cursor.getInt(_cursorIndexOfDOBNM);
                _item.setDOBNM(_tmpDOBNM);
                final int _tmpDOBND;
                _tmpDOBND = _cursor.getInt(_cursorIndexOfDOBND);
                _item.setDOBND(_tmpDOBND);

                final int _tmpMarkSheetType;
                _tmpMarkSheetType = _cursor.getInt(_cursorIndexOfMarkSheetType);
                _item.setMarkSheetType(_tmpMarkSheetType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement happen in finally, so both are freed
            // on a normal return and on an exception.
            _cursor.close();
            _statement.release();
        }
    }
}
