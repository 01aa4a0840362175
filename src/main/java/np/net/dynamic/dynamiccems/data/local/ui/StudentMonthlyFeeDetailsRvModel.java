/*
 * All five values are strings set once and never parsed or summed here, so the caller formats the
 * amounts itself. Any arithmetic, such as fee minus paid and discount giving the due amount, has
 * to happen before construction.
 */
package np.net.dynamic.dynamiccems.data.local.ui;

import np.com.naveenniraula.genericrecyclerview.RecyclerModel;

/**
 * One month's fee row whose amounts are held as text, like StudentFeeDetailsRvModel.
 */
public class StudentMonthlyFeeDetailsRvModel implements RecyclerModel {
    private String feeAmount;
    private String paidAmount;
    private String discountAmount;
    private String dueAmount;
    private String receivedDetails;

    /**
     * The order is fee, paid, discount, due, received details. Every parameter is a String, so
     * swapping two of them still compiles.
     */
    public StudentMonthlyFeeDetailsRvModel(String feeAmount, String paidAmount, String discountAmount, String dueAmount, String receivedDetails) {
        this.feeAmount = feeAmount;
        this.paidAmount = paidAmount;
        this.discountAmount = discountAmount;
        this.dueAmount = dueAmount;
        this.receivedDetails = receivedDetails;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getDueAmount() {
        return dueAmount;
    }

    public String getReceivedDetails() {
        return receivedDetails;
    }
}
