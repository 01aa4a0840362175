package np.net.dynamic.dynamiccems;

public final class BuildConfig {
  public static final String APPLICATION_ID = "np.net.dynamic.dynamiccems.sampleSchool";
  
  public static final String API_URL = "https://erp-api.example/api/";

  public static final String PASS_KEY = "YOUR_PASS_KEY";
  
  public static final String BUILD_TYPE = "release";
  
  public static final boolean DEBUG = false;
  
  public static final String FLAVOR = "sampleSchool";
  
  public static final int VERSION_CODE = 1;
  
  public static final String VERSION_NAME = "1.0: sampleSchool";
}
