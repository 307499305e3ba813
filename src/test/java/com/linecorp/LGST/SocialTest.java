/*
 * Tests friend lists and game invites read through MainNativeActivity's jni methods. addFriends
 * puts friends into the sdk's lists as f<i>, each with a matching name and picture url. Invite
 * friends are fetched page by page and game friends separately. Invites are sent as sdk messages,
 * and those that reach a friend are tracked as a SOCIAL event in growthy.
 */
package com.linecorp.LGST;

import static org.junit.Assert.*;

import com.linecorp.lgcore.model.LGSendMessageModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import jp.line.android.sdk.model.User;

@RunWith(RobolectricTestRunner.class)
public class SocialTest extends GameTestBase {

    private void addFriends(java.util.List<User> list, int from, int to) {
        for (int i = from; i < to; i++) {
            list.add(new User("f" + i, "Friend " + i, "http://127.0.0.1/f" + i + ".png"));
        }
    }

    /**
     * Makes one page request: ask, run the looper so the result is stored, then read the total
     * count held so far.
     */
    private static String requestInviteFriends() {
        MainNativeActivity.jniRequestLineInviteFriends("");
        idle();
        return MainNativeActivity.jniGetNumberOfLineInviteFriends("");
    }

    @Test
    public void inviteFriendsArePagedUntilAnEmptyPage() throws Exception {
        signIn("mid1", "Alice");
        addFriends(sdk.friends, 0, 600);
        // A page holds up to 500 friends: the first call gives 500, the second adds the last 100,
        // and the third gets an empty page and stays at 600.
        assertEquals("500", requestInviteFriends());
        assertEquals("600", requestInviteFriends());
        assertEquals("600", requestInviteFriends());

        addFriends(sdk.friends, 600, 2000);
        // Once an empty page has come back, paging has ended, so friends added later are not
        // fetched.
        assertEquals("600", requestInviteFriends());

        // Friends are read by index given as a string; index 501 is f501, which came with the
        // second page.
        JSONObject friend = new JSONObject(MainNativeActivity.jniGetLineInviteFriends("501"));
        assertEquals("f501", friend.getString("mid"));
        assertEquals("Friend 501", friend.getString("displayName"));
        assertEquals("http://127.0.0.1/f501.png", friend.getString("pictureUrl"));
    }

    @Test
    public void gameFriendsAreCountedAndAGuestGetsNone() throws Exception {
        addFriends(sdk.gameFriends, 0, 2);
        addFriends(sdk.friends, 0, 3);
        signIn("guest1", "Guest User");
        // A guest gets no friends: both counts stay 0 though the sdk holds two game friends and
        // three friends.
        MainNativeActivity.jniRequestLineGameFriends("");
        assertEquals("0", requestInviteFriends());
        assertEquals("0", MainNativeActivity.jniGetNumberOfLineGameFriends(""));

        signIn("mid1", "Alice");
        MainNativeActivity.jniRequestLineGameFriends("");
        idle();
        assertEquals("2", MainNativeActivity.jniGetNumberOfLineGameFriends(""));
        assertEquals("f1", new JSONObject(MainNativeActivity.jniGetLineGameFriend("1")).getString("mid"));
    }

    private static String invite(String mid) throws Exception {
        // sender becomes the message's sender, sub_text its subtext and template_id its template,
        // as the next test checks.
        return new JSONObject().put("mid", mid).put("sender", "Alice").put("sub_text", "Play with me")
                .put("template_id", "invite_1").put("level", 12).put("", "alt").toString();
    }

    @Test
    public void inviteToAFriendIsSentAndTrackedAsSocial() throws Exception {
        signIn("mid1", "Alice");
        addFriends(sdk.friends, 0, 2);
        MainNativeActivity.jniSendGameInvite(invite("f1"));

        // The message is sent at once, before idle(), with the target mid as its only user id.
        LGSendMessageModel message = sdk.messages.get(0);
        assertEquals(Collections.singletonList("f1"), message.userIds());
        assertEquals("invite_1", message.templateId());
        assertEquals("Alice", message.msg().get("sender"));
        assertEquals("Play with me", message.subMsg().get("subtext"));
        idle();
        // After idle() the last growthy event is the social record, "SOCIAL:" followed by a JSON
        // object whose L_TAG is SOCIAL; substring(7) drops that seven-character prefix.
        String social = growthy.sent.get(growthy.sent.size() - 1);
        assertTrue(social.startsWith("SOCIAL:"));
        assertEquals("SOCIAL", new JSONObject(social.substring(7)).getString("L_TAG"));
        assertTrue(growthy.customEvents.isEmpty());
    }

    @Test
    public void undeliveredOrBadInvitesTrackNothing() throws Exception {
        signIn("mid1", "Alice");
        // An invite to a mid that is not in the friend list is still sent but not tracked, and one
        // holding only a mid is never sent.
        MainNativeActivity.jniSendGameInvite(invite("stranger"));
        idle();
        assertEquals(1, sdk.messages.size());
        MainNativeActivity.jniSendGameInvite("{\"mid\":\"f1\"}");
        idle();
        assertEquals(1, sdk.messages.size());
        for (String event : growthy.sent) {
            assertFalse(event.startsWith("SOCIAL:"));
        }
    }
}
