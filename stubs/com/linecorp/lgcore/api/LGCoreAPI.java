/*
 * Stand-in for the game SDK (sign-in, billing, social, notices), which can't be had here. It answers
 * through the LGCoreListener it was created with, from the data a caller sets on it; an answer is
 * posted to the main thread, as the SDK delivers it. Login with neither an account nor a failure
 * set answers nothing: the user has not finished signing in.
 */
package com.linecorp.lgcore.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.linecorp.lgcore.Callback;
import com.linecorp.lgcore.enums.LGCoreCommand;
import com.linecorp.lgcore.enums.LGCoreStatus;
import com.linecorp.lgcore.listener.LGChannelAPIListener;
import com.linecorp.lgcore.listener.LGCoreListener;
import com.linecorp.lgcore.model.LGAggregateRequest;
import com.linecorp.lgcore.model.LGGetFriendsRequestModel;
import com.linecorp.lgcore.model.LGInAppBillingModel;
import com.linecorp.lgcore.model.LGLanBoardModel;
import com.linecorp.lgcore.model.LGLoginData;
import com.linecorp.lgcore.model.LGProductInfoModel;
import com.linecorp.lgcore.model.LGPushRegisterModel;
import com.linecorp.lgcore.model.LGSendMessageModel;
import com.linecorp.lgcore.model.MergeData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.line.android.sdk.model.User;
import jp.line.android.sdk.model.Users;

public class LGCoreAPI {
    private final LGCoreListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The account that login answers with. */
    public LGLoginData account;
    /** With no account: the status and error that login fails with. */
    public int failStatus;
    public JSONObject failError;
    /** Whether purchases are paid; unpaid unless a test's own call sets it. */
    public boolean paid;

    public final Map<String, LGProductInfoModel> catalogue = new LinkedHashMap<String, LGProductInfoModel>();
    public final List<User> friends = new ArrayList<User>();
    public final List<User> gameFriends = new ArrayList<User>();

    // What the SDK was asked to do
    public LGLoginData signedIn;
    public int logins;
    public Boolean loginWithLine;
    public LGPushRegisterModel pushRegistration;
    public boolean paused;
    public boolean sccPaused;
    public boolean disposed;
    public final List<Object> shown = new ArrayList<Object>();
    public final List<LGInAppBillingModel> purchases = new ArrayList<LGInAppBillingModel>();
    public final List<LGSendMessageModel> messages = new ArrayList<LGSendMessageModel>();

    LGCoreAPI(LGCoreListener listener) {
        this.listener = listener;
    }

    public void login(Activity activity) {
        logins++;
        final int command = LGCoreCommand.CMD_LOGIN.getCode();
        if (account != null) {
            final LGLoginData data = account;
            signedIn = data;
            handler.post(() -> listener.onGameStart(command, LGCoreStatus.STAT_SUCCESS.getCode(), data));
        } else if (failError != null) {
            final int status = failStatus;
            final JSONObject error = failError;
            handler.post(() -> listener.onGameRestart(command, status, error, new JSONObject()));
        }
    }

    public void loginWithoutView(Activity activity, boolean isLine) {
        loginWithLine = isLine;
        login(activity);
    }

    public void leadLineLogin(Activity activity) {
        login(activity);
    }

    public void deleteAuthInfo(boolean isLine) {
        signedIn = null;
    }

    public void setClientInfoToPush(LGPushRegisterModel model) {
        pushRegistration = model;
    }

    public void getAggregatedInfo(LGAggregateRequest request, final Callback<MergeData> callback) {
        handler.post(() -> callback.call(new MergeData()));
    }

    public void pause(Activity activity, boolean sccPaused) {
        paused = true;
        this.sccPaused = sccPaused;
    }

    public void resume(Activity activity) {
        paused = false;
    }

    public void dispose() {
        disposed = true;
    }

    public void showNotice(boolean show) {
        shown.add("notice");
        handler.post(() -> listener.onNoticeResult(LGCoreCommand.CMD_SHOW_NOTICE.getCode(),
                LGCoreStatus.STAT_SUCCESS.getCode(), new JSONObject(), new JSONObject()));
    }

    public void showBoard(LGLanBoardModel model) {
        shown.add(model);
    }

    public void showBoardWithTermId(LGLanBoardModel model) {
        shown.add(model);
    }

    public List<LGProductInfoModel> getProductsInfo(List<String> productIds) {
        List<LGProductInfoModel> found = new ArrayList<LGProductInfoModel>();
        for (String id : productIds) {
            if (catalogue.containsKey(id)) {
                found.add(catalogue.get(id));
            }
        }
        return found;
    }

    public void doInAppPurchase(LGInAppBillingModel model) {
        purchases.add(model);
        answerBilling();
    }

    public void sendBillingResult(int requestCode, int resultCode, Intent data) {
        answerBilling();
    }

    private void answerBilling() {
        final int command = LGCoreCommand.CMD_PURCHASE.getCode();
        if (paid) {
            handler.post(() -> listener.onInAppBillingResult(command, LGCoreStatus.STAT_SUCCESS.getCode(),
                    new JSONObject(), new JSONObject()));
            return;
        }
        final JSONObject error = new JSONObject();
        try {
            error.put("code", LGCoreStatus.STAT_FAILURE.getCode());
            error.put("message", "not paid");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(() -> listener.onInAppBillingResult(command, LGCoreStatus.STAT_FAILURE.getCode(), error,
                new JSONObject()));
    }

    public Users getMyFriends(LGGetFriendsRequestModel request, final LGChannelAPIListener channelListener) {
        final Users page = page(friends, request);
        handler.post(() -> channelListener.onGetMyFriendsAsyncComplete(LGCoreStatus.STAT_SUCCESS.getCode(), "", page));
        return page;
    }

    public Users getMyGameFriends(LGGetFriendsRequestModel request, final LGChannelAPIListener channelListener) {
        final Users page = page(gameFriends, request);
        handler.post(() -> channelListener.onGetMyGameFriendsAsyncComplete(LGCoreStatus.STAT_SUCCESS.getCode(), "",
                page));
        return page;
    }

    private static Users page(List<User> users, LGGetFriendsRequestModel request) {
        int from = Math.min(request.lv(), users.size());
        int to = Math.min(request.hv() + 1, users.size());
        return new Users(new ArrayList<User>(users.subList(from, to)));
    }

    public void sendMessage(LGSendMessageModel message, final LGChannelAPIListener channelListener) {
        messages.add(message);
        boolean delivered = !message.userIds().isEmpty();
        for (String mid : message.userIds()) {
            delivered &= isFriend(friends, mid) || isFriend(gameFriends, mid);
        }
        final int status = (delivered ? LGCoreStatus.STAT_SUCCESS : LGCoreStatus.STAT_FAILURE).getCode();
        handler.post(() -> channelListener.onSendMessageAsyncComplete(status, status == 0 ? "sent" : "unknown friend"));
    }

    private static boolean isFriend(List<User> users, String mid) {
        for (User user : users) {
            if (user.mid.equals(mid)) {
                return true;
            }
        }
        return false;
    }
}
