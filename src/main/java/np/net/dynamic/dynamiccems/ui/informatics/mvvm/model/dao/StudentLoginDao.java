/*
 * Declares the Room data-access contract for the StudentLogin table. It can insert a list with
 * replace-on-conflict, delete every row, or read every row back.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.StudentLogin;

@Dao
public interface StudentLoginDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<StudentLogin> loginModel);

    @Query("DELETE FROM StudentLogin")
    void deleteAll();

    @Query("SELECT * FROM StudentLogin ")
    List<StudentLogin> getAll();
}
