/*
 * A serializable set of app settings, grouped as poster and invitation texts, customer-service
 * details, per-platform version and upgrade texts, a storage limit and a table-recognition switch.
 * It also holds login gift counts with their URLs. Because the class keeps its implicit no-arg
 * constructor, the zero and empty-string defaults remain when the JSON leaves those keys out.
 */
package com.dorrador.bigbang.ocr.algoLibs.model.bean;

import java.io.Serializable;

public class PosterBeans implements Serializable {
    private static final long serialVersionUID = -1684345355897775273L;

    public String moments_poster_url;
    public String invitation_code_text;
    public String customer_service_name;
    public String customer_service_val;
    public String andriod_version;
    public String andriod_upgrade_text;
    public String ios_version;
    public String ios_upgrade_text;
    public String upload_storage_limit;
    public String table_recg_switch;
    /**
     * 首次登录后送的图数
     */
    public int first_login_donate_size = 0;
    public String  first_login_donate_url = "";

    public int everyday_login_donate_size = 0;
    public String everyday_login_donate_url = "";


    public int check_update_switch = 0;


    public int agreement_update_flag = 0;

}
