package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model;

/**
 * Body of the suggestion PUT, sent by Gson under these field names. The fields are not final,
 * because the Gson of ObjServiceGenerator skips final fields.
 */
public class SuggestionSendParams {
    private String Title;
    private String Description;
    private String EmailId;
    private String ContactNo;

    public SuggestionSendParams(String title, String description, String email, String contact) {
        Title = title;
        Description = description;
        EmailId = email;
        ContactNo = contact;
    }
}
