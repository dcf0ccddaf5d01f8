/*
 * Maps one row of the HISTORY_MEDIC table through LiteOrm annotations, keyed by autoId, which the
 * ORM assigns by auto-increment; id is a separate string column, and toString leaves autoId out.
 */
package net.jallarex.health.record.entity;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * @Describe 用药的bean
 */
@Table("HISTORY_MEDIC")
public class AddMedicBean {
    @Column("medic_name")
    public String medicName;
    public String meidcDosage;
    public String medicUse;
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int autoId;
    @Column("id")
    public String id;

    @Override
    public String toString() {
        return "AddMedicBean{" +
                "id='" + id + '\'' +
                ", medicName='" + medicName + '\'' +
                ", meidcDosage='" + meidcDosage + '\'' +
                ", medicUse='" + medicUse + '\'' +
                '}';
    }
}
