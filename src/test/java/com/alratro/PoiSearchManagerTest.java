/*
 * Checks the place search: startSearch takes a keyword, a city and an area outline, and an answer
 * to PoiSearch.latest() becomes a searchResult event. The event lists each place with its name,
 * address, position, an id from its index and whether it lies inside the outline.
 */
package com.alratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.facebook.react.bridge.ReadableArray;

import org.junit.Test;

public class PoiSearchManagerTest extends MapTestBase {

    @Test
    public void searchReportsEachPlaceAndWhetherItIsInTheArea() {
        // The outline is a rectangle from latitude 39.8 to 40.0 and longitude 116.3 to 116.5, so
        // the first answered place at 39.9, 116.4 is inside it.
        poiSearch.startSearch("加油站", "北京", array(map("latitude", 39.8, "longitude", 116.3),
                map("latitude", "39.8", "longitude", "116.5"), map("latitude", 40.0, "longitude", 116.5),
                map("latitude", 40.0, "longitude", 116.3)));
        PoiCitySearchOption request = PoiSearch.latest().getRequest();
        // Searches start at the first page, number 0.
        assertEquals(0, request.mPageNum);
        PoiSearch.latest().answer(answerTo(request, SearchResult.ERRORNO.NO_ERROR));
        ReadableArray infos = events("searchResult").get(0).data().getArray("infos");
        assertEquals("加油站1", infos.getMap(0).getString("name"));
        assertEquals("北京朝阳路", infos.getMap(0).getString("address"));
        assertEquals(39.9, infos.getMap(0).getDouble("latitude"), 0);
        assertEquals(116.4, infos.getMap(0).getDouble("longitude"), 0);
        // The id is the place's position in the answer, as a string.
        assertEquals("0", infos.getMap(0).getString("id"));
        assertTrue(infos.getMap(0).getBoolean("isInArea"));
        assertEquals("1", infos.getMap(1).getString("id"));
        assertFalse(infos.getMap(1).getBoolean("isInArea"));
    }

    @Test
    public void withoutAnAreaEveryPlaceIsInAndAFailedSearchSendsNothing() {
        // An empty outline makes every place count as inside.
        poiSearch.startSearch("酒店", "武汉", array());
        PoiSearch.latest().answer(answerTo(PoiSearch.latest().getRequest(), SearchResult.ERRORNO.RESULT_NOT_FOUND));
        assertTrue(events("searchResult").isEmpty());
        // After a failed answer sends no event, a later successful answer to the same request is
        // still reported.
        PoiSearch.latest().answer(answerTo(PoiSearch.latest().getRequest(), SearchResult.ERRORNO.NO_ERROR));
        ReadableArray infos = events("searchResult").get(0).data().getArray("infos");
        assertTrue(infos.getMap(0).getBoolean("isInArea"));
        assertTrue(infos.getMap(1).getBoolean("isInArea"));
    }
}
