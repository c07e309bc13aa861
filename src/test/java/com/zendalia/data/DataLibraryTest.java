/*
 * Tests the video request classes, the download report and the switcher against the server from
 * Hosts.standIn(), or against a canned HttpServer when a fixed status or body is needed. Each
 * request is given a Heard listener and started. awaitCall then runs the main looper until the
 * first callback arrives, and the test compares that callback's line. setUp puts the app id into
 * this app's own meta-data, which the requests send as appid. tearDown stops any canned server and
 * points the proxy back at the shared server, so the next test starts from the normal answers.
 */
package com.zendalia.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;
import com.zendalia.data.content.raw.listener.IHjRequestItemDetailListener;
import com.zendalia.data.content.raw.listener.IHjRequestItemListListener;
import com.zendalia.data.content.raw.video.FilteredVideoListRequest;
import com.zendalia.data.content.raw.video.HjVideoDetail;
import com.zendalia.data.content.raw.video.HjVideoListItem;
import com.zendalia.data.content.raw.video.VideoDetailRequest;
import com.zendalia.data.content.raw.video.VideoListRequest;
import com.zendalia.data.net.AbstractNetTask;
import com.zendalia.data.report.SendDownloadInfoProcessor;
import com.zendalia.data.switcher.RequestSwitcherProcessor;
import com.zendalia.data.util.ErrorCodes;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.Hosts;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DataLibraryTest {
    private Context context;
    private StandInServer standIn;
    /**
     * Set only by tests that need a fixed answer, and stopped in tearDown.
     */
    private HttpServer canned;

    /** What a listener heard, one line a call. */
    static final class Heard implements IHjRequestItemListListener<HjVideoListItem>, IHjRequestItemDetailListener<HjVideoDetail> {
        final List<String> calls = new ArrayList<>();
        /**
         * Keeps the detail result itself so that field checks can run after the callback.
         */
        HjVideoDetail detail;

        @Override
        public void onSuccess(long total, boolean hasMore, String keyword, int pageIndex, List<HjVideoListItem> list) {
            List<String> ids = new ArrayList<>();
            list.forEach(item -> ids.add(item.id));
            // The line format, "success total hasMore keyword pageIndex [ids]", is what the list
            // tests compare against.
            calls.add("success " + total + " " + hasMore + " " + keyword + " " + pageIndex + " " + ids);
        }

        @Override
        public void onEmpty() {
            calls.add("empty");
        }

        @Override
        public void onSuccess(HjVideoDetail result) {
            detail = result;
            calls.add("detail");
        }

        @Override
        public void onFailed(int status, int errorCode, String errorMessage) {
            calls.add("failed " + status + " " + errorCode + " " + errorMessage);
        }

        String awaitCall() throws InterruptedException {
            Hosts.await(() -> !calls.isEmpty());
            // Only the first callback is returned; any later ones stay in calls without being
            // checked.
            return calls.get(0);
        }
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString(AbstractNetTask.APP_ID_META_DATA, "app42");
        // The requests read the app id from this meta-data, and the recorded request shows it as
        // appid=app42.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
        standIn = Hosts.standIn();
    }

    @After
    public void tearDown() throws Exception {
        if (canned != null) {
            canned.stop(0);
        }
        // Points the proxy back at the shared server after a test that used a canned server or a
        // closed port.
        Hosts.standIn();
    }

    private String listCall(String keyword) throws InterruptedException {
        Heard heard = new Heard();
        // The arguments after the keyword are sent as size=2, page=1 and start=0, as the recorded
        // request shows.
        VideoListRequest request = new VideoListRequest(context, keyword, 2, 1, 0);
        request.setListListener(heard);
        request.start();
        return heard.awaitCall();
    }

    private Heard detailCall(String videoId) throws InterruptedException {
        Heard heard = new Heard();
        VideoDetailRequest request = new VideoDetailRequest(context, videoId, 3);
        request.setDetailListener(heard);
        request.start();
        heard.awaitCall();
        return heard;
    }

    @Test
    public void videoListByKeyword() throws Exception {
        // The server reports total 3 and more to come, but this request hands null to the listener
        // as the keyword even though "cat" was sent.
        assertEquals("success 3 true null 1 [v1, v2]", listCall("cat"));
        assertTrue(standIn.received.toString().contains("datahost.example/api/video/search {appid=app42, from=20002a, keyword=cat, page=1, size=2, start=0}"));
    }

    @Test
    public void filteredVideoListWithAndWithoutTag() throws Exception {
        Heard heard = new Heard();
        FilteredVideoListRequest request = new FilteredVideoListRequest(context, "cat", "tube", null, 1, 10, 1, 0);
        request.setListListener(heard);
        request.start();
        // Without a tag the filtered request echoes its keyword "cat" and reports page 1 with no
        // more results.
        assertEquals("success 2 false cat 1 [v1, v2]", heard.awaitCall());

        Heard tagged = new Heard();
        request = new FilteredVideoListRequest(context, "game", "", "games", 2, 1, 2, 0);
        request.setListListener(tagged);
        request.start();
        // With the tag "games" and page 2, only v5 comes back.
        assertEquals("success 2 false game 2 [v5]", tagged.awaitCall());
    }

    @Test
    public void videoDetailWithRecommendationsAndCuid() throws Exception {
        Heard heard = detailCall("v1");
        assertEquals("[detail]", heard.calls.toString());
        assertEquals("Cats on a piano", heard.detail.title);
        assertArrayEquals(new String[]{"cat", "music"}, heard.detail.keywords);
        // The video URL keeps its own query and gets a cuid parameter of word characters added to
        // the end.
        assertTrue(heard.detail.url.matches("http://video\\.example/v1\\.mp4\\?q=hd&cuid=\\w+"));
        assertEquals(2, heard.detail.recList.size());
        assertEquals("v2", heard.detail.recList.get(0).id);
        // The 3 passed to VideoDetailRequest is sent as source_type=3.
        assertTrue(standIn.received.toString().contains("source_type=3"));
    }

    @Test
    public void downloadReportIsRecordedAndLogged() throws Exception {
        new SendDownloadInfoProcessor(context, "com.example.app 1").start();
        Hosts.await(() -> !ShadowLog.getLogsForTag("HjSendDownloadInfoProcessor").isEmpty());
        assertEquals("SendDownloadSuccess~", ShadowLog.getLogsForTag("HjSendDownloadInfoProcessor").get(0).msg);
        // The package string, space included, is sent unchanged as the package parameter.
        assertTrue(standIn.received.contains("datahost.example/ {a=reportdownload, c=sdk, package=com.example.app 1}"));
    }

    @Test
    public void switcherHandsOnTheResult() throws Exception {
        List<Integer> results = new ArrayList<>();
        new RequestSwitcherProcessor(context, results::add).start();
        Hosts.await(() -> !results.isEmpty());
        // The switcher hands the listener 1 when the server answers.
        assertEquals(Integer.valueOf(1), results.get(0));
    }

    @Test
    public void emptyListGoesToOnEmpty() throws Exception {
        // A keyword that matches nothing goes to onEmpty, not to onSuccess with an empty list.
        assertEquals("empty", listCall("nothing-like-this"));
    }

    @Test
    public void unparsableBodyIsAParseFailure() throws Exception {
        canned = Hosts.canned(200, "<html>oops</html>", 0);
        // A 200 status with a body that is not JSON is reported as a parse failure, and the 200 is
        // still passed to the listener.
        assertEquals("failed 200 " + ErrorCodes.PARSE_ERROR_CODE + " " + ErrorCodes.PARSE_ERROR_MESSAGE, listCall("cat"));
    }

    @Test
    public void errorStatusWithAndWithoutErrorBody() throws Exception {
        // An error status that has a body passes on the server's code and message, here 404 and
        // "no video v404".
        assertEquals("[failed 404 404 no video v404]", detailCall("v404").calls.toString());

        canned = Hosts.canned(503, "", 0);
        // An error status with an empty body falls back to the network error code and message,
        // while keeping status 503.
        assertEquals("failed 503 " + ErrorCodes.NETWORK_ERROR_CODE + " " + ErrorCodes.NETWORK_ERROR_MESSAGE, listCall("cat"));
    }

    @Test
    public void noAnswerIsANetworkError() throws Exception {
        int closedPort;
        // Binding to port 0 and then closing the socket leaves a port that nothing listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Hosts.pointAt(closedPort);
        // When nothing answers at all, the status reaches the listener as 0.
        assertEquals("failed 0 " + ErrorCodes.NETWORK_ERROR_CODE + " " + ErrorCodes.NETWORK_ERROR_MESSAGE, listCall("cat"));
    }

    @Test
    public void updateoldReplacesAPendingTaskOfTheSameName() throws Exception {
        canned = Hosts.canned(200, "{\"succ\":1}", 500);
        // A list request holds the queue while both switcher tasks wait behind it.
        new VideoListRequest(context, "cat", 2, 1, 0).start();
        List<String> results = new ArrayList<>();
        new RequestSwitcherProcessor(context, succ -> results.add("first")).start();
        new RequestSwitcherProcessor(context, succ -> results.add("second")).start();
        Hosts.await(() -> !results.isEmpty());
        // The 500 ms delay keeps the list request busy while both switcher tasks are queued. Only
        // "second" runs, because a queued task with the same name is replaced rather than run
        // twice.
        assertEquals("[second]", results.toString());
    }
}
