/*
 * Holds one fee-record row for a RecyclerModel-based list: the period the fee covers and five
 * money amounts. Every amount is a string stored as given, so nothing here sums, compares or
 * checks them. Any arithmetic or formatting is left to the caller.
 */
package np.net.dynamic.dynamiccems.data.local.ui;

import np.com.naveenniraula.genericrecyclerview.RecyclerModel;

public class StudentFeeDetailsRvModel implements RecyclerModel {

    /**
     * Set through the constructor or the feeTill method, as the class has no setFeeTill.
     */
    private String feeTill;
    /**
     * Amount fields are plain text, so a caller that needs numbers must parse them and handle
     * empty or non-numeric values itself.
     */
    private String openingAmount;
    private String dueAmount;
    private String discountAmount;
    private String feeAmount;
    private String paidAmount;

    public StudentFeeDetailsRvModel(String feeTill, String openingAmount, String dueAmount, String discountAmount, String feeAmount, String paidAmount) {
        this.feeTill = feeTill;
        this.openingAmount = openingAmount;
        this.dueAmount = dueAmount;
        this.discountAmount = discountAmount;
        this.feeAmount = feeAmount;
        this.paidAmount = paidAmount;
    }

    public String getFeeTill() {
        return feeTill;
    }

    public void feeTill(String feeTill) {
        this.feeTill = feeTill;
    }

    public String getOpeningAmount() {
        return openingAmount;
    }

    public void setOpeningAmount(String openingAmount) {
        this.openingAmount = openingAmount;
    }

    public String getDueAmount() {
        return dueAmount;
    }

    public void setDueAmount(String dueAmount) {
        this.dueAmount = dueAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }
}
