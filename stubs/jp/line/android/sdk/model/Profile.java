/*
 * Stand-in for the LINE SDK's profile of the signed-in user.
 */
package jp.line.android.sdk.model;

public class Profile {
    public final String mid;
    public final String displayName;
    public final String pictureUrl;

    public Profile(String mid, String displayName, String pictureUrl) {
        this.mid = mid;
        this.displayName = displayName;
        this.pictureUrl = pictureUrl;
    }

    @Override
    public String toString() {
        return "Profile{mid=" + mid + ", displayName=" + displayName + "}";
    }
}
