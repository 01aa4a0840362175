/*
 * Holds no state; BirthdayDetailsFragment fetches it but stores nothing in it.
 */
package np.net.dynamic.dynamiccems.ui.admin.birthday;

import androidx.lifecycle.ViewModel;

public class BirthdayDetailsViewModel extends ViewModel {
}
