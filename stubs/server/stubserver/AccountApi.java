// Stand-in server endpoints for accounts (codes, register, login, profile), the exam list, texts, feedback and the version record.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.NULL;
import static stubserver.StubServer.m;

class AccountApi {
    static void register(StubServer s) {
        Db db = s.db;
        s.open("user/getcode", r -> {
            String mobile = mobile(r.s("mobile"));
            String scene = r.s("scene");
            boolean known = db.userByMobile(mobile) != null;
            if ("register".equals(scene) && known) throw new Fail("该手机号已注册");
            if ("forgot".equals(scene) && !known) throw new Fail("该手机号未注册");
            if (!scene.equals("register") && !scene.equals("forgot") && !scene.equals("captcha"))
                throw new Fail("未知的场景 " + scene);
            String code = String.format("%06d", new java.util.Random().nextInt(1000000));
            db.smsCodes.put(mobile + "/" + scene, code);
            System.err.println("stand-in server: SMS code " + code + " for " + mobile + " (" + scene + ")");
            return NULL;
        });
        s.open("user/register", r -> {
            String mobile = mobile(r.s("mobile"));
            if (db.userByMobile(mobile) != null) throw new Fail("该手机号已注册");
            String password = password(r.s("password"));
            useCode(db, mobile, "register", r.s("code"));
            Db.User u = new Db.User();
            u.id = String.valueOf(db.nextId());
            u.mobile = mobile;
            u.password = password;
            u.user_name = mobile;
            db.users.add(u);
            return login(db, u);
        });
        s.open("user/login", r -> {
            Db.User u = db.userByMobile(r.s("username"));
            if (r.s("username").isEmpty() || r.s("password").isEmpty()) throw new Fail("请输入账号和密码");
            if (u == null || !u.password.equals(r.s("password"))) throw new Fail("账号或密码错误");
            return login(db, u);
        });
        s.open("user/findpassword", r -> {
            String mobile = mobile(r.s("mobile"));
            Db.User u = db.userByMobile(mobile);
            if (u == null) throw new Fail("该手机号未注册");
            String password = password(r.s("password"));
            useCode(db, mobile, "forgot", r.s("sms_code"));
            u.password = password;
            return m();
        });
        s.on("personal/upload", r -> {
            List<byte[]> files = r.files.get("file");
            if (files == null || files.isEmpty() || files.get(0).length == 0) throw new Fail("没有上传文件");
            String name = r.user.id + "-" + db.nextId() + ".png";
            db.uploads.put(name, files.get(0));
            if ("user".equals(r.s("type"))) r.user.head_pic = db.url("up/" + name);
            return m("fileUrl", db.url("up/" + name));
        });
        s.on("personal/reviseInfo", r -> {
            if (r.p.containsKey("realname")) {
                if (r.s("realname").isEmpty()) throw new Fail("姓名不能为空");
                r.user.real_name = r.s("realname");
            }
            if (r.p.containsKey("email")) {
                if (!r.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("邮箱格式不正确");
                r.user.email = r.s("email");
            }
            return NULL;
        });
        s.on("personal/updatePass", r -> {
            if (!r.user.password.equals(r.s("pass"))) throw new Fail("原密码错误");
            if (!r.s("newpass").equals(r.s("repass"))) throw new Fail("两次输入的密码不一致");
            r.user.password = password(r.s("newpass"));
            return m();
        });
        s.on("personal/updateMobile", r -> {
            if ("1".equals(r.s("step"))) {
                if (!r.user.mobile.equals(r.s("mobile"))) throw new Fail("原手机号不正确");
                useCode(db, r.user.mobile, "captcha", r.s("sms_code"));
                r.user.verifiedMobile = r.user.mobile;
                return m();
            }
            if (!r.user.mobile.equals(r.user.verifiedMobile)) throw new Fail("请先验证原手机号");
            String mobile = mobile(r.s("new_mobile"));
            if (db.userByMobile(mobile) != null) throw new Fail("该手机号已注册");
            useCode(db, mobile, "captcha", r.s("new_sms_code"));
            r.user.mobile = mobile;
            r.user.verifiedMobile = "";
            return NULL;
        });
        s.on("personal/logout", r -> {
            db.tokens.remove(r.s("token"));
            return m();
        });
        s.open("version/getAgencyImg", r -> m("agency_wap_logo", db.url(db.agency.agency_wap_logo),
                "agency_video_logo", db.url(db.agency.agency_video_logo), "agency_contact", db.agency.agency_contact));
        s.open("personal/about_us", r -> m("contact", db.texts.contact, "about", db.texts.about));
        s.open("personal/help_centre", r -> m("question", db.texts.help));
        s.open("personal/feedback", r -> {
            String content = r.s("content");
            if (content.isEmpty()) throw new Fail("请输入反馈内容");
            String phone = r.p.containsKey("mobile") ? r.s("mobile") : r.s("phone");
            db.feedback.add(new java.util.LinkedHashMap<>(Map.of("phone", phone, "content", content,
                    "user_id", r.user == null ? "" : r.user.id, "time", String.valueOf(Db.now()))));
            return m();
        });
        s.open("version/check", r -> m("is_forced", db.version.is_forced, "url", db.url("app-" + db.version.version + ".apk"),
                "desc", db.version.desc, "version", db.version.version));
        s.open("exam/getExams", r -> {
            List<Object> out = new ArrayList<>();
            for (Db.Category c : db.categories) {
                List<Object> exams = new ArrayList<>();
                for (Db.Exam e : c.exams)
                    exams.add(m("id", e.id, "name", e.name, "icon_link", db.url(e.icon_link), "children", new ArrayList<>()));
                out.add(m("id", c.id, "name", c.name, "icon_link", db.url(c.icon_link), "children", exams));
            }
            return out;
        });
    }

    /** A fresh token for the user and the LoginBean the app stores. */
    static Map<String, Object> login(Db db, Db.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.tokens.put(token, u);
        return m("id", u.id, "token", token, "user_name", u.user_name, "mobile", u.mobile, "real_name", u.real_name,
                "email", u.email, "head_pic", u.head_pic, "agency_id", db.agency.agency_id, "agency_name", db.agency.agency_name,
                "agency_contact", db.agency.agency_contact, "first_evaluation", u.first_evaluation);
    }

    static String mobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        return mobile;
    }

    static String password(String password) {
        if (password.length() < 6) throw new Fail("密码至少6位");
        return password;
    }

    /** Accepts the code last issued for this mobile and scene, once. */
    static void useCode(Db db, String mobile, String scene, String code) {
        String key = mobile + "/" + scene;
        if (code.isEmpty() || !code.equals(db.smsCodes.get(key))) throw new Fail("验证码错误");
        db.smsCodes.remove(key);
    }
}
