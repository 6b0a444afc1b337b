/*
 * Plain data holder for one voice record, with no parsing or validation: ids, timestamps, URL,
 * name and run time are stored exactly as set, and timestamps and run time stay strings in
 * whatever format they arrived.
 */
package com.example.newenergy.labage.bean;

public class VoiceBean {

    /**
     * Field names keep snake_case and the accessors mirror them (getVoice_id), so any code that
     * maps keys by field or accessor name sees exactly these spellings.
     */
    private int voice_id;
    private int eid;
    private String created_at;
    private String updated_at;
    private String url;
    private int orgid;
    private String voice_name;
    private int clue_id;
    /**
     * run_time is a String, not a number, so callers must parse it before doing any arithmetic
     * with it.
     */
    private String run_time;

    public int getVoice_id() {
        return voice_id;
    }

    public void setVoice_id(int voice_id) {
        this.voice_id = voice_id;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getOrgid() {
        return orgid;
    }

    public void setOrgid(int orgid) {
        this.orgid = orgid;
    }

    public String getVoice_name() {
        return voice_name;
    }

    public void setVoice_name(String voice_name) {
        this.voice_name = voice_name;
    }

    public int getClue_id() {
        return clue_id;
    }

    public void setClue_id(int clue_id) {
        this.clue_id = clue_id;
    }

    public String getRun_time() {
        return run_time;
    }

    public void setRun_time(String run_time) {
        this.run_time = run_time;
    }
}
