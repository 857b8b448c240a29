// Stand-in server endpoints for the question bank: products, chapters, papers, questions, scoring of submitted answers, records, wrong answers, favourites, ranking and assessments.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.page;

class BankApi {
    static final String[] TYPE_NAMES = {"", "单选题", "多选题", "不定项选择题", "判断题", "简答题"};
    /** Wrong-answer groups: 1 chapter practice, 2 mock papers, 3 past papers, 4 assessments. */
    static final String[] WRONG_NAMES = {"", "章节练习错题", "模拟考试错题", "历年真题错题", "智能测评错题"};
    static final String[] ASSESS_NAMES = {"首次测评", "阶段测评", "全真测评"};

    static void register(StubServer s) {
        Db db = s.db;
        s.open("tkproduct/gettiku", r -> {
            List<Object> list = new ArrayList<>();
            for (Db.Product p : db.products)
                if (r.s("exam_id").isEmpty() || r.s("exam_id").equals(p.exam_id)) list.add(product(db, p, null));
            Map<String, Object> out = page(list, r.page(), 10);
            out.put("banner", CourseApi.banners(db, "tiku"));
            return out;
        });
        s.on("Mytiku/get_list", r -> {
            List<Object> list = new ArrayList<>();
            for (Db.Order o : db.paid(r.user))
                if ("tiku".equals(o.target_type)) {
                    Db.Product p = db.product(Db.toInt(o.target_id));
                    Map<String, Object> v = product(db, p, o);
                    v.put("right_number", latestAnswers(db, r.user, new HashSet<>(p.subject_ids), false).values().stream().filter(a -> a.correct).count());
                    list.add(v);
                }
            Set<String> subjects = db.ownedSubjects(r.user);
            int total = 0;
            for (Db.Question q : db.questions) if (subjects.contains(q.subject_id)) total++;
            Map<String, Db.Answer> seen = latestAnswers(db, r.user, subjects, false);
            int right = 0;
            for (Db.Answer a : seen.values()) if (a.correct) right++;
            return m("rightNumber", right, "doneNumber", seen.size(), "totalNumber", total, "products", list);
        });
        s.open("tkproduct/getPackageSubject", r -> {
            Db.Product p = db.product(r.i("package_id", 0));
            if (p == null) throw new Fail("题库不存在");
            List<Object> out = new ArrayList<>();
            for (String id : p.subject_ids) out.add(m("id", id, "name", db.subject(id).name));
            return out;
        });
        s.on("tkproduct/knowledge", r -> {
            Map<String, Db.Answer> seen = latestAnswers(db, r.user, Set.of(r.s("subjectId")), true);
            return sections(db, r.s("subjectId"), 0, seen);
        });
        s.on("tkproduct/getPaperList", r -> {
            List<Object> out = new ArrayList<>();
            for (Db.Paper p : db.papers)
                if (p.subject_id.equals(r.s("subjectId")) && p.type == r.i("typeId", 0)) out.add(paper(db, r.user, p));
            return page(out, r.page(), Math.max(1, r.i("limit", 20)));
        });
        s.on("paper/detail", r -> {
            Db.Paper p = db.paper(r.i("paper_id", 0));
            if (p == null) throw new Fail("试卷不存在");
            return paper(db, r.user, p);
        });
        s.on("chapter/get_list", r -> {
            Db.Chapter c = db.chapter(r.i("id", 0));
            if (c == null) throw new Fail("章节不存在");
            if (!c.is_free && !db.ownedSubjects(r.user).contains(c.subject_id)) throw new Fail("请先购买题库");
            Db.Record rec = r.i("isRedo", 0) == 1 ? null : latest(db, r.user, 0, String.valueOf(c.id), false);
            return topics(db, r.user, chapterQuestions(db, c.id), rec);
        });
        s.on("paper/getInfo", r -> {
            Db.Paper p = db.paper(r.i("paperId", 0));
            if (p == null) throw new Fail("试卷不存在");
            if (!p.free && !db.ownedSubjects(r.user).contains(p.subject_id)) throw new Fail("请先购买题库");
            return topics(db, r.user, paperQuestions(db, p), latest(db, r.user, p.type, String.valueOf(p.id), true));
        });
        s.on("assess/test", r -> {
            List<Db.Question> qs = new ArrayList<>();
            for (Db.Question q : db.questions) if (q.subject_id.equals(r.s("id")) && qs.size() < 10) qs.add(q);
            return assessment(db, r.user, qs, r.user.first_evaluation ? 8 : 6, Db.toInt(r.s("id")));
        });
        s.on("assess/knowledge_items", r -> {
            List<Db.Question> qs = new ArrayList<>();
            for (String id : r.need("ids").split(",")) qs.addAll(chapterQuestions(db, Db.toInt(id)));
            return assessment(db, r.user, qs, 7, qs.isEmpty() ? 0 : Db.toInt(qs.get(0).subject_id));
        });
        Submit.register(s);
        s.on("favorite/add", r -> {
            Db.Question q = db.question(r.need("item_id"));
            if (q == null) throw new Fail("题目不存在");
            if (favorite(db, r.user, q.id) == null) {
                Db.Favorite f = new Db.Favorite();
                f.user_id = r.user.id;
                f.item_id = q.id;
                f.subject_id = q.subject_id;
                f.exam_id = r.s("exam_id");
                f.source_type = r.i("source_type", 1);
                f.source_id = r.s("source_id");
                db.favorites.add(f);
            }
            return m();
        });
        s.on("favorite/cancel", r -> {
            if (!db.favorites.removeIf(f -> f.user_id.equals(r.user.id) && f.item_id.equals(r.s("item_id"))))
                throw new Fail("未收藏该题");
            return m();
        });
        s.on("favorite/get_list", r -> {
            List<Object> out = new ArrayList<>();
            for (int i = db.favorites.size() - 1; i >= 0; i--) {
                Db.Favorite f = db.favorites.get(i);
                if (f.user_id.equals(r.user.id)) out.add(topic(db, r.user, db.question(f.item_id), "0", null));
            }
            return page(out, r.page(), 20);
        });
        s.on("wrong_item/countInfo", r -> {
            int[] counts = new int[WRONG_NAMES.length];
            for (Db.Wrong w : db.wrongs) if (w.user_id.equals(r.user.id)) counts[w.type]++;
            List<Object> out = new ArrayList<>();
            for (int t = 1; t < counts.length; t++)
                if (counts[t] > 0) out.add(m("name", WRONG_NAMES[t], "error_count", counts[t], "type", t));
            return out;
        });
        s.on("wrong_item/get_list", r -> {
            List<Object> out = new ArrayList<>();
            for (int i = db.wrongs.size() - 1; i >= 0; i--) {
                Db.Wrong w = db.wrongs.get(i);
                if (!w.user_id.equals(r.user.id) || w.type != r.i("type", 0)) continue;
                Map<String, Object> t = topic(db, r.user, db.question(w.item_id), "0", null);
                t.put("error_id", w.id);
                out.add(t);
            }
            return page(out, r.page(), 20);
        });
        s.on("wrong_item/remove", r -> {
            if (!db.wrongs.removeIf(w -> w.user_id.equals(r.user.id) && w.id == r.i("id", 0))) throw new Fail("错题不存在");
            return m();
        });
        s.on("record/get_knowledge", r -> recordPage(db, r, false));
        s.on("record/get_paper", r -> recordPage(db, r, true));
        s.on("record/delete", r -> {
            List<String> ids = Arrays.asList(r.need("ids").split(","));
            boolean paper = "paper".equals(r.s("type"));
            for (Db.Record x : db.records)
                if (x.user_id.equals(r.user.id) && ids.contains(String.valueOf(x.id)) && (x.type == 1 || x.type == 2) == paper)
                    x.deleted = true;
            return m();
        });
        s.on("record/statistics", r -> Submit.result(db, r.user, record(db, r.user, r.i("id", 0))));
        s.on("assess/statistics", r -> Submit.result(db, r.user, record(db, r.user, r.i("id", 0))));
        s.on("exam/getExamsSubject", r -> {
            Set<String> owned = db.ownedSubjects(r.user);
            List<Object> out = new ArrayList<>();
            for (Db.Category c : db.categories)
                for (Db.Exam e : c.exams) {
                    List<Object> subs = new ArrayList<>();
                    for (Db.Subject sub : e.subjects) if (owned.contains(sub.id)) subs.add(m("id", sub.id, "name", sub.name));
                    if (!subs.isEmpty()) out.add(m("id", e.id, "name", e.name, "icon_link", db.url(e.icon_link), "children", subs));
                }
            return out;
        });
        s.on("exam/assess", r -> {
            r.user.first_evaluation = true;
            return m();
        });
        s.on("assess/knowledge", r -> {
            List<Object> out = new ArrayList<>();
            for (String sid : db.ownedSubjects(r.user)) {
                List<Object> points = new ArrayList<>();
                for (Db.Chapter c : db.chapters) if (c.subject_id.equals(sid) && c.pid == 0) points.add(m("id", c.id, "title", c.title));
                out.add(m("subject_id", Db.toInt(sid), "title", db.subject(sid).name, "knowledge", points));
            }
            return out;
        });
        s.on("assess/history", r -> {
            List<Object> out = new ArrayList<>();
            for (int i = db.records.size() - 1; i >= 0; i--) {
                Db.Record x = db.records.get(i);
                if (!x.user_id.equals(r.user.id) || x.type != r.i("type", 0)) continue;
                int answered = 0;
                for (Db.Answer a : x.answers.values()) if (!a.answer.isEmpty()) answered++;
                out.add(m("id", x.id, "paper_id", x.target_id, "paper_type", x.type, "name", x.name,
                        "create_time", Db.date(x.create_time), "error_num", answered - x.right_num, "score", num(x.score),
                        "right_rate", x.answers.isEmpty() ? "0%" : x.right_num * 100 / x.answers.size() + "%"));
            }
            return page(out, r.page(), 10);
        });
        for (Map<String, Object> a : db.answered) Submit.replay(db, a);
    }

    static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    static Map<String, Object> product(Db db, Db.Product p, Db.Order bought) {
        int sections = 0, papers = 0;
        for (Db.Question q : db.questions) if (p.subject_ids.contains(q.subject_id)) sections++;
        for (Db.Paper x : db.papers) if (p.subject_ids.contains(x.subject_id)) papers++;
        return m("id", String.valueOf(p.id), "subject_id", p.subject_ids.get(0), "name", p.name, "price", p.price, "paper_num", papers,
                "section_num", sections, "validity", p.validity_days / 30, "end_time", bought == null ? "" : Db.date(bought.deadline).substring(0, 10),
                "right_number", 0, "general", p.general);
    }

    /** The learner's latest answer to each question of these subjects (from chapter practice only, or from all his records). */
    static Map<String, Db.Answer> latestAnswers(Db db, Db.User u, Set<String> subjects, boolean practiceOnly) {
        Map<String, Db.Answer> out = new HashMap<>();
        for (Db.Record x : db.records)
            if (x.user_id.equals(u.id) && subjects.contains(x.subject_id) && (!practiceOnly || x.type == 0))
                for (Db.Answer a : x.answers.values()) if (!a.answer.isEmpty()) out.put(a.item_id, a);
        return out;
    }

    static List<Object> sections(Db db, String subjectId, int pid, Map<String, Db.Answer> seen) {
        List<Object> out = new ArrayList<>();
        for (Db.Chapter c : db.chapters) {
            if (!c.subject_id.equals(subjectId) || c.pid != pid) continue;
            int done = 0;
            List<Db.Question> qs = chapterQuestions(db, c.id);
            for (Db.Question q : qs) if (seen.containsKey(q.id)) done++;
            out.add(m("id", c.id, "pid", c.pid, "title", c.title, "done_num", done, "item_num", qs.size(), "is_free", c.is_free,
                    "list", sections(db, subjectId, c.id, seen)));
        }
        return out;
    }

    /** The questions of a chapter and of the chapters under it. */
    static List<Db.Question> chapterQuestions(Db db, int chapterId) {
        Set<Integer> ids = new HashSet<>(List.of(chapterId));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (Db.Chapter c : db.chapters) if (ids.contains(c.pid) && ids.add(c.id)) grew = true;
        }
        List<Db.Question> out = new ArrayList<>();
        for (Db.Question q : db.questions) if (ids.contains(q.knowledge_id)) out.add(q);
        return out;
    }

    static List<Db.Question> paperQuestions(Db db, Db.Paper p) {
        List<Db.Question> out = new ArrayList<>();
        for (String id : p.item_ids) out.add(db.question(id));
        return out;
    }

    static double total(List<Db.Question> qs) {
        double sum = 0;
        for (Db.Question q : qs) sum += Double.parseDouble(q.score);
        return sum;
    }

    /** The learner's newest record of a chapter or paper (for papers only an unfinished one), or null. */
    static Db.Record latest(Db db, Db.User u, int type, String target, boolean unfinishedOnly) {
        for (int i = db.records.size() - 1; i >= 0; i--) {
            Db.Record x = db.records.get(i);
            if (x.user_id.equals(u.id) && x.type == type && x.target_id.equals(target) && !x.deleted)
                return unfinishedOnly && x.status == 1 ? null : x;
        }
        return null;
    }

    static Db.Record record(Db db, Db.User u, int id) {
        for (Db.Record x : db.records) if (x.id == id && x.user_id.equals(u.id)) return x;
        throw new Fail("记录不存在");
    }

    static Db.Favorite favorite(Db db, Db.User u, String itemId) {
        for (Db.Favorite f : db.favorites) if (f.user_id.equals(u.id) && f.item_id.equals(itemId)) return f;
        return null;
    }

    static Map<String, Object> paper(Db db, Db.User u, Db.Paper p) {
        Db.Record last = null;
        for (Db.Record x : db.records)
            if (x.user_id.equals(u.id) && x.type == p.type && x.target_id.equals(String.valueOf(p.id)) && !x.deleted) last = x;
        return m("id", String.valueOf(p.id), "name", p.name, "year", p.year, "type", p.type, "type_name", p.type == 1 ? "历年真题" : "模拟考试",
                "score", (int) total(paperQuestions(db, p)), "time", p.time, "num", p.item_ids.size(),
                "right_num", last == null ? 0 : last.right_num, "user_score", last == null ? "0" : num(last.score),
                "record_id", last == null ? "" : String.valueOf(last.id), "free", p.free, "type_introduction", p.type_introduction);
    }

    /** A question as TopicBean, with the learner's answer in it when a record holds one. */
    static Map<String, Object> topic(Db db, Db.User u, Db.Question q, String recordId, Db.Record rec) {
        List<Object> options = new ArrayList<>();
        for (int i = 0; i < q.options.size(); i++)
            options.add(m("id", q.options.get(i).id, "orderno", i + 1, "content", q.options.get(i).content));
        Db.Chapter k = db.chapter(q.knowledge_id);
        Db.Answer a = rec == null ? null : rec.answers.get(q.id);
        return m("id", q.id, "type", q.type, "type_name", TYPE_NAMES[q.type], "content", q.content, "options", options,
                "answer", q.answer, "analysis", q.analysis, "score", q.score, "min", q.min, "stru_id", q.stru_id, "pid", q.pid,
                "share_stem", q.share_stem, "knowledge_id", q.knowledge_id, "knowledge_name", k == null ? "" : k.title,
                "record_id", recordId, "subject_Id", q.subject_id, "favorite", favorite(db, u, q.id) != null,
                "u_answer", a == null ? "" : a.answer, "u_score", a == null ? "" : num(a.score), "u_correct", a != null && a.correct ? 1 : 0);
    }

    static List<Object> topics(Db db, Db.User u, List<Db.Question> qs, Db.Record rec) {
        List<Object> out = new ArrayList<>();
        for (Db.Question q : qs) out.add(topic(db, u, q, rec == null ? "0" : String.valueOf(rec.id), rec));
        return out;
    }

    static List<Object> assessment(Db db, Db.User u, List<Db.Question> qs, int type, int paperId) {
        List<Object> out = topics(db, u, qs, null);
        if (!out.isEmpty()) {
            @SuppressWarnings("unchecked") Map<String, Object> first = (Map<String, Object>) out.get(0);
            first.put("paper_id", paperId);
            first.put("paper_type", type);
            first.put("paper_name", ASSESS_NAMES[type - 6]);
            first.put("paper_time", Math.max(10, qs.size() * 3));
            first.put("paper_score", num(total(qs)));
        }
        return out;
    }

    static Map<String, Object> recordPage(Db db, StubServer.Req r, boolean papers) {
        List<Object> out = new ArrayList<>();
        for (int i = db.records.size() - 1; i >= 0; i--) {
            Db.Record x = db.records.get(i);
            if (!x.user_id.equals(r.user.id) || x.deleted || (papers ? x.type != 1 && x.type != 2 : x.type != 0)) continue;
            out.add(m("id", Db.toInt(x.target_id), "record_id", x.id, "name", x.name, "create_time", Db.date(x.create_time),
                    "type", x.type, "done_num", x.done_num, "score", num(x.score), "right_num", x.right_num,
                    "subject_id", Db.toInt(x.subject_id), "item_num", x.num, "status", x.status));
        }
        return page(out, r.page(), 10);
    }

    /** Submitting answers: grading as the app's TopicUtil does, records, wrong answers, ranking. */
    static class Submit {
        static void register(StubServer s) {
            for (String path : new String[]{"chapter/submit", "paper/submit", "assess/submit"})
                s.on(path, r -> result(s.db, r.user, submit(s.db, r.user, path, r.p)));
        }

        /** Replays an answer sheet of the data set as its learner. */
        static void replay(Db db, Map<String, Object> a) {
            Map<String, String> p = new LinkedHashMap<>();
            JsonObject body = StubServer.GSON.toJsonTree(a.get("body")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : body.entrySet()) p.put(e.getKey(), StubServer.text(e.getValue()));
            submit(db, db.user((String) a.get("user_id")), (String) a.get("path"), p);
        }

        static Db.Record submit(Db db, Db.User u, String path, Map<String, String> p) {
            String kind = path.substring(0, path.indexOf('/'));
            int recordId = Db.toInt(p.getOrDefault("id", "0"));
            Db.Record rec = null;
            if (recordId > 0 && !kind.equals("assess")) {
                for (Db.Record x : db.records)
                    if (x.id == recordId && x.user_id.equals(u.id) && (kind.equals("chapter") || x.status == 0)) rec = x;
            }
            if (rec == null) {
                rec = new Db.Record();
                rec.id = db.nextId();
                rec.user_id = u.id;
                rec.subject_id = p.getOrDefault("subject_id", "");
                if (kind.equals("chapter")) {
                    Db.Chapter c = db.chapter(Db.toInt(p.getOrDefault("know_id", "0")));
                    if (c == null) throw new Fail("章节不存在");
                    rec.type = 0;
                    rec.target_id = String.valueOf(c.id);
                    rec.name = c.title;
                    rec.subject_id = c.subject_id;
                } else if (kind.equals("paper")) {
                    Db.Paper x = db.paper(Db.toInt(p.getOrDefault("paper_id", "0")));
                    if (x == null) throw new Fail("试卷不存在");
                    rec.type = x.type;
                    rec.target_id = String.valueOf(x.id);
                    rec.name = x.name;
                    rec.subject_id = x.subject_id;
                } else {
                    rec.type = Db.toInt(p.getOrDefault("paper_type", "0"));
                    if (rec.type < 6 || rec.type > 8) throw new Fail("未知的测评类型");
                    rec.target_id = p.getOrDefault("paper_id", "0");
                    rec.name = ASSESS_NAMES[rec.type - 6];
                }
                db.records.add(rec);
            }
            JsonArray items = JsonParser.parseString(p.getOrDefault("data", "[]").isEmpty() ? "[]" : p.get("data")).getAsJsonArray();
            for (JsonElement e : items) {
                JsonObject o = e.getAsJsonObject();
                Db.Question q = db.question(StubServer.text(o.get("item_id")));
                if (q == null) continue;
                Db.Answer a = grade(q, StubServer.text(o.get("answer")), StubServer.text(o.get("score")));
                rec.answers.put(q.id, a);
                if (!a.correct && !a.answer.isEmpty()) wrong(db, u, q, rec.type);
            }
            rec.done_num = rec.right_num = 0;
            rec.score = 0;
            for (Db.Answer a : rec.answers.values()) {
                if (a.answer.isEmpty()) continue;
                rec.done_num++;
                if (a.correct) rec.right_num++;
                rec.score += a.score;
            }
            List<Db.Question> qs = questionsOf(db, rec);
            rec.num = qs.size();
            rec.paper_score = total(qs);
            rec.status = kind.equals("assess") ? 1 : Db.toInt(p.getOrDefault("status", "1"));
            rec.use_time += Db.toInt(p.getOrDefault("use_time", "0"));
            rec.create_time = Db.now();
            if (rec.type == 6) u.first_evaluation = true;
            return rec;
        }

        /** Full score for the exact option set, the minimum for a correct proper subset, else 0; free text keeps the learner's own score. */
        static Db.Answer grade(Db.Question q, String answer, String ownScore) {
            Db.Answer a = new Db.Answer();
            a.item_id = q.id;
            a.answer = answer;
            double full = Double.parseDouble(q.score);
            if (answer.isEmpty()) return a;
            if (q.type == 5) {
                double own = ownScore.isEmpty() ? 0 : Double.parseDouble(ownScore);
                a.score = Math.max(0, Math.min(own, full));
                a.correct = own >= full;
                return a;
            }
            List<String> right = Arrays.asList(q.answer.split(","));
            List<String> given = Arrays.asList(answer.split(","));
            if (given.size() == right.size() && new HashSet<>(given).equals(new HashSet<>(right)) && new HashSet<>(given).size() == given.size()) {
                a.score = full;
                a.correct = true;
            } else if (given.size() < right.size() && right.containsAll(given)) {
                a.score = Double.parseDouble(q.min);
            }
            return a;
        }

        static void wrong(Db db, Db.User u, Db.Question q, int recordType) {
            int type = recordType == 0 ? 1 : recordType == 2 ? 2 : recordType == 1 ? 3 : 4;
            for (Db.Wrong w : db.wrongs)
                if (w.user_id.equals(u.id) && w.item_id.equals(q.id) && w.type == type) {
                    w.count++;
                    return;
                }
            Db.Wrong w = new Db.Wrong();
            w.id = db.nextId();
            w.user_id = u.id;
            w.item_id = q.id;
            w.type = type;
            w.count = 1;
            db.wrongs.add(w);
        }

        static List<Db.Question> questionsOf(Db db, Db.Record rec) {
            if (rec.type == 0) return chapterQuestions(db, Db.toInt(rec.target_id));
            if (rec.type == 1 || rec.type == 2) return paperQuestions(db, db.paper(Db.toInt(rec.target_id)));
            List<Db.Question> out = new ArrayList<>();
            for (String id : rec.answers.keySet()) out.add(db.question(id));
            return out;
        }

        /** TopicResultBean of a record: items with the answers, totals, ranking, per-knowledge-point counts, courses to recommend. */
        static Map<String, Object> result(Db db, Db.User u, Db.Record rec) {
            List<Db.Question> qs = questionsOf(db, rec);
            List<Object> items = new ArrayList<>();
            Map<String, int[]> site = new LinkedHashMap<>();
            for (Db.Question q : qs) {
                items.add(topic(db, u, q, String.valueOf(rec.id), rec));
                Db.Chapter k = db.chapter(q.knowledge_id);
                int[] c = site.computeIfAbsent(k == null ? "" : k.title, x -> new int[2]);
                c[0]++;
                Db.Answer a = rec.answers.get(q.id);
                if (a != null && a.correct) c[1]++;
            }
            List<Object> sites = new ArrayList<>();
            site.forEach((name, c) -> sites.add(m("name", name, "item_num", c[0], "right_num", c[1])));
            Map<String, Double> best = new HashMap<>();
            for (Db.Record x : db.records)
                if (x.type == rec.type && x.target_id.equals(rec.target_id) && x.subject_id.equals(rec.subject_id))
                    best.merge(x.user_id, x.score, Math::max);
            double mine = best.getOrDefault(u.id, rec.score), max = 0;
            int above = 0;
            for (double v : best.values()) {
                max = Math.max(max, v);
                if (v > mine) above++;
            }
            List<Object> recommend = new ArrayList<>();
            for (Db.Course c : db.courses)
                if (c.subject_id.equals(rec.subject_id))
                    recommend.add(m("id", String.valueOf(c.id), "name", c.name, "img", db.url(c.img), "price", c.price, "is_package", false));
            return m("items", items, "complete", m("error_num", rec.done_num - rec.right_num, "right_num", rec.right_num,
                            "time", rec.use_time, "u_score", rec.score, "score", (int) rec.paper_score),
                    "info", m("max_score", (int) max, "down", above + 1, "count_num", best.size()), "recommend", recommend, "site", sites);
        }
    }
}
