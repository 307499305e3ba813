/*
 * Stand-in for the game SDK's friends page request: friends from index lv to index hv.
 */
package com.linecorp.lgcore.model;

public class LGGetFriendsRequestModel {
    private final Integer lv;
    private final Integer hv;

    private LGGetFriendsRequestModel(Integer lv, Integer hv) {
        this.lv = lv;
        this.hv = hv;
    }

    public static LGGetFriendsRequestModel create(Integer lv, Integer hv) {
        return new LGGetFriendsRequestModel(lv, hv);
    }

    public Integer lv() {
        return lv;
    }

    public Integer hv() {
        return hv;
    }
}
