/*
 * Carries one outgoing chat message. Chat.sendMessage builds two instances with the full
 * constructor, one per participant, and hands each to setValue. That call stores the values under
 * keys taken from the getter names, such as msg_type and asSender, which are the same names
 * FirebaseChatDataGet reads back. All values are strings, including the "true"/"false" flags for
 * the sender and the unused media slots. The no-argument constructor and the setters let the
 * database client build instances itself.
 */
package com.zenritro.digitalsolutions.customer.firebase;

public class FirebaseChatMessageSentHelper {

    String msg_type;
    String text_msg;
    String image_msg;
    String offer_msg;
    String audio_msg;
    String asSender;
    String date_time;


    public FirebaseChatMessageSentHelper() {
    }

    /**
     * asSender is "true" in the sender's own copy and "false" in the peer's copy. date_time is
     * already formatted by the caller as time, a space, then date.
     */
    public FirebaseChatMessageSentHelper(String msg_type, String text_msg, String image_msg, String offer_msg, String audio_msg, String asSender, String date_time) {
        this.msg_type = msg_type;
        this.text_msg = text_msg;
        this.image_msg = image_msg;
        this.offer_msg = offer_msg;
        this.audio_msg = audio_msg;
        this.asSender = asSender;
        this.date_time = date_time;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getText_msg() {
        return text_msg;
    }

    public void setText_msg(String text_msg) {
        this.text_msg = text_msg;
    }

    public String getImage_msg() {
        return image_msg;
    }

    public void setImage_msg(String image_msg) {
        this.image_msg = image_msg;
    }

    public String getOffer_msg() {
        return offer_msg;
    }

    public void setOffer_msg(String offer_msg) {
        this.offer_msg = offer_msg;
    }

    public String getAudio_msg() {
        return audio_msg;
    }

    public void setAudio_msg(String audio_msg) {
        this.audio_msg = audio_msg;
    }

    public String getAsSender() {
        return asSender;
    }

    public void setAsSender(String asSender) {
        this.asSender = asSender;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

}
