/*
 * Holds a single shared cache of membership-rights data and fetches it over HTTP on request.
 * Listeners register through android.database.Observable and get every result, whether it came
 * from the network or from the cache. A request either reuses the cached info or fetches it. A
 * refresh always fetches. Network work runs on the io scheduler, and results are delivered on the
 * Android main thread, which writes the cache and notifies every registered listener with the
 * caller's tag.
 */
package com.ixdebex.android.inscription.ui.member;

import android.database.Observable;

import com.ixdebex.android.inscription.api.ApiProvider;
import com.ixdebex.android.inscription.api.service.HttpService;
import com.ixdebex.android.inscription.model.MemberShipRightInfo;
import com.ixdebex.android.inscription.ui.observer.ResponseSubscriber;
import com.ixdebex.android.inscription.ui.suspension.SuspensionService;
import com.ixdebex.android.inscription.utils.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class MemberManager extends Observable<MemberManager.OnMemberManagerListener> {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile MemberManager instance;

    public static MemberManager getInstance() {
        if (null == instance) {
            synchronized (SuspensionService.class) {
                if (null == instance) {
                    instance = new MemberManager();
                }
            }
        }
        return instance;
    }

    private final HttpService mHttpService;
    /**
     * Null until the first successful response; a failed request leaves the previous value in
     * place.
     */
    private MemberShipRightInfo mMemberShipRightInfo;

    private MemberManager() {
        mHttpService = ApiProvider.getInstance().HttpService;
    }

    private enum ActionType {
        REQUEST, REFRESH
    }

    /**
     * The tag is not sent to the server; it is only echoed to listeners so each caller can
     * recognise its own response.
     */
    private void requestMemberShipRightInfo(String requestTag, ActionType actionType) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("phoneType", "Android");
        RequestBody requestBody = CommonUtils.map2RequestBody(map);
        // Because of observeOn, the cache assignment and all listener callbacks happen on the main
        // thread.
        mHttpService.memberRights(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<MemberShipRightInfo>() {
                    @Override
                    public void onSuccess(MemberShipRightInfo data) {
                        mMemberShipRightInfo = data;
                        notifyListener(requestTag, actionType, true);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // On failure, listeners still receive the current cache, which may be an
                        // older successful result or null.
                        notifyListener(requestTag, actionType, false);
                    }
                });
    }

    /**
     * Every registered listener is called regardless of tag; the action type only decides which of
     * the two callbacks is used.
     */
    private void notifyListener(String requestTag, ActionType actionType, boolean success) {
        if (ActionType.REQUEST == actionType) {
            for (OnMemberManagerListener listener : mObservers) {
                listener.onRequestMemberShipRight(requestTag, success, mMemberShipRightInfo);
            }
        } else if (ActionType.REFRESH == actionType) {
            for (OnMemberManagerListener listener : mObservers) {
                listener.onRefreshMemberShipRight(requestTag, success, mMemberShipRightInfo);
            }
        }
    }

    /**
     * With cached info and forceRefresh false, no request is made and
     * onRequestMemberShipRight(tag, true, cached) reaches the listeners before this method
     * returns.
     */
    public void requestMemberShipRight(String requestTag, boolean forceRefresh) {
        if (mMemberShipRightInfo == null || forceRefresh) {
            requestMemberShipRightInfo(requestTag, ActionType.REQUEST);
        } else {
            notifyListener(requestTag, ActionType.REQUEST, true);
        }
    }

    public void requestMemberShipRight(String requestTag) {
        requestMemberShipRight(requestTag, false);
    }

    /**
     * Always goes to the network, even if data is cached, and reports through
     * onRefreshMemberShipRight.
     */
    public void refreshMemberShipRight(String requestTag) {
        requestMemberShipRightInfo(requestTag, ActionType.REFRESH);
    }

    public boolean isEmptyMemberShipRightInfo() {
        return (null == mMemberShipRightInfo);
    }

    public MemberShipRightInfo getMemberShipRightInfo() {
        return mMemberShipRightInfo;
    }

    public void registerObserver(OnMemberManagerListener observer) {
        // Observable throws on a null or already-registered observer; the catch turns a duplicate
        // registration into a logged no-op.
        try {
            super.registerObserver(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterObserver(OnMemberManagerListener observer) {
        // Unregistering an observer that was never registered throws in Observable; it is caught
        // and logged here.
        try {
            super.unregisterObserver(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnMemberManagerListener {
        void onRequestMemberShipRight(String requestTag, boolean success, MemberShipRightInfo info);

        void onRefreshMemberShipRight(String requestTag, boolean success, MemberShipRightInfo info);
    }

}
