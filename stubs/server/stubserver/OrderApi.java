// Stand-in server endpoints for orders and coupons; payment only hands out what a billing service would, and orders stay unpaid.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.page;

/**
 * Prices a course, package or question-bank product through goods() and checks the user's coupons
 * against that price. Orders are saved in db.orders, and their amounts are formatted to two
 * decimals. A coupon counts as used while any order that is not cancelled holds it, so cancelling
 * an order frees its coupon again.
 */
class OrderApi {
    static void register(StubServer s) {
        Db db = s.db;
        s.on("buy/order", r -> {
            Goods g = goods(db, r.s("type"), r.s("id"));
            double price = Double.parseDouble(g.price);
            List<Object> usable = new ArrayList<>(), unusable = new ArrayList<>();
            for (Db.Coupon c : mine(db, r.user)) {
                if (used(db, c) || expired(c)) continue;
                if (c.min_use_price <= price && c.amount < price)
                    usable.add(m("id", c.id, "amount", c.amount, "min_use_price", money(c.min_use_price),
                            "type_name", c.type_name, "time_text", timeText(c)));
                else
                    unusable.add(m("amount", money(c.amount), "min_use_price", money(c.min_use_price),
                            "type_name", c.type_name, "time_text", timeText(c)));
            }
            return m("productName", g.name, "productImg", db.url(g.img), "deadline", Db.date(Db.now() + g.days * 86400L).substring(0, 10),
                    "price", g.price, "coupons", usable, "uncoupons", unusable);
        });
        s.on("order/checkPayMode", r -> Arrays.asList("alipay", "wechat"));
        s.on("buy/createOrder", r -> {
            Goods g = goods(db, r.s("type"), r.s("id"));
            double price = Double.parseDouble(g.price), cut = 0;
            Db.Order o = new Db.Order();
            if (!r.s("couponId").isEmpty()) {
                Db.Coupon c = null;
                for (Db.Coupon x : mine(db, r.user)) if (String.valueOf(x.id).equals(r.s("couponId"))) c = x;
                if (c == null || used(db, c) || expired(c)) throw new Fail("优惠券不可用");
                if (c.min_use_price > price || c.amount >= price) throw new Fail("订单金额不满足优惠券的使用条件");
                cut = c.amount;
                o.coupon_id = c.id;
            }
            o.sn = "S" + Db.now() + db.nextId();
            o.user_id = r.user.id;
            o.target_type = g.type;
            o.target_id = r.s("id");
            o.goods_name = g.name;
            o.goods_img = g.img;
            o.goods_subject = g.subject;
            o.goods_price = money(price);
            o.coupon_amount = money(cut);
            o.price = money(price - cut);
            o.create_time = o.update_time = Db.now();
            o.deadline = o.create_time + g.days * 86400L;
            db.orders.add(o);
            return m("sn", o.sn, "title", o.goods_name, "img", db.url(o.goods_img), "price", o.price, "create_time", Db.date(o.create_time));
        });
        s.on("buy/pay", r -> {
            Db.Order o = own(db, r);
            if (!"created".equals(o.status)) throw new Fail("订单" + ("paid".equals(o.status) ? "已支付" : "已取消"));
            // This is a flat query string signed with an MD5 of sn and price. A real Alipay
            // app-pay order string carries the trade fields inside a biz_content JSON value and is
            // signed with the merchant's RSA key, so the Alipay SDK will not accept this one.
            if ("alipay".equals(r.s("type")))
                return m("info", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + o.sn + "&total_amount=" + o.price
                        + "&subject=" + o.goods_name + "&sign=" + StubServer.md5(o.sn + o.price));
            if ("wechat".equals(r.s("type")))
                return m("sn", o.sn, "url", db.base + "pay/wechat?sn=" + o.sn + "&total=" + o.price, "referer", db.base);
            throw new Fail("不支持的支付方式");
        });
        s.on("buy/queryOrder", r -> {
            if (!"paid".equals(own(db, r).status)) throw new Fail("订单未支付");
            return m();
        });
        s.on("order/get_list", r -> {
            List<Object> out = new ArrayList<>();
            for (int i = db.orders.size() - 1; i >= 0; i--) {
                Db.Order o = db.orders.get(i);
                if (o.user_id.equals(r.user.id) && o.status.equals(r.s("status"))) out.add(view(db, o));
            }
            return page(out, r.page(), 10);
        });
        s.on("order/detail", r -> {
            Db.Order o = own(db, r);
            Map<String, Object> v = view(db, o);
            v.put("status", o.status);
            v.put("update_time", Db.date(o.update_time));
            return m("order", v);
        });
        s.on("order/cancelOrder", r -> {
            Db.Order o = own(db, r);
            if (!"created".equals(o.status)) throw new Fail("只能取消待付款的订单");
            o.status = "cancelled";
            o.update_time = Db.now();
            return m();
        });
        s.on("order/coupon_list", r -> {
            List<String> types = Arrays.asList(r.s("type").split(","));
            List<Object> out = new ArrayList<>();
            for (Db.Coupon c : mine(db, r.user)) {
                String t = used(db, c) ? "2" : expired(c) ? "3" : "1";
                if (types.contains(t))
                    out.add(m("amount", money(c.amount), "min_use_price", money(c.min_use_price), "type_name", c.type_name,
                            "time_text", timeText(c)));
            }
            return page(out, r.page(), 10);
        });
    }

    /** What an order is for: a course, a package or a question-bank product. */
    static class Goods {
        String type, name, img, price, subject = "";
        int days;
    }

    static Goods goods(Db db, String type, String id) {
        Goods g = new Goods();
        g.type = type;
        if ("class".equals(type) || "package".equals(type)) {
            Db.Course c = "class".equals(type) ? db.course(Db.toInt(id)) : db.pack(Db.toInt(id));
            if (c == null) throw new Fail("课程不存在");
            g.name = c.name;
            g.img = c.img;
            g.price = c.price;
            g.days = c.validity_days;
            Db.Subject sub = db.subject(c.subject_id);
            if (sub != null) g.subject = sub.name;
        } else if ("tiku".equals(type)) {
            Db.Product p = db.product(Db.toInt(id));
            if (p == null) throw new Fail("题库不存在");
            g.name = p.name;
            g.img = "img/product-" + p.id + ".png";
            g.price = p.price;
            g.days = p.validity_days;
            List<String> names = new ArrayList<>();
            for (String sid : p.subject_ids) names.add(db.subject(sid).name);
            g.subject = String.join(" ", names);
        } else throw new Fail("未知的商品类型 " + type);
        return g;
    }

    static Db.Order own(Db db, StubServer.Req r) {
        Db.Order o = db.order(r.s("sn"));
        if (o == null || !o.user_id.equals(r.user.id)) throw new Fail("订单不存在");
        return o;
    }

    static Map<String, Object> view(Db db, Db.Order o) {
        return m("sn", o.sn, "target_type", o.target_type, "goods_name", o.goods_name, "goods_img", db.url(o.goods_img),
                "goods_price", o.goods_price, "goods_subject", o.goods_subject, "coupon_amount", o.coupon_amount, "price", o.price,
                "deadline", Db.date(o.deadline), "create_time", Db.date(o.create_time));
    }

    static List<Db.Coupon> mine(Db db, Db.User u) {
        List<Db.Coupon> out = new ArrayList<>();
        for (Db.Coupon c : db.coupons) if (String.valueOf(c.user_id).equals(u.id)) out.add(c);
        return out;
    }

    /** Used: marked so, or held by an order that is not cancelled. */
    static boolean used(Db db, Db.Coupon c) {
        if (c.used) return true;
        for (Db.Order o : db.orders) if (o.coupon_id == c.id && !"cancelled".equals(o.status)) return true;
        return false;
    }

    static boolean expired(Db.Coupon c) {
        return c.end_time < Db.now();
    }

    static String timeText(Db.Coupon c) {
        return Db.date(c.start_time).substring(0, 10) + "至" + Db.date(c.end_time).substring(0, 10);
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }
}
