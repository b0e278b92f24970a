/*
 * Starts ApiServer on a free port with the sample data and routes the app's plain HTTP to it
 * through the JVM proxy properties. Each test then sends request beans through App's helpers and
 * blocks in await until the reply lands in an AtomicReference. setUp and tearDown bracket every
 * test, so each one starts against fresh data and a cleared proxy.
 */
package standin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvovo.App;
import com.evvovo.requestbean.BeanSetDiscussList;
import com.evvovo.requestbean.GetDiscussListReq;
import com.evvovo.requestbean.GetGoodsDetialReq;
import com.evvovo.requestbean.GetNewsListReq;
import com.evvovo.requestbean.SetMemberLoginReq;
import com.evvovo.responbean.BaseBeanObjectRsp;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDiscussListRsp;
import com.evvovo.responbean.GetGoodsDetialRsp;
import com.evvovo.responbean.GetHeadLineDataRsp;
import com.evvovo.responbean.SetDiscussListBean;
import com.evvovo.responbean.SetMemberLoginRsp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The app's own requests (App's helpers and the request beans) answered by the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiServerTest {
    /**
     * A new server per test instance keeps data separate, so the comment added in one test is not
     * seen by another.
     */
    private final ApiServer server = new ApiServer();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; port() is read only after start.
        server.start(0, "stubs/standin/api/sample-data.json");
        // Clients that honour the JVM's http.proxyHost and http.proxyPort send plain http requests
        // to the local server whatever host they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void tearDown() throws Exception {
        // The proxy properties are cleared before the server stops, so nothing later is routed to
        // a closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /**
     * Polls up to 500 times, 20 ms apart (about 10 s), idling the main looper each time so posted
     * callbacks can run; on timeout it returns null and the caller's assert fails.
     */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result.get();
    }

    private static List<String> titles(BaseBeanRsp<GetHeadLineDataRsp> rsp) {
        List<String> titles = new ArrayList<>();
        for (GetHeadLineDataRsp item : rsp.data) {
            titles.add(item.title);
        }
        return titles;
    }

    @Test
    public void newsListIsFilteredByColumnAndPaged() throws Exception {
        GetNewsListReq req = new GetNewsListReq();
        req.coulmntype = 2;
        req.pageindex = 1;
        req.pagesize = 1;
        AtomicReference<BaseBeanRsp<GetHeadLineDataRsp>> first = new AtomicReference<>();
        // Both pages are requested before either reply is awaited.
        App.getInstance().requestJsonData(req, first::set, null);
        // The same bean is reused with pageindex changed after the first send; the first reply is
        // still expected to hold page 1.
        req.pageindex = 2;
        AtomicReference<BaseBeanRsp<GetHeadLineDataRsp>> second = new AtomicReference<>();
        App.getInstance().requestJsonData(req, second::set, null);

        assertEquals(1, await(first).state);
        // total 2 counts every item in column 2, not the page, so with pagesize 1 there are two
        // pages of one title each.
        assertEquals(2, first.get().total);
        assertEquals(Arrays.asList("市民公园新增健身步道"), titles(first.get()));
        assertEquals(Arrays.asList("新版公交线路图发布"), titles(await(second)));
    }

    @Test
    public void goodsDetailComesAsOneObject() throws Exception {
        GetGoodsDetialReq req = new GetGoodsDetialReq();
        req.goodsid = 2;
        AtomicReference<BaseBeanObjectRsp<GetGoodsDetialRsp>> reply = new AtomicReference<>();
        App.getInstance().requestJsonObjectData(req, reply::set, null);

        assertEquals(1, await(reply).state);
        assertEquals("双人套餐", reply.get().data.goodsname);
        assertEquals(45, reply.get().data.groupprice);
    }

    @Test
    public void addedCommentShowsInTheNewsCommentList() throws Exception {
        BeanSetDiscussList add = new BeanSetDiscussList();
        add.newsid = 3;
        add.userid = "1";
        add.headid = 0;
        add.comment = "展销会很热闹";
        AtomicReference<BaseBeanRsp<SetDiscussListBean>> added = new AtomicReference<>();
        // The add is awaited before the list is requested, so the list cannot be answered before
        // the comment is stored.
        App.getInstance().requestJsonData(add, added::set, null);
        assertEquals(1, await(added).state);

        GetDiscussListReq list = new GetDiscussListReq();
        list.newsid = 3;
        list.pageindex = 1;
        list.pagesize = 20;
        AtomicReference<BaseBeanRsp<GetDiscussListRsp>> reply = new AtomicReference<>();
        App.getInstance().requestJsonData(list, reply::set, null);

        assertEquals(1, await(reply).data.size());
        GetDiscussListRsp comment = reply.get().data.get(0);
        assertEquals("展销会很热闹", comment.bodys);
        // The expected name comes from user 1's record in the data, not from the request, which
        // sends only userid.
        assertEquals("小林", comment.userlocke);
    }

    @Test
    public void loginWithAWrongPasswordIsRefused() throws Exception {
        SetMemberLoginReq req = new SetMemberLoginReq();
        req.username = "13800000001";
        req.password = "wrong";
        AtomicReference<BaseBeanRsp<SetMemberLoginRsp>> reply = new AtomicReference<>();
        App.getInstance().requestJsonData(req, reply::set, null);

        assertEquals(0, await(reply).state);
        assertEquals("用户名或密码错误", reply.get().msg);
        // A refused login still returns an empty data list rather than null, so isEmpty can be
        // called.
        assertTrue(reply.get().data.isEmpty());
    }
}
