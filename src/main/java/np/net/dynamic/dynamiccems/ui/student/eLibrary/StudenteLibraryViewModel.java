/*
 * Lifecycle-scoped ViewModel type for the e-library screen; it declares no state or methods.
 */
package np.net.dynamic.dynamiccems.ui.student.eLibrary;

import androidx.lifecycle.ViewModel;

public class StudenteLibraryViewModel extends ViewModel {
}
