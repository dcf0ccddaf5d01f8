/*
 * Five private fields with no accessors: two int ids, MedicalModel and String lists, and a start
 * string.
 */
package net.jallarex.health.http.model;

import java.util.List;

import net.jallarex.health.http.new_model.MedicalModel;

public class PostBean {
    private int id;
    private int record_id;
    private List<MedicalModel> medication;
    private List<String> symptoms;
    private String started_at;
}
