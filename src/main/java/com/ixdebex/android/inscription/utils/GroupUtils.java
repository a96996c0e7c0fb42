package com.ixdebex.android.inscription.utils;

import com.ixdebex.android.inscription.ui.base.BaseGroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a group head before each item that starts a new day.
 */
public class GroupUtils {

    @SuppressWarnings("unchecked")
    public static <T> List<T> forGroup(List<T> list, SimpleSplitGroup splitGroup) {
        List<T> result = new ArrayList<>();
        for (T item : list) {
            long time = CommonUtils.getCreateTime(item);
            if (splitGroup.isNewGroup(time)) {
                result.add((T) splitGroup.newHead(time));
            }
            result.add(item);
        }
        return result;
    }

    /**
     * startTime is the create time of the item the list goes on from; 0 means a fresh list, whose
     * first item always opens a group. Heads are built with headType.
     */
    public static class SimpleSplitGroup {
        private long mLastTime;
        private boolean mFirst;
        private final int mHeadType;

        public SimpleSplitGroup(long startTime, int headType) {
            mLastTime = startTime;
            mFirst = startTime == 0;
            mHeadType = headType;
        }

        boolean isNewGroup(long time) {
            boolean newGroup = mFirst || !CommonUtils.isSameDay(mLastTime, time);
            mFirst = false;
            mLastTime = time;
            return newGroup;
        }

        BaseGroupInfo newHead(long time) {
            BaseGroupInfo head = new BaseGroupInfo(mHeadType);
            head.setGroupTime(CommonUtils.getGroupTimeFormat(time));
            return head;
        }
    }
}
