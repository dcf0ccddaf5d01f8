/*
 * Holds one record's details as public String fields with no methods, so callers read and write
 * them directly; each is null until assigned.
 */
package net.jallarex.health.entity;

public class VipService {

    public String begintime;
    public String id;
    public String idbytype;
    public String title;
    public String type;
    public String introduction;
    public String endtime;
    public String photo;
    public String sketch;
    public String doctorname;
    public String doctorid;
    public String type2;
    public String doctorpic;
    public String hospital;
    public String isrecommend;
}
