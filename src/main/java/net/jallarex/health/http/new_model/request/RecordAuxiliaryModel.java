/*
 * Request body for auxiliary test results of one record: four AuxiliarySubModel groups, each
 * carrying time, site and print text plus ten AuxiliaryThreeModel entries. The constructor runs
 * checkNull and every group's entries start non-null, so form code can write into nested fields
 * without null checks.
 */
package net.jallarex.health.http.new_model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RecordAuxiliaryModel {
    public Integer record_id;

    public AuxiliarySubModel saccharify;//糖化
    public AuxiliarySubModel acr;//微量白蛋白尿肌酐比率
    public AuxiliarySubModel biochemical_examination;//生化检测
    public AuxiliarySubModel ogtt;//口服葡萄糖耐量试验

    public RecordAuxiliaryModel() {
        checkNull();
    }

    /**
     * Public so it can run again after a caller sets a group to null; it only fills missing groups
     * and leaves existing ones untouched.
     */
    public void checkNull() {
        if (saccharify == null) {
            saccharify = new AuxiliarySubModel();
        }
        if (acr == null) {
            acr = new AuxiliarySubModel();
        }
        if (biochemical_examination == null) {
            biochemical_examination = new AuxiliarySubModel();
        }
        if (ogtt == null) {
            ogtt = new AuxiliarySubModel();
        }
    }

    public static class AuxiliarySubModel implements Serializable {
        public String time;
        public String site;
        public String print;

        public AuxiliaryThreeModel hba1c = new AuxiliaryThreeModel();
        /**
         * Wire keys such as ga% and cr(e) contain characters a Java name cannot hold, so Gson maps
         * them through this annotation; renaming the Java field does not change the JSON key.
         */
        @SerializedName("ga%")
        public AuxiliaryThreeModel ga = new AuxiliaryThreeModel();
        public AuxiliaryThreeModel acr = new AuxiliaryThreeModel();
        public AuxiliaryThreeModel alt = new AuxiliaryThreeModel();
        public AuxiliaryThreeModel ast = new AuxiliaryThreeModel();
        @SerializedName("cr(e)")
        public AuxiliaryThreeModel cre = new AuxiliaryThreeModel();
        @SerializedName("ldl-c")
        public AuxiliaryThreeModel ldlc = new AuxiliaryThreeModel();
        public AuxiliaryThreeModel glu = new AuxiliaryThreeModel();
        public AuxiliaryThreeModel ins = new AuxiliaryThreeModel();
        @SerializedName("c-p")
        public AuxiliaryThreeModel cp = new AuxiliaryThreeModel();
    }

    public static class AuxiliaryThreeModel implements Serializable {
        /**
         * result_n holds one value, while results_n holds a list that starts empty rather than
         * null.
         */
        public Double result_n;
        public String allergy;//过敏
        public String remark;
        public String critical;
        public ArrayList<Double> results_n = new ArrayList<>();
    }
}
