/*
 * A plain holder filled through setters. GenderPieChartHelper takes label as the data set name and
 * male and female as the two slice values, so both counts must be set before that call.
 */
package np.net.dynamic.dynamiccems.data.local.chart;

/**
 * Male and female counts for one pie chart.
 */
public class PieUi {
    private String label;
    private Long male;
    private Long female;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Long getMale() {
        return male;
    }

    public void setMale(Long male) {
        this.male = male;
    }

    public Long getFemale() {
        return female;
    }

    public void setFemale(Long female) {
        this.female = female;
    }
}
