/*
 * Declares the Room data-access contract for the ParentLoginModel table. It offers a batch insert
 * that replaces rows clashing on a key, a delete of every row and a read of every row.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.ParentLoginModel;

@Dao
public interface ParentLoginDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<ParentLoginModel> loginModel);

    @Query("DELETE FROM ParentLoginModel")
    void deleteAll();

    @Query("SELECT * FROM ParentLoginModel ")
    List<ParentLoginModel> getAll();
}
