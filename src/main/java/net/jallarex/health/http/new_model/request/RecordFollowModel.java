/*
 * Request body for saving follow-up symptoms: setters fill id, record_id, the symptom names, a
 * start time and the medication entries. The object is Serializable, so it can be passed whole.
 */
package net.jallarex.health.http.new_model.request;

import java.io.Serializable;
import java.util.List;

import net.jallarex.health.http.new_model.MedicalModel;

/**
 * 复诊主诉：症状、开始时间和用药，按 record_id 保存
 */
public class RecordFollowModel implements Serializable {
    /**
     * id and record_id have setters but no getters, and as ints they stay 0 until set.
     */
    private int id;
    private int record_id;
    /**
     * Serializing this object works only if MedicalModel and the runtime list implementation are
     * serializable too.
     */
    private List<MedicalModel> medication;
    private List<String> symptoms;
    private String started_at;

    public void setId(int id) {
        this.id = id;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public List<MedicalModel> getMedication() {
        return medication;
    }

    public void setMedication(List<MedicalModel> medication) {
        this.medication = medication;
    }

    public List<String> getSymptoms() {
        return symptoms;
    }

    public void setSymptoms(List<String> symptoms) {
        this.symptoms = symptoms;
    }

    public String getStarted_at() {
        return started_at;
    }

    public void setStarted_at(String started_at) {
        this.started_at = started_at;
    }
}
