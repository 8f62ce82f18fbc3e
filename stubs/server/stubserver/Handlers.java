// Part of the replacement backend server for local runs: the paths that act for a signed-in user
// (records, rewards and the wheel, tasks and sign-in, withdrawals, invites). Amounts are coin units
// (10000 = 1 yuan), invite earnings are fen (coin units on the earnings pages and in invite withdrawals and their records), wr is hundredths of a percent (shared spec §0.6).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.G;
import static stubserver.StubServer.num;
import static stubserver.StubServer.o;
import static stubserver.StubServer.str;

/**
 * Serves the signed-in paths through one switch in call(): each branch reads the request body p,
 * checks and changes the caller's User u, and returns the JSON result, and a refusal is thrown as
 * StubServer.Err with a code and a message. The StubServer supplies configuration (cl for numbers,
 * cfg for JSON), the drama catalogue, other users and random picks. Red-bag coins are added by
 * credit() and taken by withdraw(), the sob balance is kept apart, and inviter earnings in fen go
 * through earn() from bind() and from a user's first withdrawal. Several results pass through
 * progress(), which recomputes level and withdraw ratio from the episode count and login days on
 * every call.
 */
final class Handlers {
    private Handlers() {
    }

    /** Paths whose body carries the client's opaque user token "sign" (shared spec §0.4). */
    private static final Set<String> SIGNED = Set.of("game/add/redBag", "ad/look/video", "game/add/sob", "mall/sob/withdraw",
            "mall/redBag/withdraw", "mall/invite/withdraw");

    static JsonElement call(StubServer s, User u, String path, JsonObject p) {
        // Runs before the switch, so a signed path with an empty sign changes nothing and fails
        // with 4002; any non-empty value passes this check.
        if (SIGNED.contains(path) && str(p, "sign").isEmpty()) throw new StubServer.Err(4002, "签名无效");
        return switch (path) {
            case "bp/user/info" -> o("photoUrl", u.photo, "mobile", "", "isRestricted", false, "nickName", u.nick,
                    "isAnonymous", u.wx == null, "createTime", u.created);
            case "bp/user/cancelUser" -> {
                s.cancel(u);
                yield JsonNull.INSTANCE;
            }
            case "bp/user/uploadLbs/client" -> G.toJsonTree(true);
            case "user/getHomepage" -> o("photoUrl", u.photo, "nickName", u.nick, "userId", String.valueOf(u.id), "goldAmount", u.bag);
            case "game/episodes/url" -> {
                // The episode id packs drama and episode: id / 1000 is the drama id and id % 1000
                // the episode, so 12005 means episode 5 of drama 12.
                long id = num(p, "id");
                JsonObject d = s.find("dramas", "id", id / 1000, "剧集不存在");
                int seq = (int) (id % 1000);
                if (seq < 1 || seq > d.get("total").getAsInt()) throw new StubServer.Err(4004, "剧集不存在");
                if (!s.open(u, d, seq)) throw new StubServer.Err(4005, "请先解锁第" + seq + "集");
                yield o("url", s.episodeUrl(d, seq), "id", id);
            }
            case "game/deBlockingVideo/video" -> {
                User.Rec r = rec(s, u, p);
                JsonElement l = p.get("unlock");
                if (l != null && l.isJsonArray()) {
                    for (JsonElement e : l.getAsJsonArray()) {
                        int n = e.getAsInt();
                        // Only numbers in 1..total that were not yet unlocked count toward
                        // tUnlock; for example [2, 2, 99] on an 80-episode drama with episode 2
                        // locked adds one.
                        if (n >= 1 && n <= r.total && r.unlock.add(n)) u.tUnlock++;
                    }
                }
                yield o("deBlockingVideoInfo", r);
            }
            case "game/videos/record" -> {
                // rec() creates the record before the episode number is checked, so a refused call
                // can still leave a new record behind.
                User.Rec r = rec(s, u, p);
                int n = (int) num(p, "episodes");
                if (n < 1 || n > r.total) throw new StubServer.Err(4004, "剧集不存在");
                r.currentId = n;
                r.timestamp = System.currentTimeMillis();
                // Only the first watch of an episode counts: a replay moves currentId and
                // timestamp but adds nothing to episodes or tVideo.
                if (r.episodes.add(n)) {
                    u.episodes++;
                    // Login days come from watching: when tVideo reaches withdraw.loginConf,
                    // loginDays rises once and tLogin blocks further rises; with loginConf 3 the
                    // third new episode adds a day and the fourth adds none.
                    if (++u.tVideo >= s.cl("withdraw.loginConf") && !u.tLogin) {
                        u.tLogin = true;
                        u.loginDays++;
                    }
                }
                yield progress(s, u, o("videoRecordInfo", List.of(r)));
            }
            case "game/videos/history" -> {
                List<User.Rec> l = new ArrayList<>(u.records.values());
                // Most recently touched first, by the timestamp that game/videos/record sets.
                l.sort((a, b) -> Long.compare(b.timestamp, a.timestamp));
                yield progress(s, u, o("videoRecordInfo", l));
            }
            case "game/cocos/get" -> {
                // Copied first so the redBag property added next is not written into the object
                // that s.drama returned.
                JsonObject init = s.drama(s.cl("initVideo")).deepCopy();
                init.addProperty("redBag", s.cl("conf.newUserRedbag"));
                yield o("redBag", u.bag, "registerDays", u.registerDay(), "registerTime", u.created, "initRedBag", !u.initBag,
                        "videoRecordInfo", u.records.values(), "version", "101", "dailyOpenBoxTimes", u.tBox, "initVideo", init,
                        "totalEpisodes", u.episodes, "levelInfo", level(s, u), "badgeCount", s.cfg("badgeCount"));
            }
            case "game/init/redBag" -> {
                // The new-user bonus pays once: later calls return an empty object and credit
                // nothing.
                if (u.initBag) yield new JsonObject();
                u.initBag = true;
                yield o("redBagInfo", credit(u, s.cl("conf.newUserRedbag")));
            }
            case "game/add/redBag" -> {
                // With wheel.dayLimit 5, calls one to five each pay a random amount from
                // wheel.redBag and the sixth fails with 4010.
                if (u.tWheel >= s.cl("wheel.dayLimit")) throw new StubServer.Err(4010, "今日转盘奖励已达上限");
                u.tWheel++;
                JsonObject e = credit(u, s.rand(s.cfg("wheel.redBag").getAsJsonArray()));
                yield o("redBagInfo", e, "redBag", e.get("redBag"));
            }
            case "ad/look/video" -> {
                // The video cap is checked first, then the box cap for lvType 1; counters rise
                // only after both pass, so a refused call counts nothing.
                if (u.tLook >= s.cl("look.dayLimit")) throw new StubServer.Err(4011, "今日视频数已达上限，请明天再来");
                boolean box = num(p, "lvType") == 1;
                if (box && u.tBox >= s.cl("conf.boxDayLimit")) throw new StubServer.Err(4012, "今日宝箱已领完");
                if (box) u.tBox++;
                u.tLook++;
                // Amount is base plus ecpm times perEcpm plus the click bonus, capped at look.max,
                // with a negative ecpm counted as 0: base 100, perEcpm 2, ecpm 100, click bonus 50
                // and max 1000 give 350.
                long amt = Math.min(s.cl("look.max"), s.cl("look.base") + Math.max(0, num(p, "ecpm")) * s.cl("look.perEcpm")
                        + (num(p, "hasClick") == 1 ? s.cl("look.click") : 0));
                // The skip division comes after the cap, so the 350 above becomes 175 with a
                // skipDiv of 2.
                if (num(p, "skip") == 1) amt /= s.cl("look.skipDiv");
                yield progress(s, u, o("redBagInfo", credit(u, amt), "personList", num(p, "withPerson") == 1 ? s.persons() : List.of(),
                        "sobInfo", o("total", u.sob, "sob", 0)));
            }
            case "game/add/sob" -> {
                // The client picks the amount: clamp it to the tier for the current sob balance.
                JsonArray sec = null;
                // Tiers are read in config order and the last one whose amount the balance reaches
                // wins.
                for (JsonElement t : s.cfg("sobReward").getAsJsonArray()) if (u.sob >= t.getAsJsonObject().get("amount").getAsLong()) sec = t.getAsJsonObject().getAsJsonArray("section");
                // The requested sob is clamped to lo..hi-1 of the section, or to lo when hi-1 is
                // below it: with section [10, 50], a request of 200 adds 49, of 3 adds 10, of 30
                // adds 30.
                long lo = sec.get(0).getAsLong(), add = Math.max(lo, Math.min(Math.max(lo, sec.get(1).getAsLong() - 1), num(p, "sob")));
                u.sob += add;
                yield o("sobInfo", o("total", u.sob, "sob", add));
            }
            case "mall/sob/withdraw/info" -> {
                int valid = s.apprentices(u, a -> a.valid).size();
                long each = s.cl("sobFriendEach");
                yield o("levelInfo", level(s, u), "totalEpisodes", u.episodes, "sobInfo", o("productDtos", s.cfg("sobProducts"), "sob", u.sob),
                        "friendInfo", o("amount", valid * each, "validPrentice", valid, "each", each));
            }
            case "mall/sob/withdraw" -> {
                JsonObject pr = s.find("sobProducts", "id", num(p, "productId"), "提现档位不存在");
                long amt = pr.get("amount").getAsLong();
                int valid = s.apprentices(u, a -> a.valid).size();
                // After the product lookup, checks run as sign-in, balance, level, invites, and
                // the sob is deducted only once all pass.
                signedIn(u);
                if (u.sob < amt) throw new StubServer.Err(4021, "当前余额不足");
                if (lv(s, u) < pr.get("level").getAsInt()) throw new StubServer.Err(4022, "追剧等级达到" + pr.get("level") + "级才可提现");
                if (valid < pr.get("invite").getAsInt()) throw new StubServer.Err(4023, "还需邀请" + (pr.get("invite").getAsInt() - valid) + "位有效好友");
                u.sob -= amt;
                u.history.add(new User.WR(amt, "转盘提现", 1));
                yield o("amount", amt, "friendNumber", valid, "sobInfo", o("total", u.sob, "sob", amt));
            }
            case "game/calculate/rebBag" -> {
                long t = num(p, "type"), q = calc(s, t);
                u.quote.put(t, q);
                yield o("amount", q);
            }
            case "game/calculate/add/rebBag" -> {
                // Claiming removes the quote, so claiming twice after one calculate fails with
                // 4030 the second time.
                Long q = u.quote.remove(num(p, "type"));
                if (q == null) throw new StubServer.Err(4030, "请先领取奖励");
                yield progress(s, u, o("amount", q, "redBagInfo", credit(u, q)));
            }
            case "sign/continue/sign/info" -> o("signProduct", s.cfg("signProducts"), "signDay", signDay(u),
                    "signFlag", StubServer.today().equals(u.lastSign), "signRecord", signDay(u) == 0 ? List.of() : u.signRecord);
            case "sign/continue/sign" -> {
                if (StubServer.today().equals(u.lastSign)) throw new StubServer.Err(4040, "今日已签到");
                // The day is the running streak plus one, so signProducts needs an entry for each
                // day up to 7; a day-3 sign-in yesterday makes today day 4, product index 3.
                int day = signDay(u) + 1;
                JsonObject pr = s.cfg("signProducts").getAsJsonArray().get(day - 1).getAsJsonObject();
                // The client must name today's product: a signId of any other day fails with 4041.
                if (pr.get("id").getAsLong() != num(p, "signId")) throw new StubServer.Err(4041, "今天是签到第" + day + "天");
                if (day == 1) u.signRecord = new ArrayList<>();
                u.signRecord.add(String.valueOf(day));
                u.signDay = day;
                u.lastSign = StubServer.today();
                yield o("signDay", day, "redBagInfo", credit(u, pr.get("amount").getAsLong()), "signRecord", u.signRecord);
            }
            case "task/daily/complete/info" -> {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement t : s.cfg("dailyTasks").getAsJsonArray()) {
                    JsonObject c = t.getAsJsonObject().deepCopy();
                    c.addProperty("status", u.tTasks.contains(c.get("id").getAsLong()) ? 1 : 0);
                    l.add(c);
                }
                yield o("todayWithdrawalTimes", u.tWithdraw, "todayBoxTimes", u.tBox, "todayVideTimes", u.tVideo,
                        "unlockTodayCount", u.tUnlock, "products", l);
            }
            case "task/daily/complete" -> {
                JsonObject t = s.find("dailyTasks", "id", num(p, "taskId"), "任务不存在");
                long id = t.get("id").getAsLong();
                if (u.tTasks.contains(id)) throw new StubServer.Err(4051, "今日已完成");
                // Progress comes from done(); a type-2 task with limit 3 needs tVideo of at least
                // 3.
                if (done(u, t) < t.get("limit").getAsInt()) throw new StubServer.Err(4052, "任务还未完成");
                u.tTasks.add(id);
                // With receiveType "1" the reward is the quote stored under type 0 by
                // game/calculate/rebBag, consumed here; otherwise, or with no such quote, the task
                // credits 0.
                Long q = "1".equals(str(p, "receiveType")) ? u.quote.remove(0L) : null;
                List<String> rec = new ArrayList<>();
                u.tTasks.forEach(i -> rec.add(String.valueOf(i)));
                yield o("dailyTaskRecord", rec, "redBagInfo", credit(u, q == null ? 0 : q));
            }
            case "task/info" -> {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : s.cfg("dailyTasks").getAsJsonArray()) {
                    JsonObject t = e.getAsJsonObject();
                    // status is 2 once claimed, else 0; finished is capped at the limit, so a type
                    // done() treats as met shows limit of limit.
                    l.add(o("id", t.get("id"), "status", u.tTasks.contains(t.get("id").getAsLong()) ? 2 : 0, "title", t.get("title"),
                            "limit", t.get("limit"), "finished", Math.min(done(u, t), t.get("limit").getAsInt()), "amount", t.get("showAmount"), "times", t.get("limit")));
                }
                yield o("taskList", l);
            }
            case "watch/time/reward/info" -> o("videoRecord", u.tWatch, "videoProduct", s.cfg("watchProducts"));
            case "watch/time/reward" -> {
                JsonObject pr = s.find("watchProducts", "id", num(p, "id"), "奖励不存在");
                // tWatch holds claimed ids as strings, so a product already in it is refused with
                // 4060 and pays nothing.
                if (!u.tWatch.add(pr.get("id").getAsString())) throw new StubServer.Err(4060, "已领取");
                credit(u, pr.get("amount").getAsLong());
                yield o("videoRecord", u.tWatch, "videoProduct", s.cfg("watchProducts"));
            }
            case "mall/withdraw/info" -> {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : s.cfg("withdraw.products").getAsJsonArray()) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("status", u.usedProducts.contains(c.get("id").getAsLong()) ? 2 : 0);
                    l.add(c);
                }
                long limit = s.cl("withdraw.dailyLimit");
                yield progress(s, u, o("level", lv(s, u), "redBagInfo", o("dailyLimit", limit, "lastTimes", limit - u.tWithdraw,
                        "productDtos", l, "redBag", u.bag), "todayLoginInfo", o("login", u.loginDays, "todayCp", u.tVideo,
                        "todayLoginConf", s.cl("withdraw.loginConf"))));
            }
            case "mall/redBag/withdraw" -> withdraw(s, u, s.find("withdraw.products", "id", num(p, "productId"), "请先选择提现比例"));
            case "redBag/withdrawal/reward" -> {
                // Pays out the first-use tips that withdraw() added to pending, then zeroes
                // pending; with nothing pending it credits 0.
                JsonObject e = credit(u, u.pending);
                u.pending = 0;
                yield o("redBagInfo", e, "redBag", e.get("redBag"));
            }
            case "mall/redBag/ratio/reward" -> {
                long id = num(p, "id");
                boolean known = false;
                // The id must equal some product's wr, for example 500 for 5%.
                for (JsonElement e : s.cfg("withdraw.products").getAsJsonArray()) known |= e.getAsJsonObject().get("wr").getAsLong() == id;
                // Once per ratio above the no-threshold 1% that the user has reached; otherwise no reward (redBag null).
                if (!known || id <= 100 || id > wr(s, u) || !u.ratioPaid.add(id)) yield new JsonObject();
                JsonObject e = credit(u, s.cl("withdraw.ratioReward"));
                yield o("redBagInfo", e, "redBag", e.get("redBag"));
            }
            case "mall/game/history" -> newestFirst(u.history);
            case "mall/invite/history" -> newestFirst(u.inviteHistory);
            case "earningsPage/pageDetail" -> {
                User m = s.user(u.master);
                // t[0] is today's bind earnings and t[1] today's valid-friend earnings, as earn()
                // files them by kind.
                long[] t = u.income(StubServer.today());
                int all = s.apprentices(u, a -> true).size(), valid = s.apprentices(u, a -> a.valid).size();
                yield o("masterInfo", m == null ? null : o("photoUrl", m.photo, "total", coins(u.earnedForMaster), "nickName", m.nick,
                                "friendZ", s.apprentices(m, a -> true).size(), "userId", m.id),
                        "total", coins(u.fenTotal), "current", coins(u.fen), "dailyInfo", o("total", coins(t[0] + t[1]), "friendZA", coins(t[0]), "friendKA", coins(t[1])),
                        "validFriendRule", o("withdrawTimes", 1), "friendK", valid, "friendZ", all, "friendJ", all - valid);
            }
            case "earningsPage/contributeRecordList" -> {
                List<JsonObject> l = new ArrayList<>();
                for (Map.Entry<String, long[]> e : u.income.entrySet()) {
                    long[] v = e.getValue();
                    // Each row goes to the front, so rows end in reverse of the map's iteration
                    // order while ids count up in that order; pages are then cut from this list.
                    l.add(0, o("createTime", StubServer.dayStart(e.getKey()), "dateMark", e.getKey(), "friendK", coins(v[1]), "friendZ", coins(v[0]),
                            "id", l.size() + 1, "total", coins(v[0] + v[1]), "userId", u.id));
                }
                yield page(l, p);
            }
            case "friend/myPrenticeList" -> {
                long type = num(p, "type");
                List<JsonObject> l = new ArrayList<>();
                // type 1 lists every apprentice, type 3 only valid ones, and any other type only
                // those not yet valid.
                for (User a : s.apprentices(u, a -> type == 1 || a.valid == (type == 3))) {
                    l.add(o("createTime", a.bindTime, "currentGrade", lv(s, a), "masterId", u.id, "prenticeId", a.id, "prenticeImg", a.photo,
                            "prenticeMoney", a.earnedForMaster, "prenticeName", a.nick, "prenticeSn", a.id, "status", a.valid ? 1 : 0,
                            "updateTime", a.bindTime, "yesterdayGold", 0));
                }
                yield page(l, p);
            }
            case "friend/get/master" -> {
                User m = s.user(num(p, "masterId"));
                yield m == null ? new JsonObject() : o("nickName", m.nick, "photoUrl", m.photo, "userId", m.id, "createTime", m.created,
                        "appVersion", "1.0.1", "deviceId", m.device, "updateTime", m.created);
            }
            case "friend/boundFriend" -> bind(s, u, s.user(num(p, "masterId")));
            case "mall/invite/withdraw/info" -> o("lastTimes", s.cl("invite.dailyLimit") - u.tInvite, "amount", u.fen);
            case "mall/invite/withdraw" -> {
                signedIn(u);
                // Order: sign-in, daily count, then the minimum, which is in fen; the message
                // divides it by 100 to show yuan.
                if (u.tInvite >= s.cl("invite.dailyLimit")) throw new StubServer.Err(4081, "今日提现次数已用完");
                if (u.fen < s.cl("invite.min")) throw new StubServer.Err(4082, "满" + s.cl("invite.min") / 100 + "元才可提现");
                // The whole fen balance is paid and recorded in coin units: 350 fen becomes 35000,
                // that is 3.5 yuan; the same record goes into both histories.
                User.WR paid = new User.WR(coins(u.fen), "邀请收益提现", 2);
                u.fen = 0;
                u.tInvite++;
                u.history.add(paid);
                u.inviteHistory.add(paid);
                yield o("amount", paid.amount);
            }
            default -> throw new StubServer.Err(404, "未知接口: " + path);
        };
    }

    // ---- rules

    /** Red-bag withdraw: checks in the client's order, then pays and deducts balance × wr / 10000. */
    private static JsonElement withdraw(StubServer s, User u, JsonObject pr) {
        signedIn(u);
        if (u.tWithdraw >= s.cl("withdraw.dailyLimit")) throw new StubServer.Err(4072, "今日提现次数已用完，明天再来吧");
        if (u.loginDays < pr.get("login").getAsInt()) throw new StubServer.Err(4073, "登录满" + pr.get("login") + "天才可提现");
        if (lv(s, u) < pr.get("level").getAsInt()) throw new StubServer.Err(4074, "追剧等级达到" + pr.get("level") + "级才可提现");
        // Floor of balance times wr / 10000: a balance of 50000 at wr 3000 (30%) gives 15000.
        long amt = u.bag * pr.get("wr").getAsLong() / 10000;
        if (u.bag <= 0 || amt < s.cl("withdraw.min")) throw new StubServer.Err(4075, "余额不足，无法提现");
        // The product's tips are paid only the first time it is used, and go to pending until
        // redBag/withdrawal/reward credits them.
        long id = pr.get("id").getAsLong(), reward = u.usedProducts.add(id) ? pr.get("tips").getAsLong() : 0;
        u.bag -= amt;
        u.tWithdraw++;
        u.pending += reward;
        u.history.add(new User.WR(amt, "红包提现", 0));
        User m = s.user(u.master);
        // The first withdrawal makes the user valid and, if s.user finds an inviter, pays them
        // invite.validFen under kind 1; later withdrawals pay the inviter nothing more.
        if (!u.valid && m != null) earn(m, u, s.cl("invite.validFen"), 1);
        u.valid = true;
        return o("amount", amt, "redBagInfo", o("total", u.bag, "redBag", -amt), "reward", reward);
    }

    /** Binds an inviter: existing, not self, not already bound, no cycle. */
    private static JsonElement bind(StubServer s, User u, User m) {
        // Walks the inviter chain upward; meeting u anywhere, m == u included, drops m, which
        // rules out binding to oneself or into a cycle.
        for (User c = m; c != null; c = s.user(c.master)) if (c == u) m = null;
        // A master id of 0 means unbound; an unknown, self or cyclic inviter, or an already bound
        // user, gets success false and nothing changes.
        if (m == null || u.master != 0) return o("amount", 0, "success", false);
        u.master = m.id;
        u.bindTime = System.currentTimeMillis();
        // The inviter earns invite.bindFen under kind 0 and the user gets invite.bindBonus coins,
        // which is the amount returned.
        earn(m, u, s.cl("invite.bindFen"), 0);
        return o("amount", credit(u, s.cl("invite.bindBonus")).get("redBag"), "success", true);
    }

    /**
     * Adds fen to the inviter's spendable and lifetime totals and to today's bucket for kind (0
     * bind, 1 valid friend), and records it on the apprentice as earnedForMaster.
     */
    private static void earn(User m, User from, long fen, int kind) {
        m.fen += fen;
        m.fenTotal += fen;
        m.income(StubServer.today())[kind] += fen;
        from.earnedForMaster += fen;
    }

    /** Page pageIndex (from 1) of pageSize rows. */
    private static JsonElement page(List<JsonObject> l, JsonObject p) {
        // pageIndex and pageSize below 1 read as 1; with 25 rows and size 10, index 3 gives rows
        // 20..24 and index 4 an empty list.
        int size = (int) Math.max(1, num(p, "pageSize")), from = (int) Math.max(0, num(p, "pageIndex") - 1) * size;
        return G.toJsonTree(l.subList(Math.min(from, l.size()), Math.min(from + size, l.size())));
    }

    /** Invite earnings as the earnings pages show them (MoneyFormat, coin units); the invite withdraw info keeps fen. */
    private static long coins(long fen) {
        // 10000 coins and 100 fen each make 1 yuan, so 1 fen is 100 coins.
        return fen * 100;
    }

    private static void signedIn(User u) {
        if (u.wx == null) throw new StubServer.Err(4071, "请先登录微信");
    }

    private static JsonObject credit(User u, long amt) {
        u.bag += amt;
        return o("total", u.bag, "redBag", amt);
    }

    private static long calc(StubServer s, long type) {
        JsonElement c = s.cfg("calc").getAsJsonObject().get(String.valueOf(type));
        if (c == null) throw new StubServer.Err(4004, "奖励类型不存在");
        return c.getAsLong();
    }

    /** Today's progress of a daily task: 1 login, 2 episodes watched, 3 unlocked, 4 boxes, 5 withdrawals. */
    private static int done(User u, JsonObject t) {
        return switch (t.get("type").getAsInt()) {
            case 2 -> u.tVideo;
            case 3 -> u.tUnlock;
            case 4 -> u.tBox;
            case 5 -> u.tWithdraw;
            // Any other type, login (1) among them, counts as always met.
            default -> Integer.MAX_VALUE;
        };
    }

    /** Current streak: kept while the last sign-in was today or yesterday, restarting after day 7. */
    private static int signDay(User u) {
        if (StubServer.today().equals(u.lastSign)) return u.signDay;
        // Needs today() in ISO form for LocalDate.parse, and lastSign stored the same way, since
        // the two are compared as strings.
        boolean yesterday = java.time.LocalDate.parse(StubServer.today()).minusDays(1).toString().equals(u.lastSign);
        // A day-7 streak signed yesterday gives 0, so the next sign-in is day 1; a gap of two days
        // also gives 0.
        return yesterday && u.signDay < 7 ? u.signDay : 0;
    }

    /** The user's record of a catalogue drama, created with the free episodes unlocked. */
    private static User.Rec rec(StubServer s, User u, JsonObject p) {
        long vid = num(p, "videoId");
        // Created on first use of a videoId; later calls return the same record unchanged, and the
        // free episodes never count toward tUnlock.
        return u.records.computeIfAbsent(vid, k -> {
            JsonObject d = s.drama(vid);
            User.Rec r = new User.Rec();
            r.videoId = vid;
            r.title = d.get("title").getAsString();
            r.img = d.get("stagePhoto").getAsString();
            r.total = d.get("total").getAsLong();
            r.status = d.get("status").getAsInt();
            r.source = d.get("source").getAsInt();
            for (int i = 1; i <= s.cl("freeEpisodes"); i++) r.unlock.add(i);
            return r;
        });
    }

    /** Level from the episode thresholds: level = number of thresholds reached. */
    static int lv(StubServer s, User u) {
        JsonArray l = s.cfg("levels").getAsJsonArray();
        // Stops at the first threshold not reached, so thresholds must rise: [5, 20, 50] with 25
        // episodes gives level 2.
        int lv = 0;
        while (lv < l.size() && u.episodes >= l.get(lv).getAsLong()) lv++;
        return lv;
    }

    static JsonObject level(StubServer s, User u) {
        JsonArray l = s.cfg("levels").getAsJsonArray();
        int lv = lv(s, u), next = Math.min(lv + 1, l.size());
        // nextNumber is the next level's threshold, or the last one at the top: 25 episodes on [5,
        // 20, 50] give level 2, nextLevel 3, nextNumber 50.
        return o("currNumber", u.episodes, "level", lv, "nextLevel", next, "nextNumber", l.get(next - 1), "totalEpisodes", u.episodes);
    }

    /** Withdraw ratio: the best product ratio whose level and login-day conditions are met. */
    static long wr(StubServer s, User u) {
        long best = 0;
        for (JsonElement e : s.cfg("withdraw.products").getAsJsonArray()) {
            JsonObject pr = e.getAsJsonObject();
            // Only products whose level and login rules are both met compete; with none met the
            // ratio is 0.
            if (lv(s, u) >= pr.get("level").getAsInt() && u.loginDays >= pr.get("login").getAsInt()) best = Math.max(best, pr.get("wr").getAsLong());
        }
        return best;
    }

    /** Adds the level, episode total and withdraw ratio that several results carry. */
    private static JsonObject progress(StubServer s, User u, JsonObject r) {
        r.add("levelInfo", level(s, u));
        r.addProperty("totalEpisodes", u.episodes);
        r.add("wrInfo", o("rr", lv(s, u), "wr", wr(s, u)));
        return r;
    }

    private static JsonElement newestFirst(List<User.WR> l) {
        List<User.WR> c = new ArrayList<>(l);
        Collections.reverse(c);
        return G.toJsonTree(c);
    }
}
