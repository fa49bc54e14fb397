// Part of the stand-in for the app's server (server.AppServer): its accounts and the catalogues
// it starts with (users, gifts, prices, help, jobs, cities, tags, answers' questions, sticker
// packs, feedback categories).
package server;

import com.belvinex.jiaoyou.db.table.StickerPacksTable;
import com.belvinex.jiaoyou.db.table.StickersTable;
import com.belvinex.jiaoyou.model.CityModel;
import com.belvinex.jiaoyou.model.CoinPriceModel;
import com.belvinex.jiaoyou.model.FeedbackCategoryModel;
import com.belvinex.jiaoyou.model.GiftStoreModel;
import com.belvinex.jiaoyou.model.HelpCategoryModel;
import com.belvinex.jiaoyou.model.HelpProblemModel;
import com.belvinex.jiaoyou.model.JobCategoryModel;
import com.belvinex.jiaoyou.model.JobModel;
import com.belvinex.jiaoyou.model.MemberPriceModel;
import com.belvinex.jiaoyou.model.MyProblemModel;
import com.belvinex.jiaoyou.model.PayMethodModel;
import com.belvinex.jiaoyou.model.PayModel;
import com.belvinex.jiaoyou.model.PictureModel;
import com.belvinex.jiaoyou.model.ProvinceModel;
import com.belvinex.jiaoyou.model.UsersModel;
import com.belvinex.jiaoyou.model.UsersNotifySettingModel;
import com.belvinex.jiaoyou.model.UsersSsoModel;
import com.belvinex.jiaoyou.model.UsersTagModel;
import com.belvinex.jiaoyou.model.WalletModel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Seeded users (phone / password / coins):
 * 10001 小雨 13800000001 / 123456 / 500 coins, Beijing;
 * 10002 阿杰 13800000002 / no password / 0 coins, about 1.3 km from 10001;
 * 10003 晓晓 13800000003 / abc12345 / 20 coins, member, Shanghai;
 * 10004 大宇 13800000004 / no password / 100 coins, no location;
 * 10000 is the service account (客服).
 */
public class Seeds {
    public static final int KEFU_UID = 10000;
    public static final String APP_NAME = "交友";
    public static final String COMPANY_NAME = "交友网络科技有限公司";
    public static final int HOT_PROBLEMS = 4;

    /** One user's server-side state; user is what the profile answers are made from. */
    public static class Account {
        public final UsersModel user = new UsersModel();
        public String password;
        public final String imToken = UUID.randomUUID().toString();
        public final Set<Integer> following = new LinkedHashSet<>();
        public final Set<Integer> blacklist = new LinkedHashSet<>();
        /** Visitors, latest first. */
        public final List<Integer> visitors = new ArrayList<>();
        public final Set<Long> stickerPacks = new HashSet<>();
        public double latitude, longitude;
        public boolean located, welcomed;
        public long lastSeen;
        public UsersNotifySettingModel notifySetting;

        /** Sets the password and its strength (1 weak, 2 medium, 3 strong). */
        void setPassword(String password) {
            this.password = password;
            boolean letters = password.matches(".*[A-Za-z].*"), digits = password.matches(".*\\d.*");
            user.pwdLevel = !(letters && digits) || password.length() < 8 ? 1 : password.length() < 12 ? 2 : 3;
        }
    }

    /** A product on sale: coins or days of membership. */
    public static class Product {
        public PayModel pay;
        public int coinNum, memberDays;
    }

    private final AppServer server;
    public final Map<Integer, Product> products = new LinkedHashMap<>();
    public final List<CoinPriceModel> coinPrices = new ArrayList<>();
    public final List<MemberPriceModel> memberPrices = new ArrayList<>();
    public final Map<Integer, GiftStoreModel> gifts = new LinkedHashMap<>();
    public final Map<Integer, UsersTagModel> tags = new LinkedHashMap<>();
    public final Map<Integer, MyProblemModel> problems = new LinkedHashMap<>();
    public final List<JobCategoryModel> jobs = new ArrayList<>();
    public final List<ProvinceModel> provinces = new ArrayList<>();
    public final List<FeedbackCategoryModel> feedbackCategories = new ArrayList<>();
    public final List<HelpCategoryModel> helpCategories = new ArrayList<>();
    /** Each help problem and its category id. */
    public final Map<HelpProblemModel, Integer> helpProblems = new LinkedHashMap<>();
    public final Map<Long, StickerPacksTable> stickerPacks = new LinkedHashMap<>();

    Seeds(AppServer server) {
        this.server = server;
        Account kefu = add(KEFU_UID, "客服小助手", 0, null, null);
        kefu.user.utype = 1;
        Account a = add(10001, "小雨", 0, "13800000001", "123456");
        a.user.wallet.coinNum = 500;
        locate(a, 39.9042, 116.4074);
        Account b = add(10002, "阿杰", 1, "13800000002", null);
        locate(b, 39.9150, 116.4160);
        Account c = add(10003, "晓晓", 0, "13800000003", "abc12345");
        c.user.wallet.coinNum = 20;
        c.user.isMember = c.user.wallet.isMember = true;
        c.user.memberDeadline = System.currentTimeMillis() + 30 * 86400000L;
        locate(c, 31.2304, 121.4737);
        Account d = add(10004, "大宇", 1, "13800000004", null);
        d.user.wallet.coinNum = 100;
        for (Account u : new Account[]{a, b, c, d}) {
            u.user.birthday = 631152000000L + u.user.uid % 10 * 31536000000L;
            u.user.signature = "你好，我是" + u.user.nickname;
            PictureModel p = new PictureModel(u.user.uid, 720, 960, image("avatar/" + u.user.uid + ".jpg", 0x5B8DEF + u.user.uid % 4 * 0x200000), "image/jpeg", 0);
            u.user.pictures.add(p);
            u.user.avatarUrl = p.path;
        }

        String[] giftNames = {"玫瑰", "爱心", "棒棒糖", "跑车", "城堡"};
        int[] giftPrices = {10, 20, 50, 500, 1000};
        for (int i = 0; i < giftNames.length; i++) {
            GiftStoreModel g = new GiftStoreModel();
            g.id = i + 1;
            g.name = giftNames[i];
            g.price = giftPrices[i];
            g.iconUrl = image("gift/" + g.id + ".png", 0xE0405F + g.id * 0x1800);
            gifts.put(g.id, g);
        }

        int[] coins = {60, 300, 980};
        for (int i = 0; i < coins.length; i++) {
            CoinPriceModel m = new CoinPriceModel();
            m.coinNum = coins[i];
            m.payInfo = product(i + 1, coins[i] + "金币", coins[i] / 10.0, coins[i], 0);
            coinPrices.add(m);
        }
        String[] months = {"1个月会员", "3个月会员", "12个月会员"};
        int[] days = {30, 90, 365};
        double[] memberPrice = {30, 68, 198};
        for (int i = 0; i < months.length; i++) {
            MemberPriceModel m = new MemberPriceModel();
            m.title = months[i];
            m.payInfo = product(101 + i, months[i], memberPrice[i], 0, days[i]);
            memberPrices.add(m);
        }

        String[] tagNames = {"旅行", "美食", "电影", "音乐", "运动", "读书", "摄影", "游戏"};
        for (int i = 0; i < tagNames.length; i++) {
            UsersTagModel t = new UsersTagModel();
            t.id = i + 1;
            t.name = tagNames[i];
            tags.put(t.id, t);
        }
        String[] questions = {"你理想中的周末是怎样的？", "你最喜欢的一部电影是？", "你希望另一半是什么样的人？"};
        for (int i = 0; i < questions.length; i++) {
            MyProblemModel p = new MyProblemModel();
            p.id = i + 1;
            p.content = questions[i];
            problems.put(p.id, p);
        }

        int jobId = 1;
        String[][] jobTable = {{"互联网", "程序员", "产品经理", "设计师"}, {"教育", "教师", "培训师"}, {"医疗", "医生", "护士"}};
        for (String[] row : jobTable) {
            JobCategoryModel category = new JobCategoryModel();
            category.name = row[0];
            category.jobs = new ArrayList<>();
            for (String name : Arrays.copyOfRange(row, 1, row.length)) {
                JobModel j = new JobModel();
                j.id = jobId++;
                j.name = name;
                category.jobs.add(j);
            }
            jobs.add(category);
        }
        int cityId = 1;
        String[][] cityTable = {{"北京市", "北京市"}, {"上海市", "上海市"}, {"广东省", "广州市", "深圳市", "珠海市"}, {"浙江省", "杭州市", "宁波市"}};
        for (String[] row : cityTable) {
            ProvinceModel province = new ProvinceModel();
            province.name = row[0];
            province.cities = new ArrayList<>();
            for (String name : Arrays.copyOfRange(row, 1, row.length)) {
                CityModel city = new CityModel();
                city.id = cityId++;
                city.name = name;
                province.cities.add(city);
            }
            provinces.add(province);
        }

        for (int i = 0; i < 4; i++) {
            FeedbackCategoryModel f = new FeedbackCategoryModel();
            f.id = i + 1;
            feedbackCategories.add(f);
        }
        String[] helpNames = {"账号与登录", "金币与会员", "聊天与礼物"};
        for (int i = 0; i < helpNames.length; i++) {
            HelpCategoryModel h = new HelpCategoryModel();
            h.id = i + 1;
            h.name = helpNames[i];
            helpCategories.add(h);
        }
        help(1, "收不到短信验证码怎么办？", "请确认手机号填写正确，等待60秒后重新获取验证码。");
        help(1, "如何修改登录密码？", "在设置-账号与安全中修改密码，忘记密码可通过短信验证码重置。");
        help(2, "金币有什么用？", "金币可用于赠送礼物和发送付费消息。");
        help(2, "会员有哪些特权？", "会员可免费发送消息、查看访客并使用会员专享表情。");
        help(2, "礼物收入如何提现？", "在钱包中申请提现，单次提现金额需在最低与最高限额之间。");
        help(3, "如何把某人加入黑名单？", "在对方主页点击右上角菜单，选择加入黑名单。");

        sticker(1, "可爱猫咪", false, "开心", "难过", "生气");
        sticker(2, "会员动图", true, "比心", "晚安");
    }

    /** Registers a new account (wallet, bindings and lists empty). */
    Account add(int uid, String nickname, int sex, String phone, String password) {
        Account a = new Account();
        a.user.uid = uid;
        a.user.juid = uid;
        a.user.nickname = nickname;
        a.user.sex = sex;
        a.user.phone = phone;
        a.user.wallet = new WalletModel();
        a.user.sso = new UsersSsoModel();
        a.user.pictures = new ArrayList<>();
        a.user.myAnswers = new ArrayList<>();
        a.user.giftRecords = new ArrayList<>();
        a.user.usersTags = new ArrayList<>();
        if (password != null) a.setPassword(password);
        server.accounts.put(uid, a);
        return a;
    }

    private static void locate(Account a, double latitude, double longitude) {
        a.latitude = latitude;
        a.longitude = longitude;
        a.located = true;
    }

    private PayModel product(int productId, String name, double price, int coinNum, int memberDays) {
        PayModel pay = new PayModel();
        pay.productId = productId;
        pay.productName = name;
        pay.price = price;
        pay.payConfigs = new ArrayList<>();
        String[][] methods = {{"alipay", "支付宝"}, {"wxpay", "微信支付"}, {"wxPayH5", "微信H5支付"}};
        for (String[] method : methods) {
            PayMethodModel m = new PayMethodModel();
            m.payCode = method[0];
            m.name = method[1];
            m.price = price;
            m.defaultSelect = pay.payConfigs.isEmpty();
            pay.payConfigs.add(m);
        }
        Product p = new Product();
        p.pay = pay;
        p.coinNum = coinNum;
        p.memberDays = memberDays;
        products.put(productId, p);
        return pay;
    }

    private void help(int categoryId, String title, String answer) {
        HelpProblemModel p = new HelpProblemModel();
        p.title = title;
        p.answer = answer;
        helpProblems.put(p, categoryId);
    }

    private void sticker(long id, String name, boolean member, String... stickerNames) {
        StickerPacksTable p = new StickerPacksTable();
        p.id = id;
        p.name = name;
        p.description = name + "表情包";
        p.isMember = member;
        p.isAnim = member;
        p.iconUrl = image("sticker/" + id + "/icon.png", 0xF2B233);
        p.coverUrl = image("sticker/" + id + "/cover.png", 0xF2B233);
        p.stickers = new ArrayList<>();
        for (int i = 0; i < stickerNames.length; i++) {
            StickersTable s = new StickersTable();
            s.id = id * 100 + i + 1;
            s.name = stickerNames[i];
            s.uri = image("sticker/" + id + "/" + s.id + ".png", 0x3FB27F + i * 0x2020);
            s.animatedUri = member ? image("sticker/" + id + "/" + s.id + ".gif", 0x3FB27F + i * 0x2020) : null;
            p.stickers.add(s);
        }
        stickerPacks.put(id, p);
    }

    /** A plain placeholder picture, one solid colour, stored in the bucket under key; returns its URL. */
    private String image(String key, int rgb) {
        BufferedImage picture = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(new Color(rgb & 0xFFFFFF));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, key.endsWith(".gif") ? "gif" : key.endsWith(".jpg") ? "jpg" : "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.ossObjects.put(key, out.toByteArray());
        return server.ossUrl() + key;
    }

    /** One line naming the seeded logins, for the start command's output. */
    String describe() {
        return "13800000001 (password 123456, 500 coins), 13800000002 (SMS only), "
                + "13800000003 (password abc12345, member), 13800000004 (SMS only)";
    }
}
