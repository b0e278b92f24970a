/*
 * Stand-in for the app's remote HTTP API (the GetData and GetOnlineshopData hosts), which cannot be
 * had. A small HTTP/1.1 server on 127.0.0.1 that the app reaches through the JVM proxy settings
 * http.proxyHost/http.proxyPort, with its own URLs unchanged. Through a proxy the request line
 * carries the absolute URL ("GET http://host?Method=..."), so the line is read here on a plain
 * ServerSocket. It decrypts Params with the app's own Algorithm, checks Sign, and serves each method
 * named in METHODS from tables loaded from a plain JSON data file (settings: see main and README).
 */
package standin.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evvovo.network.Algorithm;
import com.evvovo.network.GetData;
import com.evvovo.network.GetOnlineshopData;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

    /** The app's signing keys, each with the charset of its DES text. */
    static final String[][] KEYS = {{GetData.KeyStr, "UTF-8"}, {GetOnlineshopData.KeyStr, "GBK"}};

    /**
     * The methods the app calls: "method[/Field] op table tokens...". A "/Field" variant is used when
     * the request carries Field (exact case; "/Field=v": with the value v). Tokens (request names are
     * read case-insensitively): col = request field col; col<a|b = request field a, else b (an add
     * takes what the request leaves out from the row's own columns, e.g. those +t.f copied);
     * col=v = the literal v ($id new id, $now time, $today date); col[]<a = a's comma list as an
     * array; a map col<a{1:x,2:y|z} turns a's value 1 into x, 2 into y or z; col<t.c/f=v takes column c
     * of the row of table t whose f is v (e.g. the id of the column named so); col<<a selects the rows
     * whose time col is before a's (a paging cursor). For list/detail/delete and before ":" they
     * select rows (a request value null, "", 0 or -1 selects all); for add and after ":" they set
     * columns. +t.f copies the columns of the row of table t with the same f (+t.f*: or
     * of t's newest row when the request names no f, e.g. the red packet now on offer);
     * #c=t.f counts the rows of t with the same f, ?c=t.f is 1 when the viewer (userid) has one;
     * ^e<c / ^e=v set envelope field e from the first row's c / to v; ~c=n adds n to column c of the
     * requesting user (an add's reward); !code: only with the SMS code
     * last sent to the request's mobile; %c answers the time column c (at any depth), kept in the
     * form TimeType parses, in the form screens show as it comes ("yyyy-MM-dd HH:mm:ss"; %c/f=v: only
     * in the rows whose f is v);
     * @nest (data [[rows]], @nest=c:v1,v2 one list per value of c), @obj (data is the row) and
     * @reviews shape data.
     */
    static final String[] METHODS = {
        // users and their records
        "app.system.pushmsg list pushes",
        "app.system.sendsmscode sms smscodes",
        "get.onlineshop.myidcardcheck detail idcards userid",
        "set.mobile.pushuser save devices sn",
        "set.onlineshop.myidcardcheck save idcards userid : state=1",
        "uservip.homeaccount.delinfo delete homemembers userid",
        "uservip.homeaccount.detail homelist homemembers",
        "uservip.homeaccount.doinfo update homemembers homeid userid : ustate<dotype",
        "uservip.homeaccount.getrolelist list homeroles",
        "uservip.homeaccount.invitecheck homecheck homemembers",
        "uservip.homeaccount.inviteuser invite homemembers ustate=0 +users.userid",
        "uservip.homeaccount.open add homemembers homeid=$id ustate=1 ismaster=1 +users.userid",
        "uservip.member.addsignlog once signlog userid day=$today ^gold=5 ~gold=5",
        "uservip.member.adread once adreads userid adid day=$today",
        "uservip.member.applycash add cashapplies",
        "uservip.member.delaccount delete users userid mobile !code",
        "uservip.member.findpwd findpwd users",
        "uservip.member.getactive list feed userid conntype mainclassid",
        "uservip.member.getbalance detail users userid",
        "uservip.member.getgoldlog list goldlog userid type %dotime",
        "uservip.member.getinfo detail users userid mobile<phone",
        "uservip.member.getnoticenum detail users userid",
        "uservip.member.getsignlog signcal signlog",
        "uservip.member.gettodaygold list goldtasks",
        "uservip.member.login login users",
        "uservip.member.modifypwd modifypwd users",
        "uservip.member.otherlogin otherlogin users",
        "uservip.member.otherregister otherregister users",
        "uservip.member.register register users",
        "uservip.member.share add sharelog",
        "uservip.member.systemnotice list notices ^gift<addtime",
        "uservip.member.updateinfo update users userid : locke<nickname headimg<headimage sex<usersex mobile<phone account<phone",
        // news
        "govaffairs.governor.aboutnews list news governorid",
        "news.atlas.getdetail detail atlas id newsid",
        "news.atlas.getlist list atlas coulmntype %createtime",
        "news.content.getdetail detail news newsid #commentnum=newscomments.newsid ?iscollection=collections.newsid"
            + " %updatetime",
        "news.content.getlist list news coulmntype<coulmntype|cateid place linktype markname",
        "news.content.indexplace list news @nest=place:102,101",
        "news.content.keywordlist list keywords",
        "news.content.placelist list news coulmntype<cateid|catid place=102 @nest",
        "news.content.placelist/coulmntype list news coulmntype place",
        "news.content.placelist/gallery list news coulmntype place",
        "news.project.getdetail detail projects projectid<id|projectid %releaseTime/linktype=10",
        "news.video.getlist list videos videotype",
        // columns and classes
        "clue.userclient.classlist list clueclasses",
        "get.interact.columnlist list interactcolumns",
        "get.shopclass.list list shopclasses headid",
        "get.square.category list squarecategories mobilecolumnid",
        "govaffairs.agency.classlist list agencyclasses",
        "get.institutions.classlist list agencyclasses",
        "govaffairs.question.classlist list questionclasses",
        "get.institutions.questionclass list questionclasses",
        "govaffairs.question.fieldlist list fields",
        "get.institutions.fieldlist list fields",
        "news.content.catelist list columns headid",
        "news.content.catelist/mobilecolumnid list mobilecolumns mobileheadid<mobilecolumnid",
        // comments
        "clue.userclient.commentadd add cluecomments bodys<comment",
        "clue.userclient.commentlist list cluecomments clueid",
        "set.source.commentadd add cluecomments clueid<clueid|sourceid bodys<comment commenttime=$now",
        "get.interact.commentlist list cluecomments clueid<sourceid %commenttime",
        "get.goods.comment list goodscomments goodsid isimg %releasedtime",
        "get.goodscomment.list list lgoodscomments subjectid",
        "set.goodscomment.list add lgoodscomments",
        "get.merchantreply.list list merchantreplies merchantid goodsid @reviews %commenttime",
        "set.merchantreply.list add merchantreplies commenttime=$now",
        // a mall order's review (no merchant): the goods' comments
        "set.merchantreply.list/merchantid=-1 add goodscomments content<comment fen<totalfen commentimgs<imglist"
            + " realname<username releasedtime=$now",
        "get.media.comment list govcomments infoid infotype",
        "govaffairs.info.commentlist list govcomments infoid infotype",
        "govaffairs.info.commentlist/qid list govcomments infoid<qid",
        "govaffairs.question.commentadd add govcomments bodys<comment",
        "set.media.comment add govcomments bodys<comment",
        "news.comment.add add newscomments bodys<comment",
        "news.comment.del delete newscomments commentid userid",
        "news.comment.getlist list newscomments newsid albumid headid ishot #support=newscommentpraises.commentid",
        "set.interact.commentdelete delete showcomments commentid userid",
        "square.show.commentadd add showcomments showid<showid|clueid bodys<comment",
        "square.show.commentdel delete showcomments commentid userid",
        "square.show.commentlist list showcomments showid %addtime",
        // praises
        "get.interact.commentsupportlist list showcommentpraises commentid",
        "square.show.commentpraise once showcommentpraises commentid userid",
        "news.comment.addsupport once newscommentpraises commentid userid",
        "news.comment.getsupportlist list newscommentpraises commentid",
        "square.show.praiseadd once showpraises showid userid",
        "square.show.praiselist list showpraises showid<showid|clueid",
        "square.show.report add showreports",
        "set.source.sharepraise once showpraises showid<clueid userid",
        // collections
        "get.member.collection list collections userid connecttype<collectiontype",
        "news.content.getcollectlist list collections userid",
        // a photo set by its atlas id, an article by its newsid: the item's own title and picture
        "news.content.addcollect/albumid toggle collections userid connecttype=6 connectid<albumid : atlasid<albumid"
            + " +atlas.atlasid conntitle<title",
        "news.content.addcollect/newsid toggle collections userid connecttype=0 connectid<newsid : +news.newsid"
            + " listimg<breviaryimges conntitle<title",
        "news.content.addcollect toggle collections userid connecttype connectid<connectid|newsid|albumid"
            + " : listimg<breviaryimges conntitle<connectname",
        "set.delete.collection delete collections userid connecttype connectid",
        "get.onlineshop.mycollection list goodscollections userid",
        "set.goods.collection toggle goodscollections userid goodsid : +sgoods.goodsid",
        "set.goods.morecollection add goodscollections goodsid<goodsids",
        "set.onlineshop.mycollection delete goodscollections userid goodsid<collectid",
        // square posts
        "get.interact.detial detail shows showid<sourceid",
        "set.interact.detial update shows showid<sourceid userid : settop=1",
        // a new show is of the 我秀 column, which lists it
        "square.show.add add shows sourceid=$id sourcetype<interactcolumns.columnid/columnname=我秀 notes<details"
            + " imgs[]<images image[]<images topics=[] settop=0",
        "square.show.del delete shows showid<showid|sourceid userid",
        "square.show.detial detail shows showid #commentnum=showcomments.showid #praisenum=showpraises.showid %addtime",
        "square.show.list list shows topicid userid<ownerid #commentnum=showcomments.showid"
            + " #praisenum=showpraises.showid ?isparised=showpraises.showid",
        // the older screens (paged by pageIndex) show the time as it comes
        "square.show.list/pageIndex list shows topicid userid<ownerid sourcetype #commentnum=showcomments.showid"
            + " #praisenum=showpraises.showid #Commentcount=showcomments.showid #Praisecount=showpraises.showid"
            + " ?isparised=showpraises.showid %addtime",
        "square.show.settop update shows showid userid : settop=1",
        "square.show.topicdetail detail topics topicid",
        "square.show.topiclist list topics ishot",
        // clues
        // a new clue is of the 爆料 column (type 3), with its category's name
        "clue.userclient.add add clues sourcetype=3 cid<classid cluetype<name listimg<images imgs<images followreport=[]"
            + " +clueclasses.cid",
        "clue.userclient.detail detail clues clueid<clueid|sourceid #commentnum=cluecomments.clueid",
        "clue.userclient.detail/sourceid detail clues clueid<sourceid #plnum=cluecomments.clueid %addtime",
        "clue.userclient.keyword list cluekeywords",
        "clue.userclient.list list clues sourcetype",
        "clue.userclient.list/pageIndex list clues sourcetype %addtime",
        "get.source.fellows list followups sourceid",
        // live events
        "live.item.addflowers add flowers",
        "live.item.sendflowers add flowers",
        "live.item.addspeak add speaks mroletype=0 usertype=0 speakcontent<content livespeak<content imgs[]<images image[]<images"
            + " voice[]<audio video[]<video nextreply=[] speaktime=$now",
        "set.live.masterspeak add speaks mroletype=1 usertype=1 speakcontent<content livespeak<content imgs[]<images image[]<images"
            + " voice[]<audio video[]<video nextreply=[] speaktime=$now",
        "live.item.getdetial detail lives liveid",
        "live.item.getlist list lives livetype timetype liveid istop %LiveStartTime",
        "live.item.getmainspeak list speaks liveid ishot mroletype=1",
        "live.item.getmainspeak/type list speaks liveid mroletype=0 speaktime<<lastspeaktime %speaktime",
        "live.item.getmainspeak/pageSize list speaks liveid mroletype=1 speaktime<<lastspeaktime %speaktime",
        "live.item.getspeak list speaks liveid mroletype=0 %speaktime",
        "set.live.delspeak delete speaks liveid speakid",
        "set.live.speaktop update speaks speakid : istop=1",
        // government affairs
        "get.institutions.infodetail detail infos infoid",
        "get.media.infodetail detail infos infoid",
        "govaffairs.info.detail detail infos infoid",
        "govaffairs.info.list list infos agid isrecommend",
        "get.institutions.list list agencies cid ishot ?isorder=subscriptions.ayid",
        "govaffairs.agency.list list agencies cid ishot ?isorder=subscriptions.ayid",
        "govaffairs.agency.subscribelist list subscriptions userid %times",
        "set.institutions.memberorder switch subscriptions userid ayid<agid|institutionid : +agencies.ayid",
        "get.media.list list media cid",
        "get.media.subscribe list mediasubs userid %times",
        "set.media.userorder switch mediasubs userid mediaid : +media.mediaid",
        "govaffairs.governor.list list governors",
        "govaffairs.governor.detail list govrecords governorid",
        "get.institutions.questiondetail detail questions qid<questionid",
        "govaffairs.question.detail detail questions qid",
        "get.institutions.questionlist list questions agid<institutionid userid",
        "govaffairs.question.list list questions agid ischecked isrecommend userid",
        "set.institutions.questionadd add questions agid<institutionid description<notes state=0 answerdata=[]"
            + " createtime=$now",
        "govaffairs.question.add add questions description<notes realname<username state=0 stateinfo=已提交"
            + " commentnum=0 createtime=$now answerdata=[] +questionclasses.questclassid +fields.fieldid",
        // votes and surveys
        "get.survey.detial detail surveys themeid",
        "get.survey.list list surveys",
        "get.vote.detail detail votes voteid",
        "get.vote.list list votes",
        // draws
        "get.draw.shopdetail detail drawshops Id<merchantid",
        "square.draw.detail detail draws drawid %begintime",
        "square.draw.list list draws %begintime",
        "square.draw.lottery lottery draws",
        // the older prize screens (awardid, uid) show the time as it comes
        "square.draw.myawarddetail detail winners winnerid",
        "square.draw.myawarddetail/awardid detail winners winnerid<awardid %validperiod",
        "square.draw.myawardlist list winners userid",
        "square.draw.myawardlist/uid list winners userid<uid %validperiod %awardtime",
        "square.draw.winnerlist list winners drawid %winningtime",
        "square.draw.winnerlist/DrawId list drawgroups drawid %winningtime",
        "square.active.list list activities",
        // local shops
        "get.merchant.detial detail merchants merchantid",
        "get.merchanttuan.list list lgoods merchantid",
        "get.square.shopbrandname list branches shopbrandname",
        "localshop.goods.detail detail lgoods goodsid @obj",
        "localshop.goods.detail/goodid detail lgoods goodsid<goodid",
        "localshop.goods.goldlist list lgoods goodstype",
        "localshop.goods.list list lgoods place coulmntype merchantid",
        // a gold exchange (paycode) is ordertype 2 (own gold) or 3 (family gold), and 兑换记录 (3) lists both
        "localshop.order.create order lorders lgoods : ordertype<paycode{usergold:2,homegold:3}",
        "get.order.detial detail lorders orderid %createtime",
        "get.order.list list lorders userid ordertype orderstate",
        "localshop.order.list list lorders userid orderstate ordertype<ordertype{3:2|3}",
        "set.coupon.check update lorders CouponSN<sn : orderstate=3",
        "set.order.cancel update lorders orderid userid : orderstate=-1",
        "set.order.delete delete lorders orderid userid",
        "set.order.refundapply update lorders orderid userid<uid : orderstate=4",
        // online shop
        "get.delivery.way list deliveryways",
        "get.goods.class list sgoodsclasses headid",
        "get.goods.detial detail sgoods goodsid ?iscollection=goodscollections.goodsid #totalcomment=goodscomments.goodsid",
        "get.goods.hotsearch list hotsearch",
        "get.goods.list list sgoods classid goodstype place",
        "get.onlineshop.coupon list coupons %endtime",
        "get.onlineshop.mycoupon list mycoupons userid usestate %endtime",
        "set.onlineshop.coupon once mycoupons userid couponid : usestate=1 +coupons.couponid",
        "set.onlineshop.mycoupon once mycoupons userid couponcode : usestate=1 +coupons.couponcode",
        "get.onlineshop.myredpacket list myredpackets userid usestate %stoptime",
        "get.onlineshop.redpackedetail list redpackets rpid",
        "set.onlineshop.redpackedetail once myredpackets userid rpid : usestate=1 +redpackets.rpid*",
        "get.onlineshop.ordersure ordersure sorders",
        "set.onlineshop.createorder order sorders sgoods",
        // the tabs' numbering (1 unpaid, 2 unshipped, 3 shipped, 4 to review, 5 refunds) to the list's
        "get.onlineshop.myorderlist list sorders userid statusid<orderstate{1:0,2:1,3:2|3,4:4,5:-5|-6}",
        "get.onlineshop.orderlogistics detail logistics ordersid",
        "get.onlineshop.myorderdetail detail sorders ordersid userid %orderstime",
        "set.onlineshop.confirmorder update sorders ordersid<orderid userid : statusid=4 statusinfo=已完成",
        "set.onlineshop.ordercancel update sorders ordersid<orderid userid : statusid=-1 statusinfo=已取消",
        "set.onlineshop.orderdelete delete sorders ordersid<orderid userid",
        "set.onlineshop.orderrefund update sorders ordersid<orderid userid<uid : statusid=-5 statusinfo=退款中",
        "get.onlineshop.myaddresslist list addresses userid isdefault",
        "set.onlineshop.myaddressdetail save addresses addressid",
        "set.onlineshop.myaddresslist delete addresses addressid userid",
        "set.useraddress.add add addresses userid<uid isdefault<isdefault",
        "update.useraddress.add update addresses addressid<uaid : isdefault<isdefault",
        "set.useraddress.delete delete addresses addressid<uaid",
        // ads, channels, plug-ins
        "app.system.getgcchannel list channels",
        "app.system.getpluglist list plugins",
        "get.ad.list list ads adtype",
        "get.newsad.list list newsads adcolumnid",
        "get.square.support list squaresupport",
        // payments: parameters for the pay services; nothing here pays an order
        "get.crowd.alipayurl pay payments",
        "get.crowd.wxpayurl pay payments",
        "get.onlineshop.alipayurl pay payments",
        "get.onlineshop.wxpayurl pay payments",
        "get.read.alipayurl pay payments",
        "get.read.wxpayurl pay payments",
        "get.reporter.alipayurl pay payments",
        "get.reporter.wxpayurl pay payments",
        "get.tb.payuri pay payments",
        "get.wx.payuri pay payments",
        "get.onlineshop.orderpay unpaid payments",
        "get.order.pay unpaid payments",
        "set.reward.pay unpaid payments",
        "get.member.tradrecords list tradrecords userid %dt",
        "get.reporter.rewardlog list rewardlog userid",
        // system
        "app.system.apperror add apperrors",
        "app.system.appusetime add usetimes",
        "app.system.openapp add openlogs",
        "app.system.feedbackadd add feedbacks",
        "app.system.pictureadd upload uploads",
        "app.system.audioadd upload uploads",
        "app.system.videoadd upload uploads",
        "app.system.getargement list texts atype",
        "get.interact.note detail notes notetype",
        "get.onlineshop.instructions detail instructions type",
        "uservip.member.getgoldrole list goldroles",
        "uservip.member.getintegralrole list integralroles",
    };

    /** Each table's id column; the others use "id". */
    static final String TABLE_KEYS = "users:userid news:newsid newscomments:commentid showcomments:commentid"
            + " cluecomments:commentid govcomments:commentid goodscomments:commentid lgoodscomments:commentid"
            + " shows:showid topics:topicid clues:clueid lives:liveid speaks:speakid agencies:ayid infos:infoid"
            + " questions:qid governors:governorid votes:voteid surveys:themeid draws:drawid winners:winnerid"
            + " drawshops:Id activities:activeid merchants:merchantid lgoods:goodsid lorders:orderid"
            + " sgoods:goodsid sorders:ordersid coupons:couponid mycoupons:ucid redpackets:rpid"
            + " myredpackets:myrpid addresses:addressid collections:collectid goodscollections:collectid"
            + " projects:projectid media:mediaid";

    static final String[] SEARCHED = {"title", "name", "notes", "details", "bodys", "goodsname", "ayname", "keyword"};

    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGPYcOQeVsQwtCQA+p+UgSuAz5IAAAAASUVORK5CYII=");

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, String> keys = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Random random = new Random();
    /** A signing key handed to the app with the payment parameters, so that it can sign the order. */
    private final String payKey = newPayKey();
    private ServerSocket socket;
    private String base;

    /**
     * Settings: the port (system property standin.api.port or the first argument; 0 or none picks a
     * free one) and the data file (standin.api.data or the second argument; default the sample).
     */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.api.port", "0"));
        String data = args.length > 1 ? args[1]
                : System.getProperty("standin.api.data", "stubs/standin/api/sample-data.json");
        ApiServer server = new ApiServer();
        server.start(port, data);
        System.out.println("API stand-in on 127.0.0.1:" + server.port() + " serving " + data
                + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port() + ")");
        Thread.currentThread().join(); // serves until the process is stopped
    }

    public synchronized void start(int port, String dataFile) throws IOException {
        for (String pair : TABLE_KEYS.split(" ")) {
            keys.put(pair.split(":")[0], pair.split(":")[1]);
        }
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        base = "http://127.0.0.1:" + socket.getLocalPort();
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        JSONObject data = JSON.parseObject(text.replace("${server}", base));
        for (String table : data.keySet()) {
            List<JSONObject> rows = new ArrayList<>();
            for (Object row : data.getJSONArray(table)) {
                rows.add((JSONObject) row);
            }
            tables.put(table, rows);
        }
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    Thread t = new Thread(() -> serve(client), "api-stand-in");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "api-stand-in-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() throws IOException {
        socket.close();
    }

    /** The SMS code last sent to this number: what reaches the phone (null if none was sent). */
    public synchronized String smsCode(String mobile) {
        JSONObject sent = find("smscodes", "mobile", mobile);
        return sent == null ? null : sent.getString("code");
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** Serves these bytes at this path (a file the pages link to, such as a book to download). */
    public void putFile(String path, byte[] data) {
        files.put(path, data);
    }

    // ---- HTTP ----

    private void serve(Socket client) {
        try (Socket c = client) {
            c.setSoTimeout(20000);
            InputStream in = new BufferedInputStream(c.getInputStream());
            in.mark(1);
            if (in.read() == 5) {
                live(c, in);
                return;
            }
            in.reset();
            String line = readLine(in);
            if (line == null || line.isEmpty()) {
                return;
            }
            // The target may hold raw spaces (a method name with a leading one): it is all between
            // the first and the last space.
            String verb = line.substring(0, line.indexOf(' '));
            String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int i = h.indexOf(':');
                if (i > 0) {
                    headers.put(h.substring(0, i).trim().toLowerCase(), h.substring(i + 1).trim());
                }
            }
            byte[] body = readBody(in, headers);
            int scheme = target.indexOf("://");
            if (scheme >= 0) {
                int end = target.length();
                for (char ch : new char[] {'/', '?'}) {
                    int i = target.indexOf(ch, scheme + 3);
                    if (i >= 0 && i < end) {
                        end = i;
                    }
                }
                target = target.substring(end);
            }
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            Map<String, String> query = q < 0 ? new HashMap<>() : decodeQuery(target.substring(q + 1));
            byte[] reply;
            String type;
            if (query.containsKey("Method")) {
                reply = api(verb, query, headers.get("content-type"), body).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=UTF-8";
            } else if (path.equals("/forecast") && query.containsKey("city")) {
                // The outside weather service (GetData.yahooWeather): the city's row of the
                // weather table, or an empty answer for a city it does not know.
                JSONObject row = find("weather", "city", query.get("city"));
                reply = (row != null ? row.toJSONString() : "{\"query\":{\"count\":0}}").getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=UTF-8";
            } else if (files.containsKey(path)) {
                reply = files.get(path);
                type = "application/octet-stream";
            } else if (path.matches("(?i).*\\.(png|jpe?g|gif|bmp|webp)")) {
                reply = PNG;
                type = "image/png";
            } else {
                reply = ("<html><head><title>" + path + "</title></head><body><p>" + path + "</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=UTF-8";
            }
            OutputStream out = c.getOutputStream();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + reply.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(reply);
            out.flush();
        } catch (Exception e) {
            System.err.println("API stand-in: " + e);
        }
    }

    // ---- live-room push (socket) ----

    /** The live-room clients by live event: each gets {"liveid","dotype"} when the event changes. */
    private final Map<String, List<OutputStream>> liveClients = new ConcurrentHashMap<>();

    /**
     * The live-room push server that the app reaches with a plain socket (SocketClient), pointed
     * here by the JVM's SOCKS settings socksProxyHost/socksProxyPort: a SOCKS5 greeting and CONNECT
     * (to whatever address the app names) are answered, then the client's JSON signals (connect and
     * heartbeat, with its liveid) register it for that event until it disconnects.
     */
    private void live(Socket c, InputStream in) throws IOException {
        c.setSoTimeout(0);
        OutputStream out = c.getOutputStream();
        for (int n = in.read(); n > 0; n--) {
            in.read();
        }
        // Answers "no authentication" (method 0) whatever methods the client listed, and the
        // listed methods are skipped unread. A standard SOCKS5 server chooses one of the offered
        // methods, or answers 0xFF when none is acceptable.
        out.write(new byte[] {5, 0});
        byte[] head = new byte[4];
        for (int i = 0; i < 4; i++) {
            head[i] = (byte) in.read();
        }
        int skip = head[3] == 1 ? 4 : head[3] == 4 ? 16 : in.read();
        for (int i = 0; i < skip + 2; i++) {
            in.read();
        }
        out.write(new byte[] {5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
        out.flush();
        StringBuilder text = new StringBuilder();
        String liveid = null;
        try {
            for (int ch = in.read(); ch >= 0; ch = in.read()) {
                text.append((char) ch);
                if (ch == '}') {
                    String id = String.valueOf(JSON.parseObject(text.toString()).get("liveid"));
                    if (liveid == null) {
                        liveid = id;
                        liveClients.computeIfAbsent(liveid, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(out);
                    }
                    text.setLength(0);
                }
            }
        } finally {
            if (liveid != null) {
                liveClients.get(liveid).remove(out);
            }
        }
    }

    /** Tells the live event's clients that it changed (dotype 1 host post, 3 audience talk). */
    private void push(Object liveid, int dotype) {
        for (OutputStream out : liveClients.getOrDefault(String.valueOf(liveid), new ArrayList<>())) {
            try {
                out.write(("{\"liveid\":" + liveid + ",\"dotype\":" + dotype + "}").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                // the client went away; its reader thread removes it
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                return line.size() == 0 ? null : line.toString("UTF-8");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString("UTF-8");
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); n > 0;
                    n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                copy(in, body, n);
                readLine(in);
            }
            readLine(in);
        } else if (headers.containsKey("content-length")) {
            copy(in, body, Integer.parseInt(headers.get("content-length")));
        }
        return body.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream out, int n) throws IOException {
        byte[] buf = new byte[8192];
        while (n > 0) {
            int r = in.read(buf, 0, Math.min(n, buf.length));
            if (r < 0) {
                throw new IOException("body ends early");
            }
            out.write(buf, 0, r);
            n -= r;
        }
    }

    /** Query text as sent: '+', '/' and '=' stay as they are, only %XX is decoded. */
    private static Map<String, String> decodeQuery(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int j = 0; j < v.length(); j++) {
                if (v.charAt(j) == '%' && j + 2 < v.length() && v.substring(j + 1, j + 3).matches("[0-9a-fA-F]{2}")) {
                    bytes.write(Integer.parseInt(v.substring(j + 1, j + 3), 16));
                    j += 2;
                } else {
                    bytes.write(v.substring(j, j + 1).getBytes(StandardCharsets.UTF_8));
                }
            }
            map.put(k, bytes.toString("UTF-8"));
        }
        return map;
    }

    // ---- API ----

    private String api(String verb, Map<String, String> query, String contentType, byte[] body) throws Exception {
        Map<String, String> form = new HashMap<>();
        byte[] file = null;
        String fileName = "";
        String ct = contentType == null ? "" : contentType;
        if (ct.startsWith("multipart/")) {
            String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                java.util.regex.Matcher name = java.util.regex.Pattern.compile(" name=\"([^\"]*)\"").matcher(head);
                java.util.regex.Matcher fname = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (fname.find()) {
                    file = content.getBytes(StandardCharsets.ISO_8859_1);
                    fileName = fname.group(1);
                } else if (name.find()) {
                    form.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.ISO_8859_1).split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        } else if (body.length > 0) {
            file = body;
        }
        String method = query.get("Method");
        String params = query.containsKey("Params") ? query.get("Params") : form.get("Params");
        String sign = query.containsKey("Params") ? query.get("Sign") : form.get("Sign");
        JSONObject req;
        if (params != null) {
            String[] key = null;
            for (String[] k : KEYS) {
                if (Algorithm.Md5Encrypt(k[0] + "Method" + method + "Params" + params + k[0], "UTF-8").equalsIgnoreCase(sign)) {
                    key = k;
                }
            }
            if (key == null) {
                return fail(0, "签名错误").toJSONString();
            }
            try {
                Object parsed = JSON.parse(Algorithm.DesDecrypt(params, key[0], key[1]));
                req = parsed instanceof JSONObject ? (JSONObject) parsed : new JSONObject();
            } catch (Exception e) {
                return fail(0, "参数错误").toJSONString();
            }
        } else if ("POST".equals(verb) && !form.isEmpty()) {
            req = new JSONObject(new HashMap<String, Object>(form)); // a form of plain fields, no Params
        } else {
            return fail(0, "签名错误").toJSONString();
        }
        if (file != null) {
            req.put("$file", file);
            req.put("$filename", fileName);
        }
        synchronized (this) {
            return dispatch(method.trim(), req).toJSONString();
        }
    }

    private JSONObject dispatch(String method, JSONObject raw) {
        String line = null;
        for (String m : METHODS) {
            String name = m.substring(0, m.indexOf(' '));
            if (name.equals(method) && line == null) {
                line = m;
            } else if (name.startsWith(method + "/") && carries(raw, name.substring(method.length() + 1))) {
                line = m;
                break;
            }
        }
        if (line == null) {
            return fail(0, "未知的方法: " + method);
        }
        Spec s = new Spec(line);
        Map<String, Object> req = new HashMap<>();
        for (Map.Entry<String, Object> e : raw.entrySet()) {
            req.put(e.getKey().toLowerCase(), e.getValue());
        }
        if (s.extra.contains("!code") && !codeFits(req)) {
            return fail(0, "验证码错误");
        }
        switch (s.op) {
            case "list": return list(s, req);
            case "detail": return detail(s, req);
            case "add": return add(s, req, raw, "添加成功");
            case "update": return update(s, req, raw);
            case "save": return save(s, req, raw);
            case "delete": return delete(s, req);
            case "toggle": case "switch": return toggle(s, req, raw);
            case "once": return once(s, req, raw);
            case "sms": return sms(req);
            case "login": return login(req);
            case "register": return register(req);
            case "otherlogin": return otherLogin(req);
            case "otherregister": return otherRegister(req, raw);
            case "findpwd": return findPwd(req);
            case "homecheck": return homeCheck(req);
            case "homelist": return homeList(req);
            case "invite": return invite(s, req, raw);
            case "modifypwd": return modifyPwd(req);
            case "signcal": return signCalendar(req);
            case "lottery": return lottery(req);
            case "order": return order(s, req, raw);
            case "ordersure": return orderSure(req);
            case "pay": return pay(s, req, raw);
            case "unpaid": return unpaid(s, req, raw);
            case "upload": return upload(s, req, raw);
            default: return fail(0, "未知的方法: " + method);
        }
    }

    /** One line of METHODS, its tokens sorted by kind. */
    static class Spec {
        final String op;
        final String table;
        final List<String> match = new ArrayList<>();
        final List<String> set = new ArrayList<>();
        final List<String> extra = new ArrayList<>();

        Spec(String line) {
            String[] t = line.trim().split("\\s+");
            op = t[1];
            table = t[2];
            boolean setters = false;
            for (int i = 3; i < t.length; i++) {
                if (t[i].equals(":")) {
                    setters = true;
                } else if ("@#?^+!%~".indexOf(t[i].charAt(0)) >= 0) {
                    extra.add(t[i]);
                } else {
                    (setters ? set : match).add(t[i]);
                }
            }
        }

        String shape() {
            for (String x : extra) {
                if (x.startsWith("@")) {
                    return x.substring(1);
                }
            }
            return "list";
        }
    }

    // ---- table operations ----

    private JSONObject list(Spec s, Map<String, Object> req) {
        List<JSONObject> rows = select(s.table, s.match, req, false);
        String search = text(req.get("searchkey")).toLowerCase();
        if (!search.isEmpty()) {
            rows.removeIf(r -> {
                for (String f : SEARCHED) {
                    if (text(r.get(f)).toLowerCase().contains(search)) {
                        return false;
                    }
                }
                return true;
            });
        }
        int total = rows.size();
        int top = number(req.get("topnum"), 0);
        int size = top > 0 ? top : number(req.get("pagesize"), 20);
        int from = top > 0 ? 0 : (Math.max(1, number(req.get("pageindex"), 1)) - 1) * size;
        List<JSONObject> page = new ArrayList<>();
        for (int i = from; i < Math.min(total, from + size); i++) {
            page.add(view(s, rows.get(i), req));
        }
        JSONObject env = ok(total, "获取成功");
        String shape = s.shape();
        if (shape.startsWith("nest")) {
            JSONArray outer = new JSONArray();
            if (shape.contains("=")) { // one list per value of a column
                String col = shape.substring(5, shape.indexOf(':'));
                for (String v : shape.substring(shape.indexOf(':') + 1).split(",")) {
                    JSONArray inner = new JSONArray();
                    for (JSONObject r : rows) {
                        if (text(r.get(col)).equals(v)) {
                            inner.add(view(s, r, req));
                        }
                    }
                    outer.add(inner);
                }
            } else {
                outer.add(new JSONArray(new ArrayList<Object>(page)));
            }
            env.put("data", outer);
        } else if (shape.equals("reviews")) {
            double sum = 0;
            for (JSONObject r : rows) {
                sum += r.getDoubleValue("totalfen");
            }
            JSONObject avg = new JSONObject(true);
            avg.put("totalfen", total == 0 ? 0 : Math.round(sum / total * 10) / 10.0);
            avg.put("total", total);
            JSONObject wrap = new JSONObject(true);
            wrap.put("list", page);
            wrap.put("avg", avg);
            env.getJSONArray("data").add(wrap);
        } else {
            env.getJSONArray("data").addAll(page);
        }
        envelope(s, env, page);
        return env;
    }

    private JSONObject detail(Spec s, Map<String, Object> req) {
        List<JSONObject> rows = select(s.table, s.match, req, true);
        if (rows.isEmpty()) {
            return fail(0, "没有找到");
        }
        JSONObject env = ok(1, "获取成功");
        JSONObject row = view(s, rows.get(0), req);
        if (s.shape().equals("obj")) {
            env.put("data", row);
        } else {
            env.getJSONArray("data").add(row);
        }
        envelope(s, env, Arrays.asList(row));
        return env;
    }

    private JSONObject add(Spec s, Map<String, Object> req, JSONObject raw, String msg) {
        JSONObject row = fields(raw);
        String key = key(s.table);
        Object id = row.containsKey(key) && !empty(row.get(key)) ? row.get(key) : nextId(s.table);
        row.put(key, id);
        List<String> setters = new ArrayList<>(s.match);
        setters.addAll(s.set);
        for (String tok : setters) {
            Object v = value(tok, req, id, false);
            if (v != null) {
                row.put(column(tok), v);
            }
        }
        for (String x : s.extra) {
            if (x.startsWith("+")) {
                String[] tf = x.substring(1).replace("*", "").split("\\.");
                List<JSONObject> all = table(tf[0]);
                JSONObject src = x.endsWith("*") && empty(row.get(tf[1])) && !all.isEmpty()
                        ? all.get(all.size() - 1) : find(tf[0], tf[1], row.get(tf[1]));
                if (src == null) {
                    return fail(0, "没有找到");
                }
                for (Map.Entry<String, Object> e : src.entrySet()) {
                    row.putIfAbsent(e.getKey(), e.getValue());
                }
            }
        }
        JSONObject user = find("users", "userid", row.get("userid"));
        if (user != null) {
            for (String f : new String[] {"headimg", "userhdimg", "portrait", "userheadimg", "headimage"}) {
                row.putIfAbsent(f, user.get("headimg"));
            }
            for (String f : new String[] {"locke", "userlocke", "username"}) {
                row.putIfAbsent(f, user.get("locke"));
            }
        }
        JSONObject parent = empty(row.get("headid")) ? null : find(s.table, key, row.get("headid"));
        if (parent != null) {
            row.put("hdcommentid", parent.get(key));
            row.put("hdbodys", parent.get("bodys"));
            row.put("hdlocke", parent.get("locke"));
            row.put("hduserid", parent.get("userid"));
            row.put("hdheadimg", parent.get("headimg"));
        }
        Map<String, Object> own = new HashMap<>();
        row.forEach((k, c) -> own.put(k.toLowerCase(), c));
        for (String tok : setters) { // what the request left out, from the row's own columns (as copied)
            if (text(row.get(column(tok))).isEmpty()) {
                Object v = value(tok, own, id, false);
                if (v != null) {
                    row.put(column(tok), v);
                }
            }
        }
        row.putIfAbsent("addtime", now());
        table(s.table).add(0, row);
        for (String x : s.extra) {
            if (x.startsWith("~") && user != null) { // the user's reward
                String col = x.substring(1, x.indexOf('='));
                user.put(col, user.getIntValue(col) + Integer.parseInt(x.substring(x.indexOf('=') + 1)));
            }
        }
        if (s.table.equals("speaks")) {
            push(row.get("liveid"), "1".equals(String.valueOf(row.get("mroletype"))) ? 1 : 3);
        }
        JSONObject env = ok(1, msg);
        JSONObject result = new JSONObject(true);
        result.putAll(row);
        result.putAll(opRow(1, msg, id, req));
        env.getJSONArray("data").add(clean(result));
        envelope(s, env, Arrays.asList(result));
        return env;
    }

    private JSONObject update(Spec s, Map<String, Object> req, JSONObject raw) {
        List<JSONObject> rows = select(s.table, s.match, req, true);
        if (rows.isEmpty()) {
            return fail(0, "没有找到");
        }
        for (JSONObject row : rows) {
            for (Map.Entry<String, Object> e : fields(raw).entrySet()) {
                if (!text(e.getValue()).isEmpty()) {
                    row.put(e.getKey(), e.getValue());
                }
            }
            for (String tok : s.set) {
                Object v = value(tok, req, row.get(key(s.table)), false);
                if (v != null) {
                    row.put(column(tok), v);
                }
            }
        }
        return op(1, "修改成功", rows.get(0).get(key(s.table)), req);
    }

    private JSONObject save(Spec s, Map<String, Object> req, JSONObject raw) {
        return select(s.table, s.match, req, true).isEmpty() ? add(s, req, raw, "保存成功") : update(s, req, raw);
    }

    private JSONObject delete(Spec s, Map<String, Object> req) {
        List<JSONObject> rows = select(s.table, s.match, req, true);
        if (rows.isEmpty()) {
            return fail(0, "没有找到");
        }
        table(s.table).removeAll(rows);
        return op(1, "删除成功", rows.get(0).get(key(s.table)), req);
    }

    /** toggle: add, or remove when there (state 1 added, 2 removed); switch: on/off by type, state 1. */
    private JSONObject toggle(Spec s, Map<String, Object> req, JSONObject raw) {
        if (empty(req.get("userid"))) {
            return fail(0, "请先登录");
        }
        List<JSONObject> rows = select(s.table, s.match, req, true);
        String type = text(req.get("type"));
        boolean on = s.op.equals("switch") && type.matches("[01]") ? type.equals("1") : rows.isEmpty();
        if (on) {
            return rows.isEmpty() ? add(s, req, raw, "操作成功") : op(1, "操作成功", rows.get(0).get(key(s.table)), req);
        }
        table(s.table).removeAll(rows);
        int state = s.op.equals("switch") ? 1 : 2;
        JSONObject env = op(state, "已取消", rows.isEmpty() ? 0 : rows.get(0).get(key(s.table)), req);
        env.put("state", state);
        return env;
    }

    /** Adds once: a second time answers data[0].state 2. */
    private JSONObject once(Spec s, Map<String, Object> req, JSONObject raw) {
        for (String x : s.extra) { // +t.f*: once for the row on offer when the request names no f
            String[] tf = x.substring(1).replace("*", "").split("\\.");
            if (x.startsWith("+") && x.endsWith("*") && empty(req.get(tf[1])) && !table(tf[0]).isEmpty()) {
                req = new HashMap<>(req);
                req.put(tf[1], table(tf[0]).get(table(tf[0]).size() - 1).get(tf[1]));
            }
        }
        List<JSONObject> rows = select(s.table, s.match, req, true);
        if (!rows.isEmpty()) {
            return op(2, "已经操作过了", rows.get(0).get(key(s.table)), req);
        }
        if (empty(req.get("userid"))) {
            return fail(0, "请先登录");
        }
        return add(s, req, raw, "操作成功");
    }

    /** Rows of table whose columns match the tokens; with required, at least one token must carry a value. */
    private List<JSONObject> select(String table, List<String> tokens, Map<String, Object> req, boolean required) {
        List<JSONObject> rows = new ArrayList<>(table(table));
        boolean given = false;
        for (String tok : tokens) {
            Object v = value(tok, req, null, true);
            if (v == null) {
                continue;
            }
            given |= !tok.contains("=");
            String col = column(tok);
            if (tok.contains("<<")) { // a paging cursor: the rows before that time (lists run newest first)
                rows.removeIf(r -> shown(r.get(col)).compareTo(shown(v)) >= 0);
            } else {
                rows.removeIf(r -> !matches(r.get(col), v));
            }
        }
        return required && !given ? new ArrayList<>() : rows;
    }

    /** Any comma-separated part of the one equals any part of the other. */
    private static boolean matches(Object row, Object wanted) {
        List<String> have = Arrays.asList(text(row).split(","));
        for (String w : text(wanted).split(",")) {
            if (have.contains(w.trim())) {
                return true;
            }
        }
        return false;
    }

    /** A reply copy of a row, with the counts and the viewer's flags. */
    private JSONObject view(Spec s, JSONObject row, Map<String, Object> req) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(row);
        for (String x : s.extra) {
            if (x.startsWith("#") || x.startsWith("?")) {
                String col = x.substring(1, x.indexOf('='));
                String[] tf = x.substring(x.indexOf('=') + 1).split("\\.");
                int n = 0;
                for (JSONObject r : x.startsWith("?") && empty(req.get("userid")) ? new ArrayList<JSONObject>() : table(tf[0])) {
                    if (text(r.get(tf[1])).equals(text(row.get(tf[1])))
                            && (x.startsWith("#") || text(r.get("userid")).equals(text(req.get("userid"))))) {
                        n++;
                    }
                }
                copy.put(col, x.startsWith("?") ? Math.min(n, 1) : n);
            }
        }
        List<String> times = new ArrayList<>();
        for (String x : s.extra) {
            if (x.startsWith("%")) {
                times.add(x.substring(1));
            }
        }
        return clean(times.isEmpty() ? copy : (JSONObject) shown(copy, times));
    }

    /** A copy of v with the named time columns, at any depth, in the shown form. */
    private static Object shown(Object v, List<String> cols) {
        if (v instanceof JSONArray) {
            JSONArray list = new JSONArray();
            for (Object o : (JSONArray) v) {
                list.add(shown(o, cols));
            }
            return list;
        }
        if (!(v instanceof JSONObject)) {
            return v;
        }
        JSONObject o = new JSONObject(true);
        for (Map.Entry<String, Object> e : ((JSONObject) v).entrySet()) {
            o.put(e.getKey(), timeColumn((JSONObject) v, e.getKey(), cols) ? shown(e.getValue()) : shown(e.getValue(), cols));
        }
        return o;
    }

    /** Whether key is one of the time columns of this row: "c", or "c/f=v" in a row whose f is v. */
    private static boolean timeColumn(JSONObject row, String key, List<String> cols) {
        for (String c : cols) {
            String[] cf = c.split("/", 2);
            if (cf[0].equals(key) && (cf.length == 1 || carries(row, cf[1]))) {
                return true;
            }
        }
        return false;
    }

    /** A time as the screens show it, "yyyy-MM-dd HH:mm:ss" (ISO text is cut to that; any other text stays). */
    private static String shown(Object time) {
        String t = text(time);
        return t.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d.*") ? t.substring(0, 19).replace('T', ' ') : t;
    }

    /** The request carries field ("f"), or carries it with that value ("f=v"). */
    private static boolean carries(JSONObject raw, String field) {
        String[] fv = field.split("=", 2);
        return raw.containsKey(fv[0]) && (fv.length == 1 || text(raw.get(fv[0])).equals(fv[1]));
    }

    private void envelope(Spec s, JSONObject env, List<JSONObject> rows) {
        for (String x : s.extra) {
            if (x.startsWith("^")) {
                int i = x.indexOf('<') > 0 ? x.indexOf('<') : x.indexOf('=');
                String v = x.substring(i + 1);
                env.put(x.substring(1, i), x.charAt(i) == '=' ? literal(v, null)
                        : rows.isEmpty() ? "" : rows.get(0).get(v));
            }
        }
    }

    // ---- accounts ----

    private JSONObject sms(Map<String, Object> req) {
        String mobile = text(req.get("mobile"));
        if (!mobile.matches("1\\d{10}")) {
            return fail(0, "手机号码格式不正确");
        }
        boolean known = find("users", "mobile", mobile) != null;
        String type = text(req.get("type"));
        if (type.equals("0") && known) {
            return fail(0, "该手机号已注册");
        }
        if ((type.equals("1") || type.equals("2")) && !known) {
            return fail(0, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        table("smscodes").removeIf(r -> mobile.equals(r.getString("mobile")));
        JSONObject row = new JSONObject(true);
        row.put("mobile", mobile);
        row.put("code", code);
        row.put("addtime", now());
        table("smscodes").add(row);
        JSONObject env = op(1, "验证码已发送", code, req);
        env.put("gift", code);
        return env;
    }

    private boolean codeFits(Map<String, Object> req) {
        JSONObject sent = find("smscodes", "mobile", text(req.get("mobile")).isEmpty() ? req.get("usermobile") : req.get("mobile"));
        return sent != null && !text(req.get("code")).isEmpty() && sent.getString("code").equals(text(req.get("code")));
    }

    private JSONObject login(Map<String, Object> req) {
        String name = text(req.get("username"));
        for (JSONObject u : table("users")) {
            if ((name.equals(u.getString("account")) || name.equals(u.getString("mobile")))
                    && !name.isEmpty() && text(req.get("password")).equals(u.getString("password"))) {
                return userReply(u, "登录成功");
            }
        }
        return fail(0, "用户名或密码错误");
    }

    private JSONObject register(Map<String, Object> req) {
        if (!codeFits(req)) {
            return fail(0, "验证码错误");
        }
        if (find("users", "mobile", req.get("mobile")) != null) {
            return fail(0, "该手机号已注册");
        }
        if (text(req.get("password")).length() < 6) {
            return fail(0, "密码至少6位");
        }
        return userReply(newUser(text(req.get("mobile")), text(req.get("password")), null, null, null), "注册成功");
    }

    private JSONObject otherLogin(Map<String, Object> req) {
        JSONObject user = empty(req.get("openid")) ? null : find("users", "openid", req.get("openid"));
        return user == null ? fail(0, "账号不存在") : userReply(user, "登录成功");
    }

    private JSONObject otherRegister(Map<String, Object> req, JSONObject raw) {
        if (empty(req.get("openid"))) {
            return fail(-1, "缺少第三方账号");
        }
        if (!codeFits(req)) {
            return fail(-1, "验证码错误");
        }
        JSONObject user = find("users", "mobile", req.get("usermobile"));
        if (user == null) {
            user = newUser(text(req.get("usermobile")), text(req.get("password")), text(req.get("realname")),
                    text(req.get("icon")), text(req.get("openid")));
        }
        user.put("openid", req.get("openid"));
        return userReply(user, "绑定成功");
    }

    /**
     * The user's family invitation: state = the record's ustate (0 pending, 2 withdrawn, 4 removed),
     * 1 when the user only has a joined family, -1 when the user has no record at all.
     */
    private JSONObject homeCheck(Map<String, Object> req) {
        JSONObject found = null;
        for (JSONObject r : table("homemembers")) {
            if (text(r.get("userid")).equals(text(req.get("userid"))) && (found == null || found.getIntValue("ustate") == 1)) {
                found = r;
            }
        }
        if (found == null) {
            return fail(-1, "没有邀请");
        }
        JSONObject env = ok(1, "获取成功");
        env.put("state", found.getIntValue("ustate"));
        env.getJSONArray("data").add(found);
        return env;
    }
    /**
     * A family's members: the family homeid names, else the one the user has joined; ismainuser is 1
     * for the family's master, gift is the user's family gold.
     */
    private JSONObject homeList(Map<String, Object> req) {
        String home = text(req.get("homeid"));
        for (JSONObject r : table("homemembers")) {
            if ((home.isEmpty() || home.equals("0")) && text(r.get("userid")).equals(text(req.get("userid")))
                    && r.getIntValue("ustate") == 1) {
                home = text(r.get("homeid"));
            }
        }
        JSONObject env = ok(0, "获取成功");
        for (JSONObject r : table("homemembers")) {
            if (text(r.get("homeid")).equals(home)) {
                env.getJSONArray("data").add(clean(new JSONObject(new LinkedHashMap<>(r))));
                if (text(r.get("userid")).equals(text(req.get("userid")))) {
                    env.put("ismainuser", r.getIntValue("ismaster"));
                }
            }
        }
        env.put("total", env.getJSONArray("data").size());
        JSONObject user = find("users", "userid", req.get("userid"));
        env.put("gift", user == null ? "0" : text(user.get("homegold")));
        return env;
    }
    /** An invitation into a family: the member row, named by its role, with the family master's phone and picture. */
    private JSONObject invite(Spec s, Map<String, Object> req, JSONObject raw) {
        JSONObject env = add(s, req, raw, "邀请已发送");
        if (env.getIntValue("state") == 1) {
            JSONObject row = table(s.table).get(0);
            JSONObject role = find("homeroles", "roleid", req.get("roleid"));
            row.put("rolename", role == null ? "" : role.getString("rolename"));
            row.put("relativerole", row.get("rolename"));
            for (JSONObject r : table(s.table)) {
                if (text(r.get("homeid")).equals(text(row.get("homeid"))) && r.getIntValue("ismaster") == 1) {
                    row.put("masterphone", r.get("account"));
                    row.put("masterheadimg", r.get("headimg"));
                }
            }
        }
        return env;
    }
    private JSONObject findPwd(Map<String, Object> req) {
        JSONObject user = find("users", "mobile", req.get("mobile"));
        if (user == null || !codeFits(req)) {
            return fail(0, user == null ? "该手机号未注册" : "验证码错误");
        }
        user.put("password", text(req.get("newpwd")));
        return op(1, "密码已重置", user.get("userid"), req);
    }

    private JSONObject modifyPwd(Map<String, Object> req) {
        JSONObject user = find("users", "userid", req.get("userid"));
        if (user == null || !text(req.get("oldpwd")).equals(user.getString("password"))) {
            JSONObject env = op(0, "原密码错误", 0, req);
            env.put("state", 0);
            return env;
        }
        user.put("password", text(req.get("newpwd")));
        return op(1, "密码已修改", user.get("userid"), req);
    }

    private JSONObject newUser(String mobile, String password, String name, String icon, String openid) {
        JSONObject u = new JSONObject(true);
        Object id = nextId("users");
        u.put("userid", id);
        u.put("id", id);
        u.put("account", mobile);
        u.put("mobile", mobile);
        u.put("password", password);
        u.put("locke", name == null || name.isEmpty() ? mobile.replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2") : name);
        u.put("headimg", icon == null || icon.isEmpty() ? base + "/img/head.png" : icon);
        u.put("sex", 0);
        u.put("gold", 0);
        u.put("glevel", 1);
        u.put("homeid", 0);
        u.put("referralcode", "R" + id);
        if (openid != null) {
            u.put("openid", openid);
        }
        table("users").add(u);
        return u;
    }

    private JSONObject userReply(JSONObject user, String msg) {
        JSONObject env = ok(1, msg);
        JSONObject row = clean(new JSONObject(new LinkedHashMap<>(user)));
        row.put("nowtime", now());
        // the older screens read the outcome inside the row
        row.put("state", 1);
        row.put("msg", msg);
        env.getJSONArray("data").add(row);
        return env;
    }

    /** The current month's sign-in calendar of userid. */
    private JSONObject signCalendar(Map<String, Object> req) {
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_MONTH);
        JSONObject env = ok(0, "获取成功");
        for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            c.set(Calendar.DAY_OF_MONTH, d);
            String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            JSONObject row = new JSONObject(true);
            row.put("mouthday", d);
            row.put("dayweek", c.get(Calendar.DAY_OF_WEEK));
            row.put("istaday", d == today ? 1 : 0);
            boolean signed = false;
            for (JSONObject r : table("signlog")) {
                signed |= day.equals(r.getString("day")) && text(r.get("userid")).equals(text(req.get("userid")));
            }
            row.put("issign", signed ? 1 : 0);
            env.getJSONArray("data").add(row);
        }
        env.put("total", env.getJSONArray("data").size());
        env.put("dayandyear", new SimpleDateFormat("yyyy年MM月").format(c.getTime()));
        return env;
    }

    // ---- draws, orders, payments, uploads ----

    /** A draw: each user has the draw's totalcount tries and wins once at most. */
    private JSONObject lottery(Map<String, Object> req) {
        JSONObject draw = find("draws", "drawid", req.get("drawid"));
        if (draw == null || empty(req.get("userid"))) {
            return fail(0, draw == null ? "没有找到" : "请先登录");
        }
        Object uid = req.get("userid");
        int tries = 0;
        for (JSONObject t : table("drawtries")) {
            tries += matches(t.get("drawid"), draw.get("drawid")) && matches(t.get("userid"), uid) ? 1 : 0;
        }
        int chances = Math.max(1, draw.getIntValue("totalcount"));
        JSONObject result = new JSONObject(true);
        result.put("remainingnum", Math.max(0, chances - tries - 1));
        boolean won = false;
        for (JSONObject w : table("winners")) {
            won |= matches(w.get("drawid"), draw.get("drawid")) && matches(w.get("userid"), uid);
        }
        if (won || tries >= chances) {
            result.put("state", won ? -7 : -6);
            result.put("msg", won ? "您已经中过奖了" : "抽奖次数已用完");
            result.put("remainingnum", Math.max(0, chances - tries));
        } else {
            JSONObject t = new JSONObject(true);
            t.put("drawid", draw.get("drawid"));
            t.put("userid", uid);
            t.put("addtime", now());
            table("drawtries").add(t);
            JSONObject award = null;
            JSONArray awards = draw.getJSONArray("awardlist");
            for (int i = 0; awards != null && i < awards.size() && award == null; i++) {
                award = awards.getJSONObject(i).getIntValue("surplus") > 0 ? awards.getJSONObject(i) : null;
            }
            if (award != null && random.nextDouble() < (draw.containsKey("winrate") ? draw.getDoubleValue("winrate") : 0.5)) {
                award.put("surplus", award.getIntValue("surplus") - 1);
                JSONObject w = new JSONObject(true);
                Object id = nextId("winners");
                w.put("winnerid", id);
                w.put("drawid", draw.get("drawid"));
                w.put("userid", uid);
                w.put("grade", award.get("grade"));
                w.put("awardname", award.get("awardName"));
                w.put("winnernumber", String.format("%08d", random.nextInt(100000000)));
                w.put("winningtime", now());
                w.put("awardtime", w.get("winningtime"));
                w.put("validperiod", draw.getString("validperiod"));
                w.put("getaddress", draw.getString("getaddress"));
                w.put("awardaddress", draw.getString("getaddress"));
                JSONObject user = find("users", "userid", uid);
                w.put("username", user == null ? "" : user.get("locke"));
                w.put("userheadimg", user == null ? "" : user.get("headimg"));
                table("winners").add(0, w);
                result.put("state", 1);
                result.put("msg", "恭喜中奖");
                result.put("winnerid", id);
                result.put("grade", award.get("grade"));
                result.put("awardname", award.get("awardName"));
            } else {
                result.put("state", -9);
                result.put("msg", "很遗憾，没有中奖");
            }
        }
        JSONObject env = ok(1, result.getString("msg"));
        env.getJSONArray("data").add(result);
        return env;
    }

    /** An order of goods of the table named after the order table: products (JSON text) or one goodsid and number. */
    private JSONObject order(Spec s, Map<String, Object> req, JSONObject raw) {
        JSONArray products = empty(req.get("products")) ? null : JSON.parseArray(text(req.get("products")));
        if (products == null) {
            JSONObject one = new JSONObject();
            one.put("productid", req.get("goodsid"));
            one.put("quetity", Math.max(1, number(req.get("number"), 1)));
            products = new JSONArray(Arrays.<Object>asList(one));
        }
        JSONArray items = new JSONArray();
        double price = 0;
        int count = 0;
        JSONObject goods = null;
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.getJSONObject(i);
            goods = find(s.match.get(0), "goodsid", p.get("productid"));
            if (goods == null) {
                return fail(0, "商品不存在");
            }
            int n = Math.max(1, p.getIntValue("quetity"));
            double each = goods.getDoubleValue("groupprice") + surcharge(goods, text(p.get("skuid")));
            price += each * n;
            count += n;
            JSONObject item = new JSONObject(true);
            item.put("goodsid", goods.get("goodsid"));
            item.put("goodstitle", goods.getString("goodsname"));
            item.put("goodsimg", goods.getString("imagesurl") != null ? goods.getString("imagesurl") : goods.getString("listimg"));
            item.put("goodsprices", each);
            item.put("buynumber", n);
            item.put("buyattrs", spec(goods, text(p.get("skuid"))));
            item.put("isfailure", 0);
            item.put("usermessage", p.getString("remark"));
            item.put("ProductID", goods.get("goodsid"));
            item.put("ProductName", goods.getString("goodsname"));
            item.put("ProductPic", item.get("goodsimg"));
            item.put("actualprice", each);
            item.put("BuyCount", n);
            items.add(item);
        }
        // paid in gold: the user's own (usergold), or the family's, which each member holds (homegold)
        String paycode = text(req.get("paycode"));
        String pool = paycode.equals("usergold") ? "gold" : paycode.equals("homegold") ? "homegold" : null;
        if (pool != null) {
            JSONObject user = find("users", "userid", req.get("userid"));
            if (user == null || user.getDoubleValue(pool) < price) {
                return fail(0, "金币不足");
            }
            for (JSONObject u : table("users")) {
                if (u == user || pool.equals("homegold") && !empty(user.get("homeid")) && matches(u.get("homeid"), user.get("homeid"))) {
                    u.put(pool, u.getIntValue(pool) - (int) Math.round(price));
                }
            }
        }
        String key = key(s.table);
        Object id = nextId(s.table);
        JSONObject row = fields(raw);
        row.put(key, id);
        for (String tok : s.set) {
            Object v = value(tok, req, id, false);
            if (v != null) {
                row.put(column(tok), v);
            }
        }
        row.put("orderid", id);
        row.put("ordergoods", items);
        row.put("orderItem", items);
        row.put("goodsname", goods.getString("goodsname"));
        row.put("goodsprices", goods.getDoubleValue("groupprice"));
        row.put("mshopid", goods.get("merchantid"));
        row.put("number", count);
        row.put("price", price);
        row.put("orderamount", price);
        row.put("statusid", 0);
        row.put("statusinfo", "待付款");
        row.put("orderstate", 0);
        JSONObject to = find("addresses", "addressid", req.get("addressid"));
        if (to != null) {
            row.put("receivename", to.get("receivename"));
            row.put("receivemobile", to.get("mobilephone"));
            row.put("receiveaddress", to.get("province") + " " + to.get("city") + " " + to.get("county") + " " + to.get("address"));
        }
        row.put("orderstime", now());
        row.put("createtime", now());
        row.put("ordertime", now());
        row.put("addtime", now());
        table(s.table).add(0, row);
        JSONObject env = op(1, "下单成功", id, req);
        JSONObject result = env.getJSONArray("data").getJSONObject(0);
        result.put("orderid", id);
        result.put("goodsname", goods.getString("goodsname"));
        result.put("OrderPayPrice", price);
        return env;
    }

    /** The chosen spec's surcharge: the price of the goods' hideattr row whose sgaids is skuid, as the spec sheet adds it. */
    private static double surcharge(JSONObject goods, String skuid) {
        JSONArray rows = goods.getJSONArray("hideattr");
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (text(rows.getJSONObject(i).get("sgaids")).equals(skuid)) {
                return rows.getJSONObject(i).getDoubleValue("price");
            }
        }
        return 0;
    }

    /** The chosen spec's text: the name of each value of skuid, one pvid per attribute ("5-8"). */
    private static String spec(JSONObject goods, String skuid) {
        JSONArray attrs = goods.getJSONArray("attrs");
        String[] ids = skuid.split("-");
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            String name = ids[i];
            for (Object pv : attrs == null || i >= attrs.size() ? new JSONArray() : attrs.getJSONObject(i).getJSONArray("pvs")) {
                name = text(((JSONObject) pv).get("pvid")).equals(ids[i]) ? ((JSONObject) pv).getString("name") : name;
            }
            names.append(i > 0 ? " " : "").append(name);
        }
        return names.toString();
    }

    /** The order preview: the user's addresses, red packets, coupons and gold. */
    private JSONObject orderSure(Map<String, Object> req) {
        Object uid = req.get("userid");
        JSONObject row = new JSONObject(true);
        row.put("receiveinfo", mine("addresses", uid));
        row.put("packagedata", mine("myredpackets", uid));
        row.put("coupondata", mine("mycoupons", uid));
        JSONObject user = find("users", "userid", uid);
        row.put("userglod", user == null ? 0 : user.getIntValue("gold"));
        row.put("familyglod", 0);
        row.put("orderfreight", 0);
        row.put("moneytoglod", 100);
        row.put("openglod", 1);
        row.put("openredpacket", 1);
        row.put("opencoupon", 1);
        row.put("ordertype", 1);
        row.put("isGlobal", 0);
        row.put("moneypercentage", 0);
        row.put("tipinfo", "");
        JSONObject env = ok(1, "获取成功");
        env.getJSONArray("data").add(row);
        return env;
    }

    private JSONArray mine(String table, Object uid) {
        JSONArray rows = new JSONArray();
        for (JSONObject r : table(table)) {
            if (!empty(uid) && matches(r.get("userid"), uid)) {
                rows.add(clean(new JSONObject(new LinkedHashMap<>(r))));
            }
        }
        return rows;
    }

    /** Parameters for a pay service; the payment is recorded, nothing is paid here. */
    private static String newPayKey() {
        try {
            java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
        } catch (java.security.GeneralSecurityException e) {
            return "";
        }
    }

    private JSONObject pay(Spec s, Map<String, Object> req, JSONObject raw) {
        Object id = nextId(s.table);
        String no = text(req.containsKey("ordersid") ? req.get("ordersid") : req.containsKey("orderid") ? req.get("orderid") : id);
        JSONObject row = fields(raw);
        row.put("id", id);
        row.put("partner", "standin");
        row.put("seller", "standin");
        row.put("out_trade_no", no);
        row.put("total_fee", text(req.get("total_fee")));
        row.put("subject", "订单" + no);
        row.put("body", "订单" + no);
        row.put("notify_url", base + "/notify");
        row.put("prepayid", "prepay" + id);
        row.put("noncestr", Integer.toHexString(random.nextInt()));
        row.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        row.put("privateKey", payKey);
        row.put("gift", "");
        try {
            row.put("sign", Algorithm.Md5Encrypt(no + row.get("total_fee") + row.get("noncestr"), "UTF-8"));
        } catch (Exception e) {
            row.put("sign", "");
        }
        table(s.table).add(row);
        JSONObject env = ok(1, "获取成功");
        env.getJSONArray("data").add(row);
        return env;
    }

    private JSONObject unpaid(Spec s, Map<String, Object> req, JSONObject raw) {
        table(s.table).add(fields(raw));
        JSONObject env = op(0, "未支付", 0, req);
        env.put("state", 0);
        env.put("verification", false);
        return env;
    }

    private JSONObject upload(Spec s, Map<String, Object> req, JSONObject raw) {
        byte[] file = (byte[]) raw.get("$file");
        if (file == null || file.length == 0) {
            return fail(0, "没有收到文件");
        }
        Object id = nextId(s.table);
        String name = text(raw.get("$filename"));
        for (String f : new String[] {"img", "picturename", "audioname", "videoname"}) {
            name = name.isEmpty() ? text(req.get(f)) : name;
        }
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).replaceAll("[^.\\w]", "") : "";
        String path = "/files/" + id + ext;
        String url = base + path;
        files.put(path, file);
        JSONObject row = new JSONObject(true);
        row.put("id", id);
        row.put("path", path);
        row.put("url", url);
        row.put("size", file.length);
        row.put("addtime", now());
        table(s.table).add(row);
        JSONObject env = ok(1, url);
        env.put("gift", url);
        JSONObject result = new JSONObject(true);
        result.put("state", 1);
        result.put("msg", url);
        result.put("path", url);
        result.put("spath", url);
        result.put("url", url);
        env.getJSONArray("data").add(result);
        return env;
    }

    // ---- helpers ----

    private List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, n -> new ArrayList<>());
    }

    /** The request's own fields, as sent. */
    private static JSONObject fields(JSONObject raw) {
        JSONObject row = new JSONObject(true);
        for (Map.Entry<String, Object> e : raw.entrySet()) {
            if (!e.getKey().startsWith("$")) {
                row.put(e.getKey(), e.getValue());
            }
        }
        return row;
    }

    private String key(String table) {
        return keys.getOrDefault(table, "id");
    }

    private Object nextId(String table) {
        long max = 0;
        for (JSONObject r : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(text(r.get(key(table)))));
            } catch (NumberFormatException e) {
                // not a number
            }
        }
        return max + 1;
    }

    private JSONObject find(String table, String col, Object value) {
        if (empty(value)) {
            return null;
        }
        for (JSONObject r : table(table)) {
            if (text(r.get(col)).equals(text(value))) {
                return r;
            }
        }
        return null;
    }

    private static String column(String tok) {
        String col = tok.split("[<=]")[0];
        return col.endsWith("[]") ? col.substring(0, col.length() - 2) : col;
    }

    /**
     * The value of a token for this request: a literal, or the first given request field it names.
     * As a filter (select), a request value null, "", 0 or -1 gives null (= all rows). A map
     * {a:x,b:y|z} turns the request's value a into x, b into y,z (any of them).
     */
    private Object value(String tok, Map<String, Object> req, Object id, boolean select) {
        String map = tok.endsWith("}") ? tok.substring(tok.indexOf('{') + 1, tok.length() - 1) : null;
        tok = map == null ? tok : tok.substring(0, tok.indexOf('{'));
        int eq = tok.indexOf('=');
        int lt = tok.indexOf('<');
        if (eq > 0 && (lt < 0 || eq < lt)) {
            return literal(tok.substring(eq + 1), id);
        }
        String[] names = lt > 0 ? tok.substring(tok.lastIndexOf('<') + 1).split("\\|") : new String[] {tok};
        for (String n : names) {
            Object v = n.contains(".") ? lookup(n) : req.get(n.toLowerCase());
            if (v == null || text(v).isEmpty() || select && (text(v).equals("0") || text(v).equals("-1"))) {
                continue;
            }
            if (tok.contains("[]")) {
                JSONArray list = new JSONArray();
                for (String part : text(v).split(",")) {
                    if (!part.trim().isEmpty()) {
                        list.add(part.trim());
                    }
                }
                return list;
            }
            for (String pair : map == null ? new String[0] : map.split(",")) {
                if (pair.split(":")[0].equals(text(v))) {
                    return pair.split(":")[1].replace('|', ',');
                }
            }
            return v;
        }
        // A list column that is given nothing is stored empty, as the screens read it as a list.
        return tok.contains("[]") && !select ? new JSONArray() : null;
    }

    /** t.c/f=v: column c of the row of table t whose f is v (null if none). */
    private Object lookup(String name) {
        String[] tc = name.substring(0, name.indexOf('/')).split("\\.");
        String[] fv = name.substring(name.indexOf('/') + 1).split("=", 2);
        JSONObject row = find(tc[0], fv[0], fv[1]);
        return row == null ? null : row.get(tc[1]);
    }

    private Object literal(String v, Object id) {
        switch (v) {
            case "$id": return id;
            case "$now": return now();
            case "$today": return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            case "[]": return new JSONArray();
            default: return v.matches("-?\\d+") ? (Object) Integer.valueOf(v) : v;
        }
    }

    /** Now as the app's server stamped it: the Beijing (UTC+8) wall clock in ISO text, as TimeType reads it. */
    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return f.format(new Date());
    }

    private static String text(Object v) {
        return v == null ? "" : String.valueOf(v).trim();
    }

    private static boolean empty(Object v) {
        return text(v).isEmpty() || text(v).equals("0") || text(v).equals("-1");
    }

    private static int number(Object v, int fallback) {
        try {
            return Integer.parseInt(text(v));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A row as replied: no password. */
    private static JSONObject clean(JSONObject row) {
        row.remove("password");
        return row;
    }

    /** The envelope that both BaseBeanRsp and BaseBean/MsgBean read. */
    private static JSONObject ok(int total, String msg) {
        JSONObject env = new JSONObject(true);
        env.put("state", 1);
        env.put("verification", true);
        env.put("msg", msg);
        env.put("error", "");
        env.put("total", total);
        env.put("data", new JSONArray());
        for (String f : new String[] {"gold", "homegold", "usergold", "iscollection", "todaysigned", "ismainuser"}) {
            env.put(f, 0);
        }
        env.put("gift", "");
        env.put("dayandyear", "");
        return env;
    }

    private static JSONObject fail(int state, String msg) {
        JSONObject env = ok(0, msg);
        env.put("state", state);
        env.put("verification", false);
        env.put("error", msg);
        return env;
    }

    /** An operation's reply: one row {state, msg, recode, userid, gift}. */
    private static JSONObject opRow(int state, String msg, Object recode, Map<String, Object> req) {
        JSONObject row = new JSONObject(true);
        row.put("state", state);
        row.put("msg", msg);
        row.put("recode", recode);
        row.put("userid", text(req.get("userid")));
        row.put("gift", "");
        return row;
    }

    private static JSONObject op(int state, String msg, Object recode, Map<String, Object> req) {
        JSONObject env = ok(1, msg);
        env.getJSONArray("data").add(opRow(state, msg, recode, req));
        return env;
    }
}
