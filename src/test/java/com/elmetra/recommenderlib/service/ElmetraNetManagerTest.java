/*
 * Drives ElmetraNetManager end to end against a stub backend started for each test and checks the
 * beans it decodes. Every test starts from a user token fetched in setUp, which later calls take
 * whole or as its httpusertoken and mandevid strings. Store calls instead use the queryToken
 * returned by fetchRecommendToken. The expected counts and ids come from the stub's data. The last
 * test subscribes a BaseObserver to calls made with bad tokens and checks that the failure stays
 * out of onSuccess and is written to the log.
 */
package com.elmetra.recommenderlib.service;

import static com.elmetra.testsupport.Host.await;
import static com.elmetra.testsupport.Host.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elmetra.recommenderlib.domain.DetailBean;
import com.elmetra.recommenderlib.domain.PlayBean;
import com.elmetra.recommenderlib.domain.PlayListBean;
import com.elmetra.recommenderlib.domain.ProgBean;
import com.elmetra.recommenderlib.domain.ProgsBean;
import com.elmetra.recommenderlib.domain.RecommendInfo;
import com.elmetra.recommenderlib.domain.RecommendInfoBean;
import com.elmetra.recommenderlib.domain.SearchBean;
import com.elmetra.recommenderlib.domain.StoreTokenBean;
import com.elmetra.recommenderlib.domain.Suppliers;
import com.elmetra.recommenderlib.domain.TokenBean;
import com.elmetra.recommenderlib.http.response.BaseResponse;
import com.elmetra.recommenderlib.observer.BaseObserver;
import com.elmetra.testsupport.Host;

import java.util.List;

import io.reactivex.Observable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ElmetraNetManagerTest {
    private BackendServer backend;
    private ElmetraNetManager manager;
    private TokenBean token;

    @Before
    public void setUp() throws Exception {
        // The backend is up before the token fetch below, and tearDown stops it after each test.
        backend = Host.startBackend();
        // Logging is switched on here; the error test searches ShadowLog for the messages it
        // expects.
        manager = new ElmetraNetManager.Builder().openLog(true).buildDeviceId("0x1234567").build();
        // result waits for the observable's value, so each test receives a ready token.
        token = result(manager.fetchToken());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void tokenThenSuppliersAndTheirItems() {
        assertNotNull(token.httpusertoken);
        // The stub answers with three suppliers for VIDEO.
        List<Suppliers> suppliers = result(manager.fetchSuppliers(token, "VIDEO", 10));
        assertEquals(3, suppliers.size());
        // Asking for 2 items of the second supplier yields 2, the first of which belongs to the
        // YouTube TV package.
        List<ProgBean> items = result(manager.fetchSuppliersItem(token, "VIDEO", suppliers.get(1).supplierid, 2));
        assertEquals(2, items.size());
        assertEquals("com.google.android.youtube.tv", items.get(0).supplier.packagename);
    }

    @Test
    public void searchPagesThroughTheMatches() {
        // The fourth and fifth arguments act as page number and page size. Three matching records
        // at two per page give a first page of 2 and a second page of 1.
        List<ProgsBean<List<ProgBean>>> first = result(manager.searchByKeyword(token, "mountain", "", "1", "2", "false", "no"));
        assertEquals(3, first.get(0).records);
        assertEquals(2, first.get(0).prog.size());
        List<ProgsBean<List<ProgBean>>> second = result(manager.searchByKeyword(token, "mountain", "", "2", "2", "false", "no"));
        assertEquals(1, second.get(0).prog.size());
        assertTrue(second.get(0).prog.get(0).title.value.contains("Mountain"));
    }

    @Test
    public void snapshotIsNewestFirstAndPaged() {
        // Page 1 with size 3 is full, and c112 leads because the newest entry comes first.
        List<ProgsBean<List<ProgBean>>> page = result(manager.fetchSnapshot(token, "VIDEO", 1, 3));
        assertEquals(3, page.get(0).prog.size());
        assertEquals("c112", page.get(0).prog.get(0).clid);
        // four strings take the rank overload: rankid, then the device id where objecttype stands
        List<ProgsBean<List<ProgBean>>> rank = result(manager.feedSnapshot(token.httpusertoken, "rank-new", token.mandevid, "0"));
        assertEquals("c112", rank.get(0).prog.get(0).clid);
    }

    @Test
    public void storeTokenThenRecommendedApps() {
        // Only the queryToken of the answer is used by the store calls that follow.
        StoreTokenBean store = result(manager.fetchRecommendToken("launcher_tv", "cat", "0008C6", "en", "", "", "mac", "", "tv", "96*96", "1920*1080"));
        // template5 holds four jsonParam entries, while template6 below holds one.
        RecommendInfoBean<RecommendInfo> apps = result(manager.fetchRecommendApp(store.queryToken, "US", "en", "template5"));
        assertEquals(4, apps.recommendInfo.jsonParam.size());
        assertEquals(2, result(manager.fetchColumnList(store.queryToken, "US", "en")).size());
        assertEquals(1, result(manager.fetchTemplate(store.queryToken, "template6", "US", "en")).recommendInfo.jsonParam.size());
    }

    @Test
    public void detailCarriesTheUrls() {
        DetailBean detail = result(manager.fetchDetailInfo(token, "c101", "VOD"));
        assertEquals("Mountain Trail", detail.title.value);
        assertEquals(2, detail.urls.size());
    }

    @Test
    public void launcherCalls() {
        // Each call feeds the next: a channel uuid leads to its playlists, and both uuids lead to
        // the play detail.
        List<PlayBean> channels = result(manager.fetchChannels(token, 10));
        assertEquals(2, channels.size());
        List<PlayListBean> lists = result(manager.fetchPlayList(token, channels.get(0).uuid, 10));
        assertEquals(2, lists.size());
        List<PlayListBean> detail = result(manager.fetchPlayDetail(token, channels.get(0).uuid, lists.get(0).uuid, 1, 10));
        assertEquals("Weather Report", detail.get(0).children.get(0).title);
        // Page 1 with size 1 reports a total of 2 but returns 1 item.
        List<SearchBean> search = result(manager.fetchPlaySearch(token, "song", 1, 1));
        assertEquals(2, search.get(0).total);
        assertEquals(1, search.get(0).items.size());
        assertEquals(3, result(manager.fetchTrending(token, 0, 3)).size());
        // fetchKkboxRanks takes the raw token strings instead of the TokenBean.
        assertEquals(2, result(manager.fetchKkboxRanks(token.httpusertoken, token.mandevid)).size());
    }

    @Test
    public void feedbackFeedsTheProfileAndLeavesTheRecommendations() {
        // The like on c112 must come first: the profile then leads with c112, and the
        // recommendations must not contain it.
        result(manager.feedBackAction(token, "like", "c112", "VOD", "2026-12-01T10:00:00"));
        List<ProgsBean<List<ProgBean>>> profile = result(manager.fetchProfile(token, "VIDEO", "EN", "1", "10"));
        assertEquals("c112", profile.get(0).prog.get(0).clid);
        List<ProgsBean<List<ProgBean>>> recommended = result(manager.fetchRcomend(token, "VIDEO", "20"));
        for (ProgBean p : recommended.get(0).prog) {
            assertFalse(p.clid.equals("c112"));
        }
        // With all five arguments at "1" the answer holds five lists.
        List<ProgsBean<List<ProgBean>>> once = result(manager.fetchRcommendonce(token, "1", "1", "1", "1", "1"));
        assertEquals(5, once.size());
        assertEquals("Mountain", result(manager.searchByTitle(token, "mountain", "", "1")).get(0).prog.get(0).value.split(" ")[0]);
    }

    @Test
    public void serverErrorsNeverReachOnSuccessAndAreLogged() {
        // A TokenBean with only httpusertoken set to an unknown value; the server answers 401.
        TokenBean forged = new TokenBean();
        forged.httpusertoken = "forged";
        // The log entry must equal this text exactly: the code, a tab and newline, then the
        // message.
        assertFailsWithLog(manager.fetchSuppliers(forged, "VIDEO", 10), "Error code : 401\t\nMessage invalid usertoken");
        // the store server answers without a header: the message comes from error and message
        assertFailsWithLog(manager.fetchColumnList("forged", "US", "en"), "Error code : 401\t\nMessage invalid queryToken");
    }

    /**
     * The wait ends only when onComplete has run, so a failing call has to reach onComplete before
     * onSuccess and the log are checked.
     */
    private <T> void assertFailsWithLog(Observable<BaseResponse<T>> call, String logged) {
        // An array lets the anonymous observer record into a local that itself stays final; slot 0
        // marks onSuccess, slot 1 onComplete.
        final boolean[] seen = new boolean[2];
        call.subscribe(new BaseObserver<T>() {
            @Override
            public void onSuccess(T t) {
                seen[0] = true;
            }

            @Override
            public void onComplete() {
                seen[1] = true;
            }
        });
        await(() -> seen[1]);
        assertFalse(seen[0]);
        boolean found = false;
        // The tag has a trailing space and must match it; one exactly equal message among the
        // entries is enough.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("recommenderlib ")) {
            found |= logged.equals(item.msg);
        }
        assertTrue(logged, found);
    }
}
