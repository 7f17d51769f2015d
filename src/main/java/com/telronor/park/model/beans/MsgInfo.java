/*
 * Holds one message as read-only text fields; time and type stay raw Strings, so any parsing or
 * comparison is left to callers.
 */
package com.telronor.park.model.beans;

/**
 * A message of the message centre (message/get.do).
 */
public class MsgInfo {
    private String messageTitle;
    private String messageContent;
    private String messageTime;
    private String messageType;

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getMessageType() {
        return messageType;
    }
}
