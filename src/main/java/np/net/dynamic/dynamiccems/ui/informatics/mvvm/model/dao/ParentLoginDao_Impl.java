/*
 * Implements ParentLoginDao on a RoomDatabase, mapping ParentLoginModel objects to rows of the
 * ParentLoginModel table and back. The constructor prepares an insert-or-replace adapter that
 * binds 21 fields by position, and a shared delete-all statement; both are reused on every call.
 * insert and deleteAll each wrap their work in a single transaction, so a failure leaves the table
 * unchanged. getAll reads every row, looking up column indexes once. It then passes all 21 values
 * to ParentLoginModel's constructor in a fixed order rather than using setters.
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

import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.ParentLoginModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ParentLoginDao_Impl implements ParentLoginDao {
  // Every statement, query and transaction here runs against this database, which is fixed at
  // construction.
  private final RoomDatabase __db;

  // Created once and reused by every insert call to bind and execute one row per model.
  private final EntityInsertionAdapter<ParentLoginModel> __insertionAdapterOfParentLoginModel;

  // Pooled statement; each acquire must be paired with a release so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ParentLoginDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParentLoginModel = new EntityInsertionAdapter<ParentLoginModel>(__db) {
      @Override
      public String createQuery() {
        // Twenty-one columns matched by 21 placeholders. The list order sets each bind position:
        // address is 1, autoNumber 2, studentId 19 and userName 21. A row clashing on a primary
        // key or unique constraint is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `ParentLoginModel` (`address`,`autoNumber`,`className`,`contactNo`,`dOBND`,`dOBNM`,`dOBNY`,`dateOfBirthAD`,`emailId`,`fatherContact`,`fatherName`,`motherContact`,`motherName`,`name`,`photoPath`,`regdNo`,`rollNo`,`section`,`studentId`,`userId`,`userName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParentLoginModel value) {
        // Strings that may be null are bound as SQL NULL because bindString does not accept null;
        // a model whose address is null stores NULL at position 1.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        // Numeric fields such as autoNumber go directly through bindLong with no null branch.
        stmt.bindLong(2, value.getAutoNumber());
        if (value.getClassName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClassName());
        }
        if (value.getContactNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactNo());
        }
        // Positions 5, 6 and 7 must keep the column list's order dOBND, dOBNM, dOBNY; swapping two
        // of these binds would store the values in the wrong columns without any error.
        stmt.bindLong(5, value.getDOBND());
        stmt.bindLong(6, value.getDOBNM());
        stmt.bindLong(7, value.getDOBNY());
        if (value.getDateOfBirthAD() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDateOfBirthAD());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmailId());
        }
        if (value.getFatherContact() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFatherContact());
        }
        if (value.getFatherName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFatherName());
        }
        if (value.getMotherContact() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMotherContact());
        }
        if (value.getMotherName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMotherName());
        }
        if (value.getName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getName());
        }
        if (value.getPhotoPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPhotoPath());
        }
        if (value.getRegdNo() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRegdNo());
        }
        // rollNo, studentId and userId at 17, 19 and 20 are numeric and bound without null checks,
        // while section at 18 sits between them as a string that may be null.
        stmt.bindLong(17, value.getRollNo());
        if (value.getSection() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSection());
        }
        stmt.bindLong(19, value.getStudentId());
        stmt.bindLong(20, value.getUserId());
        if (value.getUserName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUserName());
        }
      }
    };
    // The delete-all statement is created once and shared across calls rather than rebuilt each
    // time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ParentLoginModel";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<ParentLoginModel> loginModel) {
    // Fails fast when called from inside a suspending transaction, where this blocking transaction
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    // The whole list shares one transaction. If the fourth of five models throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the first three.
    __db.beginTransaction();
    try {
      // Executes one insert per element in list order; an empty list runs no statements and
      // commits an empty transaction.
      __insertionAdapterOfParentLoginModel.insert(loginModel);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path and commits only if setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it ends, in the finally block, so a
    // failing delete still returns the statement to the pool.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; on an empty table it deletes nothing and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ParentLoginModel> getAll() {
    final String _sql = "SELECT * FROM ParentLoginModel ";
    // Pooled query object taking no bind arguments; it is released in the finally block after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cursor copy and no cancellation signal, so rows come from the live cursor, which must be
    // closed on every path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are found once by name, before the loop; a missing column throws here, so
      // all 21 names must stay in the table.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAutoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "autoNumber");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNo");
      final int _cursorIndexOfDOBND = CursorUtil.getColumnIndexOrThrow(_cursor, "dOBND");
      final int _cursorIndexOfDOBNM = CursorUtil.getColumnIndexOrThrow(_cursor, "dOBNM");
      final int _cursorIndexOfDOBNY = CursorUtil.getColumnIndexOrThrow(_cursor, "dOBNY");
      final int _cursorIndexOfDateOfBirthAD = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirthAD");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
      final int _cursorIndexOfFatherContact = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherContact");
      final int _cursorIndexOfFatherName = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherName");
      final int _cursorIndexOfMotherContact = CursorUtil.getColumnIndexOrThrow(_cursor, "motherContact");
      final int _cursorIndexOfMotherName = CursorUtil.getColumnIndexOrThrow(_cursor, "motherName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
      final int _cursorIndexOfRegdNo = CursorUtil.getColumnIndexOrThrow(_cursor, "regdNo");
      final int _cursorIndexOfRollNo = CursorUtil.getColumnIndexOrThrow(_cursor, "rollNo");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      // Sized to the row count so the list need not grow; an empty table returns an empty list,
      // not null.
      final List<ParentLoginModel> _result = new ArrayList<ParentLoginModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ParentLoginModel _item;
        // All 21 values are read into locals first because the model is built through its
        // constructor, not through setters.
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final int _tmpAutoNumber;
        _tmpAutoNumber = _cursor.getInt(_cursorIndexOfAutoNumber);
        final String _tmpClassName;
        _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        final String _tmpContactNo;
        _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
        final int _tmpDOBND;
        _tmpDOBND = _cursor.getInt(_cursorIndexOfDOBND);
        final int _tmpDOBNM;
        _tmpDOBNM = _cursor.getInt(_cursorIndexOfDOBNM);
        final int _tmpDOBNY;
        _tmpDOBNY = _cursor.getInt(_cursorIndexOfDOBNY);
        final String _tmpDateOfBirthAD;
        _tmpDateOfBirthAD = _cursor.getString(_cursorIndexOfDateOfBirthAD);
        final String _tmpEmailId;
        _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        final String _tmpFatherContact;
        _tmpFatherContact = _cursor.getString(_cursorIndexOfFatherContact);
        final String _tmpFatherName;
        _tmpFatherName = _cursor.getString(_cursorIndexOfFatherName);
        final String _tmpMotherContact;
        _tmpMotherContact = _cursor.getString(_cursorIndexOfMotherContact);
        final String _tmpMotherName;
        _tmpMotherName = _cursor.getString(_cursorIndexOfMotherName);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPhotoPath;
        _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        final String _tmpRegdNo;
        _tmpRegdNo = _cursor.getString(_cursorIndexOfRegdNo);
        final int _tmpRollNo;
        _tmpRollNo = _cursor.getInt(_cursorIndexOfRollNo);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSection);
        final int _tmpStudentId;
        _tmpStudentId = _cursor.getInt(_cursorIndexOfStudentId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        // Arguments follow the constructor's parameter order, which matches the column order.
        // Since 14 of them are String, a swapped pair such as fatherName and motherName would
        // still compile and silently put data in the wrong fields.
        _item = new ParentLoginModel(_tmpAddress,_tmpAutoNumber,_tmpClassName,_tmpContactNo,_tmpDOBND,_tmpDOBNM,_tmpDOBNY,_tmpDateOfBirthAD,_tmpEmailId,_tmpFatherContact,_tmpFatherName,_tmpMotherContact,_tmpMotherName,_tmpName,_tmpPhotoPath,_tmpRegdNo,_tmpRollNo,_tmpSection,_tmpStudentId,_tmpUserId,_tmpUserName);
        _result.add(_item);
      }
      // Rows appear in cursor order; the query has no ORDER BY, so no particular order is
      // promised.
      return _result;
    } finally {
      // Closes the cursor and then releases the query object, even when a read or the constructor
      // throws inside the loop.
      _cursor.close();
      _statement.release();
    }
  }
}
