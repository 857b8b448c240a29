// Stand-in server endpoints for learning: my courses, playback and play records, notes, questions to teachers, reviews and agreements.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.page;

/**
 * Registers handlers on the StubServer that read and change the shared Db lists for the requesting
 * user, and throws Fail with a message for any rejected request. Paid orders drive the course and
 * agreement lists. An agreement log is created by agreement() the first time its order is listed,
 * and log() first runs agreement() over every paid order so that a log can be found by id before
 * it was ever listed. Play/playLog keeps one progress row per user and lesson. Those rows feed the
 * percentages from rate(), the latest-per-course records and the player's choice of year, teacher
 * and current lesson.
 */
class LearnApi {
    static void register(StubServer s) {
        Db db = s.db;
        s.on("mycourse/getCourse", r -> {
            List<Object> out = new ArrayList<>();
            for (Db.Order o : db.paid(r.user)) {
                if ("tiku".equals(o.target_type)) continue;
                Db.Course c = "class".equals(o.target_type) ? db.course(Db.toInt(o.target_id)) : db.pack(Db.toInt(o.target_id));
                Map<String, Object> v = courseRow(db, r.user, c, o.target_type);
                v.put("deadline", (o.deadline == 0 ? "" : Db.date(o.deadline).substring(0, 10)));
                Db.AgreementLog a = agreement(db, o);
                if (a != null)
                    v.put("agreement", m("agreement_log_id", a.id, "title", agreementOf(db, a).title, "is_sign", a.is_sign,
                            "is_relearn_qualification", a.is_relearn_qualification, "is_relearn", a.is_relearn));
                out.add(v);
            }
            return out;
        });
        s.on("mycourse/getPackageClass", r -> {
            Db.Course p = db.pack(r.i("package_id", 0));
            if (p == null || !db.ownedCourses(r.user).containsAll(p.class_ids)) throw new Fail("未购买该套餐");
            Map<String, List<Object>> bySubject = new LinkedHashMap<>();
            for (int id : p.class_ids) {
                Db.Course c = db.course(id);
                Db.Subject sub = db.subject(c.subject_id);
                bySubject.computeIfAbsent(sub == null ? "" : sub.name, k -> new ArrayList<>()).add(courseRow(db, r.user, c, "class"));
            }
            List<Object> out = new ArrayList<>();
            bySubject.forEach((name, list) -> out.add(m("subjectName", name, "classList", list)));
            return out;
        });
        s.on("play/video", r -> play(db, r));
        s.on("play/playLog", r -> {
            Object[] cl = db.lesson(r.i("lessonId", 0));
            if (cl == null) throw new Fail("课时不存在");
            Db.Progress p = db.progress(r.user, r.i("lessonId", 0));
            if (p == null) {
                p = new Db.Progress();
                p.user_id = r.user.id;
                p.lesson_id = r.i("lessonId", 0);
                db.progress.add(p);
            }
            p.class_id = ((Db.Course) cl[0]).id;
            p.type = r.s("type");
            p.pos = Math.max(0, r.i("pos", 0));
            p.time = Db.now();
            p.hidden = false;
            return m();
        });
        s.on("mycourse/classes", r -> {
            List<Object> out = new ArrayList<>();
            for (Db.Progress p : latestPerClass(db, r.user)) out.add(classRecord(db, r.user, p));
            return page(out, r.page(), 10);
        });
        s.on("mycourse/delete", r -> {
            List<String> ids = Arrays.asList(r.need("ids").split(","));
            for (Db.Progress p : db.progress)
                if (p.user_id.equals(r.user.id) && ids.contains(String.valueOf(p.class_id))) p.hidden = true;
            return m();
        });
        s.on("personal/learning", r -> {
            List<Object> courses = new ArrayList<>();
            for (Db.Progress p : latestPerClass(db, r.user)) if (courses.size() < 3) courses.add(classRecord(db, r.user, p));
            List<Object> tiku = new ArrayList<>();
            for (int i = db.records.size() - 1; i >= 0 && tiku.size() < 3; i--) {
                Db.Record x = db.records.get(i);
                if (x.user_id.equals(r.user.id) && !x.deleted && x.type <= 2)
                    tiku.add(m("id", Db.toInt(x.target_id), "type", x.type, "record_id", x.id, "name", x.name, "item_num", x.num,
                            "right_num", x.right_num, "score", BankApi.num(x.score), "create_time", Db.date(x.create_time)));
            }
            return m("course", courses, "tiku", tiku);
        });
        s.on("note/write", r -> {
            Object[] cl = owned(db, r.user, r.i("lessonId", 0));
            if (r.s("content").isEmpty()) throw new Fail("笔记内容不能为空");
            Db.Note n = new Db.Note();
            n.id = db.nextId();
            n.user_id = r.user.id;
            n.lesson_id = ((Db.Lesson) cl[1]).id;
            n.pos = Math.max(0, r.i("pos", 0));
            n.content = r.s("content");
            n.create_time = n.update_time = Db.now();
            db.notes.add(n);
            return m();
        });
        s.on("note/get_list", r -> {
            List<Object> out = new ArrayList<>();
            for (int i = db.notes.size() - 1; i >= 0; i--) {
                Db.Note n = db.notes.get(i);
                Object[] cl = db.lesson(n.lesson_id);
                if (!n.user_id.equals(r.user.id) || cl == null) continue;
                if (!r.s("classId").isEmpty() && ((Db.Course) cl[0]).id != r.i("classId", 0)) continue;
                out.add(m("id", n.id, "lesson_id", n.lesson_id, "content", n.content, "duration", n.pos,
                        "create_time", Db.date(n.create_time), "update_time", Db.date(n.update_time),
                        "lesson", m("name", ((Db.Lesson) cl[1]).name)));
            }
            return page(out, r.page(), 10);
        });
        s.on("note/remove", r -> {
            List<String> ids = Arrays.asList(r.need("ids").split(","));
            db.notes.removeIf(n -> n.user_id.equals(r.user.id) && ids.contains(String.valueOf(n.id)));
            return m();
        });
        s.on("note/edit", r -> {
            for (Db.Note n : db.notes)
                if (n.user_id.equals(r.user.id) && n.id == r.i("id", 0)) {
                    if (r.s("content").isEmpty()) throw new Fail("笔记内容不能为空");
                    n.content = r.s("content");
                    n.update_time = Db.now();
                    return m();
                }
            throw new Fail("笔记不存在");
        });
        s.on("askanswer/get_list", r -> {
            List<Object> out = new ArrayList<>();
            for (int i = db.asks.size() - 1; i >= 0; i--) {
                Db.Ask a = db.asks.get(i);
                Object[] cl = db.lesson(a.lesson_id);
                if (cl == null) continue;
                if (r.s("classId").isEmpty() ? !a.user_id.equals(r.user.id) : ((Db.Course) cl[0]).id != r.i("classId", 0)) continue;
                if (r.s("is_reply").equals("0") && !a.answers.isEmpty() || r.s("is_reply").equals("1") && a.answers.isEmpty()) continue;
                List<Object> images = new ArrayList<>();
                for (String path : a.images) images.add(m("path", db.url(path)));
                out.add(m("content", a.content, "create_time", Db.date(a.create_time), "lesson", m("name", ((Db.Lesson) cl[1]).name),
                        "images", images, "answers", a.answers));
            }
            return page(out, r.page(), 10);
        });
        s.on("askanswer/add", r -> {
            Object[] cl = owned(db, r.user, r.i("lessonId", 0));
            if (r.s("content").isEmpty()) throw new Fail("请输入问题");
            Db.Ask a = new Db.Ask();
            a.id = db.nextId();
            a.user_id = r.user.id;
            a.lesson_id = ((Db.Lesson) cl[1]).id;
            a.content = r.s("content");
            a.create_time = Db.now();
            for (byte[] img : r.files.getOrDefault("file[]", new ArrayList<>())) {
                String name = r.user.id + "-" + db.nextId() + ".png";
                db.uploads.put(name, img);
                a.images.add("up/" + name);
            }
            db.asks.add(a);
            return m();
        });
        s.on("mycourse/getUserClassLesson", r -> {
            List<Object> out = new ArrayList<>();
            for (int id : new TreeSet<>(db.ownedCourses(r.user))) {
                Db.Course c = db.course(id);
                List<Object> lessons = new ArrayList<>();
                for (Db.Lesson l : c.lessons) lessons.add(m("id", String.valueOf(l.id), "name", l.name));
                out.add(m("class_id", c.id, "class_name", c.name, "lesson", lessons));
            }
            return out;
        });
        s.on("mycourse/getClassReview", r -> {
            Db.Review v = review(db, r.user, r.i("classId", 0));
            return v == null ? m("classRating", 0, "teacherRating", 0, "content", "")
                    : m("classRating", v.classRating, "teacherRating", v.teacherRating, "content", v.content);
        });
        s.on("mycourse/review", r -> {
            Object[] cl = owned(db, r.user, r.i("lessonId", 0));
            float course = (float) r.d("courseRating"), teacher = (float) r.d("teacherRating");
            if (course < 1 || course > 5 || teacher < 1 || teacher > 5) throw new Fail("请为课程和老师评分");
            if (r.s("content").isEmpty()) throw new Fail("请输入评价内容");
            Db.Review v = review(db, r.user, ((Db.Course) cl[0]).id);
            if (v == null) {
                v = new Db.Review();
                v.id = db.nextId();
                v.user_id = r.user.id;
                v.class_id = ((Db.Course) cl[0]).id;
                db.reviews.add(v);
            }
            v.lesson_id = ((Db.Lesson) cl[1]).id;
            v.classRating = course;
            v.teacherRating = teacher;
            v.content = r.s("content");
            v.create_time = Db.now();
            return m();
        });
        s.on("mycourse/agreement_list", r -> {
            List<Object> out = new ArrayList<>();
            for (Db.Order o : db.paid(r.user)) {
                Db.AgreementLog a = agreement(db, o);
                if (a != null)
                    out.add(m("id", a.id, "title", agreementOf(db, a).title, "deadline", (o.deadline == 0 ? "" : Db.date(o.deadline).substring(0, 10)),
                            "is_sign", a.is_sign, "is_relearn_qualification", a.is_relearn_qualification, "is_relearn", a.is_relearn));
            }
            return m("list", out);
        });
        s.on("mycourse/agreement", r -> {
            Db.AgreementLog a = log(db, r);
            Db.Agreement ag = agreementOf(db, a);
            return m("title", ag.title, "content", ag.content, "id_card", a.id_card, "realname", a.realname, "phone", a.phone,
                    "target_name", a.target_name, "sign_time", a.sign_time);
        });
        s.on("mycourse/sign_agreement", r -> {
            Db.AgreementLog a = log(db, r);
            if (a.is_sign == 1) throw new Fail("协议已签署");
            if (r.s("realName").isEmpty()) throw new Fail("请输入真实姓名");
            if (!r.s("idCard").matches("\\d{17}[\\dXx]")) throw new Fail("身份证号格式不正确");
            a.realname = r.s("realName");
            a.id_card = r.s("idCard");
            a.phone = AccountApi.mobile(r.s("mobile"));
            a.is_sign = 1;
            a.is_relearn_qualification = 1;
            a.sign_time = String.valueOf(Db.now());
            return m();
        });
        s.on("mycourse/relearn", r -> {
            Db.AgreementLog a = log(db, r);
            if (a.is_sign != 1 || a.is_relearn_qualification != 1) throw new Fail("没有重学资格");
            if (a.is_relearn == 1 || a.is_relearn == 2) throw new Fail("已申请重学");
            List<byte[]> files = r.files.get("file");
            if (files == null || files.isEmpty() || files.get(0).length == 0) throw new Fail("请上传考试结果");
            if (r.s("exam_time").isEmpty()) throw new Fail("请选择考试日期");
            a.exam_time = r.s("exam_time");
            a.exam_image = files.get(0);
            a.is_relearn = 1;
            return m();
        });
    }

    /** The agreement to sign for a paid order, made the first time it is asked for (null when the product needs none). */
    static Db.AgreementLog agreement(Db db, Db.Order o) {
        for (Db.AgreementLog a : db.agreementLogs) if (a.order_sn.equals(o.sn)) return a;
        Db.Course c = "class".equals(o.target_type) ? db.course(Db.toInt(o.target_id))
                : "package".equals(o.target_type) ? db.pack(Db.toInt(o.target_id)) : null;
        if (c == null || c.agreement_id == 0) return null;
        Db.AgreementLog a = new Db.AgreementLog();
        a.id = db.nextId();
        a.agreement_id = c.agreement_id;
        a.user_id = o.user_id;
        a.order_sn = o.sn;
        a.target_name = c.name;
        db.agreementLogs.add(a);
        return a;
    }

    static Db.Agreement agreementOf(Db db, Db.AgreementLog a) {
        for (Db.Agreement g : db.agreements) if (g.id == a.agreement_id) return g;
        throw new Fail("协议不存在");
    }

    static Db.AgreementLog log(Db db, StubServer.Req r) {
        for (Db.Order o : db.paid(r.user)) agreement(db, o);
        for (Db.AgreementLog a : db.agreementLogs)
            if (a.user_id.equals(r.user.id) && a.id == r.i("agreement_log_id", 0)) return a;
        throw new Fail("协议不存在");
    }

    static Db.Review review(Db db, Db.User u, int classId) {
        for (Db.Review v : db.reviews) if (v.user_id.equals(u.id) && v.class_id == classId) return v;
        return null;
    }

    /** A lesson of a course the learner owns: {course, lesson}. */
    static Object[] owned(Db db, Db.User u, int lessonId) {
        Object[] cl = db.lesson(lessonId);
        if (cl == null) throw new Fail("请选择课时");
        if (!db.ownedCourses(u).contains(((Db.Course) cl[0]).id)) throw new Fail("请先购买课程");
        return cl;
    }

    /** The learner's last watched lesson of each course, newest first. */
    static List<Db.Progress> latestPerClass(Db db, Db.User u) {
        Map<Integer, Db.Progress> last = new LinkedHashMap<>();
        for (Db.Progress p : db.progress)
            if (p.user_id.equals(u.id) && !p.hidden && (!last.containsKey(p.class_id) || last.get(p.class_id).time < p.time))
                last.put(p.class_id, p);
        List<Db.Progress> out = new ArrayList<>(last.values());
        out.sort((a, b) -> Long.compare(b.time, a.time));
        return out;
    }

    static Map<String, Object> classRecord(Db db, Db.User u, Db.Progress p) {
        Db.Course c = db.course(p.class_id);
        Object[] cl = db.lesson(p.lesson_id);
        return m("last_learn_lesson", p.lesson_id, "last_learn_time", p.pos, "last_lesson_name", ((Db.Lesson) cl[1]).name,
                "type", p.type == null || p.type.isEmpty() ? "class" : p.type, "rate", rate(db, u, List.of(c.id)),
                "class_id", c.id, "product_name", c.name, "product_img", db.url(c.img));
    }

    /** Share of the lessons' time watched, e.g. "25%". */
    static String rate(Db db, Db.User u, List<Integer> classIds) {
        long all = 0, seen = 0;
        for (int id : classIds)
            for (Db.Lesson l : db.course(id).lessons) {
                Db.Progress p = db.progress(u, l.id);
                all += l.all_time;
                seen += p == null ? 0 : Math.min(p.pos, l.all_time);
            }
        return (all == 0 ? 0 : seen * 100 / all) + "%";
    }

    /** A row of my courses for a course or a package: progress and last lesson watched. */
    static Map<String, Object> courseRow(Db db, Db.User u, Db.Course c, String type) {
        List<Integer> ids = "package".equals(type) ? c.class_ids : List.of(c.id);
        Db.Progress last = null;
        for (Db.Progress p : db.progress)
            if (p.user_id.equals(u.id) && ids.contains(p.class_id) && (last == null || p.time > last.time)) last = p;
        Object[] cl = last == null ? null : db.lesson(last.lesson_id);
        return m("id", c.id, "type", type, "name", c.name, "img", db.url(c.img), "rate", rate(db, u, ids),
                "lesson_name", cl == null ? "" : ((Db.Lesson) cl[1]).name, "lesson_id", last == null ? 0 : last.lesson_id,
                "duration", last == null ? 0 : last.pos);
    }

    /** The player page of an owned course: years and teachers to pick, the catalogue and the lesson to play. */
    static Map<String, Object> play(Db db, StubServer.Req r) {
        Db.Course c;
        Db.Lesson pick = null;
        if (!r.s("lesson_id").isEmpty() && r.i("lesson_id", -1) != 0) {
            Object[] cl = owned(db, r.user, r.i("lesson_id", 0));
            c = (Db.Course) cl[0];
            pick = (Db.Lesson) cl[1];
        } else {
            Db.Course p = "package".equals(r.s("type")) ? db.pack(r.i("id", 0)) : null;
            c = db.course(p != null ? p.class_ids.get(0) : r.i("id", 0));
            if (c == null) throw new Fail("课程不存在");
            if (!db.ownedCourses(r.user).contains(c.id)) throw new Fail("请先购买课程");
        }
        Db.Progress last = null;
        for (Db.Lesson l : c.lessons) {
            Db.Progress p = db.progress(r.user, l.id);
            if (p != null && (last == null || p.time > last.time)) last = p;
        }
        Db.Lesson lastLesson = last == null ? null : (Db.Lesson) db.lesson(last.lesson_id)[1];
        TreeSet<Integer> years = new TreeSet<>();
        for (Db.Lesson l : c.lessons) years.add(l.year);
        int year = pick != null ? pick.year : years.contains(r.i("year", 0)) ? r.i("year", 0)
                : lastLesson != null ? lastLesson.year : years.last();
        List<Integer> teachers = new ArrayList<>();
        for (Db.Lesson l : c.lessons) if (l.year == year && !teachers.contains(l.teacher_id)) teachers.add(l.teacher_id);
        int teacher = pick != null ? pick.teacher_id : teachers.contains(r.i("teacher", 0)) ? r.i("teacher", 0)
                : lastLesson != null && lastLesson.year == year ? lastLesson.teacher_id : teachers.get(0);
        List<Object> catalog = new ArrayList<>();
        Db.Lesson current = pick;
        for (Db.Lesson l : c.lessons) {
            if (l.year != year || l.teacher_id != teacher) continue;
            if (current == null) current = lastLesson != null && lastLesson.year == year && lastLesson.teacher_id == teacher ? lastLesson : l;
            Db.Progress p = db.progress(r.user, l.id);
            catalog.add(m("id", l.id, "class_id", c.id, "name", l.name, "teacher_name", db.teacher(l.teacher_id).name,
                    "all_time", l.all_time, "already_time", p == null ? 0 : p.pos));
        }
        List<Object> yearList = new ArrayList<>();
        for (int y : years.descendingSet()) {
            List<Object> ts = new ArrayList<>();
            for (Db.Lesson l : c.lessons)
                if (l.year == y && ts.stream().noneMatch(t -> ((Map<?, ?>) t).get("teacher_id").equals(l.teacher_id)))
                    ts.add(m("teacher_id", l.teacher_id, "teach_name", db.teacher(l.teacher_id).name));
            yearList.add(m("year", y, "teacher", ts));
        }
        Db.Progress cur = db.progress(r.user, current.id);
        return m("class_id", String.valueOf(c.id), "class_name", c.name, "video_url", db.url("video/" + current.id + ".mp4"),
                "current_lesson_id", current.id, "current_already_time", cur == null ? 0 : cur.pos,
                "lesson_review_type", review(db, r.user, c.id) == null ? 0 : 1, "teacher_id", teacher, "current_year", year,
                "year", yearList, "catalog", catalog);
    }
}
