package com.dorrador.bigbang.ocr.login.bean;

/**
 * The "result" of the get-invitation-code request (BaseData&lt;InvitationCodeBean&gt;): the code,
 * stored as invitation_code.
 */
public class InvitationCodeBean {
    private String invitation_code;

    public String getInvitation_code() {
        return invitation_code;
    }
}
