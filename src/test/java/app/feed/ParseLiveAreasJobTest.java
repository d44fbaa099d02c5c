/*
 * Checks that ParseLiveAreasJob keeps only areas and sub-areas with a positive, readable id and a
 * non-blank name. Sub-area ids may arrive as padded strings. Each sub-area takes the enclosing
 * area's id as its parent unless it carries its own parent_id. The job is run synchronously
 * through its p method.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.feed.card.ChildArea;
import app.feed.card.LiveAreaParent;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live area tree: which areas and sub-areas are kept, and a sub-area's parent. */
@RunWith(RobolectricTestRunner.class)
public class ParseLiveAreasJobTest {
    @Test
    public void areasNeedAnIdAndANameAndSubAreasBelongToTheEnclosingAreaByDefault() throws Exception {
        // Expected trace: area 0 and the blank-named area 5 are dropped. Area 9 keeps 86 and 87
        // but drops the unreadable "x" and the blank-named 88. Area 10 stays even though it has no
        // list.
        JSONArray areas = new JSONArray()
                .put(new JSONObject().put("id", 0).put("name", "no id"))
                .put(new JSONObject().put("id", 5).put("name", " "))
                .put(new JSONObject().put("id", 9).put("name", "生活").put("list", new JSONArray()
                        .put(new JSONObject().put("id", " 86 ").put("name", "手工").put("hot_status", 1).put("pic", " "))
                        .put(new JSONObject().put("id", "x").put("name", "bad id"))
                        .put(new JSONObject().put("id", "87").put("parent_id", "3").put("name", "绘画").put("hot_status", 2))
                        .put(new JSONObject().put("id", "88").put("name", "  "))))
                .put(new JSONObject().put("id", 10).put("name", "空"));
        // Calling p with Unit runs the job body directly and returns the parsed list.
        @SuppressWarnings("unchecked")
        List<LiveAreaParent> parents = (List<LiveAreaParent>) new ParseLiveAreasJob(areas, null).p(kotlin.Unit.INSTANCE);
        assertEquals(2, parents.size());
        List<?> children = parents.get(0).children;
        assertEquals(2, children.size());
        ChildArea craft = (ChildArea) children.get(0);
        // The string " 86 " is trimmed before it is read as a number.
        assertEquals(86, craft.id);
        assertEquals(9, craft.parentId);
        // hot_status 1 gives hot, while hot_status 2 below gives not hot.
        assertTrue(craft.hot);
        // A blank pic becomes a null cover, not an empty string.
        assertNull(craft.coverUrl);
        ChildArea drawing = (ChildArea) children.get(1);
        // An explicit parent_id "3" overrides the enclosing area 9.
        assertEquals(3, drawing.parentId);
        assertFalse(drawing.hot);
        assertEquals(10, parents.get(1).id);
        // An area without a list gets an empty children list, not null.
        assertTrue(parents.get(1).children.isEmpty());
    }
}
