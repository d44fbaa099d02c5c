/*
 * Holds the fixed list of eleven top-level categories, each a CategoryParent pairing a numeric id
 * with its display name. The ids are not in list order and skip some values, so an entry's
 * position is not its id.
 */
package app.category2;

import java.util.List;

public abstract class CategoryData {

    public static final List categories = F3.n_2.j0(new CategoryParent[]{
            new CategoryParent(2,  "网游"),
            new CategoryParent(3,  "手游"),
            new CategoryParent(6,  "单机游戏"),
            new CategoryParent(1,  "娱乐"),
            new CategoryParent(5,  "电台"),
            new CategoryParent(9,  "虚拟主播"),
            new CategoryParent(14, "聊天室"),
            new CategoryParent(10, "生活"),
            new CategoryParent(11, "知识"),
            new CategoryParent(13, "赛事"),
            new CategoryParent(15, "互动玩法")
    });
}
