/*
 * Holds a school profile record that can move between Android components as a Parcelable, or be
 * turned into a JSON string and rebuilt from one with Gson. writeToParcel and the Parcel
 * constructor must handle the nine fields in the same order, EmailId first and PhoneNoArray last.
 * CREATOR uses that constructor to rebuild instances and arrays.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

@SuppressWarnings("unused")
public class AboutSchoolModel implements Parcelable {

    public static final String PREF_KEY = "ASM_model";

    /**
     * Gson uses these field names, capital first letters included, as the JSON keys in toJson and
     * fromJson, so renaming a field changes the JSON format.
     */
    private String EmailId;
    private String Name;
    private String Address;
    private String PhoneNo;
    private String LogoPath;
    private String ImagePath;
    private String ContentPath;
    private String PackageName;
    private List<String> PhoneNoArray;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getLogoPath() {
        return LogoPath;
    }

    public void setLogoPath(String logoPath) {
        LogoPath = logoPath;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getContentPath() {
        return ContentPath;
    }

    public void setContentPath(String contentPath) {
        ContentPath = contentPath;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public List<String> getPhoneNoArray() {
        return PhoneNoArray;
    }

    public void setPhoneNoArray(List<String> phoneNoArray) {
        PhoneNoArray = phoneNoArray;
    }

    /**
     * Reads fields in the order writeToParcel writes them. A new field must be added at the same
     * position in both methods, or every later field reads the wrong value.
     */
    AboutSchoolModel(Parcel in) {
        EmailId = in.readString();
        Name = in.readString();
        Address = in.readString();
        PhoneNo = in.readString();
        LogoPath = in.readString();
        ImagePath = in.readString();
        ContentPath = in.readString();
        PackageName = in.readString();
        // Reads the list that writeStringList wrote. A null list is written as a length of -1 and
        // comes back as null.
        PhoneNoArray = in.createStringArrayList();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public AboutSchoolModel createFromParcel(Parcel in) {
            return new AboutSchoolModel(in);
        }

        @Override
        public AboutSchoolModel[] newArray(int size) {
            return new AboutSchoolModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(EmailId);
        dest.writeString(Name);
        dest.writeString(Address);
        dest.writeString(PhoneNo);
        dest.writeString(LogoPath);
        dest.writeString(ImagePath);
        dest.writeString(ContentPath);
        dest.writeString(PackageName);
        dest.writeStringList(PhoneNoArray);
    }

    public String toJson() {
        // Writes every field to JSON. Under Gson's default settings, null fields are left out.
        return new Gson().toJson(this, AboutSchoolModel.class);
    }

    public static AboutSchoolModel fromJson(String json) {
        // Builds a new instance from JSON. Keys missing from the input leave their fields null,
        // and null or empty input returns null.
        return new Gson().fromJson(json, AboutSchoolModel.class);
    }
}
