package np.net.dynamic.dynamiccems.data.local.chart;

/**
 * What BarMarker shows for one bar: a school or branch with its address and total, or, for the
 * age analysis, the age group code.
 */
public class BarUi {
    private boolean ageAnalysis;
    private String code;
    private String schoolName;
    private String address;
    private Long total;

    public static BarUi ofSchool(String schoolName, String address, Long total) {
        BarUi barUi = new BarUi();
        barUi.schoolName = schoolName;
        barUi.address = address;
        barUi.total = total;
        return barUi;
    }

    public static BarUi ofAgeGroup(String code) {
        BarUi barUi = new BarUi();
        barUi.ageAnalysis = true;
        barUi.code = code;
        return barUi;
    }

    public boolean isAgeAnalysis() {
        return ageAnalysis;
    }

    public String getCode() {
        return code;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getAddress() {
        return address;
    }

    public String getTotalStr() {
        return String.valueOf(total);
    }
}
