// The stand-in server's state: the data set read from data.json plus everything the app has done since (all public, so tests can read and change it).
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Db {
    public static class Category {
        public String id, name, icon_link;
        public List<Exam> exams = new ArrayList<>();
    }

    public static class Exam {
        public String id, name, icon_link;
        public List<Subject> subjects = new ArrayList<>();
    }

    public static class Subject {
        public String id, name;
    }

    public static class Teacher {
        public int id;
        public String name;
    }

    public static class Lesson {
        public int id, all_time, is_free, teacher_id, year;
        public String name;
    }

    /** A course ("class") or a package of courses. */
    public static class Course {
        public int id, agreement_id, validity_days = 365;
        public String exam_id, subject_id = "", name, img, price, desc = "";
        public List<Lesson> lessons = new ArrayList<>();
        /** Packages only: the courses inside. */
        public List<Integer> class_ids = new ArrayList<>();
    }

    public static class Banner {
        public String place, img, link;
    }

    public static class Coupon {
        public int id, user_id;
        public double amount, min_use_price;
        public String type_name = "";
        /** Validity as epoch seconds. */
        public long start_time, end_time;
        public boolean used;
    }

    /** A question-bank product; general products hold several subjects. */
    public static class Product {
        public int id, validity_days = 365;
        public String exam_id, name, price;
        public boolean general;
        public List<String> subject_ids = new ArrayList<>();
    }

    public static class Chapter {
        public int id, pid;
        public String subject_id, title;
        public boolean is_free;
    }

    public static class Paper {
        public int id, type, time, score;
        public String subject_id, name, year;
        public boolean free;
        public List<Map<String, String>> type_introduction = new ArrayList<>();
        public List<String> item_ids = new ArrayList<>();
    }

    public static class Option {
        public String id, content;
    }

    public static class Question {
        public String id, subject_id, content, answer, analysis = "", score = "1", min = "0", share_stem = "";
        public int type, knowledge_id, stru_id, pid;
        public List<Option> options = new ArrayList<>();
    }

    public static class Agreement {
        public int id;
        public String title, content;
    }

    public static class Texts {
        public String about, contact, help;
    }

    public static class Version {
        public String version, desc, is_forced = "0";
    }

    public static class Agency {
        public String agency_id, agency_name, agency_contact, agency_wap_logo, agency_video_logo;
    }

    public static class User {
        public String id, mobile, password, user_name = "", real_name = "", email = "", head_pic = "";
        public boolean first_evaluation;
        /** The mobile checked by step 1 of a mobile change (empty when none). */
        public String verifiedMobile = "";
    }

    public static class Order {
        public String sn, user_id, target_type, target_id, goods_name, goods_img, goods_subject = "";
        public String goods_price, coupon_amount = "0.00", price;
        /** created, paid or cancelled. Only tests and the data set ever set paid. */
        public String status = "created";
        public int coupon_id;
        public long create_time, update_time, deadline;
    }

    public static class Review {
        public int id, class_id, lesson_id;
        public String user_id, content;
        public float classRating, teacherRating;
        public long create_time;
        public Set<String> diggs = new HashSet<>();
    }

    public static class Note {
        public int id, lesson_id, pos;
        public String user_id, content;
        public long create_time, update_time;
    }

    public static class Ask {
        public int id, lesson_id;
        public String user_id, content;
        public long create_time;
        public List<String> images = new ArrayList<>();
        public List<Map<String, String>> answers = new ArrayList<>();
    }

    /** Where a learner stands in a lesson (seconds) and when he last watched it. */
    public static class Progress {
        public String user_id, type;
        public int lesson_id, class_id, pos;
        public long time;
        public boolean hidden;
    }

    /** One agreement to sign for a paid order of a product that needs one. */
    public static class AgreementLog {
        public int id, agreement_id;
        public String user_id, order_sn, target_name;
        public int is_sign, is_relearn_qualification, is_relearn;
        public String realname = "", id_card = "", phone = "", sign_time = "", exam_time = "";
        public byte[] exam_image;
    }

    /** A practice (type 0), paper (1/2) or assessment (6/7/8) record with the answers given. */
    public static class Record {
        public int id, type, status, num, right_num, done_num, use_time;
        public String user_id, subject_id, target_id, name;
        public double score, paper_score;
        public long create_time;
        public boolean deleted;
        public Map<String, Answer> answers = new LinkedHashMap<>();
    }

    public static class Answer {
        public String item_id, answer;
        public double score;
        public boolean correct;
    }

    public static class Wrong {
        public int id;
        public String user_id, item_id;
        /** 1 chapter practice, 2 papers. */
        public int type;
        public int count;
    }

    public static class Favorite {
        public String user_id, item_id, subject_id, exam_id;
        public int source_type;
        public String source_id;
    }

    // ---- the data set ----
    public List<Category> categories = new ArrayList<>();
    public List<Teacher> teachers = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();
    public List<Course> packages = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<Chapter> chapters = new ArrayList<>();
    public List<Paper> papers = new ArrayList<>();
    public List<Question> questions = new ArrayList<>();
    public List<Agreement> agreements = new ArrayList<>();
    public Texts texts = new Texts();
    public Version version = new Version();
    public Agency agency = new Agency();
    public List<User> users = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Review> reviews = new ArrayList<>();
    public List<Progress> progress = new ArrayList<>();
    /** Answers the seeded learners gave before: submit bodies replayed at start. */
    public List<Map<String, Object>> answered = new ArrayList<>();

    // ---- what happened since ----
    public Map<String, User> tokens = new HashMap<>();
    /** SMS codes issued, by mobile + "/" + scene (register, forgot, captcha). */
    public Map<String, String> smsCodes = new HashMap<>();
    public List<Note> notes = new ArrayList<>();
    public List<Ask> asks = new ArrayList<>();
    public List<AgreementLog> agreementLogs = new ArrayList<>();
    public List<Record> records = new ArrayList<>();
    public List<Wrong> wrongs = new ArrayList<>();
    public List<Favorite> favorites = new ArrayList<>();
    public List<Map<String, String>> feedback = new ArrayList<>();
    /** Uploaded files by name (avatars), served under files/up/. */
    public Map<String, byte[]> uploads = new HashMap<>();
    public transient String base = "";
    private int seq = 1000;

    static Db load(String path) {
        try {
            String json = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            return StubServer.GSON.fromJson(json, Db.class);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server data not readable: " + path, e);
        }
    }

    synchronized int nextId() {
        return ++seq;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long epochSeconds) {
        if (epochSeconds <= 0) return "";
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(epochSeconds * 1000));
    }

    /** A data-set path such as "img/x.png" as a URL on this server. */
    String url(String rel) {
        if (rel == null || rel.isEmpty()) return "";
        return rel.startsWith("http") ? rel : base + "files/" + rel;
    }

    public User userByMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public User user(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    public Course course(int id) {
        for (Course c : courses) if (c.id == id) return c;
        return null;
    }

    public Course pack(int id) {
        for (Course c : packages) if (c.id == id) return c;
        return null;
    }

    Teacher teacher(int id) {
        for (Teacher t : teachers) if (t.id == id) return t;
        return null;
    }

    public Product product(int id) {
        for (Product p : products) if (p.id == id) return p;
        return null;
    }

    public Paper paper(int id) {
        for (Paper p : papers) if (p.id == id) return p;
        return null;
    }

    public Chapter chapter(int id) {
        for (Chapter c : chapters) if (c.id == id) return c;
        return null;
    }

    public Question question(String id) {
        for (Question q : questions) if (q.id.equals(id)) return q;
        return null;
    }

    public Order order(String sn) {
        for (Order o : orders) if (o.sn.equals(sn)) return o;
        return null;
    }

    Exam exam(String id) {
        for (Category c : categories) for (Exam e : c.exams) if (e.id.equals(id)) return e;
        return null;
    }

    Subject subject(String id) {
        for (Category c : categories) for (Exam e : c.exams) for (Subject s : e.subjects) if (s.id.equals(id)) return s;
        return null;
    }

    /** The lesson with this id and the course that holds it (null when none). */
    Object[] lesson(int id) {
        for (Course c : courses) for (Lesson l : c.lessons) if (l.id == id) return new Object[]{c, l};
        return null;
    }

    static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The learner's paid, unexpired orders. */
    List<Order> paid(User u) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders)
            if (o.user_id.equals(u.id) && "paid".equals(o.status) && (o.deadline == 0 || o.deadline > now())) out.add(o);
        return out;
    }

    /** Ids of the courses the learner may watch: bought alone or in a package. */
    Set<Integer> ownedCourses(User u) {
        Set<Integer> ids = new HashSet<>();
        for (Order o : paid(u)) {
            if ("class".equals(o.target_type)) ids.add(toInt(o.target_id));
            Course p = "package".equals(o.target_type) ? pack(toInt(o.target_id)) : null;
            if (p != null) ids.addAll(p.class_ids);
        }
        return ids;
    }

    /** Subject ids of the question-bank products the learner bought. */
    Set<String> ownedSubjects(User u) {
        Set<String> ids = new HashSet<>();
        for (Order o : paid(u)) {
            Product p = "tiku".equals(o.target_type) ? product(toInt(o.target_id)) : null;
            if (p != null) ids.addAll(p.subject_ids);
        }
        return ids;
    }

    Progress progress(User u, int lessonId) {
        for (Progress p : progress) if (p.user_id.equals(u.id) && p.lesson_id == lessonId) return p;
        return null;
    }
}
