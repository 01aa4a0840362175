// Stand-in for the school's REST server: the API routes the app calls, answered from seed.json kept in memory.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import np.net.dynamic.dynamiccems.ui.informatics.utils.DynamicCalendar;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static np.net.dynamic.dynamiccems.ui.informatics.utils.DynamicCalendar.DateStyles.NEPALI;

/**
 * Every answer is computed from {@link #db}, the parsed seed, and every save changes it, so a later
 * read shows what was saved. In the seed "@/" starts an address on this server and "@today",
 * "@today+3", "@today-10y" are dates relative to the day the server starts.
 */
class SchoolApi {

    private static final Gson GSON = new Gson();
    private static final String[] GRADES = {"A+", "A", "B+", "B", "C+", "C", "D+", "D", "E"};
    private static final String[] LOGIN_KEYS = {"EmployeeId", "UserId", "Name", "EmployeeCode", "PhotoPath", "Address",
            "EmailId", "ContactNo", "CitizenshipNo", "PanId", "FatherName", "MotherName", "DateOfBirthAD", "DOBNY",
            "DOBNM", "DOBND", "MarkSheetType"};

    private final JsonObject db;
    private final String baseUrl;
    /** Files sent with new homework, by path. */
    final Map<String, byte[]> uploads = new HashMap<>();

    private Map<String, List<String>> query;
    private String body;
    private final Map<String, String> parts = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    SchoolApi(String seed, String baseUrl) {
        this.baseUrl = baseUrl;
        seed = seed.replace("\"@/", "\"" + baseUrl);
        Matcher m = Pattern.compile("\"@today(?:([+-]\\d+)([dy]?))?\"").matcher(seed);
        StringBuilder resolved = new StringBuilder();
        while (m.find()) {
            LocalDate day = LocalDate.now();
            if (m.group(1) != null) {
                int n = Integer.parseInt(m.group(1));
                day = m.group(2).equals("y") ? day.plusYears(n) : day.plusDays(n);
            }
            m.appendReplacement(resolved, "\"" + day + "T00:00:00\"");
        }
        m.appendTail(resolved);
        db = JsonParser.parseString(resolved.toString()).getAsJsonObject();
        // Each month of attendance is written as one letter a day: P present, A absent, T late, L leave, - none.
        for (JsonObject month : rows("attendanceMonths")) {
            String days = str(month, "Days");
            for (int d = 1; d <= days.length(); d++) {
                int type = "PATL".indexOf(days.charAt(d - 1)) + 1;
                if (type > 0) table("attendance").add(obj("StudentId", num(month, "StudentId"),
                        "Date", date(str(month, "AD")).plusDays(d - 1).toString(), "NY", num(month, "NY"),
                        "NM", num(month, "NM"), "ND", d, "AttendanceType", type,
                        "Remarks", str(month.getAsJsonObject("Remarks"), String.valueOf(d))));
            }
        }
        db.remove("attendanceMonths");
        for (String name : db.keySet())
            if (db.get(name).isJsonArray()) rows(name).forEach(SchoolApi::fillDatesBS);
    }

    /**
     * Fills each empty BS date of the row ("XBS") from the AD date it holds ("XAD" or "X"), with the
     * app's own conversion, as the school's server does.
     */
    private static void fillDatesBS(JsonObject row) {
        for (String key : new ArrayList<>(row.keySet())) {
            if (!key.endsWith("BS") || !str(row, key).isEmpty()) continue;
            String name = key.substring(0, key.length() - 2);
            LocalDate ad = date(str(row, row.has(name + "AD") ? name + "AD" : name));
            DynamicCalendar.DynamicDate bs = ad == null ? null
                    : new DynamicCalendar(NEPALI).engToNep(ad.getYear(), ad.getMonthValue(), ad.getDayOfMonth());
            if (bs != null) row.addProperty(key, String.format(Locale.ROOT, "%d-%02d-%02d", bs.NYear, bs.NMonth, bs.NDay));
        }
    }

    /** The answer to one API call, or null when no route matches. */
    JsonElement answer(String method, String route, Map<String, List<String>> query, byte[] raw, String contentType) {
        this.query = query;
        body = new String(raw, UTF_8);
        parts.clear();
        files.clear();
        if (contentType != null && contentType.startsWith("multipart/")) multipart(raw, contentType);
        switch (method + " " + route.toLowerCase(Locale.ROOT)) {
            // public pages
            case "GET informatic/getsliderlist": return table("slider");
            case "GET informatic/getnoticelist": return table("notices");
            case "GET informatic/getnewslist": return news(1);
            case "GET informatic/getfacilitieslist": return news(qNum("newsType"));
            case "GET about":
            case "GET informatic/getcompany": return array(List.of(db.get("company")));
            case "GET informatic/getgallerylist": return gallery();
            case "GET informatic/getdeveloper": return table("developer");
            case "GET informatic/getexecutiveslist": return table("executives");
            case "POST informatic/geteventcalendar": return events(true);
            case "POST informatic/getalleventcalendar": return events(false);
            case "PUT suggestion/putsavesuggestiondet": return suggestion();
            case "POST student/geturl": return obj("IsSuccess", true, "ResponseMSG", baseUrl.substring(0, baseUrl.length() - 1));
            // logins
            case "POST admin/isvaliduser": return adminLogin();
            case "GET teacher/isvaliduser": return employeeLogin("employees");
            case "GET teacher/isvalidadminuser": return employeeLogin("admins");
            case "GET student/isvaliduser": return studentLogin();
            case "GET student/isvalidparentuser": return parentLogin();
            // admin
            case "POST admin/getdashboard": return dashboard(num(bodyObject(), "UserId"), null);
            case "POST teacher/getadmindashboard": return dashboard(qNum("UserId"), date(q("ForDate")));
            // student
            case "POST student/remarkslist": return remarks();
            case "POST student/monthlyattendance": return monthlyAttendance();
            case "PUT student/homeworklist": return studentHomework();
            case "PUT student/putcomplain": return complain("StudentId", "students");
            case "POST student/updatepwd": return changePassword("students", "StudentId");
            case "POST student/getnotificationlog": return notificationLog("StudentId");
            // teacher
            case "POST teacher/updatepwd": return changePassword("employees", "EmployeeId");
            case "POST teacher/getnotificationlog": return notificationLog("EmployeeId");
            case "PUT teacher/putcomplain": return complain("EmployeeId", "employees");
            case "GET teacher/getclasslist": return classList();
            case "GET teacher/getsubjectlist": return subjectList();
            case "GET teacher/examtypes": return table("examTypes");
            case "GET teacher/homeworktypes": return table("homeworkTypes");
            case "POST teacher/getpapertype": return paperType();
            case "GET teacher/getstudentlistforattendance": return studentsForAttendance();
            case "PUT teacher/putsavestudentattendance": return saveAttendance();
            case "POST teacher/getstudentlistforhomeworkchecker": return studentsForChecker();
            case "PUT teacher/putsavestudenthomeworkchecker": return saveChecker();
            case "GET teacher/getstudentlistformarkentry": return studentsForMarks();
            case "PUT teacher/putsavemarkentry": return saveMarks();
            case "POST teacher/resultsummary": return resultSummary();
            case "POST teacher/studentmark": return studentMark();
            case "POST teacher/getstudentlistforexamattendance": return studentsForExamAttendance();
            case "PUT teacher/putsavestudentexamattendance": return saveExamAttendance();
            case "POST teacher/getexamwiseattendanceforclass": return examWiseAttendance();
            case "PUT teacher/putsaveexamwiseattendance": return saveExamWiseAttendance();
            case "POST teacher/getcastypes": return table("casTypes");
            case "PUT teacher/putcasmarkentry": return saveCasMarks();
            case "PUT teacher/putclasstestmarkentry": return saveClassTestMarks();
            case "POST teacher/getelibrarytype": return table("eLibraryTypes");
            case "POST teacher/getelibrary": return eLibrary();
            case "POST teacher/examschedule": return examSchedule();
            case "POST teacher/homeworklist": return teacherHomework();
            case "POST teacher/homeworksummitlist": return submissions();
            case "PUT teacher/putsavehomework": return saveHomework();
            case "POST teacher/pendinghomeworksummary": return pendingHomework();
            case "POST teacher/getpendinghomeworkforsummit": return pendingStudents();
            case "PUT teacher/putsavehomeworksummit": return saveSubmissions();
            default: return null;
        }
    }

    /** A page for a ContentPath (or other address) of the seed: the entry's title and Content. */
    byte[] page(String path) {
        JsonObject entry = linking(db, baseUrl + path);
        if (entry == null) return null;
        String title = str(entry, "Headline") + str(entry, "Title");
        if (title.isEmpty()) title = str(entry, "Name");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>" + str(entry, "Content") + "</body></html>").getBytes(UTF_8);
    }

    // ---- public pages

    private JsonArray news(int newsType) {
        return array(where("news", n -> num(n, "NewsTypeId") == newsType));
    }

    private JsonArray gallery() {
        JsonArray albums = table("gallery").deepCopy();
        for (JsonElement album : albums) album.getAsJsonObject().add("ImagePaths", album.getAsJsonObject().get("pathColl"));
        return albums;
    }

    private JsonObject events(boolean inRange) {
        LocalDate from = date(q("fromDate")), to = date(q("toDate"));
        if (inRange && (from == null || to == null))
            return obj("status", false, "message", "fromDate and toDate are required.", "data", new JsonArray());
        return obj("status", true, "message", "Success", "data", array(where("events", e -> !inRange
                || !date(str(e, "EndDate")).isBefore(from) && !date(str(e, "StartDate")).isAfter(to))));
    }

    private JsonObject suggestion() {
        JsonObject sent = bodyObject();
        for (String key : new String[]{"Title", "Description", "EmailId", "ContactNo"})
            if (str(sent, key).isBlank()) return result(false, key + " is required.", 0);
        sent.addProperty("Date", LocalDate.now().toString());
        table("suggestions").add(sent);
        return result(true, "Thank you. Your suggestion has been received.", 0);
    }

    // ---- logins

    private JsonObject user(String table, String userName, String pwd) {
        for (JsonObject user : rows(table))
            if (!userName.isEmpty() && str(user, "UserName").equalsIgnoreCase(userName) && str(user, "Pwd").equals(pwd))
                return user;
        return null;
    }

    private JsonObject adminLogin() {
        JsonObject sent = bodyObject(), admin = user("admins", str(sent, "UserName"), str(sent, "Pwd"));
        if (admin == null) return obj("IsSuccess", false, "ResponseMSG", "Invalid user name or password.", "UserId", "0");
        return obj("IsSuccess", true, "ResponseMSG", "Login Success", "UserId", str(admin, "UserId"));
    }

    private JsonArray employeeLogin(String table) {
        JsonObject employee = user(table, q("userName"), q("pwd"));
        return array(List.of(employee == null ? obj("EmployeeId", 0, "UserId", 0) : pick(employee, LOGIN_KEYS)));
    }

    private JsonArray studentLogin() {
        JsonObject student = user("students", q("userName"), q("pwd")), company = db.getAsJsonObject("company");
        if (student == null)
            return array(List.of(obj("StudentId", 0, "UserId", 0, "IsSuccess", false, "ResponseMSG", "Invalid user name or password.")));
        JsonObject login = pick(student, "StudentId", "UserId", "AutoNumber", "Name", "Address", "RollNo", "RegdNo",
                "EMailID", "ContactNo", "UserName", "FatherName", "FatherContact", "MotherName", "MotherContact",
                "PhotoPath", "DateOfBirthAD", "DateOfBirthBS", "DOBNY", "DOBNM", "DOBND");
        put(login, "ClassName", className(student), "Section", sectionName(student), "SchoolName", str(company, "Name"),
                "SchoolAddress", str(company, "Address"), "SchoolCode", str(company, "SchoolCode"),
                "SchoolContactNo", str(company, "PhoneNo"), "PassKey", "", "ResponseMSG", "Login Success",
                "IsSuccess", true, "CUserId", num(student, "UserId"));
        return array(List.of(login));
    }

    private JsonArray parentLogin() {
        JsonArray children = new JsonArray();
        for (JsonObject student : rows("students"))
            if (!q("UserName").isEmpty() && str(student, "ParentUserName").equalsIgnoreCase(q("UserName"))
                    && str(student, "ParentPwd").equals(q("Pwd"))) {
                JsonObject child = pick(student, "StudentId", "UserId", "AutoNumber", "Name", "Address", "RollNo",
                        "RegdNo", "ContactNo", "UserName", "FatherName", "FatherContact", "MotherName",
                        "MotherContact", "PhotoPath", "DateOfBirthAD", "DOBNY", "DOBNM", "DOBND");
                put(child, "ClassName", className(student), "Section", sectionName(student), "EmailId", str(student, "EMailID"));
                children.add(child);
            }
        return children;
    }

    private JsonObject changePassword(String table, String idKey) {
        JsonObject user = row(table, idKey, qNum(idKey));
        if (user == null) return result(false, "User not found.", 0);
        if (q("NewPwd").isBlank()) return result(false, "New password is required.", 0);
        if (!str(user, "Pwd").equals(q("OldPwd"))) return result(false, "Old password does not match.", 0);
        user.addProperty("Pwd", q("NewPwd"));
        return result(true, "Password changed successfully.", num(user, "UserId"));
    }

    // ---- admin

    private JsonObject dashboard(int userId, LocalDate forDate) {
        if (row("admins", "UserId", userId) == null) return obj("IsSuccess", false, "ResponseMSG", "Invalid user.");
        List<JsonObject> students = rows("students"), employees = rows("employees");
        String day = forDate != null ? forDate.toString() : rows("attendance").stream()
                .map(a -> str(a, "Date")).max(Comparator.naturalOrder()).orElse("");
        JsonObject d = obj("IsSuccess", true, "ResponseMSG", "Success", "CUserId", userId,
                "NoOfStudent", students.size(), "NoOfEmployee", employees.size());
        String[][] kinds = {{"Boys", "M"}, {"Girls", "F"}, {"OtherStudent", ""}};
        for (String[] kind : kinds) {
            Predicate<JsonObject> isKind = s -> kind[1].isEmpty() ? !str(s, "Gender").matches("[MF]") : str(s, "Gender").equals(kind[1]);
            put(d, "NoOf" + kind[0], count(students, isKind), "NoOf" + kind[0] + "H", count(students, isKind.and(s -> bool(s, "Hostel"))),
                    "NoOf" + kind[0] + "T", count(students, isKind.and(s -> bool(s, "Transport"))));
        }
        put(d, "NoOfStudentInHostel", count(students, s -> bool(s, "Hostel")),
                "NoOfStudentInTransport", count(students, s -> bool(s, "Transport")),
                "NoOfMaleEmp", count(employees, e -> str(e, "Gender").equals("M")),
                "NoOfFemaleEmp", count(employees, e -> str(e, "Gender").equals("F")),
                "NoOfOtherEmp", count(employees, e -> !str(e, "Gender").matches("[MF]")),
                "NoOfParents", students.stream().map(s -> str(s, "FatherContact")).distinct().count());
        JsonArray classWise = new JsonArray();
        long attended = 0;
        for (JsonObject c : rows("classes")) {
            long[] byType = new long[5];
            List<JsonObject> inClass = studentsOf(num(c, "ClassId"), 0);
            for (JsonObject s : inClass) byType[num(attendance(num(s, "StudentId"), day), "AttendanceType")]++;
            long came = byType[1] + byType[3];
            attended += came;
            classWise.add(obj("ClassId", num(c, "ClassId"), "ClassName", str(c, "ClassName"), "NoOfStudent", inClass.size(),
                    "Present", byType[1], "Absent", byType[2], "Late", byType[3], "Leave", byType[4], "NoOfAttend", came,
                    "NoAttend", byType[0], "AttendPer", inClass.isEmpty() ? 0.0 : came * 100.0 / inClass.size()));
        }
        JsonArray birthdays = new JsonArray();
        String today = LocalDate.now().toString().substring(4);
        for (JsonObject p : students) if (str(p, "DateOfBirthAD").startsWith(today, 4))
            birthdays.add(obj("Name", str(p, "Name"), "DOB", str(p, "DateOfBirthAD"), "IsStudent", true));
        int studentBirthdays = birthdays.size();
        for (JsonObject p : employees) if (str(p, "DateOfBirthAD").startsWith(today, 4))
            birthdays.add(obj("Name", str(p, "Name"), "DOB", str(p, "DateOfBirthAD"), "IsStudent", false));
        Map<String, long[]> ages = new TreeMap<>();
        for (JsonObject s : students) {
            LocalDate born = date(str(s, "DateOfBirthAD"));
            if (born == null) continue;
            long[] boysGirls = ages.computeIfAbsent(String.valueOf(born.until(LocalDate.now()).getYears()), k -> new long[2]);
            boysGirls[str(s, "Gender").equals("F") ? 1 : 0]++;
        }
        JsonArray ageColl = new JsonArray();
        ages.forEach((age, n) -> ageColl.add(obj("AgeGroup", age, "NoOfBoys", n[0], "NoOfGirls", n[1])));
        JsonObject company = db.getAsJsonObject("company");
        put(d, "AttendStudents", attended, "ClassWiseAttendance", classWise, "TodayBirthDay", birthdays,
                "TodayBDayStudent", studentBirthdays, "TodayBDayStaff", birthdays.size() - studentBirthdays,
                "GenderWiseAgeAnalysisColl", ageColl,
                "BranchWiseStudentCountColl", array(List.of(obj("BranchName", str(company, "Name"),
                        "Address", str(company, "Address"), "NoOfStudent", students.size()))),
                "SchoolList", array(List.of(obj("SchoolName", str(company, "Name"),
                        "Address", str(company, "Address"), "NoOfStudent", students.size()))));
        return d;
    }

    // ---- student

    private JsonArray remarks() {
        int activity = qNum("ExtraActivitiesId");
        JsonArray list = new JsonArray();
        for (JsonObject r : where("remarks", r -> num(r, "StudentId") == qNum("StudentId")
                && (activity == 0 || num(r, "ExtraActivitiesId") == activity)))
            list.add(pick(r, "remarksType", "remarks", "remarksdate"));
        return list;
    }

    private JsonArray monthlyAttendance() {
        boolean bs = Boolean.parseBoolean(q("IsBSDate"));
        List<JsonObject> days = new ArrayList<>();
        for (JsonObject a : where("attendance", a -> num(a, "StudentId") == qNum("StudentId"))) {
            LocalDate ad = date(str(a, "Date"));
            if (bs ? num(a, "NY") == qNum("YearId") && num(a, "NM") == qNum("MonthId")
                    : ad.getYear() == qNum("YearId") && ad.getMonthValue() == qNum("MonthId"))
                days.add(obj("DayId", bs ? num(a, "ND") : ad.getDayOfMonth(), "Remarks", str(a, "Remarks"),
                        "AttendanceType", num(a, "AttendanceType")));
        }
        days.sort(Comparator.comparingInt(d -> num(d, "DayId")));
        return array(days);
    }

    private JsonArray studentHomework() {
        JsonObject student = row("students", "UserId", qNum("UserId"));
        JsonArray list = new JsonArray();
        if (student == null) return list;
        for (JsonObject hw : where("homeworks", h -> assignedTo(h, num(student, "ClassId"), num(student, "SectionId")))) {
            JsonObject done = submission(num(hw, "TranId"), num(student, "StudentId"));
            JsonObject item = pick(hw, "TranId", "Chapter", "PageNumber", "Title", "Content", "Notes", "ContentPath",
                    "FromDate", "ToDate", "FromDateBS", "ToDateBS", "DocumentColl");
            JsonArray classes = new JsonArray();
            for (JsonObject c : classColl(hw)) classes.add(className(c) + " " + sectionName(c));
            put(item, "HomeWorkTypeName", str(row("homeworkTypes", "Id", num(hw, "HomeWorkTypeId")), "Name"),
                    "SubjectName", subjectName(hw), "DocumentPath", firstDocument(hw), "IsSummit", done != null,
                    "ClassColl", classes, "SummitDocumentColl", done == null ? new JsonArray() : done.get("DocumentColl"),
                    "HomeWorkDateBS", str(hw, "FromDateBS"), "SummitDateAD", str(done, "SummitDateAD"),
                    "SummitDateBS", str(done, "SummitDateBS"), "PassKey", "", "RId", num(hw, "TranId"), "BranchId", 1);
            list.add(item);
        }
        return list;
    }

    private JsonObject complain(String idKey, String table) {
        JsonObject sent = bodyObject();
        int id = num(sent, idKey);
        if (row(table, idKey, id) == null) return result(false, idKey + " is not valid.", 0);
        if (str(sent, "Title").isBlank() || str(sent, "Message").isBlank())
            return result(false, "Title and Message are required.", 0);
        sent.addProperty("Date", LocalDate.now().toString());
        table("complaints").add(sent);
        return result(true, "Complain sent successfully.", id);
    }

    private JsonArray notificationLog(String idKey) {
        JsonArray logs = new JsonArray();
        for (JsonObject log : where("notificationLogs", l -> l.has(idKey) && num(l, idKey) == qNum(idKey)))
            logs.add(pick(log, "Heading", "LogDateTime", "Content"));
        return logs;
    }

    // ---- teacher: classes, subjects, students

    private JsonArray classList() {
        JsonObject teacher = row("employees", "EmployeeId", qNum("EmployeeId"));
        JsonArray list = new JsonArray();
        if (teacher == null) return list;
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject t : list(teacher.getAsJsonArray(qNum("Flag") == 1 ? "ClassTeacherOf" : "Teaches"))) {
            if (seen.add(num(t, "ClassId") + "/" + num(t, "SectionId")))
                list.add(obj("ClassId", num(t, "ClassId"), "SectionId", num(t, "SectionId"),
                        "Section", sectionName(t), "ClassName", className(t)));
        }
        return list;
    }

    /** The subjects the teacher teaches in the classes and sections asked (all of them when none are asked). */
    private JsonArray subjectList() {
        JsonObject teacher = row("employees", "EmployeeId", qNum("EmployeeId"));
        List<Integer> classIds = qNums("ClassId", "ClassIdcoll"), sectionIds = qNums("SectionId", "SectionIdcoll");
        classIds.remove(Integer.valueOf(0));
        sectionIds.remove(Integer.valueOf(0));
        Set<Integer> ids = new LinkedHashSet<>();
        if (teacher != null) for (JsonObject t : list(teacher.getAsJsonArray("Teaches"))) {
            if ((classIds.isEmpty() || classIds.contains(num(t, "ClassId")))
                    && (sectionIds.isEmpty() || sectionIds.contains(num(t, "SectionId"))))
                ids.add(num(t, "SubjectId"));
        }
        JsonArray list = new JsonArray();
        for (int id : ids) list.add(pick(row("subjects", "Id", id), "Id", "Name", "PaperType"));
        return list;
    }

    private JsonObject paperType() {
        JsonObject sent = bodyObject(), subject = row("subjects", "Id", num(sent, "SubjectId"));
        JsonObject c = row("classes", "ClassId", num(sent, "ClassId"));
        if (subject == null || c == null || !c.getAsJsonArray("SubjectIds").contains(subject.get("Id")))
            return obj("ResponseMSG", "Subject not found for the class.", "IsSuccess", false);
        return obj("ResponseMSG", str(subject, "PaperType"), "IsSuccess", true);
    }

    private JsonObject studentRow(JsonObject s) {
        JsonObject row = pick(s, "StudentId", "AutoNumber", "Name", "RollNo", "RegdNo", "SymbolNo", "FatherName",
                "Address", "PhotoPath");
        row.addProperty("FatherContactNo", str(s, "FatherContact"));
        return row;
    }

    private JsonArray studentsForAttendance() {
        String day = String.valueOf(date(q("forDate")));
        JsonArray list = new JsonArray();
        for (JsonObject s : studentsOf(qNum("ClassId"), qNum("SectionId"))) {
            JsonObject a = attendance(num(s, "StudentId"), day), row = studentRow(s);
            put(row, "AttendanceType", num(a, "AttendanceType"), "ATNY", num(a, "NY"), "ATNM", num(a, "NM"),
                    "ATND", num(a, "ND"), "Remarks", str(a, "Remarks"));
            list.add(row);
        }
        return list;
    }

    private JsonObject saveAttendance() {
        LocalDate day = date(q("forDate"));
        List<JsonObject> sent = bodyList();
        if (day == null) return result(false, "forDate is not a valid date.", 0);
        String error = check(sent, s -> num(s, "AttendanceType") < 1 || num(s, "AttendanceType") > 4,
                "AttendanceType must be 1 to 4");
        if (error != null) return result(false, error, 0);
        for (JsonObject s : sent) {
            // A Nepali date not sent is taken from another record of the same day.
            JsonObject known = num(s, "ATNY") != 0 ? obj("NY", num(s, "ATNY"), "NM", num(s, "ATNM"), "ND", num(s, "ATND"))
                    : first("attendance", a -> str(a, "Date").equals(day.toString()));
            remove("attendance", a -> num(a, "StudentId") == num(s, "StudentId") && str(a, "Date").equals(day.toString()));
            table("attendance").add(obj("StudentId", num(s, "StudentId"), "Date", day.toString(), "NY", num(known, "NY"),
                    "NM", num(known, "NM"), "ND", num(known, "ND"), "AttendanceType", num(s, "AttendanceType"),
                    "Remarks", str(s, "Remarks")));
        }
        return result(true, "Attendance saved.", qNum("UserId"));
    }

    private JsonArray studentsForChecker() {
        String day = String.valueOf(date(q("forDate")));
        JsonArray list = new JsonArray();
        for (JsonObject s : studentsOf(qNum("ClassId"), qNum("SectionId"))) {
            JsonObject check = first("homeworkChecks", c -> num(c, "StudentId") == num(s, "StudentId")
                    && num(c, "SubjectId") == qNum("Subjectid") && str(c, "Date").equals(day));
            JsonObject row = studentRow(s);
            put(row, "AttendanceType", num(check, "AttendanceType"), "ATNY", 0, "ATNM", 0, "ATND", 0,
                    "Remarks", str(check, "Remarks"));
            list.add(row);
        }
        return list;
    }

    private JsonObject saveChecker() {
        LocalDate day = date(q("forDate"));
        int subjectId = qNum("subjectid");
        List<JsonObject> sent = bodyList();
        if (day == null || row("subjects", "Id", subjectId) == null)
            return result(false, "forDate and subjectid are required.", 0);
        String error = check(sent, s -> num(s, "AttendanceType") < 1 || num(s, "AttendanceType") > 3,
                "the homework status must be 1 to 3");
        if (error != null) return result(false, error, 0);
        for (JsonObject s : sent) {
            remove("homeworkChecks", c -> num(c, "StudentId") == num(s, "StudentId") && num(c, "SubjectId") == subjectId
                    && str(c, "Date").equals(day.toString()));
            table("homeworkChecks").add(obj("StudentId", num(s, "StudentId"), "SubjectId", subjectId,
                    "Date", day.toString(), "AttendanceType", num(s, "AttendanceType"), "Remarks", str(s, "Remarks")));
        }
        return result(true, "Homework checked.", qNum("UserId"));
    }

    // ---- teacher: marks and results

    private JsonArray studentsForMarks() {
        JsonObject subject = row("subjects", "Id", qNum("SubjectId"));
        JsonArray list = new JsonArray();
        if (subject == null) return list;
        for (JsonObject s : studentsOf(qNum("ClassId"), qNum("SectionId"))) {
            JsonObject mark = mark(num(s, "StudentId"), qNum("ExamTypeId"), qNum("SubjectId")), row = studentRow(s);
            put(row, "FTH", num(subject, "FMTH"), "FPR", num(subject, "FMPR"), "PTH", num(subject, "PMTH"),
                    "PPR", num(subject, "PMPR"), "ObtTH", str(mark, "ObtTH"), "ObtPR", str(mark, "ObtPR"),
                    "Grade", str(mark, "Grade"), "IsAbsentTH", bool(mark, "IsAbsentTH"),
                    "IsAbsentPR", bool(mark, "IsAbsentPR"), "PaperType", num(subject, "PaperType"));
            list.add(row);
        }
        return list;
    }

    private JsonObject saveMarks() {
        int exam = qNum("ExamTypeId"), subjectId = qNum("SubjectId");
        JsonObject subject = row("subjects", "Id", subjectId);
        List<JsonObject> sent = bodyList();
        if (subject == null || row("examTypes", "Id", exam) == null)
            return result(false, "SubjectId and ExamTypeId are required.", 0);
        String error = check(sent, s -> !str(s, "ObtTH").matches("|\\d+(\\.\\d+)?") || !str(s, "ObtPR").matches("|\\d+(\\.\\d+)?")
                || dec(s, "ObtTH") > num(subject, "FMTH") || dec(s, "ObtPR") > num(subject, "FMPR"),
                "the marks must be numbers within the full marks");
        if (error != null) return result(false, error, 0);
        for (JsonObject s : sent) {
            remove("marks", m -> num(m, "StudentId") == num(s, "StudentId") && num(m, "ExamTypeId") == exam
                    && num(m, "SubjectId") == subjectId);
            JsonObject mark = pick(s, "StudentId", "ObtTH", "ObtPR", "Grade", "IsAbsentTH", "IsAbsentPR");
            put(mark, "ExamTypeId", exam, "SubjectId", subjectId);
            table("marks").add(mark);
        }
        return result(true, "Marks saved.", qNum("UserId"));
    }

    /** Full, pass and obtained marks, failed subjects, grade point sum and subject count of one exam; null with no marks. */
    private double[] totals(JsonObject student, int exam) {
        double[] t = null;
        for (JsonObject m : where("marks", m -> num(m, "StudentId") == num(student, "StudentId") && num(m, "ExamTypeId") == exam)) {
            JsonObject subject = row("subjects", "Id", num(m, "SubjectId"));
            if (subject == null || num(subject, "PaperType") == 4) continue;
            double[] score = score(subject, m);
            if (t == null) t = new double[6];
            for (int i = 0; i < 4; i++) t[i] += score[i];
            t[4] += 4 - 0.4 * band(score[2] * 100 / score[0]);
            t[5]++;
        }
        return t;
    }

    /** Full, pass and obtained marks of one subject, and 1 when it is failed. */
    private static double[] score(JsonObject subject, JsonObject mark) {
        double th = dec(mark, "ObtTH"), pr = dec(mark, "ObtPR");
        boolean failed = num(subject, "FMTH") > 0 && (bool(mark, "IsAbsentTH") || th < num(subject, "PMTH"))
                || num(subject, "FMPR") > 0 && (bool(mark, "IsAbsentPR") || pr < num(subject, "PMPR"));
        return new double[]{num(subject, "FMTH") + num(subject, "FMPR"), num(subject, "PMTH") + num(subject, "PMPR"),
                th + pr, failed ? 1 : 0};
    }

    /** 0 for A+ (90 % and more) down to 8 for E (below 20 %). */
    private static int band(double percent) {
        return Math.min(8, Math.max(0, (int) Math.ceil((90 - percent) / 10)));
    }

    private JsonArray resultSummary() {
        int exam = qNum("ExamTypeId"), sectionId = qNum("SectionId");
        Map<JsonObject, double[]> inClass = new HashMap<>();
        for (JsonObject s : studentsOf(qNum("ClassId"), 0)) if (totals(s, exam) != null) inClass.put(s, totals(s, exam));
        JsonArray list = new JsonArray();
        for (JsonObject s : studentsOf(qNum("ClassId"), sectionId)) {
            double[] t = inClass.get(s);
            if (t == null) continue;
            double percent = t[0] == 0 ? 0 : t[2] * 100 / t[0];
            boolean passed = t[3] == 0;
            long above = inClass.values().stream().filter(o -> o[2] > t[2]).count();
            long aboveInSection = inClass.entrySet().stream().filter(o -> o.getValue()[2] > t[2]
                    && num(o.getKey(), "SectionId") == num(s, "SectionId")).count();
            String grade = GRADES[band(percent)];
            list.add(obj("StudentId", str(s, "StudentId"), "AutoNumber", str(s, "AutoNumber"), "Name", str(s, "Name"),
                    "RollNo", str(s, "RollNo"), "Address", str(s, "Address"), "ContactNo", str(s, "ContactNo"),
                    "FatherName", str(s, "FatherName"), "FatherContact", str(s, "FatherContact"),
                    "FullMark", number(t[0]), "PassMark", number(t[1]), "ObtainMark", number(t[2]),
                    "ObtainPer", String.format(Locale.ROOT, "%.2f", percent), "TotalFailSubject", number(t[3]),
                    "Result", passed ? "Pass" : "Fail", "Division", !passed ? "-" : percent >= 80 ? "Distinction"
                            : percent >= 60 ? "First" : percent >= 45 ? "Second" : "Third",
                    "Grade", grade, "ObtainGrade", grade,
                    "ObtainGradePoint", String.format(Locale.ROOT, "%.2f", t[4] / t[5]),
                    "RankInClass", String.valueOf(above + 1), "RankInSection", String.valueOf(aboveInSection + 1)));
        }
        return list;
    }

    private JsonArray studentMark() {
        JsonArray list = new JsonArray();
        for (JsonObject subject : rows("subjects")) {
            JsonObject m = mark(qNum("StudentId"), qNum("ExamTypeId"), num(subject, "Id"));
            if (m == null) continue;
            JsonObject row = obj("SNo", String.valueOf(list.size() + 1), "SubjectName", str(subject, "Name"),
                    "SubjectCode", str(subject, "Code"));
            if (num(subject, "PaperType") == 4) {
                put(row, "FM", "", "PM", "", "ObtainMark", str(m, "Grade"), "ObtainGrade", str(m, "Grade"), "GradePoint", "");
            } else {
                double[] score = score(subject, m);
                int band = band(score[2] * 100 / score[0]);
                put(row, "FM", number(score[0]), "PM", number(score[1]),
                        "ObtainMark", number(score[2]) + (score[3] > 0 ? "*" : ""), "ObtainGrade", GRADES[band],
                        "GradePoint", String.format(Locale.ROOT, "%.1f", 4 - 0.4 * band));
            }
            list.add(row);
        }
        return list;
    }

    // ---- teacher: exam attendance, CAS, class tests

    private JsonArray studentsForExamAttendance() {
        JsonObject sent = bodyObject();
        JsonArray list = new JsonArray();
        for (JsonObject s : studentsOf(num(sent, "ClassId"), num(sent, "SectionId"))) {
            JsonObject saved = first("examAttendance", a -> num(a, "StudentId") == num(s, "StudentId")
                    && num(a, "ExamTypeId") == num(sent, "ExamTypeId") && num(a, "SubjectId") == num(sent, "SubjectId")
                    && num(a, "PaperType") == num(sent, "PaperType"));
            JsonObject row = pick(s, "StudentId", "Name", "RollNo", "RegdNo", "AutoNumber", "SymbolNo");
            put(row, "AttendanceType", num(saved, "AttendanceType"), "Remarks", str(saved, "Remarks"));
            list.add(row);
        }
        return list;
    }

    private JsonObject saveExamAttendance() {
        List<JsonObject> sent = bodyList();
        String error = check(sent, s -> num(s, "ExamTypeId") == 0 || num(s, "SubjectId") == 0
                || num(s, "AttendanceType") < 1 || num(s, "AttendanceType") > 4,
                "ExamTypeId, SubjectId and an AttendanceType of 1 to 4 are required");
        if (error != null) return result(false, error, 0);
        for (JsonObject s : sent) {
            remove("examAttendance", a -> num(a, "StudentId") == num(s, "StudentId") && num(a, "ExamTypeId") == num(s, "ExamTypeId")
                    && num(a, "SubjectId") == num(s, "SubjectId") && num(a, "PaperType") == num(s, "PaperType"));
            table("examAttendance").add(s);
        }
        return result(true, "Exam attendance saved.", qNum("UserId"));
    }

    private JsonArray examWiseAttendance() {
        JsonObject sent = bodyObject();
        JsonArray list = new JsonArray();
        for (JsonObject s : studentsOf(num(sent, "classId"), num(sent, "sectionId"))) {
            JsonObject saved = first("examWiseAttendance", a -> num(a, "StudentId") == num(s, "StudentId")
                    && num(a, "ExamTypeId") == num(sent, "examTypeId"));
            list.add(obj("StudentId", num(s, "StudentId"), "ClassId", num(s, "ClassId"), "SectionId", num(s, "SectionId"),
                    "WorkingDays", num(saved, "WorkingDays"), "PresentDays", num(saved, "PresentDays"),
                    "AbsentDays", num(saved, "AbsentDays"), "Remarks", str(saved, "Remarks")));
        }
        return list;
    }

    private JsonObject saveExamWiseAttendance() {
        int exam = qNum("ExamTypeId");
        List<JsonObject> sent = bodyList();
        if (row("examTypes", "Id", exam) == null) return result(false, "ExamTypeId is required.", 0);
        String error = check(sent, s -> num(s, "WorkingDays") <= 0 || num(s, "PresentDays") < 0 || num(s, "AbsentDays") < 0
                || num(s, "PresentDays") + num(s, "AbsentDays") > num(s, "WorkingDays"),
                "present and absent days must add up to no more than the working days");
        if (error != null) return result(false, error, 0);
        for (JsonObject s : sent) {
            remove("examWiseAttendance", a -> num(a, "StudentId") == num(s, "StudentId") && num(a, "ExamTypeId") == exam);
            table("examWiseAttendance").add(obj("StudentId", num(s, "StudentId"), "ExamTypeId", exam,
                    "WorkingDays", num(s, "WorkingDays"), "PresentDays", num(s, "PresentDays"),
                    "AbsentDays", num(s, "AbsentDays"), "Remarks", str(s, "Remarks")));
        }
        return result(true, "Attendance saved.", qNum("EmployeeId"));
    }

    private JsonObject saveCasMarks() {
        JsonObject sent = bodyObject();
        String missing = required(sent, "classId", "sectionId", "subjectId", "examDate");
        if (missing != null) return result(false, missing, 0);
        List<JsonObject> entries = list(sent.getAsJsonArray("markEntryColl"));
        String error = check(entries, e -> row("casTypes", "Id", num(e, "CasId")) == null, "CasId is not valid");
        if (error != null) return result(false, error, 0);
        for (JsonObject e : entries) {
            put(e, "ClassId", num(sent, "classId"), "SectionId", num(sent, "sectionId"), "SubjectId", num(sent, "subjectId"),
                    "ExamDate", str(sent, "examDate"), "EmployeeId", num(sent, "employeeId"), "Remarks", str(sent, "remarks"));
            table("casMarks").add(e);
        }
        return result(true, "CAS marks saved.", num(sent, "userId"));
    }

    private JsonObject saveClassTestMarks() {
        JsonObject sent = bodyObject();
        String missing = required(sent, "classId", "sectionId", "subjectId", "examDate");
        if (missing != null) return result(false, missing, 0);
        List<JsonObject> entries = list(sent.getAsJsonArray("markEntryColl"));
        String error = check(entries, e -> num(e, "OMTH") > num(e, "FMTH") || num(e, "OMPR") > num(e, "FMPR"),
                "the obtained marks must not exceed the full marks");
        if (error != null) return result(false, error, 0);
        for (JsonObject e : entries) {
            put(e, "ClassId", num(sent, "classId"), "SectionId", num(sent, "sectionId"), "SubjectId", num(sent, "subjectId"),
                    "ExamDate", str(sent, "examDate"), "PaperType", num(sent, "paperType"), "EmployeeId", num(sent, "employeeId"));
            table("classTestMarks").add(e);
        }
        return result(true, "Class test marks saved.", num(sent, "employeeId"));
    }

    // ---- teacher: e-library and exam schedule

    private JsonArray eLibrary() {
        JsonArray list = new JsonArray();
        for (JsonObject item : where("eLibrary", i -> num(i, "ELibraryTypeId") == qNum("ELibraryTypeId"))) {
            JsonObject row = pick(item, "Subject", "Title", "Description", "FilePath", "ContentPath", "CanDownload");
            row.addProperty("ELibraryType", str(row("eLibraryTypes", "Id", num(item, "ELibraryTypeId")), "Name"));
            list.add(row);
        }
        return list;
    }

    private JsonArray examSchedule() {
        JsonObject teacher = row("employees", "EmployeeId", qNum("EmployeeId"));
        JsonArray list = new JsonArray();
        if (teacher == null) return list;
        for (JsonObject e : rows("examSchedule")) {
            boolean teaches = false;
            for (JsonObject t : list(teacher.getAsJsonArray("Teaches"))) teaches |= num(t, "ClassId") == num(e, "ClassId");
            if (!teaches) continue;
            JsonObject subject = row("subjects", "Id", num(e, "SubjectId"));
            String exam = str(row("examTypes", "Id", num(e, "ExamTypeId")), "Name");
            list.add(obj("ClassName", className(e), "SubjectName", str(subject, "Name"), "ExamName", exam,
                    "ExamDisplayName", exam, "ExamDate", str(e, "ExamDate"), "StartTime", str(e, "StartTime"),
                    "EndTime", str(e, "EndTime"), "Remarks", str(e, "Remarks"),
                    "PaperType", new String[]{"", "TH", "PR", "TH/PR", "Grade"}[num(subject, "PaperType")]));
        }
        return list;
    }

    // ---- teacher: homework

    private List<JsonObject> classColl(JsonObject hw) {
        return list(hw.getAsJsonArray("ClassColl"));
    }

    private boolean assignedTo(JsonObject hw, int classId, int sectionId) {
        for (JsonObject c : classColl(hw))
            if ((classId == 0 || num(c, "ClassId") == classId) && (sectionId == 0 || num(c, "SectionId") == sectionId))
                return true;
        return false;
    }

    private JsonObject submission(int tranId, int studentId) {
        return first("submissions", s -> num(s, "TranId") == tranId && num(s, "StudentId") == studentId);
    }

    private List<JsonObject> notSubmitted(JsonObject hw) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : studentsOf(0, 0))
            if (assignedTo(hw, num(s, "ClassId"), num(s, "SectionId")) && submission(num(hw, "TranId"), num(s, "StudentId")) == null)
                list.add(s);
        return list;
    }

    private String subjectName(JsonObject hw) {
        return str(row("subjects", "Id", num(hw, "SubjectId")), "Name");
    }

    private static String firstDocument(JsonObject hw) {
        JsonArray documents = hw.getAsJsonArray("DocumentColl");
        return documents == null || documents.isEmpty() ? "" : documents.get(0).getAsString();
    }

    private JsonArray teacherHomework() {
        LocalDate from = date(q("dateFrom")), to = date(q("dateTo"));
        JsonArray list = new JsonArray();
        for (JsonObject hw : where("homeworks", h -> num(h, "EmployeeId") == qNum("EmployeeId"))) {
            LocalDate given = date(str(hw, "FromDate"));
            if (given != null && (from != null && given.isBefore(from) || to != null && given.isAfter(to))) continue;
            Set<String> classes = new LinkedHashSet<>(), sections = new LinkedHashSet<>();
            for (JsonObject c : classColl(hw)) {
                classes.add(className(c));
                sections.add(sectionName(c));
            }
            JsonObject row = pick(hw, "TranId", "Chapter", "Content", "ContentPath", "DocumentColl", "FromDate",
                    "FromDateBS", "LogDateBS", "Notes", "PageNumber", "Title", "ToDate", "ToDateBS");
            put(row, "SNo", list.size() + 1, "ClassName", String.join(", ", classes),
                    "SectionName", String.join(", ", sections), "SubjectName", subjectName(hw),
                    "HomeWorkType", str(row("homeworkTypes", "Id", num(hw, "HomeWorkTypeId")), "Name"),
                    "NoOfStudent", where("submissions", s -> num(s, "TranId") == num(hw, "TranId")).size());
            list.add(row);
        }
        return list;
    }

    private JsonArray submissions() {
        JsonArray list = new JsonArray();
        for (JsonObject done : where("submissions", s -> num(s, "TranId") == qNum("TranId"))) {
            JsonObject student = row("students", "StudentId", num(done, "StudentId"));
            JsonObject row = pick(done, "Remarks", "SummitDateAD", "SummitDateBS", "SummitType", "DocumentColl");
            put(row, "SNo", list.size() + 1, "Name", str(student, "Name"), "RollNo", num(student, "RollNo"));
            list.add(row);
        }
        return list;
    }

    private JsonObject saveHomework() {
        JsonObject hw = JsonParser.parseString(parts.getOrDefault("jsonData", body)).getAsJsonObject();
        String missing = required(hw, "EmployeeId", "SubjectId", "HomeWorkTypeId", "FromDate", "ToDate");
        if (missing != null) return result(false, missing, 0);
        if (str(hw, "Chapter").isBlank() && str(hw, "Title").isBlank()) return result(false, "Chapter or Title is required.", 0);
        if (!hw.has("ClassColl") || hw.getAsJsonArray("ClassColl").isEmpty()) return result(false, "ClassColl is required.", 0);
        int tranId = 1 + rows("homeworks").stream().mapToInt(h -> num(h, "TranId")).max().orElse(0);
        JsonArray documents = new JsonArray();
        files.forEach((name, bytes) -> {
            String path = "files/homework/" + tranId + "/" + name;
            uploads.put(path, bytes);
            documents.add(path);
        });
        put(hw, "TranId", tranId, "DocumentColl", documents, "ContentPath", "", "FromDate", iso(str(hw, "FromDate")),
                "ToDate", iso(str(hw, "ToDate")), "LogDate", iso(LocalDate.now().toString()), "FromDateBS", "", "ToDateBS", "",
                "LogDateBS", "");
        fillDatesBS(hw);
        table("homeworks").add(hw);
        return result(true, "Homework saved.", num(hw, "UserId"));
    }

    private JsonArray pendingHomework() {
        int classId = qNum("ClassId"), sectionId = qNum("SectionId");
        JsonArray list = new JsonArray();
        for (JsonObject hw : where("homeworks", h -> (qNum("EmployeeId") == 0 || num(h, "EmployeeId") == qNum("EmployeeId"))
                && (qNum("SubjectId") == 0 || num(h, "SubjectId") == qNum("SubjectId")) && assignedTo(h, classId, sectionId))) {
            if (notSubmitted(hw).isEmpty()) continue;
            JsonObject c = null;
            for (JsonObject asked : classColl(hw))
                if (c == null && (classId == 0 || num(asked, "ClassId") == classId)
                        && (sectionId == 0 || num(asked, "SectionId") == sectionId)) c = asked;
            JsonObject row = pick(hw, "TranId", "PageNumber", "Content", "Chapter", "Title", "FromDate", "ToDate", "Notes");
            put(row, "ClassName", className(c), "SectionName", sectionName(c), "DocumentPath", firstDocument(hw),
                    "EmpName", str(row("employees", "EmployeeId", num(hw, "EmployeeId")), "Name"));
            list.add(row);
        }
        return list;
    }

    private JsonArray pendingStudents() {
        JsonObject hw = row("homeworks", "TranId", qNum("TranId"));
        JsonArray list = new JsonArray();
        if (hw == null) return list;
        for (JsonObject s : notSubmitted(hw)) {
            JsonObject row = pick(hw, "TranId", "Chapter", "Title", "PageNumber", "Content", "FromDate", "ToDate", "Notes");
            put(row, "SubjectName", subjectName(hw), "DocumentPath", firstDocument(hw),
                    "EmpName", str(row("employees", "EmployeeId", num(hw, "EmployeeId")), "Name"),
                    "StudentId", num(s, "StudentId"), "AutoNumber", num(s, "AutoNumber"), "Name", str(s, "Name"),
                    "RollNo", num(s, "RollNo"), "FatherName", str(s, "FatherName"), "FatherContact", str(s, "FatherContact"),
                    "ClassName", className(s), "SectioName", sectionName(s), "SubmissionDate", "", "Remarks", "",
                    "SummitType", "");
            list.add(row);
        }
        return list;
    }

    private JsonObject saveSubmissions() {
        List<JsonObject> sent = bodyList();
        String error = check(sent, s -> row("homeworks", "TranId", num(s, "Tranid")) == null || str(s, "SummitDate").isBlank(),
                "a valid Tranid and the SummitDate are required");
        if (error != null) return result(false, error, 0);
        for (JsonObject s : sent) {
            remove("submissions", d -> num(d, "TranId") == num(s, "Tranid") && num(d, "StudentId") == num(s, "StudentId"));
            JsonObject done = obj("TranId", num(s, "Tranid"), "StudentId", num(s, "StudentId"),
                    "SummitDateAD", iso(str(s, "SummitDate")), "SummitDateBS", "", "Remarks", str(s, "Remarks"),
                    "SummitType", num(s, "SummitType"), "DocumentColl", new JsonArray());
            fillDatesBS(done);
            table("submissions").add(done);
        }
        return result(true, "Homework submission saved.", qNum("UserId"));
    }

    // ---- stored data

    private JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> rows(String name) {
        return list(table(name));
    }

    private List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : rows(name)) if (test.test(o)) found.add(o);
        return found;
    }

    private JsonObject first(String name, Predicate<JsonObject> test) {
        List<JsonObject> found = where(name, test);
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject row(String name, String key, int id) {
        return first(name, o -> num(o, key) == id);
    }

    private void remove(String name, Predicate<JsonObject> test) {
        JsonArray table = table(name);
        for (int i = table.size() - 1; i >= 0; i--) if (test.test(table.get(i).getAsJsonObject())) table.remove(i);
    }

    private List<JsonObject> studentsOf(int classId, int sectionId) {
        List<JsonObject> found = where("students", s -> (classId == 0 || num(s, "ClassId") == classId)
                && (sectionId == 0 || num(s, "SectionId") == sectionId));
        found.sort(Comparator.comparingInt((JsonObject s) -> num(s, "ClassId")).thenComparingInt(s -> num(s, "SectionId"))
                .thenComparingInt(s -> num(s, "RollNo")));
        return found;
    }

    private JsonObject attendance(int studentId, String day) {
        return first("attendance", a -> num(a, "StudentId") == studentId && str(a, "Date").equals(day));
    }

    private JsonObject mark(int studentId, int exam, int subjectId) {
        return first("marks", m -> num(m, "StudentId") == studentId && num(m, "ExamTypeId") == exam
                && num(m, "SubjectId") == subjectId);
    }

    private String className(JsonObject withClassId) {
        return str(row("classes", "ClassId", num(withClassId, "ClassId")), "ClassName");
    }

    private String sectionName(JsonObject withSectionId) {
        return str(row("sections", "SectionId", num(withSectionId, "SectionId")), "Section");
    }

    /** The first problem with the rows of a save (no rows, an unknown student, or the test failing), or null. */
    private String check(List<JsonObject> sent, Predicate<JsonObject> wrong, String rule) {
        if (sent.isEmpty()) return "Nothing to save.";
        for (JsonObject s : sent) {
            JsonObject student = row("students", "StudentId", num(s, "StudentId"));
            if (student == null) return "StudentId " + str(s, "StudentId") + " is not valid.";
            if (wrong.test(s)) return "For " + str(student, "Name") + ", " + rule + ".";
        }
        return null;
    }

    private static String required(JsonObject sent, String... keys) {
        for (String key : keys) if (str(sent, key).isBlank() || str(sent, key).equals("0")) return key + " is required.";
        return null;
    }

    // ---- request

    private String q(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    private int qNum(String name) {
        try {
            return (int) Double.parseDouble(q(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** All numbers given under the names, repeated or comma separated ("05,7,"). */
    private List<Integer> qNums(String... names) {
        List<Integer> numbers = new ArrayList<>();
        for (String name : names)
            for (String value : query.getOrDefault(name, List.of()))
                for (String n : value.split(",")) if (!n.isBlank()) numbers.add(Integer.parseInt(n.trim()));
        return numbers;
    }

    private JsonObject bodyObject() {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private List<JsonObject> bodyList() {
        return list(JsonParser.parseString(body).getAsJsonArray());
    }

    /** Splits a multipart body into text parts (by name) and files (by file name). */
    private void multipart(byte[] raw, String contentType) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(raw, ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split), content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) files.put(file.group(1).replaceAll(".*[/\\\\]", ""), content.getBytes(ISO_8859_1));
            else if (name.find()) parts.put(name.group(1), new String(content.getBytes(ISO_8859_1), UTF_8));
        }
    }

    // ---- JSON

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> objects = new ArrayList<>();
        if (array != null) for (JsonElement e : array) objects.add(e.getAsJsonObject());
        return objects;
    }

    private static JsonArray array(List<?> items) {
        JsonArray array = new JsonArray();
        for (Object item : items) array.add(item instanceof JsonElement ? (JsonElement) item : GSON.toJsonTree(item));
        return array;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) if (from != null && from.has(key)) picked.add(key, from.get(key).deepCopy());
        return picked;
    }

    private static JsonObject obj(Object... pairs) {
        return put(new JsonObject(), pairs);
    }

    private static JsonObject put(JsonObject o, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2)
            o.add((String) pairs[i], pairs[i + 1] instanceof JsonElement ? (JsonElement) pairs[i + 1] : GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    private static JsonObject result(boolean success, String message, int userId) {
        return obj("ResponseMSG", message, "IsSuccess", success, "CUserId", userId);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double dec(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int num(JsonObject o, String key) {
        return (int) dec(o, key);
    }

    private static boolean bool(JsonObject o, String key) {
        return Boolean.parseBoolean(str(o, key));
    }

    private static long count(List<JsonObject> rows, Predicate<JsonObject> test) {
        return rows.stream().filter(test).count();
    }

    private static String number(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static JsonObject linking(JsonElement e, String url) {
        if (e.isJsonArray()) for (JsonElement child : e.getAsJsonArray()) {
            JsonObject found = linking(child, url);
            if (found != null) return found;
        }
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
            if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsString().equals(url)) return e.getAsJsonObject();
            JsonObject found = linking(entry.getValue(), url);
            if (found != null) return found;
        }
        return null;
    }

    /** Dates as the app sends them: 2024-7-16, 2024/07/16, 2024-07-16T00:00:00, 2020-Oct-05, 07-16-2024, July 16, 2024. */
    static LocalDate date(String text) {
        String[] p = text.trim().split("[-/ ,T]+");
        try {
            if (p.length >= 3 && p[0].matches("\\d{4}")) return LocalDate.of(Integer.parseInt(p[0]), month(p[1]), Integer.parseInt(p[2]));
            if (p.length >= 3 && p[2].matches("\\d{4}")) return LocalDate.of(Integer.parseInt(p[2]), month(p[0]), Integer.parseInt(p[1]));
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    /** The date as the server writes it, 2024-07-16T00:00:00, or the text unchanged when it is no date. */
    private static String iso(String text) {
        LocalDate day = date(text);
        return day == null ? text : day + "T00:00:00";
    }

    private static int month(String m) {
        if (Character.isDigit(m.charAt(0))) return Integer.parseInt(m);
        return List.of("jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec")
                .indexOf(m.substring(0, 3).toLowerCase(Locale.ROOT)) + 1;
    }
}
