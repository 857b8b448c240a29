/*
 * Profile of a logged-in user together with agency details. Id, token, user name and the agency
 * fields have only getters. Mobile, real name, email, head picture and first_evaluation also have
 * setters, so those can be changed on the held object after it is built. The nested AgencyIconBean
 * is a separate read-only holder that no field of LoginBean refers to.
 */
package com.drarovik.main.chaosw.mvp.model;

public class LoginBean {
    private String id;
    private String token;
    private String user_name;
    private String mobile;
    private String real_name;
    private String email;
    private String head_pic;
    /**
     * The agency id is held as a String, unlike the int ids used by the other beans in this
     * package.
     */
    private String agency_id;
    private String agency_name;
    private String agency_contact;
    /**
     * A primitive, so it reads false whenever nothing has set it.
     */
    private boolean first_evaluation;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getAgency_id() {
        return agency_id;
    }

    public String getAgency_name() {
        return agency_name;
    }

    public String getAgency_contact() {
        return agency_contact;
    }

    /**
     * Uses a get- prefix rather than is- and returns the primitive value directly.
     */
    public boolean getFirst_evaluation() {
        return first_evaluation;
    }

    public void setFirst_evaluation(boolean first_evaluation) {
        this.first_evaluation = first_evaluation;
    }

    /**
     * Static nested and unconnected to the outer fields; its agency_contact is separate from the
     * outer agency_contact, and the two can differ.
     */
    public static class AgencyIconBean {
        private String agency_wap_logo;
        private String agency_video_logo;
        private String agency_contact;

        public String getAgency_wap_logo() {
            return agency_wap_logo;
        }

        public String getAgency_video_logo() {
            return agency_video_logo;
        }

        public String getAgency_contact() {
            return agency_contact;
        }
    }
}
