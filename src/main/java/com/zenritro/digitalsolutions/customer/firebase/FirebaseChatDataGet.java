/*
 * Holds one chat message as it is read back from the database: Chat's listener maps each child of
 * a chat node onto this class with DataSnapshot.getValue, which needs the no-argument constructor
 * and then reads the values through the getters.
 */
package com.zenritro.digitalsolutions.customer.firebase;

public class FirebaseChatDataGet {

    String msg_type;
    String text_msg;
    String image_msg;
    String offer_msg;
    /**
     * Messages written by Chat.sendMessage carry no product_id, because the sending helper has no
     * such field, so this getter returns null for them.
     */
    String product_id;
    String audio_msg;
    String asSender;
    String date_time;

    public FirebaseChatDataGet() {
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getText_msg() {
        return text_msg;
    }

    public String getImage_msg() {
        return image_msg;
    }

    public String getOffer_msg() {
        return offer_msg;
    }

    public String getAudio_msg() {
        return audio_msg;
    }

    public String getAsSender() {
        return asSender;
    }

    public String getDate_time() {
        return date_time;
    }
}
