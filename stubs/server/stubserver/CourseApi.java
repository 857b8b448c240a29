// Stand-in server endpoints for the course catalogue: home, combos, details, reviews, share and lesson video addresses.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.page;

class CourseApi {
    static final int PAGE = 10;

    static void register(StubServer s) {
        Db db = s.db;
        s.open("course/getCourseList", r -> {
            String exam = r.s("exam_id");
            List<Object> subjects = new ArrayList<>();
            for (Db.Category c : db.categories)
                for (Db.Exam e : c.exams)
                    if (exam.isEmpty() || e.id.equals(exam))
                        for (Db.Subject sub : e.subjects) subjects.add(m("id", sub.id, "name", sub.name));
            List<Object> classes = new ArrayList<>();
            for (Db.Course c : db.courses)
                if ((exam.isEmpty() || exam.equals(c.exam_id)) && (r.s("subject_id").isEmpty() || r.s("subject_id").equals(c.subject_id)))
                    classes.add(card(db, c));
            List<Object> packs = new ArrayList<>();
            for (Db.Course p : db.packages) if (exam.isEmpty() || exam.equals(p.exam_id)) packs.add(card(db, p));
            return m("banner", banners(db, "course"), "package", packs, "subject", subjects, "class", page(classes, r.page(), PAGE));
        });
        s.open("course/getPackageList", r -> {
            List<Object> packs = new ArrayList<>();
            for (Db.Course p : db.packages)
                if (r.s("exam_id").isEmpty() || r.s("exam_id").equals(p.exam_id)) packs.add(card(db, p));
            return page(packs, r.page(), PAGE);
        });
        s.on("course/detail", r -> detail(db, r));
        s.on("course/get_review", r -> {
            Set<Integer> classes = classesOf(db, r.s("type"), r.i("id", 0));
            List<Object> out = new ArrayList<>();
            for (int i = db.reviews.size() - 1; i >= 0; i--) {
                Db.Review v = db.reviews.get(i);
                if (!classes.contains(v.class_id)) continue;
                Db.User author = db.user(v.user_id);
                String name = author == null ? "学员" : !author.real_name.isEmpty() ? author.real_name
                        : author.mobile.substring(0, 3) + "****" + author.mobile.substring(7);
                out.add(m("id", v.id, "user_show_name", name, "user_avatar", author == null ? "" : author.head_pic,
                        "create_time", Db.date(v.create_time), "content", v.content, "digg", v.diggs.size(),
                        "is_digg", v.diggs.contains(r.user.id) ? 1 : 0));
            }
            return page(out, r.page(), PAGE);
        });
        s.on("course/upvote", r -> {
            for (Db.Review v : db.reviews)
                if (v.id == r.i("id", 0)) {
                    if (!v.diggs.remove(r.user.id)) v.diggs.add(r.user.id);
                    return m();
                }
            throw new Fail("评论不存在");
        });
        s.on("course/Share", r -> {
            Db.Course c = db.course(r.i("class_id", 0));
            if (c == null) throw new Fail("课程不存在");
            return m("title", c.name, "desc", c.desc, "url", db.url("share/class-" + c.id + ".html"), "img", db.url(c.img));
        });
        s.on("play/get_video", r -> m("video_url", videoUrl(db, r.user, r.i("lesson_id", 0), false)));
        s.on("play/get_down_url", r -> m("video_url", videoUrl(db, r.user, r.i("lesson_id", 0), true)));
    }

    static List<Object> banners(Db db, String place) {
        List<Object> out = new ArrayList<>();
        for (Db.Banner b : db.banners) if (place.equals(b.place)) out.add(m("img", db.url(b.img), "link", db.url(b.link)));
        return out;
    }

    /** The ids of the courses a review list or a detail page covers. */
    static Set<Integer> classesOf(Db db, String type, int id) {
        Set<Integer> ids = new LinkedHashSet<>();
        if ("package".equals(type)) {
            Db.Course p = db.pack(id);
            if (p != null) ids.addAll(p.class_ids);
        } else ids.add(id);
        return ids;
    }

    static Map<String, Object> card(Db db, Db.Course c) {
        Set<Integer> ids = c.class_ids.isEmpty() ? Set.of(c.id) : new LinkedHashSet<>(c.class_ids);
        Set<String> teachers = new LinkedHashSet<>();
        for (int id : ids) for (int t : teacherIds(db.course(id))) teachers.add(db.teacher(t).name);
        String type = c.class_ids.isEmpty() ? "class" : "package";
        int members = 0;
        for (Db.Order o : db.orders)
            if ("paid".equals(o.status) && type.equals(o.target_type) && o.target_id.equals(String.valueOf(c.id))) members++;
        return m("id", c.id, "name", c.name, "img", db.url(c.img), "price", c.price, "teachers", String.join(" ", teachers),
                "member_num", members, "rating_int", rating(db, ids, true));
    }

    static Set<Integer> teacherIds(Db.Course c) {
        Set<Integer> ids = new LinkedHashSet<>();
        if (c != null) for (Db.Lesson l : c.lessons) ids.add(l.teacher_id);
        return ids;
    }

    /** Mean course (or teacher) rating of the reviews of these courses, 5 when none. */
    static float rating(Db db, Set<Integer> classes, boolean course) {
        float sum = 0;
        int n = 0;
        for (Db.Review v : db.reviews)
            if (classes.contains(v.class_id)) {
                sum += course ? v.classRating : v.teacherRating;
                n++;
            }
        return n == 0 ? 5f : Math.round(sum / n * 10) / 10f;
    }

    static Map<String, Object> detail(Db db, StubServer.Req r) {
        boolean isPack = "package".equals(r.s("type"));
        Db.Course shown = isPack ? db.pack(r.i("id", 0)) : db.course(r.i("id", 0));
        if (shown == null) throw new Fail("课程不存在");
        Db.Course cls = shown;
        if (isPack) {
            int want = r.i("classId", 0);
            cls = db.course(shown.class_ids.contains(want) ? want : shown.class_ids.get(0));
        }
        Set<Integer> teacherIds = teacherIds(cls);
        int teacher = teacherIds.contains(r.i("teacherId", 0)) ? r.i("teacherId", 0) : teacherIds.iterator().next();
        List<Object> classes = new ArrayList<>();
        for (int id : classesOf(db, isPack ? "package" : "class", shown.id)) classes.add(m("id", id, "name", db.course(id).name));
        List<Object> teachers = new ArrayList<>();
        for (int t : teacherIds) teachers.add(m("id", t, "name", db.teacher(t).name));
        List<Object> lessons = new ArrayList<>();
        String trial = "";
        int current = 0;
        long last = -1;
        for (Db.Lesson l : cls.lessons) {
            if (l.teacher_id != teacher) continue;
            Db.Progress p = db.progress(r.user, l.id);
            if (current == 0) current = l.id;
            if (p != null && p.time > last) {
                last = p.time;
                current = l.id;
            }
            if (trial.isEmpty() && l.is_free == 1) trial = db.url("video/" + l.id + ".mp4");
            lessons.add(m("id", l.id, "name", l.name, "all_time", l.all_time, "teacher_name", db.teacher(l.teacher_id).name,
                    "is_free", l.is_free, "already_time", p == null ? 0 : p.pos));
        }
        Set<Integer> all = classesOf(db, isPack ? "package" : "class", shown.id);
        return m("id", String.valueOf(shown.id), "type", isPack ? "package" : "class", "title", shown.name, "price", shown.price,
                "video_url", trial, "desc", shown.desc, "courseRating", String.valueOf(rating(db, all, true)),
                "teacherRating", String.valueOf(rating(db, all, false)), "class_id", String.valueOf(cls.id),
                "class_name", cls.name, "teacher_id", teacher, "current_lesson_id", current, "classes", classes,
                "teachers", teachers, "lessons", lessons);
    }

    /** The address of a lesson's video for a learner who owns the course, or of a free lesson. */
    static String videoUrl(Db db, Db.User u, int lessonId, boolean download) {
        Object[] cl = db.lesson(lessonId);
        if (cl == null) throw new Fail("课时不存在");
        Db.Course c = (Db.Course) cl[0];
        Db.Lesson l = (Db.Lesson) cl[1];
        if (!db.ownedCourses(u).contains(c.id) && (download || l.is_free != 1)) throw new Fail("请先购买课程");
        return db.url("video/" + l.id + ".mp4");
    }
}
