/*
 * Splits a list into consecutive sublists of at most quantity elements. Each piece is a subList
 * view backed by the source, so structural changes to the source invalidate the pieces.
 */
package com.eldero.android.product.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @effect ： 列表分组工具类
 */
public class CollectionGroupUtil {

    /**
     * 列表分组 根据数量
     */
    public static List groupListByQuantity(List source, int quantity) {
        if (source == null || source.size() == 0) {
            // A null or empty source comes back unchanged, before quantity is even checked.
            return source;
        }

        if (quantity <= 0) {
            throw new IllegalArgumentException("Wrong quantity.");
        }
        List groupList = new ArrayList();

        // With 5 elements and quantity 2, i takes 0, 2 and 4, giving [0,2), [2,4) and the clipped
        // [4,5).
        for (int i = 0; i < source.size(); i = i + quantity) {
            int toIndex = i+quantity;
            if (toIndex > source.size()){
                toIndex = source.size();
            }
            groupList.add(source.subList(i, toIndex));
        }
        return groupList;
    }
}
