/*
 * Robolectric tests of the share repositories answering from ShopServer's records. Each test
 * subscribes to a repository Flowable through Waits.first and checks the first BaseResult it
 * emits. The tests cover statistics totals, paged share history with and without status and month
 * filters, the share text and the stored share picture. They also check that the status filter
 * list is handed out as a fresh copy each time.
 */
package com.jalnerix.shoppingguide.page.detail.share;

import static com.jalnerix.shoppingguide.Waits.first;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import standin.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShareRepositoriesTest {

    private Context context;

    @Before
    public void setUp() {
        ShopServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void statisticsAreCountedFromTheShareRecords() {
        // Code 0 marks success; the totals are 13 shares over 7 goods, and the commission is a
        // double, so it is compared within 0.001.
        BaseResult<ShareGoodsStatitasRespionse> result = first(new ShareHistoryRepository().getShareStatistics(context));
        assertEquals(0, result.getCode());
        assertEquals(13, result.getData().getShareCount());
        assertEquals(7, result.getData().getGoodsCount());
        assertEquals(67.2, result.getData().getCommission(), 0.001);
    }

    @Test
    public void historyPageKeepsTheStatusAndDateNewestFirst() {
        // Page 1 filtered by status and month: all six matching records fit on one page, newest
        // first.
        ShareHistoryListResponse page = first(new ShareHistoryRepository()
                .getShareHistory(context, "已结算", "2026-12", 1)).getData();
        assertEquals(6, page.getTotal());
        assertEquals(6, page.getList().size());
        assertEquals("2026-12-13", page.getList().get(0).getDate());
        for (ShareHistoryListResponse.ShareRecord record : page.getList()) {
            assertEquals("已结算", record.getStatus());
        }
    }

    @Test
    public void historyWithoutFiltersPagesByTenAndEndsEmpty() {
        ShareHistoryRepository repository = new ShareHistoryRepository();
        // With null filters all 13 records count; at ten per page, page 2 holds 13 - 10 = 3 and
        // page 3 is empty.
        ShareHistoryListResponse second = first(repository.getShareHistory(context, null, null, 2)).getData();
        assertEquals(13, second.getTotal());
        assertEquals(3, second.getList().size());
        assertEquals("2026-11-03", second.getList().get(2).getDate());
        assertEquals(0, first(repository.getShareHistory(context, null, null, 3)).getData().getList().size());
    }

    @Test
    public void shareTextIsMadeFromTheGoods() {
        assertEquals("今日精选24款好券商品，领券最高立减100元",
                first(new ShareTextRepository().getShareText(context)).getData());
    }

    @Test
    public void savedSharePictureComesBackAsStored() {
        // As the assertions map them, the arguments are share image id, goods id, comma-separated
        // images, coupon flag and type; the image string comes back split into a list.
        SaveSharePicResponse saved = first(new SharePicRepository()
                .saveSharePic(context, "img9", "3001", "a.jpg,b.jpg", "1", "2")).getData();
        assertEquals("3001", saved.getGoodsId());
        assertEquals("img9", saved.getShareImgId());
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), saved.getImgs());
        assertEquals("2", saved.getType());
        assertEquals("1", saved.getHasQuan());
    }

    @Test
    public void statusFiltersAreANewListEachTime() {
        ShareHistoryRepository repository = new ShareHistoryRepository();
        List<String> filters = repository.getStatusFilters();
        assertEquals(Arrays.asList("全部状态", "已结算", "已失效", "已付款", "已到账"), filters);
        // Clearing the returned list must not affect the next call, which again returns five
        // entries.
        filters.clear();
        assertEquals(5, repository.getStatusFilters().size());
    }
}
