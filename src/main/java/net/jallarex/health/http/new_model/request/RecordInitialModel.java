/*
 * Holds the history section of one record as fifteen IllnessModel slots, one per condition, plus
 * free other and remark text. Every slot starts as an empty IllnessModel through its field
 * initializer, and checkNull restores any slot later set to null, so callers can read and write
 * slot fields directly. Unlike RecordAuxiliaryModel, the constructor does not call checkNull, so
 * code that may hold null slots must call it before use.
 */
package net.jallarex.health.http.new_model.request;

import net.jallarex.health.http.new_model.IllnessModel;

public class RecordInitialModel {
    /**
     * id and record_id are primitives and read 0 when unset.
     */
    public int id;
    public int record_id;


    /**
     * other and remark have no initializer, so they stay null until set.
     */
    public String other;
    public String remark;

    public IllnessModel fat = new IllnessModel();
    public IllnessModel hypertension = new IllnessModel();
    public IllnessModel coronary_disease = new IllnessModel();
    public IllnessModel hyperuricemia = new IllnessModel();

    public IllnessModel hyperlipidemia = new IllnessModel();
    public IllnessModel fatty_liver = new IllnessModel();
    public IllnessModel hepatitis = new IllnessModel();//肝炎
    public IllnessModel pancreatitis = new IllnessModel();//胰腺炎

    public IllnessModel pancreatic_operation = new IllnessModel();//部分胰腺切除手术
    public IllnessModel renal = new IllnessModel();
    public IllnessModel cerebral_infarction = new IllnessModel();//脑梗
    public IllnessModel pcos = new IllnessModel();//多囊孢卵巢综合征

    public IllnessModel transfusion = new IllnessModel();//输血
    public IllnessModel thyroid = new IllnessModel();
    public IllnessModel irritability = new IllnessModel();

    /**
     * Checks each of the fifteen slots in its own branch, so order does not matter; a new
     * condition field needs both an initializer and a branch here, or it can reach callers as
     * null.
     */
    public void checkNull() {
        if (fat == null) {
            fat = new IllnessModel();
        }
        if (hypertension == null) {
            hypertension = new IllnessModel();
        }
        if (coronary_disease == null) {
            coronary_disease = new IllnessModel();
        }
        if (hyperuricemia == null) {
            hyperuricemia = new IllnessModel();
        }
        if (hyperlipidemia == null) {
            hyperlipidemia = new IllnessModel();
        }
        if (fatty_liver == null) {
            fatty_liver = new IllnessModel();
        }
        if (hepatitis == null) {
            hepatitis = new IllnessModel();
        }
        if (pancreatitis == null) {
            pancreatitis = new IllnessModel();
        }
        if (pancreatic_operation == null) {
            pancreatic_operation = new IllnessModel();
        }
        if (cerebral_infarction == null) {
            cerebral_infarction = new IllnessModel();
        }
        if (pcos == null) {
            pcos = new IllnessModel();
        }
        if (renal == null) {
            renal = new IllnessModel();
        }
        if (transfusion == null) {
            transfusion = new IllnessModel();
        }
        if (thyroid == null) {
            thyroid = new IllnessModel();
        }
        if (irritability == null) {
            irritability = new IllnessModel();
        }
    }
}
