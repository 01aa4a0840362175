/*
 * Carries one student's row for marks entry: identity fields, full marks, obtained marks as text,
 * a grade, absence flags and the paper type. TeacherMarksEntryAdapter reads it to fill and enable
 * a row, writes typed marks back from text watchers, and keeps validity flags and saved marks
 * here.
 */
package np.net.dynamic.dynamiccems.ui.teacher.marksentry;

public class StudentListForMarkEntryModel {


    /**
     * FPR : 0
     * PTH : 0
     * AutoNumber : 0
     * RegdNo : string
     * SymbolNo : string
     * Grade : string
     * IsAbsentPR : true
     * FTH : 0
     * ObtPR : string
     * PhotoPath : string
     * RollNo : 0
     * IsAbsentTH : true
     * PPR : 0
     * PaperType : 0
     * StudentId : 0
     * Name : string
     * ObtTH : string
     */
    //custom property for checking if the marks inputted is valid

    private boolean isTheoryMarksValid = true;
    /**
     * Starts true; the adapter sets it false only when typed practical marks exceed FPR, and true
     * again when they fit or the student is absent.
     */
    private boolean isPracticalMarksValid = true;
    /**
     * Set only back to true by the adapter, when the student is absent for theory.
     */
    private boolean isGradingMarksValid = true;

    //custom property to store theory marks if user checks the isAbsent checkbox
    private float prevTheoryMarks = 0;
    //custom property to store practical marks if user checks the isAbsent checkbox
    private float prevPracticalMarks = 0;

    /**
     * Full practical marks: FPR 25 with 30 typed marks the row invalid and shows an error, while
     * 25 passes since the check is FPR >= typed.
     */
    private float FPR;
    private float PTH;
    private int AutoNumber;
    private String RegdNo;
    private String SymbolNo;
    /**
     * Written as typed from the grading field, only for paper type 4 and unless both absence flags
     * are set.
     */
    private String Grade;
    private boolean IsAbsentPR;
    /**
     * Full theory marks, checked the same way for paper types 1 and 3: FTH 75 with 60 typed stores
     * ObtTH as "60.0".
     */
    private float FTH;
    /**
     * Stored as String.valueOf of the parsed float, so 18 becomes "18.0"; text that will not parse
     * stores "". On display, null, blank or "0.0" counts as no marks.
     */
    private String ObtPR;
    private String PhotoPath;
    private int RollNo;
    /**
     * Also disables and clears the grading field, not only the theory one.
     */
    private boolean IsAbsentTH;
    private float PPR;

    //paperType ==> 3 show th. paper and pr. paper, 1 show only theory , 2 show only practical,4 show only grading
    private int PaperType;
    private int StudentId;
    private String Name;
    private String ObtTH;


    public int getStudentId() {
        return StudentId;
    }

    public void setStudentId(int studentId) {
        StudentId = studentId;
    }

    public int getAutoNumber() {
        return AutoNumber;
    }

    public void setAutoNumber(int autoNumber) {
        AutoNumber = autoNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getRollNo() {
        return RollNo;
    }

    public void setRollNo(int rollNo) {
        RollNo = rollNo;
    }

    public String getRegdNo() {
        return RegdNo;
    }

    public void setRegdNo(String regdNo) {
        RegdNo = regdNo;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }

    public float getFTH() {
        return FTH;
    }

    public void setFTH(float FTH) {
        this.FTH = FTH;
    }

    public float getFPR() {
        return FPR;
    }

    public void setFPR(float FPR) {
        this.FPR = FPR;
    }

    public float getPTH() {
        return PTH;
    }

    public void setPTH(float PTH) {
        this.PTH = PTH;
    }

    public float getPPR() {
        return PPR;
    }

    public void setPPR(float PPR) {
        this.PPR = PPR;
    }

    public String getObtTH() {
        return ObtTH;
    }

    public void setObtTH(String obtTH) {
        ObtTH = obtTH;
    }


    public String getObtPR() {
        return ObtPR;
    }

    public void setObtPR(String obtPR) {
        ObtPR = obtPR;
    }

    public String getGrade() {
        return Grade;
    }

    public void setGrade(String grade) {
        Grade = grade;
    }

    public boolean isIsAbsentTH() {
        return IsAbsentTH;
    }

    public void setIsAbsentTH(boolean isAbsentTH) {
        IsAbsentTH = isAbsentTH;
    }

    public boolean isIsAbsentPR() {
        return IsAbsentPR;
    }

    public void setIsAbsentPR(boolean isAbsentPR) {
        IsAbsentPR = isAbsentPR;
    }

    /**
     * Values other than 1 to 4 show every field, but no text watcher writes marks back for them.
     */
    public int getPaperType() {
        return PaperType;
    }

    public void setPaperType(int paperType) {
        PaperType = paperType;
    }

    public String getSymbolNo() {
        return SymbolNo;
    }

    public void setSymbolNo(String symbolNo) {
        SymbolNo = symbolNo;
    }

    public boolean isTheoryMarksValid() {
        return isTheoryMarksValid;
    }

    public void setTheoryMarksValid(boolean theoryMarksValid) {
        isTheoryMarksValid = theoryMarksValid;
    }

    public boolean isPracticalMarksValid() {
        return isPracticalMarksValid;
    }

    public void setPracticalMarksValid(boolean practicalMarksValid) {
        isPracticalMarksValid = practicalMarksValid;
    }

    public boolean isGradingMarksValid() {
        return isGradingMarksValid;
    }

    public void setGradingMarksValid(boolean gradingMarksValid) {
        isGradingMarksValid = gradingMarksValid;
    }


    /**
     * Filled when the theory absence box is clicked, empty text giving 0. When not absent, a
     * non-zero value is shown instead of ObtTH.
     */
    public float getPrevTheoryMarks() {
        return prevTheoryMarks;
    }

    public void setPrevTheoryMarks(float prevTheoryMarks) {
        this.prevTheoryMarks = prevTheoryMarks;
    }

    public float getPrevPracticalMarks() {
        return prevPracticalMarks;
    }

    public void setPrevPracticalMarks(float prevPracticalMarks) {
        this.prevPracticalMarks = prevPracticalMarks;
    }
}
