/*
 * Stand-in for the game SDK's message request: receivers, template and its four text maps.
 */
package com.linecorp.lgcore.model;

import java.util.List;
import java.util.Map;

public class LGSendMessageModel {
    private final List<String> userIds;
    private final String templateId;
    private final Map<String, String> msg;
    private final Map<String, String> subMsg;
    private final Map<String, String> altMsg;
    private final Map<String, String> linkMsg;

    private LGSendMessageModel(List<String> userIds, String templateId, Map<String, String> msg,
            Map<String, String> subMsg, Map<String, String> altMsg, Map<String, String> linkMsg) {
        this.userIds = userIds;
        this.templateId = templateId;
        this.msg = msg;
        this.subMsg = subMsg;
        this.altMsg = altMsg;
        this.linkMsg = linkMsg;
    }

    public static LGSendMessageModel create(List<String> userIds, String templateId, Map<String, String> msg,
            Map<String, String> subMsg, Map<String, String> altMsg, Map<String, String> linkMsg) {
        return new LGSendMessageModel(userIds, templateId, msg, subMsg, altMsg, linkMsg);
    }

    public List<String> userIds() {
        return userIds;
    }

    public String templateId() {
        return templateId;
    }

    public Map<String, String> msg() {
        return msg;
    }

    public Map<String, String> subMsg() {
        return subMsg;
    }
}
