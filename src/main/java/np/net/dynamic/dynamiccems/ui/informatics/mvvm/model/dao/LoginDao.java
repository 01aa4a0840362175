/*
 * Declares the Room data-access contract for the LoginModel table. It can insert a list of rows,
 * replacing any row that clashes on a key; delete every row; or read every row back.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.LoginModel;

@Dao
public interface LoginDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<LoginModel> loginModel);

    @Query("DELETE FROM LoginModel")
    void deleteAll();

    @Query("SELECT * FROM LoginModel ")
    List<LoginModel> getAll();
}
