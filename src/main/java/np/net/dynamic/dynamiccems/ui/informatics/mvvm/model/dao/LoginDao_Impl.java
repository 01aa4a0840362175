/*
 * Implements LoginDao on a RoomDatabase, turning each LoginModel into a row of the LoginModel
 * table and each row back into a LoginModel. The constructor builds two reusable statements once:
 * an insert-or-replace adapter that binds a model's 17 fields by position, and a shared delete-all
 * statement. insert and deleteAll each run inside their own transaction, so a failure part-way
 * leaves the table as it was. getAll runs a select with no parameters and looks up every column
 * index by name once. It then walks the cursor, building one LoginModel per row through its
 * setters.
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

import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.LoginModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LoginDao_Impl implements LoginDao {
  // Every statement, query and transaction in this class runs against this database, which is
  // fixed at construction.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call; it holds the insert SQL and
  // binds each model in turn.
  private final EntityInsertionAdapter<LoginModel> __insertionAdapterOfLoginModel;

  // Pooled delete statement: acquire hands it out and release must give it back, so later calls
  // can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LoginDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginModel = new EntityInsertionAdapter<LoginModel>(__db) {
      @Override
      public String createQuery() {
        // Seventeen columns and seventeen placeholders. The column order here fixes the bind
        // positions used below: EmployeeId is 1, Name is 3 and MarkSheetType is 17, so adding a
        // column means changing this list, the placeholder count and bind together. OR REPLACE
        // means a row that clashes on a primary key or unique constraint is deleted and the new
        // row written, instead of the insert failing.
        return "INSERT OR REPLACE INTO `LoginModel` (`EmployeeId`,`UserId`,`Name`,`EmployeeCode`,`PhotoPath`,`Address`,`EmailId`,`ContactNo`,`CitizenshipNo`,`PanId`,`FatherName`,`MotherName`,`DateOfBirthAD`,`DOBNY`,`DOBNM`,`DOBND`,`MarkSheetType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginModel value) {
        // Numeric fields go straight to bindLong, widened to long, with no null branch.
        stmt.bindLong(1, value.getEmployeeId());
        stmt.bindLong(2, value.getUserId());
        // String fields are checked for null because bindString does not accept null; a model with
        // a null Name, for example, stores SQL NULL at position 3.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getEmployeeCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmployeeCode());
        }
        if (value.getPhotoPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhotoPath());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmailId());
        }
        if (value.getContactNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContactNo());
        }
        if (value.getCitizenshipNo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCitizenshipNo());
        }
        if (value.getPanId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPanId());
        }
        if (value.getFatherName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFatherName());
        }
        if (value.getMotherName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMotherName());
        }
        if (value.getDateOfBirthAD() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDateOfBirthAD());
        }
        // Positions 14 to 17 are numeric and bound without null checks, matching DOBNY, DOBNM,
        // DOBND and MarkSheetType in the column list.
        stmt.bindLong(14, value.getDOBNY());
        stmt.bindLong(15, value.getDOBNM());
        stmt.bindLong(16, value.getDOBND());
        stmt.bindLong(17, value.getMarkSheetType());
      }
    };
    // The delete-all statement is created once and shared between calls rather than rebuilt each
    // time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LoginModel";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<LoginModel> loginModel) {
    // Fails fast when called from inside a suspending transaction, where this blocking transaction
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. With three models, all three rows commit together; if
    // the second one throws, setTransactionSuccessful is skipped and endTransaction rolls back the
    // first.
    __db.beginTransaction();
    try {
      // Binds and executes the insert once per element, in list order; an empty list runs no
      // statements and commits an empty transaction.
      __insertionAdapterOfLoginModel.insert(loginModel);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path and commits only if setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, in
    // the finally block, so a failing delete still returns it to the pool.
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
  public List<LoginModel> getAll() {
    final String _sql = "SELECT * FROM LoginModel ";
    // Pooled query object with zero bind arguments; it is released in the finally block below,
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag leaves the cursor uncopied and null passes no cancellation signal, so rows
    // are read from the live cursor, which must be closed before returning.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once, before the loop. A missing column throws here
      // rather than yielding wrong data, so the table must keep all 17 of these columns.
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfEmployeeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeCode");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "PhotoPath");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "Address");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "EmailId");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ContactNo");
      final int _cursorIndexOfCitizenshipNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CitizenshipNo");
      final int _cursorIndexOfPanId = CursorUtil.getColumnIndexOrThrow(_cursor, "PanId");
      final int _cursorIndexOfFatherName = CursorUtil.getColumnIndexOrThrow(_cursor, "FatherName");
      final int _cursorIndexOfMotherName = CursorUtil.getColumnIndexOrThrow(_cursor, "MotherName");
      final int _cursorIndexOfDateOfBirthAD = CursorUtil.getColumnIndexOrThrow(_cursor, "DateOfBirthAD");
      final int _cursorIndexOfDOBNY = CursorUtil.getColumnIndexOrThrow(_cursor, "DOBNY");
      final int _cursorIndexOfDOBNM = CursorUtil.getColumnIndexOrThrow(_cursor, "DOBNM");
      final int _cursorIndexOfDOBND = CursorUtil.getColumnIndexOrThrow(_cursor, "DOBND");
      final int _cursorIndexOfMarkSheetType = CursorUtil.getColumnIndexOrThrow(_cursor, "MarkSheetType");
      // Sized to the row count so the list need not grow; an empty table gives an empty list, not
      // null.
      final List<LoginModel> _result = new ArrayList<LoginModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoginModel _item;
        // Built with the no-argument constructor and filled field by field through setters, so
        // every field read below needs a matching setter on LoginModel.
        _item = new LoginModel();
        final int _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getInt(_cursorIndexOfEmployeeId);
        _item.setEmployeeId(_tmpEmployeeId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpEmployeeCode;
        _tmpEmployeeCode = _cursor.getString(_cursorIndexOfEmployeeCode);
        _item.setEmployeeCode(_tmpEmployeeCode);
        final String _tmpPhotoPath;
        _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        _item.setPhotoPath(_tmpPhotoPath);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpEmailId;
        _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        _item.setEmailId(_tmpEmailId);
        final String _tmpContactNo;
        _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
        _item.setContactNo(_tmpContactNo);
        final String _tmpCitizenshipNo;
        _tmpCitizenshipNo = _cursor.getString(_cursorIndexOfCitizenshipNo);
        _item.setCitizenshipNo(_tmpCitizenshipNo);
        final String _tmpPanId;
        _tmpPanId = _cursor.getString(_cursorIndexOfPanId);
        _item.setPanId(_tmpPanId);
        final String _tmpFatherName;
        _tmpFatherName = _cursor.getString(_cursorIndexOfFatherName);
        _item.setFatherName(_tmpFatherName);
        final String _tmpMotherName;
        _tmpMotherName = _cursor.getString(_cursorIndexOfMotherName);
        _item.setMotherName(_tmpMotherName);
        final String _tmpDateOfBirthAD;
        _tmpDateOfBirthAD = _cursor.getString(_cursorIndexOfDateOfBirthAD);
        _item.setDateOfBirthAD(_tmpDateOfBirthAD);
        final int _tmpDOBNY;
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
        // Rows are added in cursor order; the query has no ORDER BY, so callers should not rely on
        // a particular order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then releases the query object, even when a read throws partway
      // through the loop.
      _cursor.close();
      _statement.release();
    }
  }
}
