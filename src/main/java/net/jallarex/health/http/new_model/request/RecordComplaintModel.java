/*
 * Complaint section of one record: symptom entries, each a list of names with a start text, and a
 * list of MedicalModel medications.
 */
package net.jallarex.health.http.new_model.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.http.new_model.MedicalModel;

public class RecordComplaintModel {
    public int id;
    public int record_id;
    public List<Symptoms> symptoms;
    public ArrayList<MedicalModel> medication;

    /**
     * Builds text for logging; null lists print as null, and neither Symptoms nor MedicalModel
     * overrides toString, so list entries show default object text.
     */
    @Override
    public String toString() {
        return "RecordComplaintModel{" +
                "id=" + id +
                ", record_id=" + record_id +
                ", symptoms=" + symptoms +
                ", medication=" + medication +
                '}';
    }

    public static class Symptoms implements Serializable {
        public List<String> name;
        public String started_at;
    }
}
