package dynamic.school.informatics.mvvm.model;

// Marker type for the login records LoginFragment and UserSession take in lists.
public interface ILoginResponse {
}
