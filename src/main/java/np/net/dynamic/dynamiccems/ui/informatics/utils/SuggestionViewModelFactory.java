/*
 * Lets ViewModelProvider build a SuggestionViewModel carrying the four suggestion form values
 * given at construction, since NewInstanceFactory alone only calls a no-argument constructor.
 */
package np.net.dynamic.dynamiccems.ui.informatics.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.SuggestionViewModel;

public class SuggestionViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private String title;
    private String description;
    private String email;
    private String contact;

    public SuggestionViewModelFactory(String title, String description, String email, String contact) {
        this.title = title;
        this.description = description;
        this.email = email;
        this.contact = contact;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored and a SuggestionViewModel is always returned; requesting another
        // class fails with ClassCastException where the caller uses the result.
        return (T) new SuggestionViewModel(title, description, email, contact);
    }
}
