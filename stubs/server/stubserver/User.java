// Part of the replacement backend server for local runs: one user's state (wallets, progress,
// records, and the counters of "today", which reset at local midnight).
package stubserver;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

final class User {
    final long id;
    final long created = System.currentTimeMillis();
    String key, device, wx, nick, photo, lastSign = "";
    boolean cancelled, initBag, valid;
    /** Red-bag balance and sob balance (coin units), invite earnings withdrawable / all-time (fen), withdraw bonus due. */
    long bag, sob, fen, fenTotal, pending;
    long episodes, master, bindTime, earnedForMaster;
    int loginDays, signDay;
    List<String> signRecord = new ArrayList<>();
    final Set<Long> usedProducts = new HashSet<>(), ratioPaid = new HashSet<>();
    final Map<Long, Rec> records = new LinkedHashMap<>();
    final List<WR> history = new ArrayList<>(), inviteHistory = new ArrayList<>();
    /** date → {bind earnings, valid-friend earnings} in fen. */
    final Map<String, long[]> income = new TreeMap<>();

    String day = "";
    int tVideo, tUnlock, tWithdraw, tBox, tLook, tWheel, tInvite;
    boolean tLogin;
    final Set<String> tWatch = new LinkedHashSet<>();
    final Set<Long> tTasks = new LinkedHashSet<>();
    final Map<Long, Long> quote = new HashMap<>();

    User(long id) {
        this.id = id;
    }

    /** Starts a new "today" after local midnight. */
    void roll() {
        String t = StubServer.today();
        if (t.equals(day)) return;
        day = t;
        tVideo = tUnlock = tWithdraw = tBox = tLook = tWheel = tInvite = 0;
        tLogin = false;
        tWatch.clear();
        tTasks.clear();
        quote.clear();
    }

    /** Day number since registration, 1 on the day of registration. */
    int registerDay() {
        LocalDate c = java.time.Instant.ofEpochMilli(created).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
        return (int) ChronoUnit.DAYS.between(c, LocalDate.parse(StubServer.today())) + 1;
    }

    long[] income(String date) {
        return income.computeIfAbsent(date, d -> new long[2]);
    }

    /** A watch record, shaped as the app's VideoRecord.VideoRecordInfo. */
    static final class Rec {
        long currentId, timestamp, total, videoId;
        TreeSet<Integer> episodes = new TreeSet<>(), unlock = new TreeSet<>();
        String img, title;
        int status, source;
    }

    /** A withdraw record, shaped as the app's WithdrawRecord. */
    static final class WR {
        long amount, channel = 1;
        String createTime = StubServer.now(), updateTime = createTime, title;
        int status = 5, subtype;

        WR(long amount, String title, int subtype) {
            this.amount = amount;
            this.title = title;
            this.subtype = subtype;
        }
    }
}
